/*
 * Signs and verifies through the sign panel, using a key pair the key panel generates once for the
 * whole class. All eight fields are set before each test. The tests check a good signature, a
 * header changed after signing, and a missing private key.
 */
package com.belvoria.boss.test.view;

import static org.junit.Assert.assertEquals;

import cn.com.dornelia.components.AATextArea;
import cn.com.dornelia.components.AATextField;

import java.util.Base64;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SignPanelTest {

	private static final String[] FIELDS = { "orgCodeField", "transNoField", "transDateField", "userNameField",
			"userPasswordField", "functionCodeField", "privateKeyField", "publicKeyField" };

	private static String[] values;

	private SignPanel panel;

	/**
	 * The keys come from 秘钥生成.
	 */
	@BeforeClass
	public static void generateKeys() throws Exception {
		MainFrame.getNewInstance();
		SecretKeyPanel keys = MainFrame.secretKeyPanel;
		SecretKeyPanelTest.fill(keys, "signalias", "pass1234", "unitcorp", "ZheJiang", "HangZhou", "signproject");
		Ui.click(keys, "generateButton");
		// The last two values are the Base64 keys the key panel keeps for copying.
		values = new String[] { "300001" + Ui.RUN, "TN" + Ui.RUN, "2026-12-17 " + Ui.RUN, "tester" + Ui.RUN,
				"secret" + Ui.RUN, "QDP_" + Ui.RUN, keys.copyPriString, keys.copyPubString };
	}

	@Before
	public void setUp() throws Exception {
		panel = MainFrame.signPanel;
		for (int i = 0; i < FIELDS.length; i++)
			Ui.<AATextField> field(panel, FIELDS[i]).setText(values[i]);
	}

	@Test
	public void signsVerifiesAndRemembersTheFields() throws Exception {
		Ui.click(panel, "exeButton");
		String signature = Ui.<AATextArea> field(panel, "sendContentField").getText();
		// An RSA signature is as long as the key's modulus, so 128 bytes means a 1024-bit key.
		assertEquals(128, Base64.getDecoder().decode(signature).length);
		assertEquals("Info: 验签成功", Ui.answer("OK", () -> Ui.click(panel, "verifyButton")));

		Ui.forgetCachedConfig();
		SignPanel next = new SignPanel();
		for (int i = 0; i < FIELDS.length; i++)
			assertEquals(values[i], Ui.<AATextField> field(next, FIELDS[i]).getText());
	}

	@Test
	public void aChangedHeaderFailsAndSavesNothing() throws Exception {
		Ui.click(panel, "exeButton");
		// Changing the transaction number after signing changes the content being verified, so
		// verification must fail.
		Ui.<AATextField> field(panel, "transNoField").setText("TN" + Ui.RUN + "changed");
		Properties before = Ui.savedConfig();
		assertEquals("Error: 验签失败", Ui.answer("OK", () -> Ui.click(panel, "verifyButton")));
		// The whole file is compared, so a failed verification must save none of the fields.
		assertEquals(before, Ui.savedConfig());
	}

	@Test
	public void signingWithoutAPrivateKeyShowsItsError() throws Exception {
		// Only the private key is emptied; the other fields keep their setUp values.
		Ui.<AATextField> field(panel, "privateKeyField").setText("");
		assertEquals("Error: 客户端私钥不能为空！", Ui.answer("OK", () -> Ui.click(panel, "exeButton")));
	}
}

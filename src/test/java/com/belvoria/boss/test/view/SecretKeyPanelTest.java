/*
 * Drives the frame's key generation panel by setting its private text fields and clicking its
 * buttons on the event thread. The tests cover a generated pair that parses and matches, and
 * fields restored after the config cache is emptied. They also cover a repeated alias in the same
 * keystore, clipboard copies, and the error dialogs for keys not yet generated or an empty field.
 */
package com.belvoria.boss.test.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.dornelia.components.AATextArea;
import cn.com.dornelia.components.AATextField;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;

public class SecretKeyPanelTest {

	/**
	 * Order matters: fill sets values by index, and the sixth value, the project, names the
	 * keystore file.
	 */
	private static final String[] FIELDS = { "aliasField", "pwdField", "companyField", "provinceField", "cityField",
			"projectField" };

	private SecretKeyPanel panel;

	@Before
	public void setUp() {
		// Takes the panel from the frame's static field, so state such as the copied key strings
		// carries over between tests unless a test resets it.
		MainFrame.getNewInstance();
		panel = MainFrame.secretKeyPanel;
	}

	/**
	 * Fills the six fields, the project last, and deletes the project's keystore.
	 */
	static void fill(SecretKeyPanel panel, String... values) throws Exception {
		for (int i = 0; i < FIELDS.length; i++)
			Ui.<AATextField> field(panel, FIELDS[i]).setText(values[i]);
		// Deleting the keystore first lets keytool start from an empty store. It also lets a later
		// existence check prove that this run created the file.
		new File(values[5] + ".keystore").delete();
	}

	@Test
	public void generatesAKeyPairAndRemembersTheFields() throws Exception {
		// RUN makes every value new, so the reloaded fields can only come from this run's save.
		String[] values = { "unitalias" + Ui.RUN, "pass" + Ui.RUN, "corp" + Ui.RUN, "ZheJiang" + Ui.RUN,
				"HangZhou" + Ui.RUN, "unitproject" + Ui.RUN };
		fill(panel, values);
		Ui.click(panel, "generateButton");

		assertTrue(new File(values[5] + ".keystore").exists());
		String privateKey = Ui.<AATextArea> field(panel, "privateKeyField").getText();
		String publicKey = Ui.<AATextArea> field(panel, "publicKeyField").getText();
		// A line break would make the basic Base64 decoder below reject the key.
		assertFalse(privateKey.contains("\n"));
		assertFalse(publicKey.contains("\n"));
		KeyFactory factory = KeyFactory.getInstance("RSA");
		RSAPrivateCrtKey pri = (RSAPrivateCrtKey) factory
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
		RSAPublicKey pub = (RSAPublicKey) factory
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
		// The same modulus and public exponent show that the two keys form one pair.
		assertEquals(pri.getModulus(), pub.getModulus());
		assertEquals(pri.getPublicExponent(), pub.getPublicExponent());

		// Emptying the cache makes the new panel read the saved config, as it would at a fresh
		// start.
		Ui.forgetCachedConfig();
		SecretKeyPanel next = new SecretKeyPanel();
		for (int i = 0; i < FIELDS.length; i++)
			assertEquals(values[i], Ui.<AATextField> field(next, FIELDS[i]).getText());
	}

	@Test
	public void aSecondGenerationUnderTheSameAliasShowsKeytoolsError() throws Exception {
		fill(panel, "againalias", "pass1234", "unitcorp", "ZheJiang", "HangZhou", "againproject");
		Ui.click(panel, "generateButton");
		// The second click reuses the alias in the keystore the first click filled, so the error
		// shown in the private key area must name that alias.
		Ui.click(panel, "generateButton");
		String shown = Ui.<AATextArea> field(panel, "privateKeyField").getText();
		assertTrue(shown, shown.startsWith("发生异常了") && shown.contains("<againalias>"));
	}

	@Test
	public void copiesTheKeysShown() throws Exception {
		fill(panel, "copyalias", "pass1234", "unitcorp", "ZheJiang", "HangZhou", "copyproject");
		Ui.click(panel, "generateButton");

		Ui.click(panel, "copyPriKeyButton");
		String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertEquals(Ui.<AATextArea> field(panel, "privateKeyField").getText(), clip);
		Ui.click(panel, "copyPubKeyButton");
		clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertEquals(Ui.<AATextArea> field(panel, "publicKeyField").getText(), clip);
	}

	@Test
	public void refusesToCopyBeforeAGeneration() throws Exception {
		// Nulling both strings puts the panel back in its state before any generation.
		panel.copyPriString = null;
		panel.copyPubString = null;
		assertEquals("Error: 请先生成私钥！", Ui.answer("OK", () -> Ui.click(panel, "copyPriKeyButton")));
		assertEquals("Error: 请先生成公钥！", Ui.answer("OK", () -> Ui.click(panel, "copyPubKeyButton")));
	}

	@Test
	public void anEmptyFieldShowsItsErrorAndRunsNoKeytool() throws Exception {
		fill(panel, "", "pass1234", "unitcorp", "ZheJiang", "HangZhou", "emptyproject");
		assertEquals("Error: 别名不能为空！", Ui.answer("OK", () -> Ui.click(panel, "generateButton")));
		// fill deleted this file, so its absence shows that no keystore was written.
		assertFalse(new File("emptyproject.keystore").exists());
	}
}

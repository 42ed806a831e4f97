/*
 * Saves a key, then asks for a key that can't exist with a null default, then reads the file to
 * show the saved key survived. nanoTime makes that key name new on each run.
 */
package cn.com.dornelia.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

public class ConfigReadTest {

	@Test
	public void aNullValueKeepsTheSavedKeys() throws Exception {
		ConfigRead.setConfig("keptKey", "kept");
		assertNull(ConfigRead.getConfig("absentKey" + System.nanoTime(), null));
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("config.properties")) {
			saved.load(in);
		}
		assertEquals("kept", saved.getProperty("keptKey"));
	}
}

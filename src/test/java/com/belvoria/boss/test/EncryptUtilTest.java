/*
 * Compares the digest of a fixed input with a known 32-digit lower-case hex string.
 */
package com.belvoria.boss.test;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptUtilTest {

	@Test
	public void md5IsLowerCaseHex() throws Exception {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.md5("123456"));
	}
}

/*
 * Signs and verifies text with SHA1withRSA. Both methods decode a Base64 key into its encoded key
 * spec and feed the content's UTF-8 bytes, so a signature checks out only against the identical
 * string.
 */
package com.belvoria.boss.test;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * SHA1withRSA 签名与验签. Keys are Base64 text: PKCS#8 private keys, X.509 public keys.
 */
public class RSA {

	private static final String SIGN_ALGORITHM = "SHA1withRSA";

	/**
	 * Signs the UTF-8 bytes of content and returns the signature in Base64.
	 */
	public static String sign(String content, String privateKey) throws Exception {
		KeyFactory factory = KeyFactory.getInstance("RSA");
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		// The basic Base64 decoder rejects line breaks, so the key text must be one unbroken line.
		// A key that isn't PKCS#8 fails in generatePrivate.
		signature.initSign(factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
		signature.update(content.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	public static boolean verify(String content, String sign, String publicKey) throws Exception {
		KeyFactory factory = KeyFactory.getInstance("RSA");
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initVerify(factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
		signature.update(content.getBytes(StandardCharsets.UTF_8));
		// Returns false when the signature doesn't match this content and key.
		return signature.verify(Base64.getDecoder().decode(sign));
	}
}

package com.ralrebex.projects.tool;

import com.ralrebex.projects.log.ILogProvider;

/**
 * Encryption tool.
 * 
 * Easier solution without Java AES encryption lib.
 * And also input base64 encoding is not required anymore, but encryption always returns an output as base64.
 * 
 */
public class EncTool {

	public static String KEY_PW = "KEY_PW_PLACEHOLDER";
	public static String KEY_DATE = "KEY_DATE_PLACEHOLDER";

	/**
	 * Encrypt the given text with the given key
	 * 
	 * @param logProvider
	 * @param text
	 * @param key
	 * @return returns the encoded text in base64 encoding
	 */
	public static String encryptBase64(ILogProvider logProvider, String text, String key) {
		return EncToolImpl.encrypt(logProvider, text, key);
	}

	/**
	 * Decrypt the given encoded string (in base64 encoding) with the given key
	 * 
	 * @param logProvider
	 * @param text
	 * @param key
	 * @return returns the decoded text
	 */
	public static String decryptBase64(ILogProvider logProvider, String text, String key) {
		String decrypted = null;
		decrypted = EncToolImpl.decrypt(logProvider, text, key);
		if (decrypted == null) {
			decrypted = EncToolDeprecated.decryptBase64(logProvider, text, key);
		}

		return decrypted;
	}

}

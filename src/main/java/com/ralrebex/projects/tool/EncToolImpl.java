package com.ralrebex.projects.tool;

import com.ralrebex.projects.log.ILogProvider;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class EncToolImpl {

	private static final String ENCODING = "UTF-8";

	/**
	 * Encrypt the given String with the given key
	 * 
	 * @param logProvider
	 * @param plain
	 * @param key
	 * @return returns the encoded text in base64 encoding
	 */
	public static String encrypt(ILogProvider logProvider, String plain, String key) {
		String encoded = encryptBase64(logProvider, plain, key);
		return encoded;
	}

	/**
	 * Decrypt the given encoded String with the given key
	 * 
	 * @param logProvider
	 * @param plain
	 * @param key
	 * @return returns the decoded text
	 */
	public static String decrypt(ILogProvider logProvider, String plain, String key) {
		String decoded = decryptBase64(logProvider, plain, key);
		return decoded;
	}

	public static byte[] getBytes(String text) throws UnsupportedEncodingException {
		byte[] bytesNotEncrypted = text.getBytes(ENCODING);
		return bytesNotEncrypted;
	}

	private static String encryptBase64(ILogProvider logProvider, String text, String key) {
		if (text == null) {
			return null;
		}

		try {
			byte[] bytesNotEncrypted = text.getBytes(ENCODING);
			byte[] bytesEncrypted = encryptOrDecrypt(bytesNotEncrypted, key, true);
			byte[] bytesBase64 = Base64.getEncoder().encode(bytesEncrypted);

			String base64String = new String(bytesBase64, ENCODING);
			return base64String;
		}
		catch (Exception e) {
			logProvider.warning("Failed to encrypt", e.getMessage());
		}

		return null;
	}

	private static String decryptBase64(ILogProvider logProvider, String text, String key) {
		if (text == null) {
			return null;
		}

		try {
			byte[] bytesOfText = text.getBytes(ENCODING);

			byte[] bytesNotBase64 = Base64.getDecoder().decode(bytesOfText);
			if (bytesNotBase64 == null) {
				return null;
			}

			byte[] bytesDecrypted = encryptOrDecrypt(bytesNotBase64, key, false);
			if (bytesDecrypted == null) {
				return null;
			}

			String decryptedString = new String(bytesDecrypted, ENCODING);
			return decryptedString;
		}
		catch (Exception e) {
			logProvider.warning("Failed to decrypt", e.getMessage());
		}

		return null;
	}

	/**
	 * Encrypt or decrypt given byte with key.
	 * 
	 * @param bytes
	 * @param key
	 * @param encrypt
	 * @return
	 */
	public static byte[] encryptOrDecrypt(byte[] bytes, String key, boolean encrypt) {
		if (encrypt) {
			return ByteEncryption.encrypt(bytes, key, ENCODING);
		}

		return ByteEncryption.decrypt(bytes, key, ENCODING);
	}

}

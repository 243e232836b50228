package com.ralrebex.projects.tool;

import com.ralrebex.projects.log.ILogProvider;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 encoding.
 * 
 */
@Deprecated
public class EncToolDeprecated {

	private static final String ENCODING = "UTF-8";

	/**
	 * Encrypt the given text with the given key
	 * 
	 * @param logProvider
	 * @param text
	 * @param key
	 * @return returns the encoded text in base64 encoding
	 */
	public static String encryptBase64(ILogProvider logProvider, String text, String key) {
		try {
			byte[] bytesNotEncrypted = text.getBytes(ENCODING);
			byte[] bytesEncrypted = encryptOrDecrypt(logProvider, bytesNotEncrypted, key, true);
			if (bytesEncrypted == null) {
				return null;
			}

			byte[] bytesBase64 = Base64.encodeBase64(bytesEncrypted);
			String base64String = new String(bytesBase64, ENCODING);

			return base64String;
		}
		catch (UnsupportedEncodingException e) {
			logProvider.warning("Error encoding bytes", e.getMessage());
		}

		return null;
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
		if (text == null) {
			return null;
		}

		try {
			byte[] bytesOfText = text.getBytes(ENCODING);
			byte[] bytesNotBase64 = Base64.decodeBase64(bytesOfText);
			if (bytesNotBase64 == null) {
				return null;
			}

			byte[] bytesDecrypted = encryptOrDecrypt(logProvider, bytesNotBase64, key, false);
			if (bytesDecrypted == null) {
				return null;
			}
			String decryptedString = new String(bytesDecrypted, ENCODING);

			return decryptedString;
		}
		catch (UnsupportedEncodingException e1) {
			logProvider.warning("Error decoding bytes", e1.getMessage());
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
	private static byte[] encryptOrDecrypt(ILogProvider logProvider, byte[] bytes, String key, boolean encrypt) {
		try {
			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES");

			if (encrypt) {
				cipher.init(Cipher.ENCRYPT_MODE, aesKey);
				byte[] bytesEncrypted = cipher.doFinal(bytes);
				return bytesEncrypted;
			}

			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			byte[] bytesDecrypted = cipher.doFinal(bytes);
			return bytesDecrypted;
		}
		catch (BadPaddingException e) {
			logProvider.warning("BadPaddingException in encryption, might be wrong key", e.getMessage());
		}
		catch (Exception e) {
			logProvider.warning("Error in encryption", "encrypt=" + encrypt, "byte length=" + bytes.length,
					e.getMessage());
		}

		return null;
	}

}

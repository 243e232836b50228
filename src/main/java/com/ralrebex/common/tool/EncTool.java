/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as Base64 text. Text becomes
 * UTF-8 bytes, goes through encryptOrDecrypt, and then into Base64; decryption runs the same steps
 * in reverse. Caught failures are logged through the given provider and come back as null, so
 * callers check the result.
 */
package com.ralrebex.common.tool;

import com.ralrebex.common.log.ILogProvider;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Mini encryption tool
 */
public class EncTool {

	private static final String ENCODING = "UTF-8";
	private static String KEY_PW = "PLACEHOLDER_KEY1";
	/**
	 * Both keys are reassignable statics, so a change affects every later call that uses them;
	 * KEY_DATE is public and the tests use it.
	 */
	public static String KEY_DATE = "PLACEHOLDER_KEY2";

	/**
	 * Text must not be null, because getBytes runs without a check.
	 */
	public static String encryptBase64(ILogProvider logProvider, String text, String key) {
		try {
			byte[] bytesNotEncrypted = text.getBytes(ENCODING);
			byte[] bytesEncrypted = encryptOrDecrypt(logProvider, bytesNotEncrypted, key, true);
			byte[] bytesBase64 = Base64.encodeBase64(bytesEncrypted);
			String base64String = new String(bytesBase64, ENCODING);
			return base64String;
		} catch (UnsupportedEncodingException e) {
			logProvider.warning("Error encoding bytes", e.getMessage());
		}
		return null;
	}

	public static String decryptBase64(ILogProvider logProvider, String text, String key) {
		if (text == null) {
			return null;
		}
		try {
			byte[] bytesOfText = text.getBytes(ENCODING);
			byte[] bytesNotBase64 = Base64.decodeBase64(bytesOfText);
			if (bytesNotBase64 == null) {
				// decoding error
				return null;
			}
			byte[] bytesDecrypted = encryptOrDecrypt(logProvider, bytesNotBase64, key, false);
			if (bytesDecrypted == null) {
				// decrypting error
				return null;
			}
			String decryptedString = new String(bytesDecrypted, ENCODING);
			return decryptedString;
		} catch (UnsupportedEncodingException e) {
			logProvider.warning("Error decoding bytes", e.getMessage());
		}
		return null;
	}

	/**
	 * A null input returns null before either branch, so neither method gets null from here.
	 */
	public static String encryptDecryptPw(ILogProvider logProvider, String plain, boolean encrypt) {
		if (plain == null) {
			return null;
		} else if (encrypt) {
			return encryptBase64(logProvider, plain, KEY_PW);
		} else {
			return decryptBase64(logProvider, plain, KEY_PW);
		}
	}

	private static byte[] encryptOrDecrypt(ILogProvider logProvider, byte[] bytes, String key, boolean encrypt) {
		try {
			// AES takes only 16, 24 or 32 key bytes; any other length makes init throw, and the
			// generic catch below turns that into null.
			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			if (encrypt) {
				cipher.init(Cipher.ENCRYPT_MODE, aesKey);
				byte[] bytesEncrypted = cipher.doFinal(bytes);
				return bytesEncrypted;
			} else {
				cipher.init(Cipher.DECRYPT_MODE, aesKey);
				byte[] bytesDecrypted = cipher.doFinal(bytes);
				return bytesDecrypted;
			}
		} catch (BadPaddingException e) {
			logProvider.warning("BadPaddingException in encryption, might be wrong key", e.getMessage());
		} catch (Exception e) {
			logProvider.warning("Error in encryption", "encrypt=" + encrypt, "byte length=" + bytes.length,
					e.getMessage());
		}
		return null;
	}

}

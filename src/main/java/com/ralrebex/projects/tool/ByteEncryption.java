package com.ralrebex.projects.tool;

import java.io.UnsupportedEncodingException;

public class ByteEncryption {

	/**
	 * Decrypt the given bytes with the given key.
	 * 
	 * @param bytesIn
	 * @param key
	 * @param encoding
	 * @return
	 */
	public static byte[] decrypt(byte[] bytesIn, String key, String encoding) {
		return encrypt(bytesIn, key, encoding);
	}

	/**
	 * Encrypt bytes with key.
	 * 
	 * @param bytesIn
	 * @param key
	 * @param encoding
	 * @return
	 */
	public static byte[] encrypt(byte[] bytesIn, String key, String encoding) {
		byte[] bytesKey;
		try {
			bytesKey = key.getBytes(encoding);
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		int byteCount = bytesIn.length;
		int lenKey = bytesKey.length;

		byte[] ret = new byte[byteCount];
		for (int i = 0; i < byteCount; i++) {
			ret[i] = bytesIn[i];
		}

		for (int i = 0, j = 0; i < byteCount; i++, j++) {
			if (j >= lenKey) {
				j = 0;
			}
			byte byteIn = ret[i];
			byte bytePw = bytesKey[j];

			ret[i] = (byte)(byteIn ^ bytePw);
		}
		return ret;
	}
}

/*
 * Helpers that turn data into bytes. getBinPart serializes a record into a fresh uncompressed
 * in-memory BinAccess that has no file, starts with 200 bytes and grows as needed. It wraps the
 * bytes written so far in a BinPart. Other methods make space-filled arrays and strings, encode
 * text as UTF-8, and convert objects through Java serialization.
 */
package com.ralrebex.data.binary.file;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.serialize.SerializeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class BinWriter {
	public static BinPart getBinPart(Record record) {

		IBinAccess binAccess = new BinAccess(null, new byte[200], false, false);

		try {
			// A serialization error is only logged, and the bytes written before the failure are
			// still returned in the part.
			SerializeUtil.serialize(record, binAccess);
		} catch (IOException e) {
			Log.error("Error serializing record", e);
		}

		byte[] bytes = binAccess.getBytes();

		BinPart part = new BinPart(bytes);
		return part;
	}

	/**
	 * Apply overall file information
	 *
	 * @param binAccess
	 * @param binFile
	 * @throws IOException
	 */
	public static void applyBinFile(IBinAccess binAccess, BinFile binFile) throws IOException {
		binFile.write(binAccess);
	}

	public static String getSpacesString(int length) {
		byte[] arr = getSpacesByteArr(length);
		// The spaces are decoded with the platform charset; space is one byte in common charsets,
		// so the string has length characters.
		String text = new String(arr, 0, length);
		return text;
	}

	public static byte[] getSpacesByteArr(int length) {
		byte[] arr = new byte[length];
		Arrays.fill(arr, (byte) ' ');
		return arr;
	}

	public static byte[] getStringBytes(String text) {
		try {
			// Java requires every platform to support UTF-8, so the catch branch does not run in
			// practice.
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.error("Error getting byte[] of String", e);
			return null;
		}
	}


	/** Convert object to byte[] */
	public static byte[] getBytes(Object object) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = null;
		try {
			out = new ObjectOutputStream(bos);
			out.writeObject(object);
			byte[] bytes = bos.toByteArray();
			return bytes;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {}
			try {
				bos.close();
			} catch (IOException e) {}
		}
	}
}

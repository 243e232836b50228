/*
 * Compresses and restores byte arrays in the zlib format of java.util.zip, copying through an 8 KB
 * buffer; decompress reverses compress.
 */
package com.ralrebex.common.misc;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import com.ralrebex.common.interfaces.IUtil;

/**
 * Deflate compression of byte arrays.
 */
public class CompressUtil implements IUtil {

	public static byte[] compress(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 64);
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			// deflate returns how many bytes it filled, so only that many are copied each round.
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 64);
		byte[] buffer = new byte[8192];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// A zero count while input or a dictionary is still wanted means the data ends early;
			// without this check the loop would never finish.
			if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("Compressed data is incomplete");
			}
			out.write(buffer, 0, count);
		}
		inflater.end();
		return out.toByteArray();
	}
}

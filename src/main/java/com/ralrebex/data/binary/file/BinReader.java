package com.ralrebex.data.binary.file;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.serialize.SerializeUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reverse of {@link BinWriter}.
 */
public class BinReader {

	/** Deserializes the record written by BinWriter.getBinPart from the bytes of the part. */
	public static Record readRecord(BinPart part) {
		IBinAccess binAccess = new BinAccess(null, part.getBytes(), false, true);
		try {
			return SerializeUtil.deserialize(binAccess);
		} catch (IOException e) {
			throw new UncheckedIOException("Error deserializing record", e);
		}
	}

	public static String getString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** Convert byte[] to object (Java serialization, as written by BinWriter.getBytes); null on failure. */
	public static Object readObject(BinPart part) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(part.getBytes()))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Loads a whole file into memory when constructed, then turns those bytes into a Record through
 * SerializeUtil on read; get builds an instance and reads once.
 */
package com.ralrebex.data.binary.file.serialize.files;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.BinAccess;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.serialize.SerializeUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Provide a deserialized record from a file
 */
public class RecordDeserializeFile {

	private IBinAccess binAccess;

	public RecordDeserializeFile(File file) throws IOException {
		// The entire file is read up front, so a missing or unreadable file fails here with
		// IOException, before read is ever called.
		byte[] fileBytes = FileUtils.readFileToByteArray(file);

		binAccess = new BinAccess(file, fileBytes, false, false);
	}

	public Record read() throws IOException {
		Record record = SerializeUtil.deserialize(binAccess);
		return record;
	}

	public static Record get(File file) throws IOException {
		RecordDeserializeFile deseralize = new RecordDeserializeFile(file);
		return deseralize.read();
	}
}

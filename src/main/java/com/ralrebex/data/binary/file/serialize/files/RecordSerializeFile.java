/*
 * Writes Records through a binary access over the target file, starting from a 200-byte array;
 * callers call serialize for each record, then writeToFile.
 */
package com.ralrebex.data.binary.file.serialize.files;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.BinAccess;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.serialize.SerializeUtil;

import java.io.File;
import java.io.IOException;

/**
 * Provide a way to write single records to a file
 */
public class RecordSerializeFile {

	private IBinAccess binAccess;

	public RecordSerializeFile(File file) {
		binAccess = new BinAccess(file, new byte[200], false, false);
	}

	public void serialize(Record record) throws IOException {
		SerializeUtil.serialize(record, binAccess);
	}

	/**
	 * Only closes the binary access; no method in this class touches the file directly.
	 */
	public void writeToFile() throws IOException {
		binAccess.close();
	}

}

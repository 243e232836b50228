/*
 * Implements the key-value strategy on one binary file by wrapping keys and values in BinParts and
 * handing them to a BinFileDataSource. Reads return part bytes, and a missing key yields null.
 * Last-modified time, length and MD5 are read from the file on disk, so they reflect the last
 * write and not pending in-memory changes. Whether cleanup is needed is judged by counting
 * free-space parts.
 */
package com.ralrebex.data.keyvalue.source.strategy.binfile;

import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.content.TocEntry;
import com.ralrebex.data.keyvalue.source.strategy.IKeyValueStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BinFileKeyValueStrategy implements IKeyValueStrategy {

	public enum Mode {
		RANDOM_ACCESS, // use RandomAccessFile for reading/ writing file
		COMPRESSED, // complete file read into memory and decompressed
		UNCOMPRESSED; // complete file read into memory uncompressed
	}

	/**
	 * The constructor still needs an explicit mode; this field only supplies a shared default for
	 * callers.
	 */
	public static Mode DEFAULT_MODE = Mode.UNCOMPRESSED;

	// read/ write access to bytes in file
	private BinFileDataSource source;

	public BinFileKeyValueStrategy(File file, Mode mode) {
		source = new BinFileDataSource(file, mode);
	}

	@Override
	public void addValue(String key, byte[] value) throws Exception {

		BinPart part = new BinPart(key, value);

		source.addValue(part);
	}

	@Override
	public void updateValue(String key, byte[] newData) throws Exception {
		source.updateValue(key, newData);
	}

	@Override
	public TocEntry findGoodPosition(int keyLength, int dataLength) {
		return source.findGoodPosition(keyLength, dataLength);
	}

	@Override
	public void replaceData(TocEntry existingTocEntry, String newKey, byte[] newData) throws Exception {
		source.replaceRecord(existingTocEntry, newKey, newData);
	}

	@Override
	public void deleteValue(String key) throws Exception {
		source.deleteRecord(key);
	}

	@Override
	public void writeToFile() throws Exception {
		source.writeToFile();
	}

	@Override
	public void readFromFile() throws Exception {
		source.readFromFile();
	}

	@Override
	public byte[] getBinPart(String key) throws Exception {

		BinPart part = source.getPart(key);
		// A missing key returns null instead of throwing, which KeyValueUtil relies on to skip
		// absent ids.
		if (part == null) {
			return null;
		}
		return part.getBytes();
	}

	@Override
	public long getPersistentLastModified() {
		File file = source.getFile();
		// Per java.io.File, this is 0 when the file does not exist yet; the length below is 0 in
		// that case too.
		return file.lastModified();
	}

	@Override
	public long getPersistentFileLength() {
		File file = source.getFile();
		return file.length();
	}

	@Override
	public String getFileHashMD5() {
		File file = source.getFile();
		return FileUtils.getFileMD5(file);
	}

	@Override
	public void cleanup() throws Exception {
		source.cleanup();
	}

	@Override
	public int isCleanupNeeded() throws Exception {
		// Also opens the access handle if none is open.
		List<BinPart> allParts = source.getAllParts();

		int emptyPartCounter = 0;
		for (BinPart part : allParts) {
			if (part.isFreeSpace()) {
				emptyPartCounter++;
			}

			// if more than 10 empty parts in file, reorganise
			if (emptyPartCounter > 10) {
				return 1;
			}
		}

		return 0;
	}

	@Override
	public long getNextId(String typeName) throws Exception {
		return source.getNextId(typeName);
	}

	@Override
	public double getNextPosition(String typeName) throws Exception {
		return source.getNextPosition(typeName);
	}

	@Override
	public String getContentToString() {
		return source.getBinFile().toString();
	}

	@Override
	public String getContentReadable() {
		return source.getBinFile().getPseudoFileText();
	}

	@Override
	public String getFileContentOverview() {
		return source.getBinFile().getFileContentOverview();
	}

	@Override
	public String toString() {
		return source.toString();
	}

	public BinFileDataSource getSource() {
		return source;
	}

	@Override
	public List<byte[]> getStartWith(String startWith) throws Exception {

		List<byte[]> result = new ArrayList<>();

		// A linear scan in part order over all parts; an empty prefix matches every part.
		for (BinPart binPart : source.getAllParts()) {
			String key = binPart.getKey();
			if (key.startsWith(startWith)) {

				result.add(binPart.getBytes());
			}
		}

		return result;
	}

}

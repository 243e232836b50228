/*
 * Keeps one file's keyed parts in an in-memory BinFile plus a lazily opened access handle to the
 * file bytes. Every method that reads or changes parts first makes sure a handle exists, then
 * works on binFile. writeToFile applies binFile through the handle, closes it and drops it, so the
 * next call opens a fresh handle. The mode decides whether the handle wraps a RandomAccessFile or
 * a whole-file byte buffer, which may be compressed.
 */
package com.ralrebex.data.keyvalue.source.strategy.binfile;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.CompressUtil;
import com.ralrebex.data.binary.file.BinAccess;
import com.ralrebex.data.binary.file.BinConstants;
import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.content.TocEntry;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileKeyValueStrategy.Mode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DataFormatException;

import org.apache.commons.io.FileUtils;

public class BinFileDataSource {

	private File file;
	private Mode mode = null;
	/**
	 * Starts empty; readFromFile fills it and cleanup replaces it with a compacted copy.
	 */
	private BinFile binFile = new BinFile();

	/**
	 * Null until the first access and again after each writeToFile.
	 */
	private IBinAccess accessHandle;

	public BinFileDataSource(File file, Mode mode) {
		this.file = file;
		this.mode = mode;
	}

	public void addValue(BinPart part) throws Exception {
		getAccessInst(true);

		binFile.addPart(part);
	}

	public BinPart getPart(String key) throws Exception {
		getAccessInst(true);

		return binFile.getPart(key);
	}

	public void updateValue(String key, byte[] newBytes) throws Exception {
		getAccessInst(true);

		binFile.updatePart(key, newBytes);
	}

	public void replaceRecord(TocEntry existingTocEntry, String newKey, byte[] newBytes) throws Exception {
		getAccessInst(true);

		// Data is overwritten at the existing entry's data position, and then the entry takes the
		// new key so the table of contents names the new value.
		binFile.updatePart(existingTocEntry.getDataPos(), newKey, newBytes);

		existingTocEntry.setKey(newKey);
	}

	public long getNextId(String typeName) throws Exception {
		getAccessInst(true);

		return binFile.getNextId(typeName);
	}

	public double getNextPosition(String typeName) throws Exception {
		getAccessInst(true);

		return binFile.getNextPosition(typeName);
	}

	public List<BinPart> getAllParts() throws Exception {
		getAccessInst(true);

		return binFile.getAllParts();
	}

	/**
	 * Unlike the other operations, this does not open a handle first.
	 */
	public TocEntry findGoodPosition(int keyLength, int dataLength) {
		return binFile.findGoodPosition(keyLength, dataLength);
	}

	public void deleteRecord(String key) throws Exception {
		getAccessInst(true);

		binFile.deletePart(key);
	}

	public void readFromFile() throws Exception {
		// A missing or zero-length file leaves binFile empty and opens no handle.
		if (file.exists() == false || file.length() == 0) {
			return;
		}

		Log.debug("Read binary file", file.getAbsolutePath());

		// Passing false opens a new handle even if one already exists.
		IBinAccess access = getAccessInst(false);

		binFile.read(access);
	}

	public void writeToFile() throws Exception {
		// With no handle opened since the last write, there is nothing to apply.
		if (accessHandle == null) {
			return;
		}
		try {
			BinWriter.applyBinFile(accessHandle, binFile);

			accessHandle.close();
		} catch (Exception e) {
			// Only an open random access file is released; an in-memory buffer is not written to
			// the file after a failed apply.
			if (mode == Mode.RANDOM_ACCESS) {
				accessHandle.close();
			}
			throw e;
		} finally {
			// The handle is cleared even on failure, so the next access opens a new one.
			accessHandle = null;
		}
	}

	/**
	 * Compacts the store by copying every part that is not free space, in order, into a new
	 * BinFile. It then opens a fresh handle with reset positions; in buffered modes that handle
	 * starts from a blank buffer, and the result reaches disk on the next writeToFile.
	 */
	public void cleanup() throws Exception {

		// create new file
		BinFile newBinFile = new BinFile();

		// get all parts
		List<BinPart> parts = binFile.getAllParts();

		// add not empty parts
		for (BinPart part : parts) {
			if (part.isFreeSpace()) {
				continue;
			}
			newBinFile.addPart(part);
		}

		// override old bin file
		this.binFile = newBinFile;

		// start new access handle
		startNewAccess();
	}

	private IBinAccess getAccessInst(boolean acceptExistingHandle) throws IOException, DataFormatException {

		// A false flag always replaces the handle; a true flag reuses any open handle.
		if (accessHandle == null || acceptExistingHandle == false) {
			accessHandle = getAccess(false, false);
		}

		return accessHandle;
	}

	private IBinAccess startNewAccess() throws IOException, DataFormatException {
		if (accessHandle != null) {
			accessHandle.close();
		}
		// Requests a blank start, so buffered modes begin from an empty default-size buffer
		// instead of the file contents.
		accessHandle = getAccess(false, true);

		accessHandle.resetPositions();

		return accessHandle;
	}

	private IBinAccess getAccess(boolean readonly, boolean startNewAccess) throws IOException, DataFormatException {

		if (mode == Mode.RANDOM_ACCESS) {
			String accessType = "rw";
			if (readonly == true) {
				accessType = "r";
			}
			// Random-access mode ignores the blank-start flag and opens the file read-write unless
			// readonly is set.
			return BinAccess.create(new RandomAccessFile(file, accessType));

		} else {

			byte[] allBytes = null;
			if (startNewAccess) {
				allBytes = new byte[BinConstants.DEFAULT_FILE_BUFFER_SIZE];
			}

			if (allBytes == null) {
				if (file.exists()) {
					allBytes = FileUtils.readFileToByteArray(file);
				} else {
					allBytes = new byte[BinConstants.DEFAULT_FILE_BUFFER_SIZE];
				}
			}

			if (mode == Mode.UNCOMPRESSED) {
				return BinAccess.create(file, allBytes, false, readonly);

			} else if (mode == Mode.COMPRESSED) {

				// Only bytes read from an existing file are decompressed; a newly allocated blank
				// buffer is used as it is.
				if (file.exists() && startNewAccess == false) {
					allBytes = CompressUtil.decompress(allBytes);
				}

				return BinAccess.create(file, allBytes, true, readonly);
			}
		}

		// Reached only when mode is null, so no handle is created.
		return null;
	}

	public BinFile getBinFile() {
		return binFile;
	}

	public File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return "BinFileDataSource [file=" + file + ", binFile=" + binFile + "]";
	}

}

package com.ralrebex.data.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.filestorage.FileSystemFileStorageStrategy;
import com.ralrebex.data.filestorage.IFileStorageStrategy;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.io.IOException;

/**
 * Facade for storing and reading uploaded files
 */
public class DataSourceAux {

	private IFileStorageStrategy fileStorageStrategy;

	/**
	 * Every instance stores files on the file system; no constructor takes another strategy.
	 */
	public DataSourceAux() {
		this.fileStorageStrategy = new FileSystemFileStorageStrategy();
	}

	/**
	 * @see IFileStorageStrategy#writeUploadedFiles(TypeDefinition, Record)
	 * @param typeDefinition
	 * @param record
	 * @throws Exception
	 */
	public void writeUploadedFiles(TypeDefinition typeDefinition, Record record) throws Exception {
		// Delegates unchanged; exceptions from the strategy reach the caller.
		fileStorageStrategy.writeUploadedFiles(typeDefinition, record);
	}

	/**
	 * @see IFileStorageStrategy#writeUploadFile(File, String, byte[])
	 * @param baseDirectory
	 * @param relativeFile
	 * @param uploadedBytes
	 * @throws Exception
	 */
	public void writeUploadFile(File baseDirectory, String relativeFile, byte[] uploadedBytes) throws Exception {
		// Delegates unchanged; exceptions from the strategy reach the caller.
		fileStorageStrategy.writeUploadFile(baseDirectory, relativeFile, uploadedBytes);
	}

	/**
	 * @param baseDirectory
	 * @param relativeFile
	 * @return
	 * @throws IOException
	 */
	public byte[] getFileBytes(File baseDirectory, String relativeFile) throws IOException {
		// Delegates unchanged; an IOException from the strategy reaches the caller.
		return fileStorageStrategy.getFileBytes(baseDirectory, relativeFile);
	}

}

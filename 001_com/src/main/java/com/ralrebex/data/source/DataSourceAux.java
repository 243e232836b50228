/*
 * Pass-through to a file storage strategy. Writing uploads and reading file bytes are all
 * delegated to the one FileSystemFileStorageStrategy created with each instance.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.filestorage.FileSystemFileStorageStrategy;
import com.ralrebex.data.filestorage.IFileStorageStrategy;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.io.IOException;

public class DataSourceAux {

	/**
	 * Set when the instance is created and has no setter, so every instance uses the file system
	 * strategy.
	 */
	private IFileStorageStrategy fileStorageStrategy = new FileSystemFileStorageStrategy();


	public void writeUploadedFiles(TypeDefinition typeDefinition, Record record) throws Exception {
		fileStorageStrategy.writeUploadedFiles(typeDefinition, record);
	}

	public void writeUploadFile(File baseDirectory, String filename, byte[] bytes) throws Exception {
		fileStorageStrategy.writeUploadFile(baseDirectory, filename, bytes);
	}

	public byte[] getFileBytes(File baseDirectory, String filename) throws IOException {
		return fileStorageStrategy.getFileBytes(baseDirectory, filename);
	}

}

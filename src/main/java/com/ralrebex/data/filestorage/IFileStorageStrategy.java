/*
 * Contract for storing uploads: write a record's pending attachments, and write or read one named
 * upload below a base directory, each possibly throwing IOException.
 */
package com.ralrebex.data.filestorage;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.io.IOException;

public interface IFileStorageStrategy
{

	public void writeUploadedFiles(TypeDefinition typeDefinition, Record record) throws IOException;

	public void writeUploadFile(File baseDirectory, String filename, byte[] bytes) throws IOException;

	public byte[] getFileBytes(File baseDirectory, String filename) throws IOException;
}

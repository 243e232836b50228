/*
 * Stores uploaded file bytes as files on disk. For a record, each file or file-list attribute's
 * pending uploads, held as numbered filepath and binary entries, are written to the app uploads
 * directory under unused names, and the attribute's vertical-line list is rewritten to use those
 * names. The other two methods write or read one named file in the uploads directory of a base
 * directory and reject names that resolve outside it.
 */
package com.ralrebex.data.filestorage;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.misc.UploadsCommonUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileSystemFileStorageStrategy implements IFileStorageStrategy
{

	/**
	 * Writes all files attached to the record to the app upload directory.
	 * 
	 * @param typeDefinition
	 * @param record
	 * @throws IOException
	 */
	@Override
	public void writeUploadedFiles(TypeDefinition typeDefinition, Record record) throws IOException
	{
		for (TypeAttribute attribute : typeDefinition.getAttributes())
		{
			FieldDefinition definition = attribute.getFieldDefinition();
			if (!definition.isFileField() && !definition.isFileListField())
			{
				continue;
			}

			String attributeName = definition.getName();

			writeUploadedFiles(record, attributeName);
		}
	}

	/**
	 * Writes all files attached for one type attribute
	 * 
	 * @param record
	 * @param attributeName
	 * @throws IOException
	 */
	private void writeUploadedFiles(Record record, String attributeName) throws IOException
	{
		List<String> filenamesOfValue = StringUtils.splitByVertLine(record.getStringValue(attributeName));

		// Counters start at 0 and stop at the first missing filepath entry, so entries after a gap
		// are not processed.
		int i = 0;
		while (true)
		{
			String countedFilenameKey = UploadsCommonUtil.getAttributeNameFilepathWithCounter(attributeName, i);
			String countedBinaryKey = UploadsCommonUtil.getAttributeNameBinaryWithCounter(attributeName, i);

			String filepath = record.getStringValue(countedFilenameKey);
			if (filepath == null)
			{
				// no more files
				break;
			}

			File sourceFilePath = new File(filepath);
			String sourceFilePathAbsolute = sourceFilePath.getAbsolutePath();

			byte[] bytes = record.getBinaryValue(countedBinaryKey);

			// Only the last name part of the source path is kept; the target gets a name not yet
			// taken in the uploads directory.
			File targetFile = getTargetFile(sourceFilePath.getName());
			String targetFilename = targetFile.getName();

			// remove the (temporary) upload record from the record
			record.removeSubrecord(countedFilenameKey);
			// These entries are removed before the bytes are written, so if writing throws, the
			// record has lost them and the attribute value is left unchanged.
			record.removeSubrecord(countedBinaryKey);

			// Example: value "a.txt|/tmp/b.png" with an upload from /tmp/b.png saved as b.png
			// becomes "a.txt|b.png", keeping its place; an upload not already listed is appended.
			// The match is on absolute path text.
			int existingIndex = filenamesOfValue.indexOf(sourceFilePathAbsolute);
			if (existingIndex != -1)
			{
				// replace filename in attribute value
				filenamesOfValue.remove(existingIndex);
				filenamesOfValue.add(existingIndex, targetFilename);
			}
			else
			{
				filenamesOfValue.add(targetFilename);
			}

			FileUtils.writeToFile(bytes, targetFile);

			i++;
		}

		record.setStringValue(attributeName, StringUtils.joinVertLine(filenamesOfValue));
	}

	private File getTargetFile(String filename)
	{
		// Taken from the application state, not from a base directory parameter.
		File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();

		String targetFilename = FileUtils.getUnusedFilenameInDirectory(uploadsDirectory, filename);

		File targetFile = new File(uploadsDirectory, targetFilename);
		return targetFile;
	}

	@Override
	public void writeUploadFile(File baseDirectory, String filename, byte[] bytes) throws IOException
	{
		File uploadsDirectory = AppConstants.getUploadsDirectory(baseDirectory);

		File file = getFileInDirectory(uploadsDirectory, filename);
		FileUtils.writeToFile(bytes, file);
	}

	@Override
	public byte[] getFileBytes(File baseDirectory, String filename) throws IOException
	{
		File uploadsDirectory = AppConstants.getUploadsDirectory(baseDirectory);

		File file = getFileInDirectory(uploadsDirectory, filename);
		return FileUtils.readFileBytes(file);
	}

	private static File getFileInDirectory(File directory, String filename) throws IOException
	{
		File file = new File(directory, filename);
		// A null directory falls back to the working directory.
		File base = (directory != null ? directory : new File("")).getCanonicalFile();
		// Canonical paths resolve ".." and links first, and Path.startsWith compares whole name
		// parts, so "../x" or a sibling like "uploads2" fails and throws.
		if (!file.getCanonicalFile().toPath().startsWith(base.toPath()))
		{
			throw new IOException("Filename outside of uploads directory: " + filename);
		}
		return file;
	}

}

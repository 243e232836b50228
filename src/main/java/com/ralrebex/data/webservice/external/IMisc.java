/*
 * Declares the file operations of the external service: reading a stored file's bytes, attaching
 * uploaded data to an attribute of a record, and deleting a file.
 */
package com.ralrebex.data.webservice.external;

public interface IMisc {

	public byte[] getFileBytes(String moduleName, String filename) throws Exception;

	public void addAttachment(String originalFilename, String startPageType, long startPageId, String startPageAttributeName,
			byte[] fileData, String username) throws Exception;

	public void deleteFile(String filename, String filepath, boolean moveToArchive) throws Exception;

}

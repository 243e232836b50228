/*
 * Implements the file operations by resolving names against the application's uploads directory
 * and delegating attachment handling to AttachmentsUtil.
 */
package com.ralrebex.data.webservice.external;

import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.misc.AttachmentsUtil;

import java.io.File;

public class Misc implements IMisc {

	@Override
	public byte[] getFileBytes(String moduleName, String filename) throws Exception {
		File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();
		File file = new File(uploadsDirectory, filename);
		// When no uploads directory is configured, new File(null, filename) resolves against the
		// working directory, so the containment base falls back to new File(""), whose canonical
		// form is that same directory.
		File baseDirectory = uploadsDirectory != null ? uploadsDirectory : new File("");
		// Canonical paths collapse "." and ".." and resolve links, so a name such as "../x" lands
		// outside the base and is rejected. Path.startsWith compares whole name elements, so a
		// sibling directory like "uploads2" does not count as inside "uploads".
		if (!file.getCanonicalFile().toPath().startsWith(baseDirectory.getCanonicalFile().toPath())) {
			throw new IllegalArgumentException("Invalid filename: " + filename);
		}
		return FileUtils.readFileBytes(file);
	}

	@Override
	public void addAttachment(String originalFilename, String startPageType, long startPageId, String startPageAttributeName,
			byte[] fileData, String username) throws Exception {
		AttachmentsUtil.addAttachment(originalFilename, startPageType, startPageId, startPageAttributeName, fileData, username);
	}

	@Override
	public void deleteFile(String filename, String filepath, boolean moveToArchive) throws Exception {
		AttachmentsUtil.deleteAttachment(filename, moveToArchive);
	}

}

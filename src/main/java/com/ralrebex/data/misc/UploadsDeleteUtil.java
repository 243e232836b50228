/*
 * Deletes the files behind uploads from the app's temp or uploads directory, always through
 * FileUtils.deleteFileAndParent. Each method reads the target directory from AppStateSystem when
 * called. It deletes only when the file's parent directory equals that directory, except that
 * pasted data is always deleted from the temp directory.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.uploads.Upload;

import java.io.File;
import java.util.List;

public class UploadsDeleteUtil implements IUtil {

	/**
	 * Goes through every upload in the record and applies the same temp-directory check to each
	 * one.
	 */
	public static void deleteClipboardTempFiles(Record uploadsAvailableRecord) {
		List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);
		for (Upload upload : uploads) {
			deleteClipboardTempFileIfNecessary(upload);
		}
	}

	/**
	 * For pasted data the stored path is never checked: the file is rebuilt from the temp
	 * directory and the upload's filename, so a pasted "a.png" removes tempDir/a.png.
	 */
	public static void deleteClipboardTempFileIfNecessary(Upload upload) {
		File tempDirectory = AppStateSystem.get().getTempDirectory();
		// getParentFile returns null for a bare filename, and the null check below treats that as
		// not being in the temp directory.
		File parentDirectory = new File(upload.getFilepath()).getParentFile();

		// only pasted data or files located directly in the temp directory
		if (upload.isPastedData() || (parentDirectory != null && parentDirectory.equals(tempDirectory))) {
			File file = new File(tempDirectory, upload.getFilename());
			FileUtils.deleteFileAndParent(file);
		}
	}

	public static void deleteUploadedFilesFromTemp(List<File> filesUploaded) {
		File tempDirectory = AppStateSystem.get().getTempDirectory();

		for (File fileUploaded : filesUploaded) {
			File fileParent = fileUploaded.getParentFile();
			// File.equals compares path strings, so only a parent written in the same absolute
			// form as the temp directory matches; a relative parent path is skipped.
			if (fileParent != null && fileParent.equals(tempDirectory.getAbsoluteFile())) {
				FileUtils.deleteFileAndParent(fileUploaded);
			}
		}
	}

	/**
	 * Delete the upload file, if it is in the uploads directory.
	 */
	public static void deleteUploadsFileIfNecessary(Upload upload) {
		File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();
		File parentDirectory = new File(upload.getFilepath()).getParentFile();

		// Here the parent is compared with the uploads directory as returned, without taking its
		// absolute form.
		if (parentDirectory != null && parentDirectory.equals(uploadsDirectory)) {
			File file = new File(uploadsDirectory, upload.getFilename());
			FileUtils.deleteFileAndParent(file);
		}
	}

}

/*
 * Maps upload file names to files under the uploads and thumbnails directories of the application
 * state, and creates or deletes thumbnails on demand. Every lookup goes through
 * resolveInDirectory, which rejects names that escape their base directory. Asking getUploadedFile
 * for a thumbnail first runs createThumbnail. That method returns early when the source is missing
 * or the thumbnail already exists; otherwise it picks a format and hands off to ThumbnailUtil.
 */
package com.ralrebex.data.uploads;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateSystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileAccess {

	/**
	 * Returns the uploaded file, or its thumbnail (created if missing)
	 */
	public static File getUploadedFile(String filename, boolean thumbnail) throws IOException {
		File file = null;
		if (thumbnail) {
			createThumbnail(filename);
			// The thumbnail file is returned even when creation was skipped or failed, so callers
			// should check exists().
			file = getFileThumbnail(filename);
		} else {
			file = getFileUpload(filename);
		}
		return file;
	}

	/**
	 * Creates the thumbnail for the uploaded file, unless it already exists
	 */
	public static void createThumbnail(String filename) {
		File imageFile = getFileUpload(filename);
		if (!imageFile.exists()) {
			Log.warning("Image file does not exist", filename, imageFile);
			return;
		}

		File thumbnailFile = getFileThumbnail(filename);

		if (thumbnailFile.exists()) {
			return;
		}

		try {
			FileUtils.mkdirsOfParent(thumbnailFile);
		} catch (IOException e) {
			Log.error("Failed to create directory", thumbnailFile.getParentFile(), e);
		}

		// Chosen by lower-cased extension: photo.PNG gives PNG and a.gif gives GIF. Anything else,
		// including .jpeg or .bmp, falls back to JPG.
		String filenamelower = filename.toLowerCase();
		String targetFormat = "JPG";
		if (filenamelower.endsWith(".png")) {
			targetFormat = "PNG";
		}
		if (filenamelower.endsWith(".gif")) {
			targetFormat = "GIF";
		}

		ThumbnailUtil.writeThumbnail(imageFile, thumbnailFile, targetFormat);
	}

	public static void removeThumbnail(String filename) {
		File thumbnailFile = getFileThumbnail(filename);

		if (!thumbnailFile.exists()) {
			return;
		}

		FileUtils.deleteFile(thumbnailFile);
	}

	private static File getFileUpload(String filename) {
		File directory = AppStateSystem.get().getUploadsDirectory();
		File imageFile = resolveInDirectory(directory, filename);
		return imageFile;
	}

	private static File getFileThumbnail(String filename) {
		File directory = AppStateSystem.get().getThumbnailsDirectory();
		File imageFile = resolveInDirectory(directory, filename);
		return imageFile;
	}

	private static File resolveInDirectory(File directory, String filename) {
		File file = new File(directory, filename);
		Path base = (directory != null ? directory.toPath() : Paths.get("")).toAbsolutePath().normalize();
		Path target = file.toPath().toAbsolutePath().normalize();
		// Both paths are normalized before comparing. With base /u, the name ../x becomes /x and
		// is rejected. An empty name resolves to /u itself and is rejected too. A null directory
		// is checked against the working directory.
		if (!target.startsWith(base) || target.equals(base)) {
			throw new IllegalArgumentException("Invalid file name: " + filename);
		}
		return file;
	}

}

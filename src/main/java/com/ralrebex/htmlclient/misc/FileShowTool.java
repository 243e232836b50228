package com.ralrebex.htmlclient.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.FileSystemUtils;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

import java.io.File;

/**
 * Methods to show file data
 * 
 */
public class FileShowTool {

	/**
	 * Get image for file name, and file instance in standard directory 
	 * 
	 * @param filepath
	 * @param filenameOnly
	 * @return
	 */
	public static ImgHtml getImageRendered(File filepath, String filenameOnly) {
		// On the web client this resolves with a null type name and no thumbnail. The rich client
		// only uses filepath.
		return getImageRendered(filepath, filenameOnly, null, false);
	}

	/**
	 * Get ImgHtml without path, as image is used within standard directory
	 * 
	 * @param filename
	 * @param typeName
	 * @param renderThumbnail
	 * @return
	 */
	public static ImgHtml getImageRenderedNoPath(String filename, String typeName,
			boolean renderThumbnail) {

		String filePath = EnvironmentUtils.getFullImagePath(filename, typeName, renderThumbnail);
		return new ImgHtml(filePath);
	}

	/**
	 * Create a file Link.
	 * 
	 * Note: Currently same as image for local file system.
	 * 
	 * @param filename
	 * @param typeName
	 * @param renderThumbnail
	 * @return
	 */
	public static LinkHtml getFileLink(String filename, String typeName, boolean renderThumbnail) {

		// Resolves the same path as getImageRenderedNoPath.
		String filePath = EnvironmentUtils.getFullImagePath(filename, typeName, renderThumbnail);
		return new LinkHtml(filename, filePath);
	}

	/**
	 * Disable drag functionality of image
	 * 
	 * @param img
	 */
	public static void setDragDisabled(ImgHtml img) {
		// draggable=false sets the HTML attribute, and the handler cancels the dragstart event
		// itself.
		img.getExtraAttributes().add("ondragstart", "return false;");
		img.getExtraAttributes().add("draggable", "false");
	}

	/**
	 * Get image for file name, and file instance in standard directory
	 * 
	 * @param filepath
	 * @param filename
	 * @param typeName
	 * @param renderThumbnail
	 * @return
	 */
	private static ImgHtml getImageRendered(File filepath, String filename, String typeName,
			boolean renderThumbnail) {

		String imageSrc = getFilePathFull(filepath, filename, typeName, renderThumbnail);
		return new ImgHtml(imageSrc);
	}

	/**
	 * Get the full path to file.
	 * 
	 * @param filepath
	 * @param filename
	 * @param typeName
	 * @param renderThumbnail
	 * @return
	 */
	private static String getFilePathFull(File filepath, String filename, String typeName,
			boolean renderThumbnail) {

		String imageSrc = null;

		// The rich client builds a URL from the absolute form of filepath. The web client ignores
		// filepath and resolves by name and type. In any other environment the result is null.
		if (Environment.isRichClient()) {
			// file path when displayed by the rich client

			File file = filepath.getAbsoluteFile();
			imageSrc = FileSystemUtils.getURLString(file);
		}
		else if (Environment.isWeb()) {
			// file path used by web client

			imageSrc = EnvironmentUtils.getFullImagePath(filename, typeName, renderThumbnail);
		}

		return imageSrc;
	}

}

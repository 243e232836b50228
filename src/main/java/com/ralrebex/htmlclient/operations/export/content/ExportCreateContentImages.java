/*
 * Works out the display size of images for export and wraps each size with its path under uploads/
 * as image content. A size comes from the actual image file, fitted to a maximum box. That box is
 * 700 by 700 by default, derived from the attribute's file field for file attributes, and 250 by
 * 250 for file lists. The export settings can limit the height further. Both public paths return
 * null when the file is missing or has no dimension.
 */
package com.ralrebex.htmlclient.operations.export.content;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ImageUtils;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.awt.Dimension;
import java.io.File;

/**
 * Create image objects
 *
 */
public class ExportCreateContentImages {

	private static final int DEFAULT_WIDTH = 700;
	private static final int DEFAULT_HEIGHT = 700;

	private static final int FILELIST_WIDTH = 250;
	private static final int FILELIST_HEIGHT = 250;

	/**
	 *
	 * @param filename
	 *            filename to use, image url may be different
	 * @return null if images are exported as text or no dimension is found
	 */
	public static IExportContent createImageMax700x700(String filename, ExportSettings settings) {
		// Text mode returns before any file is read.
		if (ExportSettings.isModeText(settings.getImagesMode())) {
			return null;
		}

		Dimension maxDimension = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		Dimension dimension = getImageDimension(filename, maxDimension);

		// A missing file or an unreadable size is logged as a warning and yields null rather than
		// empty content.
		if (dimension == null) {
			Log.warning("No dimension for file", filename);
			return null;
		}

		return getImageContent(dimension, filename);
	}

	public static ExportContentImagesExt getImageContent(Dimension dimension, String filename) {
		ExportContentImagesExt content = new ExportContentImagesExt();

		// The size is truncated to whole pixels, and the image is referenced by the path under
		// uploads/, not by the local file that was measured.
		String filenameFull = "uploads/" + filename;
		content.addImage(filenameFull, (int) dimension.getWidth(), (int) dimension.getHeight());

		return content;
	}

	/**
	 * Returns the image dimension limited by the attribute type and the settings
	 */
	public static Dimension getCorrectImageDimension(String attributeName, String filename, ExportSettings settings) {
		Dimension maxDimension = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);

		// The attribute is used without a null check, so attributeName must be a user attribute of
		// the settings' type definition.
		TypeAttribute attribute = settings.getTypeDefinition().getAttributeUser(attributeName);
		if (attribute.isFile()) {
			FileFieldDefinition fieldDefinitionFile = (FileFieldDefinition) attribute.getFieldDefinition();
			maxDimension = fieldDefinitionFile.getMaxDimension();
			// For a file attribute, the field definition's own maximum replaces the 700 by 700 box
			// and is then passed to ImageUtils.setMaxDimension with the 700 defaults.
			ImageUtils.setMaxDimension(maxDimension, DEFAULT_WIDTH, DEFAULT_HEIGHT);
		} else if (attribute.isFileList()) {
			ImageUtils.setMaxDimension(maxDimension, FILELIST_WIDTH, FILELIST_HEIGHT);
		}

		// -1 means the settings set no size limit. Otherwise only the height is passed, with -1
		// for the width.
		if (settings.getMaxImageSize() != -1) {
			ImageUtils.setMaxDimension(maxDimension, -1, settings.getMaxImageSize());
		}

		return getImageDimension(filename, maxDimension);
	}

	/**
	 * @param filename
	 * @param maxDimension
	 * @return null if no file or dimension
	 */
	private static Dimension getImageDimension(String filename, Dimension maxDimension) {
		File file = EnvironmentUtils.getFullLocalImagePath(filename);

		// A missing local file returns null before any image is read.
		if (!file.exists()) {
			return null;
		}

		Dimension dimension = ImageUtils.getImageDimension(file);
		if (dimension == null) {
			return null;
		}

		dimension = ImageUtils.getImageDimension(dimension, maxDimension, 0.6);

		return dimension;
	}

}

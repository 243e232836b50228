/*
 * Maps an SVG image path to a PNG path for export. In web mode the PNG path is built from the
 * SVG's own folder and is not checked for existence. Otherwise it first looks for a PNG under the
 * installation directory, then for a non-empty PNG under the application directory. If neither is
 * found, it creates the application-side folder and returns the SVG path unchanged.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;

/**
 * Util to load PNG for SVG export
 */
public class WordSvgUtil {

	/**
	 * Adapt SVG images
	 */
	public static String useSvgForExport(String imgFilename, int width, int height) {
		if (Environment.isWeb()) {
			File file = new File(imgFilename);

			// The PNG sits in an "export" subfolder next to the SVG. A missing file only shows up
			// later, when the image is read.
			File dirExport = new File(file.getParentFile(), "export");

			String pngFilename = FileUtils.applyEnding(file.getName(), ".png");

			File pathPng = new File(dirExport, pngFilename);

			return pathPng.getPath();
		} else {
			File pngFile = getReadPngFilepath(imgFilename);
			// The installed PNG only has to exist. The converted PNG below must also be non-empty,
			// so a zero-length file there counts as absent.
			if (pngFile.exists()) {
				return pngFile.getAbsolutePath();
			}

			File pngFileConverted = getConvertPngFilepath(imgFilename);
			if (pngFileConverted.exists() && pngFileConverted.length() > 0) {
				return pngFileConverted.getAbsolutePath();
			}

			// create directory for converted svg files
			File parentFile = pngFileConverted.getParentFile();
			// This creates the folder that getConvertPngFilepath points into.
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}

			// Returning the .svg path makes WordImageUtil log it as an unsupported picture.
			return imgFilename;
		}
	}

	private static File getReadPngFilepath(String svgFilepath) {
		File fileSvg = new File(svgFilepath);
		String svgName = fileSvg.getName();

		File installationDir = Environment.getInstallationDir();
		File applicationSelectExportDirectory = new File(installationDir, "resources/select/export");
		String pngFilename = FileUtils.applyEnding(svgName, ".png");
		return new File(applicationSelectExportDirectory, pngFilename);
	}

	/**
	 * Same relative folder and filename as getReadPngFilepath, but under the application directory
	 * instead of the installation directory.
	 */
	private static File getConvertPngFilepath(String svgFilepath) {
		File fileSvg = new File(svgFilepath);
		String svgName = fileSvg.getName();

		File applicationDirectory = Environment.getApplicationDirectory();
		File applicationSelectExportDirectory = new File(applicationDirectory, "resources/select/export");
		String pngFilename = FileUtils.applyEnding(svgName, ".png");
		return new File(applicationSelectExportDirectory, pngFilename);
	}

}

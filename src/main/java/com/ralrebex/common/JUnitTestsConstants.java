package com.ralrebex.common;

import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;

/**
 * Utilities for managing unit test directories
 */
public class JUnitTestsConstants implements ITestHelper {

	/** Directory for writing output data. */
	private static File DIR_OUTPUT = new File("X:/UnitTests");

	/** Directory for writing manual output data. */
	private static File DIR_MANUAL = new File("X:/UnitTests_Manual");

	/** Directory containing static data used by tests. */
	private static File DIR_READONLY = new File("X:/UnitTests_Readonly");

	/**
	 * @param subdir
	 *            subdirectory
	 */
	public static File getOutputDirectory(String subdir) {
		// Paths resolve under fixed roots on drive X:, e.g. subdir "a" gives X:/UnitTests/a. No
		// directory is created here.
		return new File(DIR_OUTPUT, subdir);
	}

	/**
	 * Get a file inside an output directory
	 * 
	 * @return file
	 */
	public static File getOutputFile(String subdir, String filename) {
		return new File(getOutputDirectory(subdir), filename);
	}

	/**
	 * @param subdir
	 *            subdirectory
	 */
	public static File getOutputDirectoryManual(String subdir) {
		return new File(DIR_MANUAL, subdir);
	}

	/**
	 * @param subdir
	 *            subdirectory
	 */
	public static File getReadonlyDirectory(String subdir) {
		return new File(DIR_READONLY, subdir);
	}

	/**
	 * @param subdir
	 *            subdirectory
	 */
	public static File getReadonlyFileInDirectory(String subdir, String filename) {
		File directory = getReadonlyDirectory(subdir);
		return new File(directory, filename);
	}

	/**
	 * Copy readonly file to output directory
	 * 
	 * @param subdir
	 * @param filename
	 * @return file in output directory
	 */
	public static File prepareReadonlyFile(String subdir, String filename) {
		// Example: ("a", "b.txt") copies X:/UnitTests_Readonly/a/b.txt to X:/UnitTests/a/b.txt.
		File fileIn = getReadonlyFileInDirectory(subdir, filename);
		File targetDir = getOutputDirectory(subdir);
		File targetFile = new File(targetDir, filename);

		try {
			// The old copy is removed first so that a stale file cannot pass for the fresh one.
			FileUtils.deleteFile(targetFile);
			org.apache.commons.io.FileUtils.copyFileToDirectory(fileIn, targetDir);
		} catch (Exception e) {
			throw new IllegalStateException("Could not prepare readonly file " + fileIn, e);
		}
		return targetFile;
	}

	/**
	 * Copy readonly directory to output directory
	 * 
	 * @param subdir
	 *            directory to copy
	 * @return directory of output
	 */
	public static File prepareReadonlyDirectory(String subdir) {
		File dirIn = getReadonlyDirectory(subdir);
		File targetDir = getOutputDirectory(subdir);
		try {
			// The whole output subdirectory is erased before copying, so files written by earlier
			// tests do not survive.
			org.apache.commons.io.FileUtils.deleteDirectory(targetDir);
			org.apache.commons.io.FileUtils.copyDirectory(dirIn, targetDir);
		} catch (Exception e) {
			throw new IllegalStateException("Could not prepare readonly directory " + dirIn, e);
		}
		return targetDir;
	}

	/**
	 * Copy readonly directory to target output directory
	 * 
	 * @param subdir
	 *            directory to copy
	 * @param targetDir
	 *            specific target directory
	 * @return directory of output
	 */
	public static File prepareReadonlyDirectory(String subdir, File targetDir) {
		File dirIn = getReadonlyDirectory(subdir);
		try {
			// Any directory passed as targetDir is deleted recursively before the copy.
			org.apache.commons.io.FileUtils.deleteDirectory(targetDir);
			org.apache.commons.io.FileUtils.copyDirectory(dirIn, targetDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return targetDir;
	}

	/**
	 * @return directory containing images in readonly directory
	 */
	public static File getSourceDirImages() {
		return new File(DIR_READONLY, "images");
	}

}

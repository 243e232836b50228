package com.ralrebex.data.base;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import resources.DataTestResources;

/**
 * Base test class for unit tests
 */
@Deprecated
public class BaseTest implements ITestHelper {

	/**
	 * Returns (and creates) a physical output directory for tests
	 */
	public static File getTargetDir(String subdir) {

		// A failure to create the directory is only logged, so the caller gets a path that may not
		// exist.
		File outputDir = JUnitTestsConstants.getOutputDirectory(subdir);

		try {
			FileUtils.mkdirs(outputDir);
		} catch (IOException ex) {
			Log.error("Failed to create directory", outputDir, ex);
		}

		return outputDir;
	}

	/**
	 * get (and create) a target directory, then clean it up
	 */
	public static File getTargetDirWithCleanup(String subdir) {

		File file = getTargetDir(subdir);

		try {
			// Cleanup errors are only logged, so the directory may still hold old content.
			FileUtils.deleteRecursive(file);
		} catch (IOException ex) {
			Log.error("Error cleaning up directory", ex);
		}

		return file;
	}

	public static File getTargetFile(String subdir, String filename) {

		File file = getTargetDir(subdir);
		// Neither creates the file nor removes an existing one.
		file = new File(file, filename);

		return file;
	}

	protected void cleanup(File directory) throws IOException {
		FileUtils.deleteRecursive(directory);
	}

	/**
	 * Get a file from the test resources
	 */
	protected File getResource(String subdir, String filename) {

		// The path is resolved relative to the DataTestResources package. A missing resource gives
		// a null URL and ends in a NullPointerException.
		URL url = DataTestResources.class.getResource(subdir + "/" + filename);
		String fileStr = url.getFile();

		File file = new File(fileStr);
		return file;
	}
}

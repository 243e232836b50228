/*
 * Fails a JUnit test when the given file does not exist, naming its absolute path.
 */
package com.ralrebex.common.utils;

import java.io.File;

import org.junit.Assert;

/**
 * Assert File
 */
public class FileAssert {

	public static void exists(File file) {
		if (!file.exists()) {
			Assert.fail("Datei existiert nicht: " + file.getAbsolutePath());
		}
	}

}

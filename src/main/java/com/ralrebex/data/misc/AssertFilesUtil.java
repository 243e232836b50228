/*
 * Test assertions over a directory: each name is resolved inside it, and the test fails at the
 * first name whose file is missing or, for the inverse check, exists.
 */
package com.ralrebex.data.misc;

import java.io.File;

import org.junit.Assert;

/**
 * Asserts used in tests, to check files.
 */
public class AssertFilesUtil {

    public static void assertHasFiles(File directory, String... filenames) {
        for (String filename : filenames) {
            File file = new File(directory, filename);
            if (!file.exists()) {
                Assert.fail("File missing: " + filename);
            }
        }
    }

    public static void assertIsMissingFiles(File directory, String... filenames) {
        for (String filename : filenames) {
            File file = new File(directory, filename);
            if (file.exists()) {
                Assert.fail("File should not exist: " + filename);
            }
        }
    }

}

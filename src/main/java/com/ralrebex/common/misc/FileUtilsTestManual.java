/*
 * Runs timing- and machine-dependent FileUtils checks. The MD5 of two image fixtures must match,
 * and each hash must finish within a bound read from Performance.end after a matching
 * Performance.start. A second test writes text containing a null byte to a fixed absolute path and
 * passes if nothing is thrown.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.performance.Performance;

import java.io.File;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class FileUtilsTestManual {
	
	@Test
	public void testGetFileMD5() {
		File file = JUnitTestsConstants.getReadonlyFileInDirectory("thumbnail", "in.jpg");
		Performance.start();
		Assert.assertEquals("d7df9ce1aaf16e13300d6ece25878da8", FileUtils.getFileMD5(file));		
		long length = Performance.end(null, "MD5");
		// The bound is 150 for the jpg and 40 for the png, in whatever unit Performance.end
		// returns.
		Assert.assertTrue(length < 150L);

		file = JUnitTestsConstants.getReadonlyFileInDirectory("thumbnail", "in2.png");
		Performance.start();
		Assert.assertEquals("85a3049c40053d7af7761095457288de", FileUtils.getFileMD5(file));		
		length = Performance.end(null, "MD5");
		Assert.assertTrue(length < 40L);
	}
	
	@Test
	public void testWriteNullByte() throws IOException {
		// for test if writing a file with null byte working, if not needs to clean the content
		String text = "aa\0bb";
		// This writes to an absolute Windows-style path, and nothing is asserted.
		FileUtils.writeToFile(new File("C:/tmp/nullbyte.txt"), text);
	}
	
}

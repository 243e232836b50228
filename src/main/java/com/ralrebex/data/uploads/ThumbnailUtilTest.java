/*
 * Checks that writeThumbnail produces an output file for a JPG source on the downsample route and
 * for a PNG source on the ImageIO route.
 */
package com.ralrebex.data.uploads;

import com.ralrebex.common.JUnitTestsConstants;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test
 */
public class ThumbnailUtilTest {

	private static File THUMBNAIL_DIR = JUnitTestsConstants.getReadonlyDirectory("thumbnail");
	private static File THUMBNAIL_DIR_OUTPUT = JUnitTestsConstants.getOutputDirectory("thumbnail");

	private static File FILE_IN_JPG = new File(THUMBNAIL_DIR, "default_jpg.jpg");
	private static File FILE_IN_PNG = new File(THUMBNAIL_DIR, "default_png.png");

	@Test
	public void testWriteThumbnail() {

		File outJpg = new File(THUMBNAIL_DIR_OUTPUT, "thumbnail.jpg");
		File outPng = new File(THUMBNAIL_DIR_OUTPUT, "thumbnail.png");
		// Old outputs are deleted first so the existence asserts cannot pass on files left by an
		// earlier run.
		outJpg.delete();
		outPng.delete();

		ThumbnailUtil.writeThumbnail(FILE_IN_JPG, outJpg, "JPG");

		ThumbnailUtil.writeThumbnail(FILE_IN_PNG, outPng, "PNG");

		Assert.assertTrue(outJpg.exists());

		Assert.assertTrue(outPng.exists());
	}

}

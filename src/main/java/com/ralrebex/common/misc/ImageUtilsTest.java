/*
 * Checks that ImageUtils fits an image size into a maximum box while keeping its aspect ratio,
 * then applies an extra factor.
 */
package com.ralrebex.common.misc;

import java.awt.Dimension;

import org.junit.Assert;
import org.junit.Test;

/**
 * test class
 */
public class ImageUtilsTest {

	@Test
	public void testGetImageDimension() {
		Dimension dimension = new Dimension(900, 1000);
		Dimension maxDimension = new Dimension(400, 700);

		// Width limits, since 400/900 is about 0.444 against 700/1000, so height 1000 times 0.444
		// gives 444.
		dimension = ImageUtils.getImageDimension(dimension, maxDimension, 1.0);
		Assert.assertEquals(400, (int) dimension.getWidth());
		Assert.assertEquals(444, (int) dimension.getHeight());

		dimension = new Dimension(900, 1000);
		dimension = ImageUtils.getImageDimension(dimension, maxDimension, 0.5);
		Assert.assertEquals(200, (int) dimension.getWidth());
		Assert.assertEquals(222, (int) dimension.getHeight());
	}
}

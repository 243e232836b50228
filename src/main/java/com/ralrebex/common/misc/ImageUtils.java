package com.ralrebex.common.misc;

import com.ralrebex.common.log.Log;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.ImageInputStream;

/**
 * Utility methods for handling images
 *
 */
public class ImageUtils {

	/**
	 * Try to read the image dimensions from the file
	 * 
	 * @param imgFile
	 * @return the dimension found, or null
	 */
	public static Dimension getImageDimension(File imgFile) {
		// A name without a dot yields null. The suffix is taken after the last dot, so "a.tar.png"
		// looks up readers for "png".
		int pos = imgFile.getName().lastIndexOf(".");
		if (pos == -1) {
			return null;
		}

		String suffix = imgFile.getName().substring(pos + 1);
		Iterator<ImageReader> iter = ImageIO.getImageReadersBySuffix(suffix);
		// Only the first reader registered for the suffix is tried. If no reader exists, the
		// result is null.
		if (iter.hasNext()) {
			ImageReader reader = iter.next();
			try {
				try (ImageInputStream stream = new FileImageInputStream(imgFile)) {
					reader.setInput(stream);
					// The size is that of the first image index the reader reports.
					int width = reader.getWidth(reader.getMinIndex());
					int height = reader.getHeight(reader.getMinIndex());
					return new Dimension(width, height);
				}
			}
			catch (IOException e) {
				Log.error("Error reading image file", e);
			}
			finally {
				// Runs on every path, after the stream has already been closed by the inner try.
				reader.dispose();
			}
		}

		return null;
	}

	/**
	 * Get the dimension to use for drawing
	 * 
	 * @param dimension the dimensions of the image
	 * @param maxDimension the maximum dimensions for the image
	 * @param scaleFactor the scale factor to multiply with
	 * @return the dimension to use for drawing
	 */
	public static Dimension getImageDimension(Dimension dimension, Dimension maxDimension, double scaleFactor) {
		double width = dimension.getWidth();
		double height = dimension.getHeight();
		int maxWidth = (int) maxDimension.getWidth();
		int maxHeight = (int) maxDimension.getHeight();

		// Width is clamped first, then height is clamped using the already scaled values, so the
		// aspect ratio is kept. For example, 800x400 with a max of 400x400 gives ratio 0.5, which
		// yields 400x200.
		if ((maxWidth != -1) && (width > maxWidth)) {
			double ratio = maxWidth;
			ratio /= width;
			width *= ratio;
			height *= ratio;
		}
		if ((maxHeight != -1) && (height > maxHeight)) {
			double ratio = maxHeight;
			ratio /= height;
			width *= ratio;
			height *= ratio;
		}

		// The scale factor is applied after clamping, so a factor above 1 can exceed the maximum.
		// The int cast truncates, so 199.9 becomes 199.
		width *= scaleFactor;
		height *= scaleFactor;

		return new Dimension((int) width, (int) height);
	}

	/**
	 * Set the maximum dimensions, if the current value is bigger
	 * 
	 * @param maxDimension
	 * @param maxWidth
	 * @param maxHeight
	 */
	public static void setMaxDimension(Dimension maxDimension, int maxWidth, int maxHeight) {
		// -1 means no limit. An unset current value takes the new limit, and a new limit of -1
		// never overwrites. Otherwise the smaller value wins: a current 500 with a new 300 gives
		// 300, and with a new 800 it stays 500.
		if (((maxDimension.getWidth() == -1) || (maxDimension.getWidth() > maxWidth)) && (maxWidth != -1)) {
			maxDimension.setSize(maxWidth, maxDimension.getHeight());
		}
		if (((maxDimension.getHeight() == -1) || (maxDimension.getHeight() > maxHeight)) && (maxHeight != -1)) {
			maxDimension.setSize(maxDimension.getWidth(), maxHeight);
		}
	}

	/**
	 * Read the image to a buffered image
	 * 
	 * @param imageFile
	 * @return
	 * @throws IOException
	 */
	public static BufferedImage readImage(File imageFile) throws IOException {
		return ImageIO.read(imageFile);
	}

}

package com.ralrebex.data.uploads;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads an image with source subsampling, so large images are never fully decoded into memory.
 */
public class ThumbnailDownsampleUtil {

	/**
	 * @param maxWidth the image read is at most this wide (or the next step of subsampling above)
	 * @param maxHeight the image read is at most this high (or the next step of subsampling above)
	 * @param progressListener optional (can be NULL)
	 * @return the subsampled image, or NULL if no reader accepts the input
	 */
	public static BufferedImage subsampleImage(ImageInputStream inputStream, int maxWidth, int maxHeight,
			IIOReadProgressListener progressListener) throws IOException {
		if (inputStream == null) {
			throw new IOException("No image input");
		}
		Iterator<ImageReader> readers = ImageIO.getImageReaders(inputStream);
		if (!readers.hasNext()) {
			return null;
		}
		ImageReader reader = readers.next();
		try {
			reader.setInput(inputStream, true, true);
			if (progressListener != null) {
				reader.addIIOReadProgressListener(progressListener);
			}

			int width = reader.getWidth(0);
			int height = reader.getHeight(0);
			int step = Math.max(1, Math.min(width / maxWidth, height / maxHeight));

			ImageReadParam param = reader.getDefaultReadParam();
			param.setSourceSubsampling(step, step, 0, 0);

			return reader.read(0, param);
		} finally {
			reader.dispose();
		}
	}
}

/*
 * Writes thumbnails for image files by one of two routes, and keeps an older helper that builds
 * JPEG bytes in memory. writeThumbnail routes by target format. JPG goes through
 * ThumbnailDownsampleUtil, except that sources named as SVG are copied unchanged. Every other
 * format is scaled with getScaledInstance and written by ImageIO. The deprecated createThumbnail
 * reads a stream of one of four mime types and returns scaled JPEG bytes, or null when the type is
 * unsupported or reading fails. IOExceptions are logged rather than thrown, so callers learn of
 * failure only from a missing output file.
 */
package com.ralrebex.data.uploads;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ImageUtils;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Create thumbnails
 */
public class ThumbnailUtil {

	private static final String IMAGE_JPEG_FORMAT = "jpeg";
	private static final String IMAGE_JPEG_TARGET_FORMAT = "JPG";

	/**
	 * Width -1 makes getScaledInstance keep the aspect ratio, so the default deprecated thumbnail
	 * is 64 pixels high.
	 */
	private static final Dimension THUMBNAIL_SCALE_SIZE = new Dimension(-1, 64);

	/**
	 * Write thumbnail for file
	 * 
	 * @param imageFile
	 * @param thumbnailFile
	 * @param targetFormat
	 */
	public static void writeThumbnail(File imageFile, File thumbnailFile, String targetFormat) {
		Log.debug("Writing thumbnail", thumbnailFile.getAbsolutePath());

		try {
			FileUtils.mkdirsOfParent(thumbnailFile);
		} catch (IOException e) {
			Log.error("Error creating directory", e);
		}

		boolean downsampleImage = false;

		// The comparison is exact and case-sensitive, so jpg or JPEG take the ImageIO scaling
		// route instead.
		if (IMAGE_JPEG_TARGET_FORMAT.equals(targetFormat)) {
			// only use downsampling for JPG format
			downsampleImage = true;
		}

		if (downsampleImage) {
			// Decided from the file name alone. The thumbnail of an SVG keeps SVG content even
			// though JPG was requested.
			if (FileUtils.isSvgFile(imageFile.getName())) {
				try {
					FileUtils.copyFile(imageFile, thumbnailFile);
				} catch (IOException e) {
					Log.warning("Failed to copy file", imageFile, thumbnailFile);
				}
			} else {
				writeThumbnailDownsample(imageFile, thumbnailFile, targetFormat);
			}
		} else {
			writeThumbnailWithImageIO(imageFile, thumbnailFile, targetFormat);
		}
	}

	private static void writeThumbnailWithImageIO(File imageFile, File thumbnailFile, String targetFormat) {
		try {
			BufferedImage sourceImage = ImageUtils.readImage(imageFile);

			int targetWidth = -1;
			int targetHeight = -1;

			int width = sourceImage.getWidth();
			int height = sourceImage.getHeight();

			// Only one side is bounded, width first, and -1 keeps the ratio. For example, 1000x500
			// becomes 400x200, 500x1000 becomes 400x800, and 300x800 becomes 150x400. At 300x300
			// both stay -1 and the size is unchanged.
			if (width > 400) {
				targetWidth = 400;
			} else {
				if (height > 400) {
					targetHeight = 400;
				}
			}
			Image thumbnail = sourceImage.getScaledInstance(targetWidth, targetHeight, Image.SCALE_SMOOTH);
			// The scaled Image is copied into a BufferedImage because the ImageIO writers below
			// take a rendered image.
			BufferedImage bufferedThumbnail = new BufferedImage(thumbnail.getWidth(null), thumbnail
					.getHeight(null), BufferedImage.TYPE_INT_ARGB);

			bufferedThumbnail.getGraphics().drawImage(thumbnail, 0, 0, null);

			if (IMAGE_JPEG_TARGET_FORMAT.equals(targetFormat)) {
				ImageWriter writer = ImageIO.getImageWritersByFormatName(IMAGE_JPEG_FORMAT).next();

				ImageWriteParam param = writer.getDefaultWriteParam();
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				param.setCompressionQuality(0.88f);

				writer.setOutput(new FileImageOutputStream(thumbnailFile));
				writer.write(null, new IIOImage(bufferedThumbnail, null, null), param);
			} else {
				ImageIO.write(bufferedThumbnail, targetFormat, thumbnailFile);
			}
		} catch (IOException e) {
			Log.warning("Error writing thumbnail, image io", e.getMessage());
		}
	}

	private static void writeThumbnailDownsample(File imageFile, File thumbnailFile, String targetFormat) {
		try {
			// try-with-resources closes the image stream even when subsampling or writing throws.
			try (ImageInputStream inputStream = ImageIO.createImageInputStream(imageFile)) {
				BufferedImage subsampleImage = ThumbnailDownsampleUtil.subsampleImage(inputStream, 400, 400, null);
				ImageIO.write(subsampleImage, targetFormat, thumbnailFile);
			}
		} catch (IOException e) {
			Log.warning("Error writing thumbnail, downsample", e.getMessage());
		}
	}

	/**
	 * Creates a JPEG thumbnail for supported image mime types, otherwise returns null
	 */
	@Deprecated
	public static byte[] createThumbnail(InputStream is, String name, Dimension scaledSize, String mimeType) {
		// A null size falls back to the 64-pixel-high default.
		Dimension scale = (scaledSize == null ? THUMBNAIL_SCALE_SIZE : scaledSize);

		if ((is == null) || (mimeType == null)) {
			return null;
		}

		// Mime types are compared case-sensitively. Any other type, such as image/webp, returns
		// null without reading the stream.
		if (mimeType.equals("image/jpeg") || mimeType.equals("image/bmp") || mimeType.equals("image/png")
				|| mimeType.equals("image/gif")) {
			byte[] bytes = createImageThumbnail(is, scale);
			if (bytes != null) {
				return bytes;
			}
		}

		return null;
	}

	private static byte[] createImageThumbnail(InputStream is, Dimension scaledSize) {
		BufferedImage image;

		try {
			// ImageIO.read returns null when no reader accepts the data, and the check below turns
			// that into a null result.
			MemoryCacheImageInputStream mciis = new MemoryCacheImageInputStream(is);
			image = ImageIO.read(mciis);
		} catch (Exception e) {
			Log.error("Error reading image", e);
			return null;
		}

		if (image == null) {
			return null;
		}

		try {
			byte[] jpeg = createScaledJPEG(image, scaledSize);
			return jpeg;
		} catch (Exception e) {
			Log.error("Error creating thumbnail from image", e);
			return null;
		} finally {
			// Runs whether scaling succeeded or threw, releasing the decoded image's resources.
			image.flush();
		}
	}

	private static byte[] createScaledJPEG(Image image, Dimension scaledSize) throws IOException {
		// create thumbnail
		Image scaledImage = image.getScaledInstance(scaledSize.width, scaledSize.height, Image.SCALE_SMOOTH);
		// TYPE_INT_RGB drops any alpha channel, since JPEG output carries no transparency.
		BufferedImage bufferedImage = new BufferedImage(scaledImage.getWidth(null), scaledImage.getHeight(null),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = bufferedImage.createGraphics();
		graphics.drawImage(scaledImage, 0, 0, null);
		scaledImage.flush();
		graphics.dispose();

		// write it to jpeg
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		MemoryCacheImageOutputStream outputStream = new MemoryCacheImageOutputStream(baos);

		ImageIO.write(bufferedImage, IMAGE_JPEG_FORMAT, outputStream);
		// Flushing before toByteArray moves the cached bytes into baos; without it the returned
		// array could be cut short.
		outputStream.flush();
		bufferedImage.flush();

		byte[] jpeg = baos.toByteArray();
		outputStream.close();

		return jpeg;
	}

}

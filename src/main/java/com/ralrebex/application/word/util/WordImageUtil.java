/*
 * Embeds image files into runs of a Word paragraph. Each batch call creates one run and puts all
 * its pictures into it. addImage swaps SVG paths for the path WordSvgUtil returns, picks the POI
 * picture type from the file extension, reads the bytes through the system file stream provider,
 * and converts the size to EMU. Every failure is logged and skipped, so one bad image does not
 * stop the rest.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.application.export.IExportParagraph;
import com.ralrebex.application.export.definitions.ExportImageDef;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.appstate.SystemInst;

import java.io.InputStream;
import java.util.List;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * Helper to add image to Word document
 */
public class WordImageUtil {

	/**
	 * Add images (path references) to export
	 */
	public static void addImages(XWPFParagraph paragraph, List<String> imageFilenames) {
		// Plain filenames carry no size, so each picture gets a fixed 10 by 10.
		XWPFRun run = paragraph.createRun();
		for (String filename : imageFilenames) {
			addImage(run, filename, 10, 10);
		}
	}

	/**
	 * Add images (path references) to export
	 */
	public static void addImageDefs(IExportParagraph paragraph, List<ExportImageDef> imageDefs) {
		// The paragraph's implementation must be an XWPFParagraph, or the cast throws.
		XWPFParagraph paragraphImpl = (XWPFParagraph) paragraph.getImplementation();

		XWPFRun run = paragraphImpl.createRun();
		for (ExportImageDef imageDef : imageDefs) {
			addImage(run, imageDef.getFilename(), imageDef.getWidth(), imageDef.getHeight());
		}
	}

	/**
	 * The extension checks use endsWith and are case-sensitive, so "photo.JPG" and "scan.tif" both
	 * fall to the unsupported branch.
	 */
	public static void addImage(XWPFRun run, String imgFilename, int width, int height) {
		if (imgFilename.endsWith(".svg")) {
			// There is no SVG picture type, so if the returned path still ends in .svg the chain
			// below logs it as unsupported and adds nothing.
			imgFilename = WordSvgUtil.useSvgForExport(imgFilename, width, height);
		}

		int format;
		if (imgFilename.endsWith(".emf")) {
			format = XWPFDocument.PICTURE_TYPE_EMF;
		} else if (imgFilename.endsWith(".wmf")) {
			format = XWPFDocument.PICTURE_TYPE_WMF;
		} else if (imgFilename.endsWith(".pict")) {
			format = XWPFDocument.PICTURE_TYPE_PICT;
		} else if (imgFilename.endsWith(".jpeg") || imgFilename.endsWith(".jpg")) {
			format = XWPFDocument.PICTURE_TYPE_JPEG;
		} else if (imgFilename.endsWith(".png")) {
			format = XWPFDocument.PICTURE_TYPE_PNG;
		} else if (imgFilename.endsWith(".dib")) {
			format = XWPFDocument.PICTURE_TYPE_DIB;
		} else if (imgFilename.endsWith(".gif")) {
			format = XWPFDocument.PICTURE_TYPE_GIF;
		} else if (imgFilename.endsWith(".tiff")) {
			format = XWPFDocument.PICTURE_TYPE_TIFF;
		} else if (imgFilename.endsWith(".eps")) {
			format = XWPFDocument.PICTURE_TYPE_EPS;
		} else if (imgFilename.endsWith(".bmp")) {
			format = XWPFDocument.PICTURE_TYPE_BMP;
		} else if (imgFilename.endsWith(".wpg")) {
			format = XWPFDocument.PICTURE_TYPE_WPG;
		} else {
			Log.warning("Unsupported picture", imgFilename, "Expected emf|wmf|pict|jpeg|png|dib|gif|tiff|eps|bmp|wpg");
			// Nothing is added to the run for this file.
			return;
		}

		// Try-with-resources closes the stream after addPicture, and also on the early return
		// below.
		try (InputStream inputStream = SystemInst.getFileInputStreamProvider().getStream(imgFilename)) {
			if (inputStream == null) {
				Log.warning("Image not readable", imgFilename);
				return;
			}

			// Units.toEMU treats the value as points (12700 EMU each), so 10 becomes 127000.
			int widthEmu = Units.toEMU(width);
			int heightEmu = Units.toEMU(height);

			run.addPicture(inputStream, format, imgFilename, widthEmu, heightEmu);
		} catch (Exception e) {
			// The exception is not rethrown; only its message is logged with the format and
			// filename.
			Log.warning("Error adding image to export", format, imgFilename, e.getMessage());
		}
	}

}

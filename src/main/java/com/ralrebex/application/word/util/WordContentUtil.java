/*
 * Writes export content into Apache POI Word paragraphs. Plain image lists and extended image
 * content are handed to WordImageUtil, with an optional caption run added after the images. Label
 * content is rendered label by label through WordLabelUtil, with single-space runs between labels.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.IExportParagraph;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.application.export.content.ExportContentLabels;
import com.ralrebex.application.word.annotations.WordLabelUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.helpers.LabelConfigInfo;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * Support to add content
 */
public class WordContentUtil {

	/**
	 * Add images (path references) to export
	 */
	public static void addImages(XWPFParagraph paragraph, List<String> imageFilenames) {
		// Every file goes into one new run at a fixed size of 10 by 10.
		WordImageUtil.addImages(paragraph, imageFilenames);
	}

	/**
	 * Add images (path references) to export
	 */
	public static void addImagesExt(IExportParagraph paragraph, ExportContentImagesExt imagesContent) {
		// The images are added first, so the caption run follows them. The paragraph's
		// implementation must be an XWPFParagraph, or the cast throws.
		WordImageUtil.addImageDefs(paragraph, imagesContent.getImageDefs());

		if (imagesContent.getText() != null) {
			XWPFParagraph paragraphImpl = (XWPFParagraph) paragraph.getImplementation();

			XWPFRun run = paragraphImpl.createRun();
			// The leading space separates the caption from the images, so "Fig" is written as "
			// Fig".
			String textContent = " " + imagesContent.getText();
			run.setText(textContent);
		}
	}

	/**
	 * Add content
	 */
	public static void addLabels(IExportContent content, XWPFParagraph targetParagraph) {
		// Callers must pass ExportContentLabels, or this cast throws.
		ExportContentLabels labelsContent = (ExportContentLabels) content;
		// The same counter object is passed to every label.
		IntModel imgCounter = labelsContent.getImgCounter();

		List<LabelConfig> labels = labelsContent.getLabels();
		boolean first = true;
		for (LabelConfig label : labels) {
			// For three labels the runs are label, space, label, space, label.
			if (!first) {
				XWPFRun spaceRun = targetParagraph.createRun();
				spaceRun.setText(" ");
			}
			LabelConfig.SizeLevel sizeLevel = LabelConfigInfo.getSizeLevel(label);
			try {
				WordLabelUtil.addLabel(targetParagraph, label, imgCounter, sizeLevel);
			} catch (Exception e) {
				// A failed label is only logged and the loop goes on; first is still cleared, so a
				// space precedes the next label.
				Log.error("Failed to add label to document", label, e);
			}
			first = false;
		}
	}

}

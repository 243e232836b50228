/*
 * Builds Word paragraphs from an ExportParagraphDef. The optional spacing is applied first. Then
 * each content item is dispatched by its runtime type: text becomes a run, labels and images go to
 * WordContentUtil, and containers are walked recursively. All of this lands in the same paragraph,
 * in list order.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.content.ExportContentContainer;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.application.export.content.ExportContentLabels;
import com.ralrebex.application.export.content.ExportContentText;
import com.ralrebex.application.export.definitions.ExportParagraphDef;
import com.ralrebex.application.word.WordExportParagraph;
import com.ralrebex.common.misc.ListUtils;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * Helper for Word export
 */
public class WordParagraphUtil {

	/**
	 * Add paragraph to document
	 */
	public static void addParagraph(XWPFDocument doc, ExportParagraphDef paragraphDef) {
		// createParagraph appends the new paragraph at the end of the document body.
		XWPFParagraph paragraph = doc.createParagraph();
		setParagraphContent(paragraph, paragraphDef);
	}

	public static void setParagraphContent(XWPFParagraph paragraph, ExportParagraphDef paragraphDef) {
		// A value of -1 means the spacing is left unset. POI reads the value in hundredths of a
		// line, so 100 adds one line.
		if (paragraphDef.getSpaceBefore() != -1) {
			paragraph.setSpacingBeforeLines(paragraphDef.getSpaceBefore());
		}

		for (IExportContent content : paragraphDef.getContents()) {
			addContent(paragraph, content);
		}
	}

	/**
	 * Content of any other type is skipped without a message.
	 */
	private static void addContent(XWPFParagraph paragraph, IExportContent content) {
		if (content instanceof ExportContentText) {
			ExportContentText textContent = (ExportContentText) content;
			addContent(paragraph, textContent);
		} else if (content instanceof ExportContentLabels) {
			ExportContentLabels label = (ExportContentLabels) content;
			WordContentUtil.addLabels(label, paragraph);
		} else if (content instanceof ExportContentImagesExt) {
			ExportContentImagesExt imagesContent = (ExportContentImagesExt) content;
			// The paragraph is wrapped so that addImagesExt can get the XWPFParagraph back through
			// getImplementation.
			WordContentUtil.addImagesExt(new WordExportParagraph(paragraph), imagesContent);
		} else if (content instanceof ExportContentContainer) {
			// Containers recurse into this method, so nested containers are flattened into the one
			// paragraph.
			addContainer(paragraph, (ExportContentContainer) content);
		}
	}

	private static void addContent(XWPFParagraph paragraph, ExportContentText content) {
		XWPFRun run = paragraph.createRun();
		List<String> paragraphs = content.getParagraphs();
		// Only the first string from getParagraphs is written, into a single run.
		run.setText(ListUtils.getFirst(paragraphs));
		if (content.getIsBold()) {
			run.setBold(true);
		}
		// A size of zero or below leaves the run's default font size.
		if (content.getFontSize() > 0) {
			run.setFontSize(content.getFontSize());
		}
	}

	private static void addContainer(XWPFParagraph paragraph, ExportContentContainer container) {
		List<IExportContent> contents = container.getContents();
		for (IExportContent current : contents) {
			addContent(paragraph, current);
		}
	}

}

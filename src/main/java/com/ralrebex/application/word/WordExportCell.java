/*
 * Fills one Word table cell from export content. setContent chooses the branch by the content's
 * concrete class and writes images, text, hyperlinks, paragraphs, annotations or labels into the
 * cell. Container content is handled by calling setContent again for each child. Most branches
 * write into the cell's first paragraph with get(0), so the cell must already hold at least one
 * paragraph, while plain images and bold text add new paragraphs. removeInitialContentIfHasContent
 * and removeFirstParagraph let callers drop that first paragraph afterwards. An unrecognised
 * content type throws IllegalArgumentException.
 */
package com.ralrebex.application.word;

import com.ralrebex.application.export.IExportCell;
import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.content.ExportContentAnnotations;
import com.ralrebex.application.export.content.ExportContentContainer;
import com.ralrebex.application.export.content.ExportContentHyperlink;
import com.ralrebex.application.export.content.ExportContentImages;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.application.export.content.ExportContentLabels;
import com.ralrebex.application.export.content.ExportContentParagraph;
import com.ralrebex.application.export.content.ExportContentText;
import com.ralrebex.application.word.annotations.WordAnnotationsHelper;
import com.ralrebex.application.word.util.WordContentUtil;
import com.ralrebex.application.word.util.WordExportUtil;
import com.ralrebex.application.word.util.WordParagraphUtil;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.IntModel;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

/**
 * Word export cell
 */
public class WordExportCell implements IExportCell {

  private XWPFTableCell cell;

  public WordExportCell(XWPFTableCell cell) {
    this.cell = cell;
  }

  public XWPFTableCell getCell() {
    return cell;
  }

  @Override
  public void setContent(IExportContent content) {
    if (content instanceof ExportContentImages) {
      // Plain images go into a newly added paragraph, so they appear after whatever the cell
      // already holds.
      XWPFParagraph paragraph = cell.addParagraph();

      ExportContentImages imagesContent = (ExportContentImages) content;
      WordContentUtil.addImages(paragraph, imagesContent.getImages());

    } else if (content instanceof ExportContentImagesExt) {
      ExportContentImagesExt imagesContent = (ExportContentImagesExt) content;
      // The extended-image, hyperlink, paragraph and label branches all write into the existing
      // first paragraph instead of adding a new one.
      XWPFParagraph paragraph = cell.getParagraphs().get(0);
      WordContentUtil.addImagesExt(new WordExportParagraph(paragraph), imagesContent);
    } else if (content instanceof ExportContentText) {
      ExportContentText textContent = (ExportContentText) content;
      List<String> paragraphs = textContent.getParagraphs();

      addText(paragraphs, textContent.getIsBold());

    } else if (content instanceof ExportContentHyperlink) {
      ExportContentHyperlink hyperlink = (ExportContentHyperlink) content;

      XWPFParagraph paragraph = cell.getParagraphs().get(0);

      WordExportUtil.appendExternalHyperlinkTextonly(hyperlink.getText(), hyperlink.getTarget(),
          paragraph);

    } else if (content instanceof ExportContentParagraph) {
      ExportContentParagraph def = (ExportContentParagraph) content;

      XWPFParagraph paragraph = cell.getParagraphs().get(0);

      WordParagraphUtil.setParagraphContent(paragraph, def.getParagraph());

    } else if (content instanceof ExportContentAnnotations) {
      // The loop over the annotations lives in addAnnotations, which also applies the
      // per-annotation error handling.
      addAnnotations(content);
    } else if (content instanceof ExportContentLabels) {
      XWPFParagraph paragraph = cell.getParagraphs().get(0);

      WordContentUtil.addLabels(content, paragraph);

    } else if (content instanceof ExportContentContainer) {
      // Each child of the container goes through setContent separately, so nested containers
      // recurse and each child follows its own branch.
      addContainer(content);

    } else {
      throw new IllegalArgumentException("Unsupported content: " + content);
    }
  }

  private void addAnnotations(IExportContent content) {
    ExportContentAnnotations annotationsContent = (ExportContentAnnotations) content;
    ItemAnnotations annotations = annotationsContent.getAnnotations();
    // A null annotation set adds nothing to the cell.
    if (annotations != null) {
      XWPFParagraph paragraph = cell.getParagraphs().get(0);

      IntModel imgCounter = annotationsContent.getImgCounter();

      boolean first = true;
      for (ItemAnnotation annotation : annotations.getAnnotations()) {
        try {
          // When one annotation fails, the failure is logged as a warning and the loop continues
          // with the rest; first still becomes false after a failure.
          WordAnnotationsHelper.addAnnotation(paragraph, annotation, first, imgCounter, true);
        } catch (Exception e) {
          Log.warning("Failed to add annotation to document", annotation, e.getMessage());
        }
        first = false;
      }
    }
  }

  private void addContainer(IExportContent content) {
    ExportContentContainer container = (ExportContentContainer) content;

    List<IExportContent> contents = container.getContents();
    for (IExportContent current : contents) {
      setContent(current);
    }
  }

  @Override
  public void setTextBold(String text) {
    // Bold text always goes into a new paragraph rather than into the cell's first one.
    XWPFParagraph paragraph = cell.addParagraph();

    XWPFRun run = paragraph.createRun();
    run.setText(text);

    setTextBold(run);
  }

  @Override
  public void setText(String value) {
    cell.setText(value);
  }

  /**
   * Removes the first paragraph only when at least two exist, so the cell keeps at least one: a
   * cell with 3 paragraphs drops to 2, and a cell with 1 is left unchanged.
   */
  @Override
  public void removeInitialContentIfHasContent() {
    List<XWPFParagraph> paragraphs = cell.getParagraphs();
    if (paragraphs.size() > 1) {
      cell.removeParagraph(0);
    }
  }

  @Override
  public void removeFirstParagraph() {
    // Unlike the method above, this one removes even the only paragraph; on a cell with no
    // paragraphs it does nothing.
    List<XWPFParagraph> paragraphs = cell.getParagraphs();
    if (!paragraphs.isEmpty()) {
      cell.removeParagraph(0);
    }
  }

  // private methods

  private void addText(List<String> paragraphs, boolean bold) {
    // The first text entry goes into the cell's existing first paragraph and reuses its first run
    // if it has one; each later entry gets a new paragraph with a new run.
    XWPFParagraph currentParagraph = cell.getParagraphs().get(0);

    int i = 0;
    for (String paragraph : paragraphs) {
      // "<br />" markers are turned into line ends so that splitByLine breaks on them as well. For
      // example, "a<br />b" becomes the lines "a" and "b", written into one run with a break
      // between them.
      paragraph = paragraph.replaceAll("<br />", "\r\n");

      List<String> lines = StringUtils.splitByLine(paragraph);

      if (i > 0) {
        currentParagraph = cell.addParagraph();
      }

      XWPFRun run = null;

      if (currentParagraph.getRuns().isEmpty()) {
        run = currentParagraph.createRun();
      } else {
        run = currentParagraph.getRuns().get(0);
      }

      int j = 0;
      for (String line : lines) {
        if (j > 0) {
          run.addBreak();
        }

        run.setText(line);

        j++;
      }

      // Bold is set on the whole run, which holds all the lines of this entry.
      if (bold) {
        setTextBold(run);
      }

      i++;
    }
  }

  private void setTextBold(XWPFRun run) {
    run.setBold(true);
  }
}

/*
 * Builds a Word .docx export with Apache POI around a single XWPFDocument, which starts either
 * empty or from a template stream. Callers add paragraphs, tables and annotations and can set the
 * page layout. They then call write, which saves the document to a temporary file, and after that
 * getStream to read the file back. getStream depends on write having run first, because tempFile
 * stays null until then. One image counter is handed to annotation rendering and exposed through
 * getImgCounter. The dump methods print paragraph and run details to standard output.
 */
package com.ralrebex.application.word;

import com.ralrebex.application.export.IExportDocument;
import com.ralrebex.application.export.IExportParagraph;
import com.ralrebex.application.export.IExportTable;
import com.ralrebex.application.export.definitions.ExportPadding;
import com.ralrebex.application.export.definitions.ExportParagraphDef;
import com.ralrebex.application.word.annotations.WordAnnotationsHelper;
import com.ralrebex.application.word.util.WordExportUtil;
import com.ralrebex.application.word.util.WordParagraphUtil;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.model.IntModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.util.TempFile;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;

/**
 * Word document
 */
public class WordDocument implements IExportDocument {

  private final XWPFDocument doc;

  /**
   * Set only by write; each write creates a new temporary file and replaces this reference.
   */
  private File tempFile;

  /**
   * Every annotation added through this document uses this one counter instance.
   */
  private IntModel imgCounter = new IntModel();

  public WordDocument() {
    this.doc = new XWPFDocument();
  }

  /**
   * The template stream is closed here even if parsing fails, so callers must not reuse it
   * afterwards.
   */
  public WordDocument(InputStream templateInputStream) throws FileNotFoundException, IOException {
    try {
      this.doc = new XWPFDocument(templateInputStream);
    } finally {
      templateInputStream.close();
    }
  }

  @Override
  public void addParagraph(ExportParagraphDef paragraphDef) {
    WordParagraphUtil.addParagraph(doc, paragraphDef);
  }

  @Override
  public IExportParagraph addParagraph(String text) {
    // -1 tells the overload below to keep the default font size.
    return addParagraph(text, -1);
  }

  @Override
  public IExportParagraph addParagraph(String text, int size) {
    XWPFParagraph paragraph = doc.createParagraph();

    XWPFRun run = paragraph.createRun();
    run.setText(text);

    // Any other value is passed on as the font size, so 12 gives 12 point text.
    if (size != -1) {
      run.setFontSize(size);
    }

    return new WordExportParagraph(paragraph);
  }

  @Override
  public IExportTable addTable(int cols, ExportPadding padding) {
    // The table starts with one row of cols cells; the rows that WordExportTable adds come after
    // this first row.
    XWPFTable table = doc.createTable(1, cols);

    if (padding != null) {
      // The padding values go in the order top, left, bottom, right, which matches the parameter
      // order of setCellMargins.
      table.setCellMargins(padding.getTop(), padding.getLeft(), padding.getBottom(),
          padding.getRight());
    }

    return new WordExportTable(table);
  }

  @Override
  public void addAnnotations(List<ItemAnnotation> annotations) throws Exception {
    // An empty list adds no paragraph at all.
    if (ListUtils.isEmpty(annotations)) {
      return;
    }

    // All annotations share this one paragraph; first is true only on the first pass through the
    // loop.
    XWPFParagraph annotationParagraph = doc.createParagraph();

    boolean first = true;
    for (ItemAnnotation annotation : annotations) {
      WordAnnotationsHelper.addAnnotation(annotationParagraph, annotation, first, imgCounter, false);
      first = false;
    }
  }

  public void setPageLayout(boolean landscape, int pageWidth, int pageHeight, long marginLeft,
      long marginRight, long marginTop, long marginBottom) {
    WordExportUtil.applyOrientation(landscape, pageWidth, pageHeight, doc, marginLeft, marginRight,
        marginTop, marginBottom);
  }

  @Override
  public void write() throws IOException {
    // The try block closes the output stream before getStream opens the file for reading.
    tempFile = TempFile.createTempFile("documentProtectionFile", ".docx");

    try (FileOutputStream out = new FileOutputStream(tempFile)) {
      doc.write(out);
    }
  }

  @Override
  public InputStream getStream() throws FileNotFoundException {
    return FileUtils.getInputStreamDeletedOnClose(tempFile);
  }

  @Override
  public void dump() {
    doc.getRelationParts();
    List<XWPFParagraph> paragraphs = doc.getParagraphs();
    for (XWPFParagraph paragraph : paragraphs) {
      dump(paragraph);
    }
  }

  /**
   * Prints the paragraph's part, then its text, then each of its runs in order.
   */
  private void dump(XWPFParagraph paragraph) {
    String text = paragraph.getText();

    POIXMLDocumentPart part = paragraph.getPart();
    System.out.println("### part: " + part);

    List<XWPFRun> runs = paragraph.getRuns();
    System.out.println("\nXWPFParagraph");
    System.out.println(" text: " + text);

    for (XWPFRun run : runs) {
      dump(run);
    }
  }

  private void dump(XWPFRun run) {
    System.out.println(" run: " + run + ", " + run.getClass().getSimpleName());

    String color = run.getColor();

    System.out.println("  color: " + color);
  }

  @Override
  public IntModel getImgCounter() {
    return imgCounter;
  }

}

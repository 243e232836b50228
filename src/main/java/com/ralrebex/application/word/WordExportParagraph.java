/*
 * Wraps a POI paragraph so that export code can pass it along as an IExportParagraph and get it
 * back with getImplementation.
 */
package com.ralrebex.application.word;

import com.ralrebex.application.export.IExportParagraph;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;

/**
 * Word export paragraph
 */
public class WordExportParagraph implements IExportParagraph {

  private XWPFParagraph paragraph;

  public WordExportParagraph(XWPFParagraph paragraph) {
    this.paragraph = paragraph;
  }

  @Override
  public XWPFParagraph getImplementation() {
    return paragraph;
  }

}

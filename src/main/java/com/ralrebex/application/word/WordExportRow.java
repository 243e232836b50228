/*
 * Wraps a POI table row behind IExportRow. getCell builds a new WordExportCell around the POI cell
 * at the given index on every call, so the wrappers are not cached, but repeated calls for the
 * same index reach the same underlying cell.
 */
package com.ralrebex.application.word;

import com.ralrebex.application.export.IExportCell;
import com.ralrebex.application.export.IExportRow;

import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * Word export row
 */
public class WordExportRow implements IExportRow {

  private XWPFTableRow tableRow;

  public WordExportRow(XWPFTableRow tableRow) {
    this.tableRow = tableRow;
  }

  @Override
  public IExportCell getCell(int index) {
    XWPFTableCell cell = tableRow.getCell(index);

    return new WordExportCell(cell);
  }

}

/*
 * Adds and edits rows of a Word table for export. addRow writes a label into the first cell and
 * content into the second, and addRowSpan merges the first two cells and fills the merged cell.
 * The remaining methods add, fetch or remove plain rows by index. The two content methods read
 * cells 0 and 1 directly, so the table needs at least two columns.
 */
package com.ralrebex.application.word;

import com.ralrebex.application.export.IExportCell;
import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.IExportRow;
import com.ralrebex.application.export.IExportTable;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHMerge;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;

/**
 * Word export table
 */
public class WordExportTable implements IExportTable {

  private XWPFTable table;

  public WordExportTable(XWPFTable table) {
    this.table = table;
  }

  @Override
  public IExportRow addRow(String name, IExportContent content) {
    // A null or empty label adds no row and returns null, so callers must handle a null row.
    if(name == null || name.isEmpty()) {
      return null;
    }

    // createRow gives the new row as many cells as the table's first row has.
    XWPFTableRow tableRow = table.createRow();

    XWPFTableCell cell = tableRow.getCell(0);
    cell.setText(name);

    WordExportRow wordRow = new WordExportRow(tableRow);

    cell = tableRow.getCell(1);
    IExportCell exportCell = new WordExportCell(cell);
    exportCell.setContent(content);

    return wordRow;
  }

  @Override
  public IExportRow addRowSpan(IExportContent content) {
    XWPFTableRow tableRow = table.createRow();
    XWPFTableCell cell = tableRow.getCell(0);

    // The merge is set up before the content is written into cell 0, which is where the merge
    // starts.
    applyCellSpan(tableRow);

    WordExportRow wordRow = new WordExportRow(tableRow);

    IExportCell exportCell = new WordExportCell(cell);
    exportCell.setContent(content);

    return wordRow;
  }

  @Override
  public IExportRow addRow() {
    XWPFTableRow tableRow = table.createRow();

    return new WordExportRow(tableRow);
  }

  @Override
  public IExportRow getRow(int index) {
    return new WordExportRow(table.getRow(index));
  }

  @Override
  public void removeRow(int index) {
    table.removeRow(index);
  }

  private void applyCellSpan(XWPFTableRow tableRow) {
    // The RESTART value starts a horizontal merge in cell 0 and CONTINUE joins cell 1 to it; any
    // further columns stay separate.
    CTHMerge hMergeStart = CTHMerge.Factory.newInstance();
    hMergeStart.setVal(STMerge.RESTART);

    CTHMerge hMergeContinue = CTHMerge.Factory.newInstance();
    hMergeContinue.setVal(STMerge.CONTINUE);

    XWPFTableCell cell1 = tableRow.getCell(0);
    XWPFTableCell cell2 = tableRow.getCell(1);

    // setHMerge needs the cell's tcPr element, and getTcPr returns null on cells that have no
    // properties yet.
    ensureCellHasTc(cell1);
    ensureCellHasTc(cell2);

    cell1.getCTTc().getTcPr().setHMerge(hMergeStart);
    cell2.getCTTc().getTcPr().setHMerge(hMergeContinue);
  }

  private void ensureCellHasTc(XWPFTableCell cell) {
    if(cell.getCTTc().getTcPr() == null) {
      cell.getCTTc().addNewTcPr();
    }
  }
}

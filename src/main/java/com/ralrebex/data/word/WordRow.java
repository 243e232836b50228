/*
 * Adapts a row of a Word document table, read through Apache POI, to IImportRow so that import
 * code can read cell text without depending on POI types.
 */
package com.ralrebex.data.word;

import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class WordRow implements IImportRow {

	private XWPFTableRow row;

	public WordRow(XWPFTableRow row) {
		this.row = row;
	}

	@Override
	public String getCellText(int index) {
		// POI returns null for an index past the last cell, so an index outside 0 to
		// getCellCount() - 1 ends in a NullPointerException on the next line.
		XWPFTableCell cell = row.getCell(index);
		
		return cell.getText();
	}

	@Override
	public int getCellCount() {
		return row.getTableICells().size();
	}
	
}

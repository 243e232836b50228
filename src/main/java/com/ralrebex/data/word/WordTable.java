/*
 * Adapts a Word document table, read through Apache POI, to IImportTable by wrapping each POI row
 * in a WordRow.
 */
package com.ralrebex.data.word;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class WordTable implements IImportTable {

	private XWPFTable table;
	
	public WordTable(XWPFTable table) {
		this.table = table;
	}

	@Override
	public List<IImportRow> getRows() {
		// A new list of new WordRow wrappers is built on every call, so changing the returned list
		// does not change the table.
		List<IImportRow> result = new ArrayList<IImportRow>();
		
		List<XWPFTableRow> rows = table.getRows();
		for (XWPFTableRow row : rows) {
			result.add(new WordRow(row));
		}
		
		return result;
	}

	@Override
	public int getRowCount() {
		// The count comes from POI's own row count, which lets callers index into getRows() from 0
		// to this value minus 1.
		return table.getNumberOfRows();
	}
	
}

package com.ralrebex.data.excel;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.excel.source.ExcelBaseDataSource;
import com.ralrebex.data.spreadsheet.ICell;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.ISheet;
import com.ralrebex.data.spreadsheet.IWorkbook;

import java.util.List;

/**
 * Utility methods for excel checks
 */
public class ExcelCheckUtils implements IUtil {

	/**
	 * @param workbook
	 * @param sheetName
	 * @param columnName
	 * @return true, if the given column name exists in the sheet; false otherwise
	 */
	public static boolean hasColumnNameValue(IWorkbook workbook, String sheetName, String columnName) {
		if (columnName == null) {
			throw new IllegalArgumentException("Invalid column name null");
		}
		// The sheet and its heading row must exist. A null from either lookup makes the next call
		// throw NullPointerException.
		ISheet sheet = workbook.getSheet(sheetName);
		IRow headerRow = sheet.getRow(ExcelBaseDataSource.HEADINGS_ROW);
		List<ICell> cells = headerRow.getCells();
		for (ICell cell : cells) {
			// Compares each heading cell's value object with the name, so a cell matches only if
			// its value equals this string.
			if (EqualsUtil.equalsNullSafe(cell.getValue(), columnName)) {
				return true;
			}
		}
		return false;
	}


}

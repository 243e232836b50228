/*
 * Moves values between the spreadsheet wrappers (IRow, ICell) and Record fields. Writers fetch or
 * create the row and cell, then set a value chosen by JavaDataType, and applyValue reads a cell
 * back into a record field by the cell's kind. readAsRecords loads an .xlsx file through Apache
 * POI and turns each row of its first sheet into a Record keyed by column index.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.spreadsheet.ICell;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.ISheet;
import com.ralrebex.data.spreadsheet.XSheet;
import com.ralrebex.data.spreadsheet.XWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.joda.time.DateTime;

/**
 * Utilities for Excel data source
 */
public class ExcelUtils implements IUtil {

	public static IRow getRow(ISheet sheet, int rowIndex) {
		IRow row = sheet.getOrCreateRow(rowIndex);
		return row;
	}

	/**
	 * The value is cast to the class that matches dataType, so a value of another class throws
	 * ClassCastException. A dataType outside the five handled ones leaves the cell unchanged, and
	 * the method returns true in every case.
	 */
	public static boolean setValue(IRow row, int colIndex, JavaDataType dataType, Object value) {
		ICell cell = getCell(row, colIndex);

		if (dataType == JavaDataType.STRING) {
			cell.setStringValue((String) value);
		} else if (dataType == JavaDataType.LONG) {
			cell.setLongValue((Long) value);
		} else if (dataType == JavaDataType.DOUBLE) {
			cell.setDoubleValue((Double) value);
		} else if (dataType == JavaDataType.DATE) {
			cell.setDateValue((Date) value);
		} else if (dataType == JavaDataType.BOOLEAN) {
			cell.setBooleanValue((Boolean) value);
		}
		return true;
	}

	public static void applyValue(ICell cell, JavaDataType dataType, String name, Record record) {
		// For numeric cells, dataType picks the field setter, and any other dataType sets nothing.
		// String and boolean cells set a string or boolean field whatever the dataType, and any
		// other kind of cell leaves the record unchanged.
		if (cell.isNumeric()) {
			if (dataType == JavaDataType.LONG) {
				record.setLongValue(name, cell.getLongValue());
			} else if (dataType == JavaDataType.DATE) {
				record.setDateValue(name, cell.getDateValue());
			} else if (dataType == JavaDataType.DOUBLE) {
				record.setDoubleValue(name, cell.getDoubleValue());
			}
		} else if (cell.isString()) {
			record.setStringValue(name, cell.getStringValue());
		} else if (cell.isBoolean()) {
			record.setBooleanValue(name, cell.getBooleanValue());
		}
	}

	public static boolean setStringValue(IRow row, int colIndex, String value) {
		ICell cell = getCell(row, colIndex);
		cell.setStringValue(value);
		return true;
	}

	public static boolean setLongValue(IRow row, int colIndex, Long value) {
		ICell cell = getCell(row, colIndex);
		// A null value still creates the cell but leaves it without a value.
		if (value != null) {
			cell.setLongValue(value);
		}
		return true;
	}

	private static ICell getCell(IRow row, int colIndex) {
		ICell cell = row.getOrCreateCell(colIndex);
		return cell;
	}

	public static boolean hasContent(ICell cell) {
		// A numeric zero counts as empty, any non-null string counts as content, and boolean or
		// other cells never count.
		if (cell.isNumeric() && cell.getNumericValue() != 0.0) {
			return true;
		}
		if (cell.isString() && cell.getStringValue() != null) {
			return true;
		}
		return false;
	}

	public static ICell getCellWithValue(IRow row, String value) {
		List<ICell> cells = row.getCells();
		for (ICell cell : cells) {
			String cellValue = cell.getStringValue();
			// Returns the first cell in row order whose string value matches, or null when none
			// does.
			if (EqualsUtil.equalsNullSafe(cellValue, value)) {
				return cell;
			}
		}
		return null;
	}

	/**
	 * Set time only value (to cell)
	 * 
	 * @param cell
	 * @param timeOnly
	 */
	public static void setTimeOnlyValue(Cell cell, Date timeOnly) {
		DateTime dateTime = new DateTime(timeOnly);
		// Hour and minute are taken in the default time zone and set on 1 January 1900 (month 0 is
		// January), which drops seconds and milliseconds.
		Calendar calendar = new GregorianCalendar(1900,
				0, 1, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), 0);
		double doubleTime = DateUtil.getExcelDate(calendar, false);

		// That day is serial 1 in the 1900 date system, so subtracting 1 keeps only the fraction
		// of the day. For example, 14:30 gives 1.604166..., which is stored as 0.604166....
		doubleTime -= 1.0;

	    cell.setCellValue(doubleTime);
	}

	public static XWorkbook readFromFile(File file) throws IOException {
		try (FileInputStream fis = new FileInputStream(file)) {
			Workbook workbookPoi = new XSSFWorkbook(fis);
			XWorkbook workbook = new XWorkbook(workbookPoi);
			return workbook;
		} catch (Exception e) {
			Log.error("Failed to read excel file", e);
		}
		return null;
	}

	public static List<Record> readAsRecords(File file) throws IOException {
		List<Record> result = new ArrayList<Record>();
		// A null workbook from a failed read is reported as an IOException.
		XWorkbook workbook = ExcelUtils.readFromFile(file);
		if (workbook == null) {
			throw new IOException("Failed to read excel file: " + file);
		}
		XSheet sheetAt = workbook.getSheetAt(0);
		int lastRowIndex = sheetAt.getLastRowNum();
		// Rows up to the last index are visited in order, and a missing row adds null, so the list
		// index equals the sheet row index. For example, rows 0 and 2 present give [record, null,
		// record].
		for (int i = 0; i <= lastRowIndex; i++) {
			IRow row = sheetAt.getRow(i);
			if (row == null) {
				result.add(null);
			} else {
				Record record = new Record();

				int lastCellIndex = row.getLastColumnIndex();
				for (int cellIndex = 0; cellIndex <= lastCellIndex; cellIndex++) {
					ICell cell = row.getCell(cellIndex);
					Object value = null;
					if (cell != null) {
						value = cell.getValue();
					}
					// Keys are the column index as text: "0", "1" and so on. A missing cell stores
					// null, so every column up to the row's last index gets a key.
					record.setObjectValue("" + cellIndex, value);
				}

				result.add(record);
			}
		}
		return result;
	}

}

package com.ralrebex.data.excel.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.spreadsheet.ICell;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.ISheet;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to read and write values into an Excel file (XLS or XLSX)
 */
public class ExcelBaseDataSource {

	/**
	 * Sheet layout: row 0 holds the headings, columns 0 to 2 hold ID, parent type name and parent
	 * ID, and user attribute values start at column 3.
	 */
	public static int HEADINGS_ROW = 0;
	protected static int MAX_ROWS = 65000;
	public static int ID_COL_INDEX = 0;
	public static int PARENT_TYPE_COL_INDEX = 1;
	public static int PARENT_ID_COL_INDEX = 2;
	public static int FIRST_DATA_COL_INDEX = 3;

	private static String ID_COL_NAME = "id";
	private static String PARENT_TYPE_COL_NAME = "parenttype";
	private static String PARENT_ID_COL_NAME = "parentid";

	protected ExcelDataSourceInfo data;
	protected DataSourceAux dataSourceAux;

	public ExcelBaseDataSource(ExcelDataSourceInfo data, DataSourceAux dataSourceAux) {
		this.data = data;
		this.dataSourceAux = dataSourceAux;
	}

	protected ISheet getSheetForType(String typeName) {
		return data.getSheet(typeName);
	}

	protected ISheet getSheetForTypeOrCreated(String typeName) {
		return data.getSheetOrCreated(typeName);
	}

	protected IRow getRowWithHeadings(String typeName) {
		ISheet sheet = getSheetForTypeOrCreated(typeName);
		IRow row = sheet.getOrCreateRow(HEADINGS_ROW);
		return row;
	}

	/**
	 * Returns the row at the last row index, which already exists; getNewRow is the one that
	 * appends after it.
	 */
	protected IRow getNextRow(String typeName) {
		ISheet sheet = getSheetForTypeOrCreated(typeName);
		return sheet.getRow(sheet.getLastRowNum());
	}

	protected IRow getNewRow(String typeName) {
		ISheet sheet = getSheetForTypeOrCreated(typeName);
		// With only the heading row present, getLastRowNum is 0, so the new row is created at
		// index 1.
		int lastRowNum = sheet.getLastRowNum();
		return sheet.getOrCreateRow(lastRowNum + 1);
	}

	/**
	 * Obtain the row of the first row with an
	 * empty or undefined first cell (assuming this refers to the ID)
	 * 
	 * @param typeName
	 * @return
	 */
	@Deprecated
	protected IRow getEmptyRow(String typeName) {
		List<IRow> rows = getRowsOfSheet(typeName);
		for (IRow row : rows) {
			ICell cell = row.getCell(ID_COL_INDEX);
			if (cell == null) {
				return row;
			}
			if (ExcelUtils.hasContent(cell) == false) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Obtain the maximum ID value, as value of the first cell in all rows
	 * 
	 * @param typeName
	 * @return
	 */
	protected Long getMaximumId(String typeName) {
		// Starts at 0, so when no row holds an ID the next inserted record gets ID 1.
		Long max = 0L;
		List<IRow> rows = getRowsOfSheet(typeName);
		for (IRow row : rows) {
			ICell cell = row.getCell(ID_COL_INDEX);
			if (cell == null) {

				// first undefined/missing cell: everything hereafter is expected to be empty as well
				break;
			} else if (ExcelUtils.hasContent(cell)) {
				max = Math.max(cell.getLongValue(), max);
			}
		}
		return max;
	}

	/**
	 * Initialize the internal data object to be able to add rows to the sheet
	 * 
	 * @param typeDefinition
	 * @return
	 */
	protected ISheet initSheetForType(TypeDefinition typeDefinition) {
		String typeName = typeDefinition.getName();
		ISheet sheet = getSheetForType(typeName);
		if (sheet == null) {
			sheet = getSheetForTypeOrCreated(typeName);
		}
		IRow headingRow = getRowWithHeadings(typeName);
		ensureAllColumnsExist(typeDefinition, headingRow);
		return sheet;
	}

	/**
	 * If the type has additional attributes that are not yet part of the sheet,
	 * add them now as appropriate headings / columns
	 * 
	 * @param typeDefinition
	 * @param headingRow
	 */
	private void ensureAllColumnsExist(TypeDefinition typeDefinition, IRow headingRow) {
		// Expected headings are the three fixed columns followed by the type's user and special
		// attribute names.
		List<String> columnsNames = new ArrayList<>();
		List<String> columnsNamesToAdd = new ArrayList<>();

		columnsNames.add(ID_COL_NAME);
		columnsNames.add(PARENT_TYPE_COL_NAME);
		columnsNames.add(PARENT_ID_COL_NAME);
		columnsNames.addAll(typeDefinition.getAttributeNamesUserAndSpecial());

		columnsNamesToAdd.addAll(columnsNames);

		List<ICell> cells = headingRow.getCells();
		for (ICell cell : cells) {
			String value = cell.getStringValue();
			// Headings already in the sheet are dropped from the list, so existing columns keep
			// their positions.
			columnsNamesToAdd.remove(value);
		}

		// Missing headings are appended right after the existing heading cells. For example, with
		// 5 heading cells and 2 missing names, the new headings go to columns 5 and 6.
		int index = cells.size();
		for (String colName : columnsNamesToAdd) {
			ICell cell = headingRow.getOrCreateCell(index);
			cell.setStringValue(colName);

			index = index + 1;
		}
	}

	/**
	 * Obtain the row of a specific record ID, as value of the first cell in all rows
	 * 
	 * @param typeName
	 * @param id
	 * @return
	 */
	protected IRow getRowOfId(String typeName, Long id) {
		List<IRow> rows = getRowsOfSheet(typeName);
		for (IRow row : rows) {
			ICell cell = row.getCell(ID_COL_INDEX);
			if (cell == null) {

				// first undefined/missing cell: everything hereafter is expected to be empty as well
				return null;
			} else {
				// Cells in the ID column that are not numeric, such as the "id" heading, are
				// skipped rather than compared.
				if (!cell.isNumeric()) {
					continue;
				}
				double value = cell.getNumericValue();
				// The double is truncated toward zero before comparing, so 3.0 matches ID 3.
				Long cellValue = Double.valueOf(value).longValue();
				if (cellValue.equals(id)) {
					return row;
				}
			}
		}
		return null;
	}

	protected void applyRecordRow(IRow row, Record record, TypeDefinition typeDefiniton) {
		ExcelUtils.setLongValue(row, ID_COL_INDEX, record.getId());
		if (record.hasParent()) {
			ExcelUtils.setStringValue(row, PARENT_TYPE_COL_INDEX, record.getParentTypeName());
			ExcelUtils.setLongValue(row, PARENT_ID_COL_INDEX, record.getParentId());
		}
		// Values are written by position in attribute order, while readRecord locates columns by
		// heading name. Both agree only while the headings follow the same order.
		int col = FIRST_DATA_COL_INDEX;
		for (TypeAttribute attribute : typeDefiniton.getUserAttributes()) {
			applyValue(row, col, record, attribute);

			col = col + 1;
		}
	}

	/**
	 * Update certain values in a row
	 * 
	 * @param row
	 * @param record
	 * @param typeDefiniton
	 * @param attributeNamesApplied
	 */
	protected void applyRecordRow(IRow row, Record record, TypeDefinition typeDefiniton, List<String> attributeNamesApplied) {
		ExcelUtils.setLongValue(row, ID_COL_INDEX, record.getId());
		if (record.hasParent()) {
			ExcelUtils.setStringValue(row, PARENT_TYPE_COL_INDEX, record.getParentTypeName());
			ExcelUtils.setLongValue(row, PARENT_ID_COL_INDEX, record.getParentId());
		}
		int col = FIRST_DATA_COL_INDEX;
		// Each attribute is written to the next column, in list order.
		for (String attributeName : attributeNamesApplied) {
			TypeAttribute attribute = typeDefiniton.getAttributeUser(attributeName);
			applyValue(row, col, record, attribute);

			col = col + 1;
		}
	}

	private void applyValue(IRow row, int col, Record record, TypeAttribute attribute) {
		DataConstants.JavaDataType dataType = attribute.getJavaDataType();
		ExcelUtils.setValue(row, col, dataType, record.getValue(attribute.getName()));
	}

	protected List<IRow> getRowsOfSheet(String typeName) {
		ISheet sheet = getSheetForTypeOrCreated(typeName);
		List<IRow> rows = sheet.getRows();
		return rows;
	}

	/**
	 * @param headingsRow
	 * @param row
	 * @param value
	 *            the value to match
	 * @return
	 */
	protected int getIndexOfValue(IRow headingsRow, IRow row, String value) {
		// Returns the column index of the matching heading, or -1. Non-string heading cells still
		// advance the index, so the result stays a real sheet column.
		int i = 0;
		for (ICell cell : headingsRow.getCells()) {
			if (cell.isString()) {
				String cellValue = cell.getStringValue();
				boolean equals = EqualsUtil.equalsNullSafe(value, cellValue);
				if (equals) {
					return i;
				}
			}
			i = i + 1;
		}
		return -1;
	}

	/**
	 * Read one row into a record
	 * 
	 * @param typeDefinition
	 * @param row
	 * @return
	 * @throws Exception
	 */
	public Record readRecord(TypeDefinition typeDefinition, IRow row) throws Exception {
		// A missing row, for example from an ID that was not found, gives a null record.
		if (row == null) {
			return null;
		}
		IRow headingsRow = getRowWithHeadings(typeDefinition.getName());
		Record record = new Record(typeDefinition.getName());
		record.setId(row.getCell(ID_COL_INDEX).getLongValue());
		ICell parentIdCell = row.getCell(PARENT_ID_COL_INDEX);
		// Parent info is set only when both the parent ID cell and the parent type cell exist.
		if (parentIdCell != null) {
			ICell parentTypenameCell = row.getCell(PARENT_TYPE_COL_INDEX);
			if (parentTypenameCell != null) {
				record.setParentInfo(parentTypenameCell.getStringValue(), parentIdCell.getLongValue());
			}
		}
		for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {
			String attributeName = attribute.getName();
			int indexInTable = getIndexOfValue(headingsRow, row, attributeName);
			// Attributes without a heading column, or with no cell in this row, are left unset on
			// the record.
			if (indexInTable == -1) {
				continue;
			}
			ICell cell = row.getCell(indexInTable);
			if (cell == null) {
				continue;
			}
			DataConstants.JavaDataType dataType = attribute.getJavaDataType();
			ExcelUtils.applyValue(cell, dataType, attributeName, record);
		}
		return record;
	}

	/**
	 * @return the data
	 */
	public ExcelDataSourceInfo getData() {
		return data;
	}

	public String toStringCompact() {
		return toString();
	}

}

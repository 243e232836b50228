/*
 * Builds an Excel workbook from record tables, nesting grouped data as subtables.
 * createExcelDocumentList loads and prepares the tables if none are passed in, opens a template or
 * blank document, hands off to addTables, and writes the document at the end. addTables walks the
 * tables recursively, writing headers and group title cells and passing each table to addRows,
 * which writes one typed cell per value. A shared GroupStack holds the titles of the groups around
 * the current table, and the document's current row index is the cursor that every writer advances
 * with gotoNextRow and reads through getRow.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.excel.ExcelDocument;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.util.ColumnsUtil;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.meta.RecordPrepare;
import com.ralrebex.htmlclient.meta.RecordReader;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExportExcel {


	/**
	 * Returns the document after it has been written; when tables is null, the records are read
	 * for the current context and the columns shown in viewName.
	 */
	public static ExcelDocument createExcelDocumentList(ContextHandler contextHandler, DataTables tables, String viewName,
			ExportSettings settings) throws Exception {

		L.Ln ln = contextHandler.getLn();

		//////////////////////////////////////////////////////
		// Get data and type

		if (tables == null) {
			RecordReader reader = ExportUtil.getReader(contextHandler, settings);
			RecordQueryResult recordQueryResult = reader.read();

			List<String> columnsToShow = ColumnsUtil.getColumnsShown(
				contextHandler.getCurrentType(), viewName);

			RecordPrepare prepare = new RecordPrepare(contextHandler.getLn(), reader.getRecordQuery(), recordQueryResult, columnsToShow);
			// Set before getDataTables so the tables are built with this setting; addRows writes
			// typed cells from each value's original value and original type.
			prepare.setRenderSettings(RenderSettings.RAW_KEEP_ORIGINAL_VALUES);
			tables = prepare.getDataTables();
		}

		// This may yield null; the attribute provider in addTables then returns null, so every
		// value goes through the plain text path.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(tables.getFirstValidTypeName());

		// Must run before depth and grouping are used, because it can fill in the groups mode from
		// the data and clear the annotations flag.
		ExportUtil.prepare(tables, settings);

		int depth = tables.getTablesDepth();
		GroupStack groupStack = new GroupStack();

		//////////////////////////////////////////////////////
		// Init document

		String templateExcel = settings.getTemplateExcel();

		ExcelDocument document;

		if (templateExcel == null) {
			document = new ExcelDocument(ln);
		} else {
			// The template name is resolved against the templates directory; if the canonical path
			// leaves that directory (for example "../x.xlsx") or the file is missing, a blank
			// document is used instead.
			File templateFile = new File(ApplicationInst.getWorkingDirectoryTemplates(), templateExcel);
			File templatesDirectory = new File(ApplicationInst.getWorkingDirectoryTemplates(), ".");

			if (isInsideDirectory(templateFile, templatesDirectory) && templateFile.exists()) {
				document = new ExcelDocument(ln, templateFile);
			} else {
				document = new ExcelDocument(ln);
			}
		}

		//////////////////////////////////////////////////////

		addTables(document, tables, typeDefinition, settings, groupStack, depth, 0);

		//////////////////////////////////////////////////////
		// Write document

		document.write();

		return document;
	}


	private static void addTables(ExcelDocument document, DataTables tables, final TypeDefinition typeDefinition,
			ExportSettings settings, GroupStack groupStack, int depth, int level) throws Exception {

		// Data columns start at cellIndexFirst, and group title cells start at groupsColIndex,
		// which stays 0; with depth 2 and any grouping mode, group values fill columns 0 and 1 and
		// data starts at column 2.
		int cellIndexFirst = 0;
		int groupsColIndex = 0;

		boolean hasGroups = depth > 0;

		boolean isGroupConfigured = settings.isGroupsSeparated()
				|| settings.isGroupsSections()
				|| settings.isGroupsColumnSingle()
				|| settings.isGroupsColumnFill();

		if (isGroupConfigured) {

			if (hasGroups) {
				cellIndexFirst = depth;
			}
		}

		// The provider resolves a column name to its user attribute, returning null when there is
		// no type definition, or when the name is unknown, in which case it also logs a warning.
		ObjectCache<TypeAttribute> attributes = new ObjectCache<>(new ObjectCache.ICacheValueProvider<TypeAttribute>() {

			@Override
			public TypeAttribute getValue(String colname) {
				if (typeDefinition == null) {
					return null;
				}

				TypeAttribute attribute = typeDefinition.getAttributeUser(colname);

				if (attribute == null) {
                    Log.warning("Export Table: Attribute not known", colname);
					return null;
				}

				return attribute;
			}
		});

		for (DataTable table : tables.getTables()) {

			Row currentRow = null;

			// The cursor is still on row 0 only before anything has been written, so this marks
			// the very first table.
			boolean isFirstRow = document.getCurrentRowIndex() == 0;

			// Between tables, separated mode steps two rows and leaves one blank row above the
			// repeated header; sections mode steps one row, onto which its group title row goes.
			if (!isFirstRow) {

				if (settings.isGroupsSeparated() || settings.isGroupsSections()) {
					document.gotoNextRow();
				}

				if (settings.isGroupsSeparated()) {
					document.gotoNextRow();
				}
			}

			boolean addHeader = false;

			// Separated mode repeats the header above every table; the other modes write it once
			// per document, which the header-row flag tracks.
			if (settings.isGroupsSeparated()) {
				addHeader = true;
			} else if (!document.isHeaderRowAdded()) {
				addHeader = true;
				document.setHeaderRowAdded(true);
			}

			if (addHeader) {
				currentRow = getRow(document);
				addHeaderLine(document, currentRow, table, cellIndexFirst);
			}

			if (isFirstRow) {

				// The header has taken row 0, so the first section's title row moves to row 1.
				if (hasGroups && settings.isGroupsSections()) {
					document.gotoNextRow();
					currentRow = getRow(document);
				}
			}

			// Group titles go on the cursor row, and addRows then steps down before writing data;
			// in separated mode this is the header's own row, with titles in the columns left of
			// cellIndexFirst.
			if (settings.isGroupsSeparated() || settings.isGroupsSections()) {
				currentRow = getRow(document);

				if (hasGroups) {
					addGroupTitleRow(currentRow, groupStack, groupsColIndex);
				}
			}

			addRows(table, document, cellIndexFirst, groupsColIndex, settings, groupStack, attributes);
		}

		int nextLevel = level+1;

		for (DataTables subtable: tables.getSubtables()) {

			TitleInfo titleInfo = subtable.getTitle();
			String groupTitle = titleInfo.getTitleDisplayValue();

			// Pushes this group's title before recursing, so nested title rows list every
			// enclosing group from the outermost to the innermost.
			groupStack.add(null, groupTitle, titleInfo, false, subtable.getRecordsCount());

			addTables(document, subtable, typeDefinition, settings, groupStack, depth, nextLevel);

			// Pop restores the stack for the next sibling subtable.
			groupStack.pop();
		}
	}

	/**
	 * Writes each table row on a new sheet row; the cursor advances before writing, so the first
	 * data row lands below any header or title row.
	 */
	private static void addRows(DataTable table, ExcelDocument document, int cellIndexFirst, int groupsColIndex,
			ExportSettings settings, GroupStack groupStack, ObjectCache<TypeAttribute> attributes) throws Exception {

		int rowInTable = 0;

		for (TableRow row : table.getRows()) {

			document.gotoNextRow();
			Row currentRow = getRow(document);

			// Single-column mode puts group values only on a table's first row, while fill mode
			// repeats them on every row.
			if (settings.isGroupsColumnSingle()) {
				if (rowInTable == 0) {
					addGroupTitleRow(currentRow, groupStack, groupsColIndex);
				}
			}

			if (settings.isGroupsColumnFill()) {
				addGroupTitleRow(currentRow, groupStack, groupsColIndex);
			}

			int i = cellIndexFirst;

			for (TableValue value : row.getValues()) {

				Cell cell = currentRow.createCell(i);
				Object originalValue = value.getOriginalValue();

				DateConstants.AttributeDataType originalValueType = value.getOriginalValueType();

				String attributeName = value.getAttributeName();

				// Date-like cells always get the matching date, date-time or time style, even when
				// the value is null, so blank cells keep the format.
				if (originalValueType == DateConstants.AttributeDataType.DATE) {
					if (originalValue != null) {
						cell.setCellValue((Date) originalValue);
					}
					cell.setCellStyle(document.getCellStyleDate());

				} else if (originalValueType == DateConstants.AttributeDataType.DATETIME) {
					if (originalValue != null) {
						cell.setCellValue((Date) originalValue);
					}
					cell.setCellStyle(document.getCellStyleDateTime());

				} else if (originalValueType == DateConstants.AttributeDataType.TIME) {
					if (originalValue != null) {
						Date dateValue = (Date) originalValue;

						// write the time part only
						ExcelUtils.setTimeOnlyValue(cell, dateValue);
					}
					cell.setCellStyle(document.getCellStyleTime());

				} else if (originalValueType == DateConstants.AttributeDataType.LONG) {
					if (originalValue != null) {
						cell.setCellValue(((Long)originalValue));
					}

				} else if (originalValueType == DateConstants.AttributeDataType.DOUBLE) {
					if (originalValue != null) {
						cell.setCellValue(((Double)originalValue));
					}

				} else {
					String valueText = value.getValue();

					// remove invalid characters
					valueText = StringUtils.removeInvalidCharacters(valueText);

					TypeAttribute attribute = attributes.getEntry(attributeName);

					if (attribute != null) {
						// replace all key based values with their display values
						boolean performDisplayValues = FieldDefinitionInfo.hasKeyBaseValues(attribute);

						if (performDisplayValues) {
							FieldDefinition fieldDefinition = attribute.getFieldDefinition();
							IHasKeyBasedValues keyBased = (IHasKeyBasedValues) fieldDefinition;

							List<String> allValues = null;

							if (attribute.isImageSelect()) {
								allValues = StringUtils.splitByComma(valueText);
							} else {
								allValues = StringUtils.splitByLine(valueText);
							}

							List<String> allValuesDisplay = new ArrayList<String>();

							for (String key : allValues) {
								String displayValue = keyBased.getDisplayValue(key);
								allValuesDisplay.add(displayValue);
							}

							valueText = StringUtils.joinNewline(allValuesDisplay);
						}

						if (attribute.isTextList()) {
							// Text list entries are separated by a blank line in the cell.
							valueText = StringUtils.join(TextListHtml.getAsExportString(valueText), "\n\n");
						}
					}

					cell.setCellValue(valueText);
				}

				i++;
			}

			rowInTable++;
		}
	}

	/**
	 * Canonical paths resolve "." and ".." and symbolic links; Path.startsWith matches whole name
	 * parts, so "templates2" does not count as inside "templates".
	 */
	private static boolean isInsideDirectory(File file, File directory) throws IOException {
		return file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath());
	}

	/**
	 * Reuses the row at the cursor when it exists, so cells already written there, such as the
	 * header, stay in the row that later writes use.
	 */
	private static Row getRow(ExcelDocument document) {
		Sheet sheet = document.getSheet();
		int index = document.getCurrentRowIndex();
		Row found = sheet.getRow(index);

		if (found != null) {
			return found;
		}

		return sheet.createRow(index);
	}

	/**
	 * Writes the column display names in bold from cellIndexFirst on, in the same order addRows
	 * writes the values.
	 */
	private static void addHeaderLine(ExcelDocument document, Row excelRow, DataTable table, int cellIndexFirst) {

		CellStyle cellStyleBold = document.getCellStyleBold();

		int j = cellIndexFirst;

		for (ColumnInfo columnInfo : table.getColumnInfo()) {

			String label = columnInfo.getDisplayName();
			Cell cell = excelRow.createCell(j);

			cell.setCellValue(label);
			cell.setCellStyle(cellStyleBold);

			j++;
		}
	}


	/**
	 * Writes one cell per stack level at colIndex+i, numeric when the group has a double value and
	 * text otherwise; a stack holding "North" and 5.0 gives text in column 0 and the number 5 in
	 * column 1.
	 */
	private static void addGroupTitleRow(Row currentRow, GroupStack currentStack, int colIndex) {

		for (int i = 0; i < currentStack.getDepth(); i++) {

			String groupValueString = currentStack.getGroupValue(i);
			Double groupValueDouble = currentStack.getGroupDoubleValue(i);

			Cell cell = currentRow.createCell(colIndex+i);

			if (groupValueDouble != null) {
				cell.setCellValue(groupValueDouble);
			} else {
				cell.setCellValue(groupValueString);
			}
		}
	}

}

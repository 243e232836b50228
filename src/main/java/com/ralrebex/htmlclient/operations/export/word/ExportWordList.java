/*
 * Exports a list view as a Word document, with optional group columns, group heading paragraphs
 * and an annotations column. When no DataTables are passed, createWordDocumentList reads the
 * records itself and builds the tables from the view's shown columns. addTables writes the rows of
 * each DataTables node and then recurses into every subtable. Before each subtable it pushes that
 * group level onto a GroupStack and pops it afterwards, so the stack always matches the current
 * grouping path. One ValueModel holds the Word table being filled and is shared across the
 * recursion, so later tables keep appending to it unless a new table is started.
 */
package com.ralrebex.htmlclient.operations.export.word;

import com.ralrebex.application.export.IExportCell;
import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.IExportDocument;
import com.ralrebex.application.export.IExportRow;
import com.ralrebex.application.export.IExportTable;
import com.ralrebex.application.export.content.ExportContentAnnotations;
import com.ralrebex.application.export.content.ExportContentParagraph;
import com.ralrebex.application.export.content.ExportContentText;
import com.ralrebex.application.export.definitions.ExportParagraphDef;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.util.ColumnsUtil;
import com.ralrebex.application.word.WordDocument;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.group.GroupLevel;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.meta.RecordPrepare;
import com.ralrebex.htmlclient.meta.RecordReader;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.util.List;

public class ExportWordList {

	public static IExportDocument createWordDocumentList(ContextHandler contextHandler, DataTables tables, String viewName,
			ExportSettings settings) throws Exception {

		TypeDefinition typeDefinition = contextHandler.getTypeDefinition();

		if (tables == null) {
			// The records are read with the settings' reader and built into tables from the view's
			// shown columns, using raw rendering without language handling.
			RecordReader reader = ExportUtil.getReader(contextHandler, settings);
			RecordQueryResult recordQueryResult = reader.read();

			List<String> columnsToShow = ColumnsUtil.getColumnsShown(typeDefinition.getName(), viewName);

			RecordPrepare prepare = new RecordPrepare(contextHandler.getLn(), reader.getRecordQuery(), recordQueryResult,
					columnsToShow);
			prepare.setRenderSettings(RenderSettings.RAW_NO_LN);

			tables = prepare.getDataTables();
		}

		// Preparation runs on both passed-in and freshly read tables.
		ExportUtil.prepare(tables, settings);

		WordDocument document = ExportWordCommon.createDocument(settings, true);

		// depth is the grouping depth of the tables; zero means the list has no groups and no
		// group columns are reserved.
		int depth = tables.getTablesDepth();
		GroupStack groupStack = new GroupStack();
		settings.setImgCounter(document.getImgCounter());

		addTables(contextHandler, document, tables, new ValueModel<IExportTable>(), typeDefinition, settings, groupStack, depth,
				0);

		document.write();

		return document;
	}

	private static void addTables(ContextHandler contextHandler, IExportDocument document, DataTables tables,
			ValueModel<IExportTable> wordTableModel, TypeDefinition typeDefinition, ExportSettings settings,
			GroupStack groupStack, int depth, int level) throws Exception {

		final boolean hasGroups = depth > 0;

		for (DataTable table : tables.getTables()) {

			boolean startTable = false;
			int columnsAddedCount = 0;

			// Leading columns come before the data columns. When a group layout is configured and
			// groups exist, there is one column per group level, and annotations add one more,
			// placed last among them. Example: depth 2 with annotations gives group columns 0 and
			// 1, annotations in column 2, and data from column 3 on.
			boolean isGroupConfigured = settings.isGroupsSections() || settings.isGroupsColumnSingle()
					|| settings.isGroupsColumnFill();

			// With separated groups, every DataTable starts a new Word table preceded by its group
			// headings. Otherwise a table is started only when none exists yet, so all rows share
			// one table and the header of the first DataTable.
			if (settings.isGroupsSeparated()) {
				startTable = true;
			}

			if (isGroupConfigured && hasGroups) {
				columnsAddedCount = depth;
			}

			// only for each new table, header in each table
			if (settings.isGroupsSeparated()) {
				addGroupsParagraph(document, groupStack, settings);
			}

			if (wordTableModel.isEmpty()) {
				startTable = true;
			}

			if (settings.getAddAnnotations()) {
				columnsAddedCount++;
			}

			if (startTable) {
				int columnCount = table.getColumnCount() + columnsAddedCount;
				IExportTable exportTable = document.addTable(columnCount, null);
				wordTableModel.setValue(exportTable);

				int j = columnsAddedCount;
				// Row 0 of the new table becomes the header: column titles go in bold from the
				// first data column, and the leading cells stay empty.
				IExportRow tableRow = wordTableModel.getValue().getRow(0);

				for (ColumnInfo columnInfo : table.getColumnInfo()) {
					IExportCell cell = tableRow.getCell(j);
					// The cell's first paragraph is removed before the bold title is written.
					cell.removeFirstParagraph();
					cell.setTextBold(columnInfo.getDisplayName());

					j++;
				}
			}

			int rowIndexInTable = 0;
			for (TableRow row : table.getRows()) {
				IExportRow tableRow = wordTableModel.getValue().addRow();

				// add group data
				boolean addGroupCells = false;

				// single group column
				if (settings.isGroupsColumnSingle() && (rowIndexInTable == 0)) {
					addGroupCells = true;
				}

				// fill group column
				if (settings.isGroupsColumnFill()) {
					addGroupCells = true;
				}

				// sections: add row on first instead of table header
				if (settings.isGroupsSections() && (rowIndexInTable == 0)) {
					addGroupCells = true;
				}

				if (addGroupCells) {
					addGroupsCells(tableRow, groupStack, settings);
				}

				// create new row again if group is a section title
				if (settings.isGroupsSections() && (rowIndexInTable == 0)) {
					// In sections mode the group row stands alone as a section title, and the
					// first record's data starts on a new row below it.
					tableRow = wordTableModel.getValue().addRow();
				}

				if (settings.getAddAnnotations()) {

					IntModel imgCounter = settings.getImgCounter();
					ExportContentAnnotations annoationsContent = new ExportContentAnnotations(row.getAnnotations(), imgCounter);
					// The annotations column is the last leading column, index columnsAddedCount -
					// 1. This index is valid only because annotations raised the count by one.
					IExportCell annotationsCell = tableRow.getCell(columnsAddedCount - 1);
					annotationsCell.setContent(annoationsContent);
				}

				int i = columnsAddedCount;
				for (TableValue value : row.getValues()) {

					String attributeName = value.getAttributeName();
					TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);

					IExportContent content = null;

					FieldData field = null;

					// An unknown attribute still fills its cell with empty text, so the values
					// after it stay in their own columns.
					if (attribute == null) {
						content = new ExportContentText("");
						Log.warning("Export Table in Document: Attribute not known", attributeName);
					} else {
						field = new FieldData(value.getAttributeName(), null, value.getValue(),
								attribute.getFieldDefinition(), -1);
						content = ExportCommon.createContent(field, settings);
					}

					IExportCell cell = tableRow.getCell(i);
					cell.setContent(content);

					// remove first content for point selection
					if ((field != null) && field.getFieldDefinition().isPointsSelection()) {
						cell.removeInitialContentIfHasContent();
					}

					i++;
				}

				rowIndexInTable++;
			}
		}

		// Each subtable pushes its group level before the recursion and pops it afterwards, so
		// sibling groups never see each other's levels. The same table model and settings pass
		// down the recursion.
		int nextLevel = level + 1;
		for (DataTables subtables : tables.getSubtables()) {
			TitleInfo titleInfo = subtables.getTitle();
			groupStack.add(subtables.getAttributeName(), titleInfo.getTitleDisplayValue(), titleInfo, false,
					subtables.getRecordsCount());
			addTables(contextHandler, document, subtables, wordTableModel, typeDefinition, settings, groupStack, depth,
					nextLevel);
			groupStack.pop();
		}

	}

	/**
	 * One heading paragraph is written per group level. Level 0 gets 150 space before and font 20,
	 * level 1 gets 100 and 16, and deeper levels get 100 and the default size (-1).
	 */
	private static void addGroupsParagraph(IExportDocument document, GroupStack groupStack, ExportSettings settings) {

		for (int i = 0; i < groupStack.getDepth(); i++) {

			int spaceBefore = 100;
			if (i == 0) {
				spaceBefore = 150;
			}

			int fontSize = -1;
			if (i == 0) {
				fontSize = 20;
			} else if (i == 1) {
				fontSize = 16;
			}

			GroupLevel level = groupStack.getGroupLevel(i);
			ExportParagraphDef paragraph = getGroupTitle(spaceBefore, fontSize, level, settings);
			document.addParagraph(paragraph);
		}
	}

	/**
	 * One cell per stack level is filled, starting at column 0, which are the group columns
	 * reserved at the left of the row.
	 */
	private static void addGroupsCells(IExportRow tableRow, GroupStack groupStack, ExportSettings settings) {

		for (int i = 0; i < groupStack.getDepth(); i++) {

			GroupLevel level = groupStack.getGroupLevel(i);
			ExportParagraphDef paragraph = getGroupTitle(-1, -1, level, settings);

			tableRow.getCell(i).setContent(new ExportContentParagraph(paragraph));
		}
	}

	/**
	 * Builds one group title: either the group value rendered graphically through its attribute,
	 * or the group name as bold text, followed by an optional record count in a smaller font.
	 */
	private static ExportParagraphDef getGroupTitle(int spaceBefore, int fontSize, GroupLevel level, ExportSettings settings) {

		ExportParagraphDef paragraph = new ExportParagraphDef(spaceBefore);

		TitleInfo titleInfo = level.getTitleInfo();

		// The count is written 5 points smaller than the title, or at 9 when no size is given.
		// Example: a top-level heading at 20 shows its count at 15, and table cells passing -1
		// show it at 9.
		int fontSizeCount = -1;
		if (fontSize == -1) {
			fontSizeCount = 9;
		} else {
			fontSizeCount = fontSize - 5;
		}

		boolean graphical = false;
		if (titleInfo.getShowGraphical()) {
			graphical = true;
		}

		boolean addTextValue = true;

		if (graphical) {
			String attributeName = level.getAttributeName();
			String titleValue = level.getGroupName();

			// The attribute is looked up among user attributes of the settings' type definition;
			// when it is unknown, or none of the four graphical kinds matches, the plain text name
			// is used.
			TypeAttribute attribute = settings.getTypeDefinition().getAttributeUser(attributeName);

			if (attribute != null) {

				IExportContent content = null;
				FieldData field = new FieldData(attributeName, null, titleValue, attribute.getFieldDefinition(), -1);

				if (attribute.isLabelSelect()) {

					content = ExportCommon.createLabelSelect(field, settings);

				} else if (attribute.isImageSelect()) {

					content = ExportCommon.createImageSelect(field, settings);

				} else if (attribute.isFile()) {

					content = ExportCommon.createImage(field, settings);

				} else if (attribute.isFileList()) {

					content = ExportCommon.createImages(field, settings);
				}

				if (content != null) {
					paragraph.addContent(content);
					addTextValue = false;
				}
			}
		}

		if (addTextValue) {
			paragraph.addContent(ExportContentText.create(level.getGroupName(), fontSize, true));
		}

		if (titleInfo.getShowCount()) {
			int recordCount = level.getRecordCount();
			// The count is added only for more than one record; for example, 3 records append "
			// (3)" after the title.
			if (recordCount > 1) {
				paragraph.addContent(ExportContentText.create(" (" + recordCount + ")", fontSizeCount, false));
			}
		}

		return paragraph;
	}

}

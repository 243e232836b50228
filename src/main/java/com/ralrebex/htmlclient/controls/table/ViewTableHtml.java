/*
 * Renders a possibly nested DataTables tree as one grouped HTML table, with rows in the order of a
 * depth-first walk of the tree. getElement sizes every full-width row to the first table's column
 * count plus one leading cell. addTableLevel then visits each level's subtables before its own
 * tables, emitting title rows for subtables, group title rows, a single header row, data rows and
 * optional sum rows. Each data row starts with a cell holding the record's annotations, followed
 * by one cell per value built by RenderFieldShow. headerDefined is shared across the walk, so only
 * the first table gets the full header. The first type name met on the walk becomes the table's
 * typename attribute.
 */
package com.ralrebex.htmlclient.controls.table;

import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.SumResult;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.table.GroupedTableUnstyled;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.List;
import java.util.Locale;

/**
 * Renders a DataTables structure as an HTML table
 * 
 */
public class ViewTableHtml implements IHasElement {

	private DataTables dataTables;
	private String tableId;
	
	private static String CLASS_TABLE = "table-view-table";
	private static String CLASS_TABLE_HEADER = "table-view-table-header";
	/**
	 * Class of the leading cell in header, data and sum rows.
	 */
	public static String CLASS_TABLE_FIRST_CELL = "table-view-first-cell";
	private static String CLASS_FIRST_CELL_TOP = "table-view-first-cell-top";
	private static String CLASS_TABLE_SUM_ROW = "table-view-sum-row";

	/**
	 * Optional prefix; each column header links to this prefix followed by the column name.
	 */
	private String headerLinkPattern = null;
	private Locale locale;
	/**
	 * Attribute names that get a total in the sum row under each table; null or empty means no sum
	 * rows.
	 */
	private List<String> sumColumns;
	
	/**
	 * Set once the header row is rendered and never reset, so later tables only get a heading row
	 * marker.
	 */
	private boolean headerDefined = false;
	private RenderOptions renderOptions;

	private PageContext pageContext;
	
	public ViewTableHtml(DataTables dataTables, String tableId, Locale locale, List<String> sumColumns, RenderOptions renderOptions, PageContext pageContext) {
		super();
		this.dataTables = dataTables;
		this.tableId = tableId;
		this.locale = locale;
		this.sumColumns = sumColumns;
		this.renderOptions = renderOptions;
		this.pageContext = pageContext;
	}

	@Override
	public XElement getElement() {

		GroupedTableUnstyled table = new GroupedTableUnstyled(CLASS_TABLE);

		table.setId(this.tableId);
		
		// Replaces the class given to the constructor with the table class plus items_container.
		table.setClassString(StringUtils.joinSpace(CLASS_TABLE, "items_container"));

		table.setHeaderRowClassString(CLASS_TABLE_HEADER);

		boolean hasGroups = dataTables.hasAnyGroupsRec();

		// One extra column for the leading cell: tables of 5 columns give 6 for colspans. With no
		// table anywhere, getColumnCount returns -1, which makes this 0.
		int columnCount = 1 + getColumnCount(dataTables);

		// The shared ValueModel starts false and turns true after the first table's content, so
		// only later group titles get the spacing class.
		String typeName = addTableLevel(dataTables, table, columnCount, 1, new ValueModel<>(false), hasGroups);

		if (typeName != null) {
			table.getExtraAttributes().add("typename", typeName);
		}
		
		return table.getElement();
	}

	/**
	 * Walks one level depth-first, recursing into subtables with level + 1 before rendering this
	 * level's own tables. Returns the first type name found, preferring one found in subtables
	 * over this level's tables.
	 */
	private String addTableLevel(DataTables tableLevel, GroupedTableUnstyled table, int columnCount, int level, ValueModel<Boolean> hasContent, boolean hasGroups) {

		String result = null;
		
		for (DataTables subtable : tableLevel.getSubtables()) {

			// Only subtables whose hasContent is false get a level title row, placed before their
			// children's rows.
			if (!subtable.hasContent()) {
				
				renderLevelTitleRow(table, subtable, columnCount, level);
			}

			String typeNameChild = addTableLevel(subtable, table, columnCount, level + 1, hasContent, hasGroups);

			if (result == null && typeNameChild != null) {
				result = typeNameChild;
			}
		}

		List<DataTable> tables = tableLevel.getTables();

		for (DataTable dataTable : tables) {

			if (result == null) {
				result = dataTable.getTypeName();
			}

			// Group title rows appear for every table once any group exists anywhere in the tree.
			if (hasGroups) {
				renderGroupTitleRow(table, dataTable, columnCount, hasContent.isTrue());
			}

			if (!headerDefined) {
				// The header columns come from the first table of the level where a header is
				// first needed.
				renderHeaderRow(table, tableLevel.getTable(0));
			} else {
				table.addHeadingRowMarker();
			}

			renderTableContent(table, dataTable);

			// The sum row follows the table's data rows.
			renderSumColumns(table, dataTable);

			hasContent.setValue(true);
		}
		
		return result;
	}
	
	/**
	 * Returns the column count of the first DataTable in depth-first order, checking subtables
	 * before this level's tables, or -1 when the subtree has none.
	 */
	private int getColumnCount(DataTables dataTables) {

		for (DataTables subtable: dataTables.getSubtables()) {
			
			int result = getColumnCount(subtable);
			
			if (result != -1) {
				return result;
			}
		}
		
		for (DataTable dataTable : dataTables.getTables()) {
			// Returns on the first table, so later tables at this level are never checked.
			return dataTable.getColumnCount();
		}
		
		return -1;
	}

	private void renderGroupTitleRow(GroupedTableUnstyled table, DataTable dataTable, int columnCount, boolean spaceBefore) {
		
		RowHtml row = new RowHtml();
		row.setClass("table-view-group-tr");
		
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());
		String attributeDisplayName = typeDefinition.getAttributeDisplayName(dataTable.getGroupAttributeName());
		
		IHasElement groupTitle = GroupHtmlTool.renderGroupTitle(dataTable.getTitle(), attributeDisplayName, typeDefinition, 
				dataTable.getRecordsCount(), dataTable.getGroupStack(), true);
		
		CellHtml cellHtml = new CellHtml(groupTitle.getElement());

		// spaceBefore is true once some table content has been rendered, so only group titles
		// after the first table get this class.
		if (spaceBefore) {
			cellHtml.setClassString("table-view-group-td");
		}
		
		// add colspan = ColumnCount
		cellHtml.setColSpan(columnCount);

		row.addCell(cellHtml);
		table.addRow(row);
	}

	/**
	 * Unlike a group title row, a level title cell always carries group_area and the spacing
	 * class, and GroupHtmlTool writes the subtable's group stack into its extra attributes.
	 */
	private void renderLevelTitleRow(GroupedTableUnstyled table, DataTables subtable, int columnCount, int level) {
		RowHtml row = new RowHtml();
		row.setClass("table-view-group-tr");
		
		TitleInfo titleInfo = subtable.getTitle();
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(subtable.getTypeName());
		String attributeDisplayName = typeDefinition.getAttributeDisplayName(subtable.getAttributeName());
		
		IHasElement groupTitle = GroupHtmlTool.renderGroupTitle(titleInfo, attributeDisplayName, typeDefinition, 
				subtable.getRecordsCount(), subtable.getGroupStack(), false);

		CellHtml cellHtml = new CellHtml(groupTitle.getElement());
		cellHtml.setColSpan(columnCount);
		cellHtml.setClassString("group_area table-view-group-td");
		
		GroupHtmlTool.applyGroupInformation(subtable.getGroupStack(), typeDefinition, null, cellHtml.getExtraAttributes());
		
		row.addCell(cellHtml);
		table.addRow(row);
	}
	
	/**
	 * render header row with attribute / column names
	 */
	private void renderHeaderRow(GroupedTableUnstyled table, DataTable dataTable) {

		// An empty top-left cell above the annotation column, then a heading row marker before the
		// column headers.
		TableHeadingHtml thTopLeft = new TableHeadingHtml("", null, (String) null);
		thTopLeft.setExtraClassString(CLASS_TABLE_FIRST_CELL);
		table.addHeaderCell(thTopLeft);
		table.addHeadingRowMarker();
		
		SortSettings sortSettings = dataTable.getSortSettings();

		List<ColumnInfo> columns = dataTable.getColumnInfo();

		int i = 0;
		for (ColumnInfo columnInfo : columns) {

			String name = columnInfo.getName();
			String text = columnInfo.getDisplayName();

			// Falls back to the attribute name when the column has no display name.
			if (text == null) {
				text = name;
			}

			// Defaults to ascending when the table has no sort settings; otherwise uses whatever
			// getSorting returns for this column.
			Boolean ascending = true;
			if (sortSettings != null) {
				ascending = sortSettings.getSorting(name);
			}

			String headerLink = null;
			if (this.headerLinkPattern != null) {
				// The link is a plain concatenation: pattern P with column price gives Pprice.
				headerLink = this.headerLinkPattern + name;
			}
			
			TableHeadingHtml headerCell = new TableHeadingHtml(text, headerLink, ascending);

			// Only the last column header gets the last-cell class.
			if (i == columns.size() - 1) {
				headerCell.setExtraClassString("table-view-last-cell");
			}

			headerCell.getExtraAttributes().add("attributename", name);
			headerCell.getExtraAttributes().add("displayname", text);

			table.addHeaderCell(headerCell);

			i++;
		}

		this.headerDefined = true;
	}

	private void renderTableContent(GroupedTableUnstyled table, DataTable dataTable) {

		TypeDefinition typeDefinition = dataTable.getTypeDefinition();		

		// A failure on any row ends this table's rows; rows already added stay, and the error is
		// logged.
		try {
			for (TableRow row : dataTable.getRows()) {

				RecordId id = new RecordId(row.getId());
				// Every row of a table with a group value carries it as a group attribute; tables
				// without one leave it off.
				String groupName = dataTable.getGroupValue();
				
				RowHtml rowHtml = new RowHtml(id);
				if (groupName != null) {
					rowHtml.addExtraHtmlAttribute("group", groupName);
				}

				rowHtml.setClass(StringUtils.joinSpace("table-view-row", "item_selection_area", "item"));
				rowHtml.addExtraHtmlAttribute("candrop", "true");
				// The class list and the candrop attribute are the same for every data row; only
				// the style varies, taken from the row's background colour.
				rowHtml.setStyle(row.getBackgroundColorCss());

				CellHtml firstCell = new CellHtml();
				firstCell.addClassString(CLASS_TABLE_FIRST_CELL);
				
				if (renderOptions != null && renderOptions.isTextAlignTop()) {
					firstCell.addClassString(CLASS_FIRST_CELL_TOP);
				}
				
				// Annotations go into the leading cell before any value cells are added.
				this.applyAnnotations(row, firstCell);
				
				rowHtml.addCell(firstCell);
				
				for (TableValue value : row.getValues()) {
					
					// An attribute unknown to the type gives a null field definition, and the cell
					// is rendered without one.
					TypeAttribute attribute = typeDefinition.getAttributeUser(value.getAttributeName());

					FieldDefinition fieldDefinition = null;
					if (attribute != null) {
						fieldDefinition = attribute.getFieldDefinition();
					}
					
					CellHtml cell = RenderFieldShow.createCell(dataTable.getLn(), fieldDefinition, row.getId(), value, dataTable.getTypeName(), renderOptions, pageContext);
					
					rowHtml.addCell(cell);
				}

				rowHtml.getLastCell().addClassString("table-view-last-cell");
				
				table.addRow(rowHtml);
			}
		} catch (Exception e) {
			Log.error("Error in data table", e);
		}
	}

	private void applyAnnotations(TableRow row, CellHtml firstCell) {

		// Rows without an id get no annotations and keep an empty leading cell.
		if (row.getId() == null) {
			return;
		}
		
		HtmlContent content = AnnotationsRenderer.renderAnnotations(row.getAnnotations(), row.getId(), true);
		
		// The tag layout is added only when rendering produced elements.
		if (content.hasElements()) {
			HorzDivsLayout layout = new HorzDivsLayout();
			
			layout.setClassName("item-tags-area");
	
			layout.add(content.getElements());
			
			firstCell.addContent(layout.getElement());
		}
	}

	private void renderSumColumns(GroupedTableUnstyled table, DataTable dataTable) {

		// There is nothing to sum when no sum columns are configured.
		if (this.sumColumns == null || this.sumColumns.isEmpty()) {
			return;
		}
		
		L.Ln ln = dataTable.getLn();
		
		List<TableRow> rows = null;
		try {
			// Rows are read again; a failure is logged and the sum row is skipped.
			rows = dataTable.getRows();
		} catch (Exception e) {
			Log.error("Error reading rows", e);
			return;
		}
		
		// An empty table gets no sum row.
		if (rows.isEmpty()) {
			return;
		}
		
		// The first row serves only as a template for column order and attribute names; the sums
		// themselves are computed over all rows.
		TableRow row = rows.get(0);
		
		RowHtml rowHtml = new RowHtml();
		rowHtml.setClass(StringUtils.joinSpace("table-view-row", CLASS_TABLE_SUM_ROW));
		
		CellHtml firstCell = new CellHtml();
		firstCell.setClassString(CLASS_TABLE_FIRST_CELL);
		firstCell.setTitle(L.get(ln, "TotalLine"));
		rowHtml.addCell(firstCell);
		
		TypeDefinition typeDefinition = dataTable.getTypeDefinition();
		
		for (TableValue value : row.getValues()) {
			
			String attributeName = value.getAttributeName();
			
			TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
			
			// Columns that are not listed still get an empty cell, so the sum row lines up with
			// the data columns.
			boolean hasSum = this.sumColumns.contains(attributeName);
			
			CellHtml cell = new CellHtml();
			
			if (hasSum) {
				SumResult sum = SumResult.getRowSum(rows, locale, attributeName, attribute);
				
				// Numeric sums are formatted for the locale and time sums as a date string; any
				// other result leaves the cell without text but still bold.
				if (sum.isDoubleValue()) {
					cell.setText(DoubleUtil.renderLocal(locale, sum.getDoubleValue()));
				} else if (sum.isTimeValue()) {
					cell.setText(sum.getDateValueString());
				}
				
				cell.setStyle("font-weight: bold;");
			}
			
			rowHtml.addCell(cell);
		}
		
		// The configured sum columns and the types of their attributes are written onto the row as
		// comma-joined attributes.
		List<TypeAttribute> attributes = TypeDefinitionInfo.getAttributes(dataTable.getTypeDefinition(), this.sumColumns);
		List<String> attributeTypes = TypeDefinitionInfo.getAttributeTypes(attributes);

		rowHtml.addExtraHtmlAttribute("sum_attributes", StringUtils.joinWithComma(this.sumColumns));
		rowHtml.addExtraHtmlAttribute("sum_attributes_types", StringUtils.joinWithComma(attributeTypes));

		// setClassString replaces the cell's class here, whereas data rows add the last-cell class
		// with addClassString.
		rowHtml.getLastCell().setClassString("table-view-last-cell");
		
		table.addRow(rowHtml);
	}
	
	public void setHeaderLinkPattern(String headerLinkPattern) {
		this.headerLinkPattern = headerLinkPattern;
	}
	
}

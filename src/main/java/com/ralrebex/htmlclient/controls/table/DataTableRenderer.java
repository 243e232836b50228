/*
 * Builds an HTML table element from a DataTable given at construction, and can also add rows from
 * other lists into a grouped layout. A caller can let getElement create a plain XTable and fill it
 * with the DataTable's own rows. Or it can call initGroupedTable, add title, heading and data rows
 * in display order, and finally call getElement. getElement applies the DataTable's classes, width
 * and column headers on each call, but skips the DataTable's own rows once addDataRows has run.
 * Cells are rendered through RenderFieldShow with the DataTable's language and type name,
 * whichever list the rows came from.
 */
package com.ralrebex.htmlclient.controls.table;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.htmlclient.html.table.BaseTableHtml;
import com.ralrebex.htmlclient.html.table.GroupedTableStyled;
import com.ralrebex.htmlclient.html.table.ITableStyled;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.List;

/**
 * Renders DataTable content
 * 
 */
public class DataTableRenderer implements IHasElement {

	private DataTable dataTableFirstInstance;
	/**
	 * Set by addDataRows so that getElement does not add the constructor's rows on top of rows
	 * already supplied.
	 */
	private boolean ignoreDataTableFirstInstance = false;
	private String onclickPattern = null;
	private String hrefPattern = null;
	private String deleteColumnPattern = null;
	private Command contextCommand = null;
	private String allRowsClass = null;
	
	/**
	 * Null until initGroupedTable or getElement creates it; every row-adding method writes into
	 * this instance.
	 */
	private BaseTableHtml table;
	
	private L.Ln ln;
	
	public DataTableRenderer(L.Ln ln, DataTable dataTable) {
		this.ln = ln;
		this.dataTableFirstInstance = dataTable;
	}

	public DataTableRenderer(L.Ln ln, DataTable dataTable, Command parentCommand ) {
		this.ln = ln;
		this.dataTableFirstInstance = dataTable;
		this.contextCommand = parentCommand;
	}
	
	public void initGroupedTable() {
		table = new GroupedTableStyled();
	}

	public void addDataRows(List<TableRow> rows) {

		// The index restarts at 0 on each call, so the first row of every list passes true as the
		// first-row flag.
		int i = 0;

		for (TableRow row : rows) {

			addRow(table, row, i);

			i++;
		}

		ignoreDataTableFirstInstance = true;
	}

	/**
	 * Requires initGroupedTable to have run first, because the cast needs the grouped table.
	 */
	public void addTitleRow(String title) {
		((GroupedTableStyled) table).addTitleRow(title);
	}

	/**
	 * Requires initGroupedTable to have run first, because the cast needs the grouped table.
	 */
	public void addHeadingRow() {
		((GroupedTableStyled) table).addHeadingRowMarker();
	}

	public XElement getElement() {

		// Without initGroupedTable, the rows go into a plain XTable.
		if (table == null) {
			table = new XTable();
		}

		initTable(table);

		if (!ignoreDataTableFirstInstance) {

			// A failure while reading or rendering rows is logged, and the table is returned with
			// whatever rows were added before it.
			try {
				addDataRows(dataTableFirstInstance.getRows());
			} catch (Exception e) {
				Log.error("Error in data table", e);
			}
		}

		return table.getElement();
	}

	private void addRow(ITableStyled table, TableRow row, int i) {

		RowHtml rowHtml = new RowHtml(new RecordId(row.getId()));

		com.ralrebex.common.data.Record record = row.getRecord();

		for (TableValue value : row.getValues()) {

			// The type name and language come from the constructor's DataTable, even for rows
			// passed to addDataRows.
			String typeName =  dataTableFirstInstance.getTypeName();

			// The flag is true only for the row at index 0 of the current list.
			CellHtml cell = RenderFieldShow.createCellBasicsOnly(dataTableFirstInstance.getLn(), this.contextCommand, record, (i == 0), 
					value, typeName, hrefPattern, onclickPattern, true, null);

			rowHtml.addCell(cell);
		}

		// Each row gets two classes: the shared allRowsClass and the row's own colour value.
		rowHtml.addClassName(allRowsClass);
		rowHtml.addClassName(row.getColor());
		
		table.addRow(rowHtml);
	}

	private void initTable(BaseTableHtml table) {

		table.addClassString(dataTableFirstInstance.getExtraClassString());

		// The width stays at the table default when the DataTable gives none.
		if (dataTableFirstInstance.getTableWidth() != null) {
			table.setWidth(dataTableFirstInstance.getTableWidth());
		}

		for (ColumnInfo columnInfo : dataTableFirstInstance.getColumnInfo()) {

			String displayName = columnInfo.getDisplayName();
			
			Boolean ascending = columnInfo.getAscending();

			table.addHeader(displayName, ascending);
		}
	}

	public void setOnclickPattern(String onclickPattern) {
		this.onclickPattern = onclickPattern;
	}

	public void setHrefPattern(String hrefPattern) {
		this.hrefPattern = hrefPattern;
	}
	
	public void setDeleteColumnPattern(String deleteColumnPattern) {
		this.deleteColumnPattern = deleteColumnPattern;
	}
	
	public void setAllRowsClass(String allRowsClass) {
		this.allRowsClass = allRowsClass;
	}
	
}

/*
 * Builds a compact grouped HTML table from rows passed in by the caller, with no DataTable behind
 * it. initGroupedTable must run before addTitleRow, addDataRows or getElement, since each of these
 * uses the table it creates; getElement just returns that table's element. Each row starts with an
 * indentation cell. Each value comes from the optional PrerenderedContent when it has an entry for
 * that record and attribute; otherwise it is rendered by RenderFieldShow without a context
 * command.
 */
package com.ralrebex.htmlclient.controls.table;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.htmlclient.html.table.BaseTableHtml;
import com.ralrebex.htmlclient.html.table.GroupedTableUnstyled;
import com.ralrebex.htmlclient.html.table.ITableStyled;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.render.PrerenderedContent;
import com.ralrebex.htmlclient.render.PrerenderedValue;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.List;

/**
 * Renders DataTable content for simple tables
 * 
 */
public class SimpleTableRenderer implements IHasElement {

	private String onclickPattern = null;
	private String hrefPattern = null;
	
	private BaseTableHtml table;

	/**
	 * Optional; when null, every cell is rendered by RenderFieldShow.
	 */
	private PrerenderedContent prerendered;
	
	private L.Ln ln;
	
	public SimpleTableRenderer(L.Ln ln) {
		this.ln = ln;
	}

	public void initGroupedTable() {
		table = new GroupedTableUnstyled("table_simple");
		table.disablePaddingSpacing();
	}

	public void addDataRows(List<TableRow> rows, String typeName) {

		// The index restarts at 0 on each call; only the row at index 0 passes true as the
		// first-row flag to RenderFieldShow.
		int i = 0;

		for (TableRow row : rows) {

			addRow(table, row, i, typeName);

			i++;
		}
	}

	public void addTitleRow(String title) {
		((GroupedTableUnstyled) table).addTitleRow(title);
	}
	
	public XElement getElement() {
		initTable(table);

		return table.getElement();
	}

	/**
	 * The type name passed to addDataRows is used for every cell of the row.
	 */
	private void addRow(ITableStyled table, TableRow row, int i, String typeName) {

		RowHtml rowHtml = new RowHtml(new RecordId(row.getId()));
		rowHtml.setClass("table-simple-row");

		com.ralrebex.common.data.Record record = row.getRecord();

		// A leading spacer of six non-breaking spaces sits before every row's values.
		CellHtml cellSpacer = new CellHtml("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");
		rowHtml.addCell(cellSpacer);

		PrerenderedValue prerenderedValue;
		for (TableValue value : row.getValues()) {
			
			prerenderedValue = null;
			// A prerendered entry wins over normal rendering, and its value is wrapped in a div.
			if (this.prerendered != null) {
				prerenderedValue = this.prerendered.getValue(record, value.getAttributeName());
			}

			if (prerenderedValue != null) {
				CellHtml cell = new CellHtml(new XElement("div", prerenderedValue.getValue()));
				rowHtml.addCell(cell);
			} else {
				CellHtml cell = RenderFieldShow.createCellBasicsOnly(ln, null, record, (i == 0), 
					value, typeName, hrefPattern, onclickPattern, true, null);
				rowHtml.addCell(cell);
			}
		}

		table.addRow(rowHtml);
	}

	private void initTable(BaseTableHtml table) {

	}

	public void setOnclickPattern(String onclickPattern) {
		this.onclickPattern = onclickPattern;
	}

	public void setHrefPattern(String hrefPattern) {
		this.hrefPattern = hrefPattern;
	}
	
	public void setPrerendered(PrerenderedContent prerendered) {
		this.prerendered = prerendered;
	}
}

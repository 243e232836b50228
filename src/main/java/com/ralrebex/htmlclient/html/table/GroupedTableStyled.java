/*
 * Builds a table whose rows are an ordered mix of group titles, header markers and data rows.
 * getElement replays that list, so header rows appear exactly where markers were added, possibly
 * more than once. The column count is taken from the first data row; it becomes the colspan of
 * title rows and the width that header rows are stretched to.
 */
package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.row.GroupTitleRow;
import com.ralrebex.htmlclient.html.table.row.HeadingRowMarker;
import com.ralrebex.htmlclient.html.table.row.IRow;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Table that may have group title rows
 */
public class GroupedTableStyled extends BaseTableHtml {

	/**
	 * Keeps insertion order; markers and titles hold no cells and are expanded only in getElement.
	 */
	private List<IRow> rows = new ArrayList<IRow>();


	public GroupedTableStyled() {
		super();
	}

	/**
	 * Each marker emits all header rows at that position; with no marker, no header row is
	 * written.
	 */
	public void addHeadingRowMarker() {
		this.rows.add(new HeadingRowMarker());
	}

	/**
	 * Null titles are dropped, so callers can pass an optional title directly.
	 */
	public void addTitleRow(String title) {
		if (title != null) {
			this.rows.add(new GroupTitleRow(title));
		}
	}

	/**
	 * @see com.ralrebex.htmlclient.html.table.ITableStyled#addRow(com.ralrebex.htmlclient.html.table.row.RowHtml)
	 */
	@Override
	public void addRow(RowHtml tr) {
		this.rows.add(tr);
	}

	/**
	 * @see com.ralrebex.common.interfaces.IHasElement#getElement()
	 */
	public XElement getElement() {
		XElement element = createTableElement();

		// Stays 0 when there are no data rows, so titles get colspan="0" and headers are not
		// widened.
		int columnCount = 0;
		for (IRow row : this.rows) {
			if (row instanceof RowHtml) {
				columnCount = ((RowHtml)row).getColumnCount();
				break;
			}
		}

		for (IRow row : this.rows) {
			if (row instanceof GroupTitleRow) {
				addGroupTitleRow(element, ((GroupTitleRow)row).getTitle(), columnCount);
			} else if (row instanceof HeadingRowMarker) {
				// With 2 headings and 5 columns, the last heading gets colspan 4.
				addHeaderRowCells(element, columnCount);
			} else if (row instanceof RowHtml) {
				element.addContent(((RowHtml)row).createElement());
			}
		}

		return element;
	}

	/**
	 * The title is an h3 inside a single cell spanning all columns; this row gets no class.
	 */
	protected void addGroupTitleRow(XElement parent, String title, int columnCount) {
		Element trElement = create(parent, "tr");

		Element tdElement = create(trElement, "td");
		tdElement.setAttribute("colspan", "" + columnCount);

		HeadingHtml heading = new HeadingHtml(title, 3);
		tdElement.addContent(heading.getElement());
	}

}

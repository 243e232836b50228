/*
 * Builds a simple table, marked deprecated, from header cells and rows added in order. getElement
 * writes a thead with one header row only when header cells exist, then a tbody holding every row
 * in the order added. Width comes from an explicit width attribute if one is set, otherwise from a
 * width:100% style unless that default has been turned off. The element is rebuilt on each call
 * from the current lists.
 */
package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

@Deprecated
public class Table extends BaseHtml implements IHasElement {

	/**
	 * Defaults to true, so tables stretch to full width unless setWidth100percent(false) is called
	 * or an explicit width is given.
	 */
	private boolean width100percent = true;

	private String width = null;

	private String classString = null;

	private String headerRowClassString = null;

	private String id;

	private List<TableHeadingHtml> headers = new ArrayList<TableHeadingHtml>();

	private List<RowHtml> rows = new ArrayList<RowHtml>();

	/**
	 * Optional id put on the tbody only, separate from the table's own id.
	 */
	private String tableBodyId;


	public Table() {
		super();
	}

	public Table(String id) {
		super();
		this.id = id;
	}

	/**
	 * The new row is already in the list, so the caller only needs to fill the row that is
	 * returned.
	 */
	public RowHtml addRow() {
		RowHtml row = new RowHtml();
		this.rows.add(row);

		return row;
	}

	public void addHeaderCell(TableHeadingHtml cell) {
		this.headers.add(cell);
	}

	public void addRow(RowHtml tr) {
		this.rows.add(tr);
	}

	public XElement getElement() {
		XElement element = new XElement("table");
		if (this.id != null) {
			element.setAttribute("id", this.id);
		}
		element.setAttribute("cellpadding", "0");
		element.setAttribute("cellspacing", "0");
		element.setAttribute("border", "0");
		if (this.classString != null) {
			element.setAttribute("class", this.classString);
		}
		if (this.width != null) {
			element.setAttribute("width", this.width);
		} else if (this.width100percent) {
			element.setStyle("width:100%");
		}

		// Without header cells, no thead is written and the tbody is the table's only child.
		if (!this.headers.isEmpty()) {
			XElement thead = new XElement("thead");
			element.addContent(thead);

			Element trElement = create(thead, "tr");
			if (this.headerRowClassString != null) {
				trElement.setAttribute("class", this.headerRowClassString);
			}

			for (TableHeadingHtml th : this.headers) {
				Element thElement = th.createElement();
				trElement.addContent(thElement);
			}
		}

		XElement tbody = new XElement("tbody");
		if (this.tableBodyId != null) {
			tbody.setAttribute("id", this.tableBodyId);
		}
		element.addContent(tbody);

		boolean even = false;
		for (RowHtml tr : this.rows) {
			tbody.addContent(tr.createElement());
			even = !even;
		}

		return element;
	}

	public void setWidth100percent(boolean width100percent) {
		this.width100percent = width100percent;
	}

	public void setClassString(String classString) {
		this.classString = classString;
	}

	public void setTableBodyId(String tableBodyId) {
		this.tableBodyId = tableBodyId;
	}

	public void setHeaderRowClassString(String headerRowClassString) {
		this.headerRowClassString = headerRowClassString;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}

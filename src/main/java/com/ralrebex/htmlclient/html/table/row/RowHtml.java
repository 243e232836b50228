/*
 * Builds one HTML table row: cells are collected in order as CellHtml objects through the
 * constructors and the addValue/addCell methods, and createElement turns them into a tr element
 * whose td children come from each cell's own createElement. Row-level settings kept in fields
 * (class names, record id, extra attributes, a shared column span) and the id, style and onclick
 * inherited from BaseElement are applied only when createElement runs, so they can be changed at
 * any time before rendering.
 */
package com.ralrebex.htmlclient.html.table.row;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseElement;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;

public class RowHtml extends BaseElement implements IRow {

	/**
	 * Cells in display order; getColumnCount, getLastCell and isEmpty read this list directly.
	 */
	private List<CellHtml> values = new ArrayList<>();
	private RecordId recordId = null;
	private String className;
	private Map<String, String> extraHtmlAttributes = new HashMap<String, String>();
	/**
	 * -1 means no colspan; any other value is written on every cell of the row, not on a single
	 * one.
	 */
	private int colSpan = -1;

	/**
	 * Constructor
	 */
	public RowHtml() {
		super();
	}

	/**
	 * Constructor
	 */
	public RowHtml(XElement... xValues) {
		for (XElement xValue: xValues) {
			values.add(new CellHtml(xValue));
		}
	}

	public RowHtml(String... values) {
		for (String value: values) {
			this.values.add(new CellHtml(value));
		}
	}

	/**
	 * Constructor
	 *
	 * @param recordId
	 */
	public RowHtml(RecordId recordId) {
		super();
		this.recordId = recordId;
	}

	public void addValue(Element value) {
		values.add(new CellHtml(value));
	}

	/**
	 * Add an empty cell
	 */
	public void addEmptyCell() {
		values.add(new CellHtml());
	}

	public CellHtml addValue(IHasElement value) {
		CellHtml cell = new CellHtml(value.getElement());
		this.values.add(cell);
		return cell;
	}

	public CellHtml addValue(String text) {
		CellHtml cellHtml = new CellHtml(text);
		this.values.add(cellHtml);
		return cellHtml;
	}

	public void addValue(String text, String link) {
		this.values.add(new CellHtml(text, link));
	}

	public void addValue(String text, Command command) {
		this.values.add(new CellHtml(text, command));
	}

	public void addValue(String text, CommandConstants.Action action, CommandConstants.Subject what, String... data) {
		this.values.add(new CellHtml(text, action, what, data));
	}

	public CellHtml addValue(XElement value) {
		CellHtml cellHtml = new CellHtml(value);
		this.values.add(cellHtml);
		return cellHtml;
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	public void addCell(CellHtml cellHtml) {
		this.values.add(cellHtml);
	}

	public CellHtml addCell() {
		CellHtml cellHtml = new CellHtml();
		this.values.add(cellHtml);
		return cellHtml;
	}

	public Element createElement() {
		XElement element = new XElement("tr");

		// class
		addClass(className);
		if (hasClasses()) {
			element.setAttribute("class", getClassesString());
		}

		// id
		if (id != null) {
			element.setAttribute("id", id);
		}

		// special row id
		if (recordId != null && recordId.getId() != null) {
			// Set after the plain id, so a record id with a non-null value replaces it as the row
			// id.
			String rowId = recordId.getIdString();
			element.setAttribute("id", rowId);
		}

		// extra attributes
		for (Map.Entry<String, String> entry : extraHtmlAttributes.entrySet()) {
			// Applied after class and id, so an extra attribute named class or id overrides them.
			element.setAttribute(entry.getKey(), entry.getValue());
		}

		// values
		for (CellHtml value : values) {
			Element td = value.createElement();
			// Example: setColSpan(3) on a row with two cells gives both td elements colspan="3".
			if (colSpan != -1) {
				td.setAttribute("colspan", "" + colSpan);
			}
			element.addContent(td);
		}

		// style
		if (style != null) {
			element.setStyle(style);
		}

		// onclick
		if (onclickJs != null) {
			element.setOnclick(onclickJs);
		}

		return element;
	}

	public CellHtml getLastCell() {
		if (this.values.isEmpty()) {
			// An empty row has no last cell, so callers must handle null.
			return null;
		}
		return this.values.get(this.values.size() - 1);
	}

	public int getColumnCount() {
		return this.values.size();
	}

	public void setClass(String className) {
		// Replaces any names gathered by addClassName.
		this.className = className;
	}

	public void addClassName(String className) {
		// Null is ignored; otherwise names are joined with a space, so adding "a" then "b" gives
		// "a b".
		if (className == null) {
			return;
		}
		if (this.className == null) {
			this.className = className;
		} else {
			this.className = this.className + " " + className;
		}
	}

	/**
	 * Add an extra html attribute
	 *
	 * @param name
	 * @param value
	 */
	public void addExtraHtmlAttribute(String name, String value) {
		extraHtmlAttributes .put(name, value);
	}

	public String getClassName() {
		return className;
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

}

/*
 * Builds the HTML elements for editing grids: an empty edit dialog followed by its script
 * collector, and grid tables for the data of the current context. getElement reads the tables
 * through TableBeanInternal and flattens nested subtables with getAllTables before rendering each
 * one as a grid.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.TableBeanInternal;
import com.ralrebex.htmlclient.controls.grid.GridTableHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.parts.helpers.EditRecordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Page for editing a grid
 */
public class GridEditPage {

	private ContextHandler contextBean;

	public GridEditPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Element for editing a grid, empty
	 *
	 * @param dialogId
	 * @param contentId
	 * @return
	 */
	public List<XElement> getEditDialogEmpty(String dialogId, String contentId) {
		// The dialog comes first in the list, followed by the collected script element.
		List<XElement> result = new ArrayList<XElement>();

		Div dialogDiv = EditRecordDialog.editRecordDialogEmpty(contextBean, dialogId, contentId, "Bearbeiten");
		result.add(dialogDiv);

		JsCollector collector = new JsCollector();
		collector.addSubmit().addSubmitPage();
		collector.addRead().addReadValuesJs();

		result.add(collector.getElement());

		return result;
	}

	/**
	 * Element for the given grid table
	 *
	 * @param tableId
	 * @return
	 * @throws Exception
	 */
	public List<XElement> getElement(String tableId) throws Exception {
		// Both arguments are null; the cast fixes at compile time which getTables overload the
		// null binds to.
		TableBeanInternal tableBean = new TableBeanInternal(contextBean);
		DataTables tables = tableBean.getTables(null, (String) null);

		List<XElement> result = new ArrayList<XElement>();

		for (DataTable table : getAllTables(tables)) {
			// A table without a title gets no heading; every grid receives the same tableId.
			if (table.getTitleValue() != null) {
				result.add(new HeadingHtml(table.getTitleValue(), 2, null).getElement());
			}

			result.add(new GridTableHtml(table, tableId).getElement());
		}

		return result;
	}

	/**
	 * The tables of this level and of all group levels below, depth first.
	 */
	private static List<DataTable> getAllTables(DataTables tables) {
		// All tables of this level come before any table of a subtable, and each subtable's tables
		// are collected recursively in order.
		List<DataTable> result = new ArrayList<DataTable>(tables.getTables());
		for (DataTables subtables : tables.getSubtables()) {
			result.addAll(getAllTables(subtables));
		}
		return result;
	}
}

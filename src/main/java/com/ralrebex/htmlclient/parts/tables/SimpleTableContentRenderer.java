/*
 * Renders grouped data into one shared table, where each subtable adds a title row and the rows of
 * its first table, all through one SimpleTableRenderer.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.table.SimpleTableRenderer;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple table content renderer.
 * Renders a title row and the data rows for each subtable.
 */
public class SimpleTableContentRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private String onclickPattern;
	private PrerenderedContent prerendered;

	public SimpleTableContentRenderer(ContextHandler contextHandler, String onclickPattern) {
		this.contextHandler = contextHandler;
		this.onclickPattern = onclickPattern;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {
		// Created on the first subtable, so all subtables go into one table element; with no
		// subtables the result list stays empty.
		SimpleTableRenderer tableRenderer = null;

		List<XElement> result = new ArrayList<XElement>();

		for (DataTables table : tables.getSubtables()) {
			DataTable tableToShow = table.getTable(0);

			if (tableRenderer == null) {
				tableRenderer = new SimpleTableRenderer(contextHandler.getLn());
				tableRenderer.initGroupedTable();
				tableRenderer.setOnclickPattern(onclickPattern);
			}

			// Passed again on every pass, and null when setPrerendered was not called before
			// render.
			tableRenderer.setPrerendered(prerendered);

			tableRenderer.addTitleRow(table.getTitleValue());

			// Only table 0 of each subtable is rendered, and its rows use that table's own type
			// name.
			tableRenderer.addDataRows(tableToShow.getRows(), tableToShow.getTypeName());
		}

		if (tableRenderer != null) {
			result.add(tableRenderer.getElement());
		}

		return result;
	}

	/**
	 * Set prerendered content.
	 * 
	 * @param prerendered
	 */
	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
		this.prerendered = prerendered;
	}

}

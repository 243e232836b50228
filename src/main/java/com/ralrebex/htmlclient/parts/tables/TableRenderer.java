package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Table content renderer.
 * 
 * Renders the content of a table view, it iterates over the tables
 * and renders title, heading and data rows for each table.
 */
public class TableRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private String onclickPattern;

	public TableRenderer() {
	}

	/**
	 * Constructor, with given onclick pattern.
	 * 
	 * @param onclickPattern
	 */
	public TableRenderer(String onclickPattern) {
		this.onclickPattern = onclickPattern;
	}

	/**
	 * Constructor, with given context handler.
	 * 
	 * @param contextHandler
	 */
	public TableRenderer(ContextHandler contextHandler) {
		this.contextHandler = contextHandler;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {
		// One renderer, built from the first table, is reused for every table, so the first
		// table's setup applies to all.
		DataTableRenderer tableRenderer = null;

		List<XElement> result = new ArrayList<XElement>();

		for (DataTable table : tables.getTables()) {

			if (tableRenderer == null) {
				tableRenderer =
						new DataTableRenderer(
								contextHandler != null ? contextHandler.getLn() : null,
								table,
								contextHandler != null ? contextHandler.getCommand().getContextCommand() : null);

				tableRenderer.initGroupedTable();
				tableRenderer.setOnclickPattern(onclickPattern);
				tableRenderer.setAllRowsClass("table-view-row");
			}

			// Each table adds its title, heading and data rows in this order, one block after the
			// other.
			tableRenderer.addTitleRow(table.getTitleValue());
			tableRenderer.addHeadingRow();
			tableRenderer.addDataRows(table.getRows());
		}

		// With no tables no table element is added, but the script below is still appended when a
		// context handler is set, so the list then has at least one element.
		if (tableRenderer != null) {
			result.add(tableRenderer.getElement());
		}

		if (contextHandler == null) {
			return result;
		}

		/*
		 * JS for opening a record
		 */
		Command openCommand = new Command(CommandPath.SHOW_RECORD);
		// The open command carries the current type. Its written form replaces %OPEN_RECORD_URL%
		// in views/table_list.js, so row clicks open the record.
		openCommand.setType(contextHandler.getCurrentType());

		JsCollector js = new JsCollector();

		String fileName = "views/table_list.js";
		String searchPattern = "%OPEN_RECORD_URL%";
		String onClickJavascript = contextHandler.writeCommand(openCommand);
		js.addFileContent(fileName, searchPattern, onClickJavascript);

		result.add(js.getElement());
		
		return result;
	}

	/**
	 * This renderer ignores prerendered content.
	 */
	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}

}

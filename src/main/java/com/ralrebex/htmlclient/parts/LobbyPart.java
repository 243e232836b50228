/*
 * Builds the start panel offered when no view is selected; only the deprecated getAddContent is
 * public. It stacks three single-cell rows in a table (a heading, a labeled project title field,
 * and an edit-mode block) and wraps that table in a div with class "edit-area". Each private
 * helper returns one finished element for one row, and none of them keeps state between calls.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.TextFieldLabeledHtml;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * creating initial main content when no view is selected
 */
public class LobbyPart {

	/**
	 * Creating content for create new view with records
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static XElement getAddContent(ContextHandler contextHandler) {
		Div wrapper = new Div();
		wrapper.setClassName("edit-area");

		XTable table = new XTable();
		// Turned off so the table is not stretched to full width and stays as narrow as its
		// content.
		table.setWidth100percent(false);
		RowHtml row = table.addRow();
		row.addValue(getHeadingContent());

		row = table.addRow();
		row.addValue(getProjectTitleRow(contextHandler));

		row = table.addRow();
		row.addValue(getEditModes(contextHandler));

		wrapper.addElement(table);

		return wrapper.getElement();
	}

	private static XElement getHeadingContent() {
		Div div = new Div();
		XElement title = new Div("Neues Projekt starten").setClassName("content-h2-information");
		div.addElement(title);
		return div;
	}

	/**
	 * Returns a fixed-width (500px), padded wrapper holding a table styled as "content-table"; the
	 * contextHandler argument is not read here.
	 */
	private static XElement getEditModes(ContextHandler contextHandler) {
		Div wrapper = new Div();
		wrapper.setStyle("padding-left: 0.2em; padding-top: 1em; width: 500px;");

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("content-table");

		List<String> allIds = new ArrayList<>();

		allIds.add("start_with_table");
		allIds.add("start_with_details");
		allIds.add("start_with_text");

		String toggleSeletionFieldName = "edit_mode";

		wrapper.addElement(table);

		return wrapper;
	}

	private static XElement getProjectTitleRow(ContextHandler contextHandler) {

		// A single labeled field in a layout makes up the whole title row.
		TableLayout layout = new TableLayout();

		int fieldSize = 30;

		// The field is named "project_title" with no initial value (null), a size of 30 and a
		// German label.
		TextFieldLabeledHtml field = new TextFieldLabeledHtml("project_title", null, fieldSize, "Bezeichnung/Titel:");
		layout.addElement(field);

		return layout.getElement();
	}

}

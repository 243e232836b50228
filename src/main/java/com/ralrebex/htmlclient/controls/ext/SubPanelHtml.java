/*
 * Builds a small panel with a heading div holding the title, followed by a table of label/value
 * rows collected by setFields. The command string is attached as the outer div's click handler,
 * and it decides the heading's styling.
 */
package com.ralrebex.htmlclient.controls.ext;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.html.BaseHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class SubPanelHtml extends BaseHtml {

	private String title;

	private String commandString;

	private List<Pair<String, String>> rows = new ArrayList<Pair<String, String>>();

	public SubPanelHtml(String title, String commandString) {
		this.title = title;
		this.commandString = commandString;
	}

	/**
	 * Arguments are read as label, text pairs and appended after any existing rows; an odd count
	 * throws ArrayIndexOutOfBoundsException on the last label.
	 */
	public void setFields(String... fields) {
		for (int i = 0; i < fields.length; i += 2) {
			String label = fields[i];
			String text = fields[i + 1];
			rows.add(new Pair<String, String>(label, text));
		}
	}

	public Element getElement() {
		XElement element = new XElement("div");
		element.setStyle("padding: 5px; max-width: 250px;");
		addOnclick(element, commandString);

		XElement div = create(element, "div");
		// The hover class and pointer cursor are set only when a command is given.
		if (commandString != null) {
			div.setAttribute("class", "h4Block h4BlockHover");
			div.setStyle("cursor: pointer;");
		} else {
			div.setAttribute("class", "h4Block");
		}
		div.setText(title);

		Element table = create(element, "table");
		table.setAttribute("class", "details-table");
		for (Pair<String, String> row : rows) {
			Element tr = create(table, "tr");

			Element td1 = create(tr, "td");
			// Each label is shown with a trailing colon, and its value goes in the second cell.
			td1.setText(row.getFirst() + ":");
			td1.setAttribute("class", "details-label");

			Element td2 = create(tr, "td");
			td2.setText(row.getSecond());
			td2.setAttribute("class", "details-value");
		}

		return element;
	}
}

/*
 * Supplies a td element through getElement, built fresh on each call from the stored text and an
 * optional class. Nothing added to the Td itself as an Element appears in that output.
 */
package com.ralrebex.htmlclient.html.table.cell;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import org.jdom2.Element;

public class Td extends Element implements IHasElement {

	private static final long serialVersionUID = 1L;

	private String className;
	private String text;

	public Td(String text) {
		this.text = text;
	}

	public Td(String text, String className) {
		this.text = text;
		this.className = className;
	}

	@Override
	public XElement getElement() {
		XElement td = new XElement("td");

		if (this.className != null) {
			td.setAttribute("class", this.className);
		}
		if (this.text != null) {
			td.setText(this.text);
		}

		return td;
	}

}

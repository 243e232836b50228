/*
 * Builds a div holding the given text, with id and class attributes added only when they are set.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.XElement;

/**
 * A text
 */
public class DivHtml {

	private String text = null;

	private String id = null;

	private String classString = null;

	private boolean width100percent = true;

	public DivHtml(String text) {
		this.text = text;
	}

	/**
	 * The text becomes the element's text content, and the inline style width:100% is added while
	 * width100percent is true.
	 */
	public XElement getElement() {
		XElement element = new XElement("div");

		if (this.id != null) {
			element.setAttribute("id", this.id);
		}
		if (this.classString != null) {
			element.setAttribute("class", this.classString);
		}

		if (this.width100percent) {
			element.setStyle("width:100%");
		}

		element.setText(this.text);

		return element;
	}

}

/*
 * Builds an anchor element whose CSS class comes from the link type, with an optional tooltip and
 * click script.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.A;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class AppLinkHtml extends BaseHtml implements IHasElement {

	public enum LinkType {

		/**
		 * A normal link
		 */
		NORMAL,

		/**
		 * An expansion link
		 */
		EXPAND_LINK;
	}

	public enum TextModifier {
		;

	}

	private String text;

	private String title;

	private LinkType type;

	private String onclick;

	public AppLinkHtml(String text, LinkType type) {
		this.text = text;
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	@Override
	public XElement getElement() {
		// Null or empty text is replaced by a non-breaking space and stored back into the field,
		// so the anchor always has visible content.
		if (this.text == null || this.text.isEmpty()) {
			this.text = "\u00A0";
		}

		A element = new A(null, this.text);
		// NORMAL maps to the class normallink and EXPAND_LINK to expandlink. A null type leaves
		// the anchor without a class.
		if (this.type == LinkType.NORMAL) {
			element.setClassName("normallink");
		}
		if (this.type == LinkType.EXPAND_LINK) {
			element.setClassName("expandlink");
		}

		if (this.title != null) {
			element.setAttribute("title", this.title);
		}

		if (this.onclick != null) {
			element.setOnclick(this.onclick);
		}

		return element;
	}

}

/*
 * Builds a span holding text whose CSS class comes from a text type, with an optional tooltip.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class AppTextHtml extends BaseHtml implements IHasElement {

	public enum TextType {

		/**
		 * An info text
		 */
		INFO,

		/**
		 * A bigger info text
		 */
		INFO_BIGGER,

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

	private TextType type;

	private TextModifier modifier;

	private String onclick;

	public AppTextHtml(String text, TextType type) {
		this.text = text;
		this.type = type;
	}

	public AppTextHtml(String text, TextType type, TextModifier modifier) {
		this.text = text;
		this.type = type;
		this.modifier = modifier;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public XElement getElement() {
		// Null or empty text becomes a non-breaking space and is written back to the field, so
		// later calls see the replaced value too.
		if (this.text == null || this.text.isEmpty()) {
			this.text = "\u00A0";
		}

		Span element = new Span();

		element.setText(this.text);

		// INFO_BIGGER maps to infotext_medium, INFO to infotext, and EXPAND_LINK to expandlink,
		// the same class AppLinkHtml uses for its expand links. A null type gives no class.
		if (TextType.INFO_BIGGER == this.type) {
			element.setClassName("infotext_medium");
		} else if (this.type == TextType.INFO) {
			element.setClassName("infotext");
		} else if (this.type == TextType.EXPAND_LINK) {
			element.setClassName("expandlink");
		}

		if (this.title != null) {
			element.setAttribute("title", this.title);
		}

		return element;
	}

}

/*
 * Builds an "h" plus level heading element with optional id, class, title and style attributes,
 * each emitted only when not null. setStyle and setClassName return this for chaining, while
 * setTooltip does not.
 */
package com.ralrebex.htmlclient.html.heading;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;

/**
 * Html for Heading
 */
public class HeadingHtml extends BaseHtml implements IHasElement {

	private String text;
	private int level;
	private String id;
	private String className;
	private String style;
	private String tooltip;

	public HeadingHtml(String text, int level) {
		// Passes a null id, so no id attribute is written.
		this(text, level, null);
	}

	public HeadingHtml(String text, int level, String id) {
		this.text = text;
		this.level = level;
		this.id = id;
	}

	public String getStyle() {
		return style;
	}

	public HeadingHtml setStyle(String style) {
		this.style = style;
		return this;
	}

	public HeadingHtml setClassName(String className) {
		this.className = className;
		return this;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public XElement getElement() {
		// Null or empty text becomes a non-breaking space, stored back in the field so every later
		// call uses it.
		if ((text == null) || text.isEmpty()) {
			text = "\u00a0";
		}
		// The level is not checked, so e.g. 0 produces an "h0" tag.
		XElement element = new XElement("h" + level);

		element.setText(text);

		if (id != null) {
			element.setAttribute("id", id);
		}
		if (className != null) {
			element.setAttribute("class", className);
		}
		if (tooltip != null) {
			element.setAttribute("title", tooltip);
		}
		if (style != null) {
			element.setStyle(style);
		}

		return element;
	}

}

/*
 * Produces a spacer element that holds a non-breaking space. Its width and height come from
 * pixels, em or 100%, and an extra style can be appended. -1 marks a dimension as unset; any other
 * value, 0 included, is written to the style.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class SpaceHtml implements IHasElement {

	private int width;
	private int height;
	/**
	 * Only the double constructor sets this; the other constructors leave it at -1.
	 */
	private double heightEm = -1;
	private boolean width100Percent = false;
	private String extraStyle = null;

	public SpaceHtml(int height) {
		this.height = height;
	}

	public SpaceHtml(int height, boolean width100Percent) {
		this.height = height;
		this.width100Percent = width100Percent;
		// Only this path sets width to -1; the other int constructors leave width at 0 or the
		// given value, so the 100% branch is reachable only here.
		if (width100Percent) {
			this.width = -1;
		}
	}

	public SpaceHtml(double heightEm) {
		this.heightEm = heightEm;
		this.height = -1;
	}

	public SpaceHtml(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public SpaceHtml setExtraStyle(String extraStyle) {
		this.extraStyle = extraStyle;
		return this;
	}

	@Override
    public XElement getElement() {
		XElement element;

		// A span is chosen only when both heights are -1, as in new SpaceHtml(50, -1).
		if (height != -1 || heightEm != -1) {
			element = new XElement("div");
		} else {
			element = new XElement("span");
		}

		String style = "";
		// new SpaceHtml(10) leaves width at 0, so its style is "width: 0px;height: 10px;".
		if (width != -1) {
			style += "width: " + width + "px;";
		} else if (width100Percent) {
			style += "width: 100%;";
		}
		if (height != -1) {
			style += "height: " + height + "px;";
		} else if (heightEm != -1) {
			style += "height: " + heightEm + "em;";
		}
		// Appended verbatim after the size rules, so it needs its own semicolons.
		if (extraStyle != null) {
			style += extraStyle;
		}

		if (!style.isEmpty()) {
			element.setStyle(style);
		}

		element.setText('\u00a0' + ""); // nbsp

		return element;
    }

}

/*
 * Wraps one child in a div whose style is text-align: right, followed by an optional width and an
 * optional extra style.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

/**
 * Right-aligned div.
 * 
 */
public class RightAlignedLayout implements IHasElement {

	private IHasElement content;

	private String width;

	private String extraStyle;


	public RightAlignedLayout(IHasElement content) {
		this.content = content;
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");

		String style = "text-align: right;";
		if (width != null) {
			style += " width: " + width + ";";
		}

		if (extraStyle != null) {
			// extraStyle is appended with no separator, so width "50%" and extraStyle "color:red;"
			// give "text-align: right; width: 50%;color:red;".
			style += extraStyle;
		}

		div.setStyle(style);
		div.addElement(content);

		return div;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setExtraStyle(String extraStyle) {
		this.extraStyle = extraStyle;
	}

}

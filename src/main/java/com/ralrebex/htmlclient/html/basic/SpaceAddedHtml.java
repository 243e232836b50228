/*
 * Wraps an element in a div with top padding in pixels and, optionally, left padding given as a
 * CSS string. Top padding is skipped when it is -1. The style attribute is set even when it ends
 * up empty.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class SpaceAddedHtml implements IHasElement {

	private String leftStr = null;
	private int left = -1;
	private int top = -1;
	private IHasElement content;

	public SpaceAddedHtml(IHasElement content, int top) {
		this.content = content;
		this.top = top;
	}

	public SpaceAddedHtml(IHasElement content, int top, String leftStr) {
		this.content = content;
		this.top = top;
		this.leftStr = leftStr;
	}

	@Override
    public XElement getElement() {
		Div element = new Div();
		String style = "";
		// top 10 with leftStr "2em" gives "padding-top:10px;padding-left:2em;".
		if (top != -1) {
			style += "padding-top:" + top + "px;";
		}
		if (left != -1) {
			style += "padding-left:" + left + "px;";
		}
		if (leftStr != null) {
			style += "padding-left:" + leftStr + ";";
		}
		element.setStyle(style);

		element.addElement(content);

		return element;
    }

}

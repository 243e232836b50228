/*
 * Renders a spacer for a button bar. It is a non-breaking-space element with a left margin in
 * points, and it becomes a block with a fixed pixel height and cleared floats once a height is
 * set.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.views.IButtonDef;

public class ButtonBarSeparator implements IButtonDef {

	private int width = 10;
	/**
	 * The value -1 means no height is set, so getElement then returns an inline span that has only
	 * the margin and no height or clear.
	 */
	private int height = -1;

	public ButtonBarSeparator(int width) {
		this.width = width;
	}

	@Override
	public XElement getElement() {
		XElement element = null;
		if (height != -1) {
			element = new Div();
		} else {
			element = new Span();
		}
		element.setText("\u00a0");
		String style = "margin-left: " + width + "pt;";
		// For example, a width of 10 and a height of 5 give "margin-left: 10pt;height: 5px; clear:
		// both;".
		if (height != -1) {
			style += "height: " + height + "px; clear: both;";
		}
		element.setStyle(style);
		
		return element;
	}

	public ButtonBarSeparator setHeight(int height) {
		this.height = height;
		return this;
	}

	@Override
	public boolean isSeparator() {
		return true;
	}
	
}

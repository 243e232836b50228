/*
 * Wraps one supplied element in a left-floated container that holds an inner div with class
 * config-area-options. A CSS width can be given to that inner div through setContentWidth before
 * getElement is called, and each call builds new wrapper divs around the same content.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

/**
 * Creates an area of the configuration menu
 * 
 */
public class DataConfigArea implements IHasElement {

	private IHasElement content;

	private String contentWidth;

	public DataConfigArea(IHasElement contentList) {
		content = contentList;
	}
	
	@Override
	public XElement getElement() {
		Div container = new Div();
		container.setFloatLeft();
		
		// With no width set the style is the empty string, so no width rule is emitted;
		// setContentWidth("12em") gives "width:12em".
		String widthCss = contentWidth != null ? "width:" + contentWidth : "";

		Div contentDiv = new Div();
		contentDiv.setClassName("config-area-options");
		contentDiv.setStyle(widthCss);

		contentDiv.addElement(content);
		container.addElement(contentDiv);
		
		return container;
	}

	public void setContentWidth(String width) {
		this.contentWidth = width;
	}

}

/*
 * Builds a canvas element that carries the given CSS class and a non-breaking space as its text.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class CanvasHtml implements IHasElement {

	/**
	 * Passed unchanged to setClassName on each call to getElement.
	 */
	private String className;

	public CanvasHtml(String className) {
		this.className = className;
	}

	@Override
    public XElement getElement() {
		XElement canvasElement = new XElement("canvas");
		canvasElement.setClassName(className);

		canvasElement.setText('\u00a0' + ""); // nbsp

		return canvasElement;
    }

}

/*
 * Builds a named anchor element that other links can jump to. It holds a single non-breaking space
 * at 1px font size rather than being empty.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class AnchorHtml implements IHasElement {

	private String name;

	public AnchorHtml(String name) {
		super();
		this.name = name;
	}

	@Override
	public XElement getElement() {
		XElement anchor = new XElement("a");
		anchor.setAttribute("name", name);
		anchor.setText("" + '\u00a0');
		anchor.setStyle("font-size: 1px;");
		return anchor;
	}

}

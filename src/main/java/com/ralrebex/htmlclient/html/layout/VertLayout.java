/*
 * Stacks children vertically by wrapping each rendered child in its own plain div inside an outer
 * div, which carries the optional id and the style inherited from BaseElement. Children are
 * rendered when getElement runs.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseElement;

import java.util.ArrayList;
import java.util.List;

public class VertLayout extends BaseElement implements IHasElement {

	private String idString = null;

	private List<IHasElement> contents;


	public VertLayout(IHasElement... elements) {
		contents = new ArrayList<>();

		for (IHasElement element : elements) {
			add(element);
		}
	}

	public void add(IHasElement content) {
		contents.add(content);
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");

		if (idString != null) {
			div.setAttribute("id", idString);
		}

		if (style != null) {
			div.setStyle(style);
		}

		for (IHasElement content : contents) {
			XElement div2 = new XElement("div");
			div2.addContent(content.getElement());

			div.addContent(div2);
		}

		return div;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

}

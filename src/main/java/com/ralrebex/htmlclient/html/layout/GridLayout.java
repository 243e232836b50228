/*
 * Wraps each child's rendered element in its own div inside an outer div, and puts the optional
 * class, style and id on the outer div. Children are rendered only when getElement runs, so
 * changes made to them before then are picked up.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import java.util.ArrayList;
import java.util.List;

public class GridLayout implements IHasElement {

	private int columnCount = 1;

	private String idString = null;

	private List<IHasElement> contents;

	private String style;

	private String className;


	public GridLayout(int columnCount, IHasElement... contents) {
		this.contents = new ArrayList<>();
		this.columnCount = columnCount;

		for (IHasElement element : contents) {
			add(element);
		}
	}

	public void add(IHasElement content) {
		contents.add(content);
	}

	/**
	 * XElement values are stored as IHasElement, so they are rendered the same way as other
	 * children.
	 */
	public void add(List<XElement> contents) {
		this.contents.addAll(contents);
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");

		if (className != null) {
			div.setClassName(className);
		}

		if (style != null) {
			div.setStyle(style);
		}

		if (idString != null) {
			div.setAttribute("id", idString);
		}

		int i = 1;
		for (IHasElement content : this.contents) {
			Div div2 = new Div();

			// i counts from 1, so with columnCount 3, cells 1 and 2 float left and cell 3 (rest 0)
			// does not; with columnCount 1 no cell floats. columnCount must not be 0, since i % 0
			// throws ArithmeticException.
			int rest = i % columnCount;

			if (rest != 0) {
				div2.setFloatLeft();
			}

			div2.addContent(content.getElement());
			div.addContent(div2);

			i++;
		}

		return div;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

}

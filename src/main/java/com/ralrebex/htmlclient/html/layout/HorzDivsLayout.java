/*
 * Renders children side by side as cells of an outer div styled display: table, with each cell a
 * div of class layout-divs-cell. Extra attributes and the class go on the outer div, and
 * styleFirst goes on the first cell only. Children are rendered when getElement runs.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout based on divs that are arranged horizontally.
 */
public class HorzDivsLayout implements IHasElement {

	private List<IHasElement> contents;

	private String className;

	/**
	 * Style for the first cell only; null leaves every cell without a style.
	 */
	private String styleFirst = null;

	private ExtraAttributes extraAttributes = new ExtraAttributes();


	public HorzDivsLayout(IHasElement... contents) {
		this.contents = new ArrayList<>();

		for (IHasElement hasElement : contents) {
			// Null varargs entries are dropped here; add stores its argument without this check.
			if (hasElement != null) {
				add(hasElement);
			}
		}
	}

	public void add(IHasElement content) {
		contents.add(content);
	}

	public void add(List<XElement> contents) {
		this.contents.addAll(contents);
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setStyleFirst(String styleFirst) {
		this.styleFirst = styleFirst;
	}

	/**
	 * Returns the live instance, so attributes set on it are applied in every later getElement
	 * call.
	 */
	public ExtraAttributes getExtraAttributes() {
		return extraAttributes;
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");
		div.setStyle("display: table;");
		extraAttributes.apply(div);

		if (className != null) {
			div.setClassName(className);
		}

		int i = 0;
		for (IHasElement content : this.contents) {
			Div div2 = new Div();
			div2.setClassName("layout-divs-cell");

			// i is 0 only for the first child, which makes it the only cell that can receive
			// styleFirst.
			if (i == 0 && styleFirst != null) {
				div2.setStyle(styleFirst);
			}

			div2.addContent(content.getElement());

			div.addContent(div2);

			i++;
		}

		return div;
	}

}

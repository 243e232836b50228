/*
 * Places already rendered elements one after another inside a single div, which floats left when
 * floatLeft is set. Children given as IHasElement are rendered at the moment they are added, so
 * later changes to them are not seen.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class HorzLayout implements IHasElement {

	/**
	 * Holds rendered elements, not the objects that produced them.
	 */
	private List<Element> contents;
	private boolean floatLeft = false;


	public HorzLayout(boolean floatLeft) {
		contents = new ArrayList<>();
		this.floatLeft = floatLeft;
	}

	/**
	 * floatLeft stays false with this constructor; setFloatLeft changes it.
	 */
	public HorzLayout(Element... elements) {
		contents = new ArrayList<>();

		for (Element element : elements) {
			add(element);
		}
	}

	public void add(Element content) {
		contents.add(content);
	}

	public void addElement(IHasElement element) {
		contents.add(element.getElement());
	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public HorzLayout addElements(IHasElement... elements) {
		for (IHasElement element : elements) {
			addElement(element);
		}

		return this;
	}

	public void add(List<IHasElement> elements) {
		for (IHasElement element : elements) {
			contents.add(element.getElement());
		}
	}

	public void addAll(List<XElement> elements) {
		for (XElement element : elements) {
			contents.add(element.getElement());
		}
	}

	public void setFloatLeft(boolean floatLeft) {
		this.floatLeft = floatLeft;
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");

		if (floatLeft) {
			div.setFloatLeft();
		}

		for (Element content : contents) {
			div.addContent(content);
		}

		return div;
	}

}

package com.ralrebex.common.misc;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XmlQuery for W3C DOM elements.
 */
public class XmlQueryW3c {

	/**
	 * Finds the first element (depth-first, starting with the given one) whose class attribute equals the given name.
	 *
	 * @return the element (may be null)
	 */
	public static Element findElementWithClass(Element element, String className) {

		if (EqualsUtil.isEqual(element.getAttribute("class"), className)) {
			return element;
		}

		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element found = findElementWithClass((Element) child, className);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Returns a new, empty br line-break element on every call to getElement.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class Br implements IHasElement {

	@Override
    public XElement getElement() {
		return new XElement("br");
    }
	
	
}

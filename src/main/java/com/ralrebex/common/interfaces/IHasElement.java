package com.ralrebex.common.interfaces;

import com.ralrebex.common.dom.XElement;

/**
 * To be implemented by classes that own a DOM element.
 */
public interface IHasElement {

	/**
	 * @return the owned DOM element
	 */
	public XElement getElement();

}

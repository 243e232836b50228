package com.ralrebex.common.interfaces;

/**
 * Defines a class that represents a DOM area as html element.
 */
public interface IHtmlContainer extends IHasElement {

	/**
	 * Add another DOM element to this element.
	 *
	 * @param element
	 */
	public void addElement(IHasElement element);

}

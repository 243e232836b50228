/*
 * Renders a page section title as a level-3 heading with the page-section-a class. The heading is
 * built anew on each getElement call from the text given to the constructor, so each call returns
 * a separate element.
 */
package com.ralrebex.htmlclient.html.page;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

/**
 * Component representing a section within a page.
 */
public class PageSectionHtml implements IHasElement {

	private static final String CLASS_NAME = "page-section-a";

	private String text;


	public PageSectionHtml(String text) {
		this.text = text;
	}

	/**
	 * @see com.ralrebex.common.interfaces.IHasElement#getElement()
	 */
	@Override
	public XElement getElement() {
		HeadingHtml heading = new HeadingHtml(this.text, 3);
		heading.setClassName(CLASS_NAME);

		return heading.getElement();
	}


}

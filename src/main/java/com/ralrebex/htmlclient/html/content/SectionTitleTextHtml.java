/*
 * Builds a section heading as a div holding only the title text, with no rule line, optionally
 * padded 1em above.
 */
package com.ralrebex.htmlclient.html.content;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

@Deprecated
public class SectionTitleTextHtml implements IHasElement {

	private String title;

	private boolean addSpaceAbove = false;

	public SectionTitleTextHtml(String title, boolean addSpaceAbove) {
		this.title = title;
		// The spacing flag is fixed here; the class has no setter for it.
		this.addSpaceAbove = addSpaceAbove;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		if (addSpaceAbove) {
			div.setStyle("padding-top: 1em;");
		}

		Div headingText = new Div();
		headingText.setClassName("form_section_heading_text");
		headingText.setText(title);
		div.addElement(headingText);

		return div.getElement();
	}

}

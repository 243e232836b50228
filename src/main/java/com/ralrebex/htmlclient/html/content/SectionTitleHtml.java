/*
 * Builds a section heading as a two-column table, with the title text in the first cell and a
 * horizontal rule in the second, wrapped in a div that can get bottom padding.
 */
package com.ralrebex.htmlclient.html.content;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Hr;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.layout.TableLayout;

public class SectionTitleHtml implements IHasElement {

	private String title;

	/**
	 * Width of the rule column in pixels; -1 means unset, which makes that column 100% wide.
	 */
	private int widthPixel = -1;

	private boolean addSpaceBelow = false;

	public SectionTitleHtml(String title) {
		this.title = title;
	}

	public void setWidthPixel(int widthPixel) {
		this.widthPixel = widthPixel;
	}

	public void setAddSpaceBelow(boolean addSpaceBelow) {
		this.addSpaceBelow = addSpaceBelow;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		if (addSpaceBelow) {
			div.setStyle("padding-bottom: 0.7em;");
		}

		Div headingText = new Div();
		Div headingLine = new Div();
		headingText.setClassName("form_section_heading_text");
		headingText.setText(title);
		Hr hr = new Hr();
		headingLine.setClassName("form_section_line_simple");
		headingLine.addElement(hr);
		TableLayout layout = new TableLayout(headingText, headingLine);
		// Example: widthPixel 250 gives the rule column "250px", while the first column gets null
		// for its width in both branches.
		if (widthPixel != -1) {
			layout.setColWidths(null, widthPixel + "px");
		} else {
			layout.setColWidths(null, "100%");
		}
		layout.setClassName("form_section_table");
		div.addElement(layout);

		return div.getElement();
	}

}

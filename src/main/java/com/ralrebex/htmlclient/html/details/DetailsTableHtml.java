/*
 * Renders a list of field groups as table sections inside one div that can be marked collapsed.
 */
package com.ralrebex.htmlclient.html.details;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.List;

public class DetailsTableHtml implements IHasElement {

	private L.Ln ln;

	private List<FieldsGroup> rowGroups;

	private boolean collapsedOnShow = false;

	public DetailsTableHtml(L.Ln ln, List<FieldsGroup> rowGroups) {
		this.ln = ln;
		this.rowGroups = rowGroups;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsedOnShow = collapsed;
	}

	@Override
	public XElement getElement() {
		Div element = new Div();

		if (collapsedOnShow) {
			// The flag only adds the changes_closed class; every section is still built.
			element.setClassName("changes_closed");
		}

		for (FieldsGroup group : rowGroups) {
			// Uses the constructor without prerendered content and sets no values context, so
			// every value goes through the field renderer with a null type name.
			DetailsTableSectionHtml section = new DetailsTableSectionHtml(ln, group);
			element.addContent(section.createElement());
		}

		return element;
	}

}

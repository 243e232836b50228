/*
 * Renders one field group as a table section in the regular edit layout, reusing the details table
 * rendering from the superclass. It only adds hooks: the section gets edit_identifier
 * "section:index", and each field cell gets "field:fieldIndex". Nothing is added after the title.
 */
package com.ralrebex.htmlclient.html.edit.details;

import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.html.details.DetailsTableSectionHtml;

import org.jdom2.Element;

/**
 * A section within details with one table
 * 
 */
public class EditDetailsTableSectionHtml extends DetailsTableSectionHtml {

	private int index;

	public EditDetailsTableSectionHtml(L.Ln ln, FieldsGroup group, int index) {
		super(ln, group);
		this.index = index;
	}

	/**
	 * Delegates straight to the superclass, which calls the hooks below while building the
	 * section.
	 */
	@Override
	public Element createElement() {
		return super.createElement();
	}

	@Override
	protected void addBehindTitle(Element element) {
	}

	@Override
	protected void addSectionInfo(Element element) {
		element.setAttribute("edit_identifier", "section:" + index);
	}

	@Override
	protected void applyExtraInfo(Element td, TableDataRow dataRow, boolean first, int fieldIndex) {
		if (first) {
			td.setAttribute("edit_identifier", "field:" + fieldIndex);
		} else {
			td.setAttribute("edit_identifier", "field:" + fieldIndex);
		}
	}

}

/*
 * Renders one field group as a form section: a div holding a table with an optional heading row
 * and one EditTableRow per data row. Each row is given the largest field count found among the
 * group's rows. Producing that count takes a first pass over the rows to measure and a second pass
 * to render them.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Hr;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.edit.table.EditTableRow;

import org.jdom2.Element;

/**
 * Represents the HTML for an entry details edit display table section
 */
public class EditTableSectionHtml extends BaseHtml {

	private HtmlContent jsTarget;
	private FieldsGroup group;
	private EditCtx editCtx;

	public EditTableSectionHtml(HtmlContent jsTarget, FieldsGroup group, EditCtx editCtx) {
		this.jsTarget = jsTarget;
		this.group = group;
		this.editCtx = editCtx;
	}

	public org.jdom2.Element createElement() {
		org.jdom2.Element element = new org.jdom2.Element("div");
		element.setAttribute("class", "form_section");

		org.jdom2.Element table = create(element, "table");
		table.setAttribute("cellspacing", "0");

		addTitle(table);

		// First pass: rows of 2, 4 and 3 fields give 4. Every row must be a TableDataRow.
		int maxFieldCount = 0;
		for (FieldsRow row : group.getRows()) {
			TableDataRow dataRow = (TableDataRow) row;
			maxFieldCount = Math.max(dataRow.getFields().size(), maxFieldCount);
		}

		for (FieldsRow row : group.getRows()) {
			TableDataRow dataRow = (TableDataRow) row;

			// Every row gets the caller's jsTarget, so the scripts of all rows collect in one
			// place.
			EditTableRow editTableRow = new EditTableRow(jsTarget, dataRow, editCtx, maxFieldCount);
			org.jdom2.Element tr = editTableRow.getElement();

			table.addContent(tr);
		}

		return element;
	}

	private void addTitle(org.jdom2.Element table) {
		// A null or empty title adds no heading row at all.
		if ((group.getTitle() == null) || group.getTitle().isEmpty()) {
			return;
		}
		XElement tr = create(table, "tr");
		tr.setClassName("form_section_heading_tr");
		XElement th = create(tr, "th");
		// The heading cell always spans eight columns, whatever the field count.
		th.setAttribute("colspan", "8");

		Div headingText = new Div();
		Div headingLine = new Div();
		headingText.setClassName("form_section_heading");
		// The title goes through L.getForPlaceholder with the edit context's getLn() value before
		// it becomes the h4 text.
		create(headingText, "h4", L.getForPlaceholder(editCtx.getLn(), group.getTitle()));
		Hr hr = new Hr();
		headingLine.setClassName("form_section_line");

		headingLine.addElement(hr);
		th.addElement(headingText);
		th.addElement(headingLine);
	}

}

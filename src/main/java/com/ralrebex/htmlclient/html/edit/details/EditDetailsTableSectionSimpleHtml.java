/*
 * Renders one field group as a simplified edit form section with a fixed grid of three columns.
 * Each TableDataRow becomes a table row, with one cell per field showing its display name and its
 * localized field-type name instead of a value. Text definitions and comments, change history and
 * externals areas get a single styled cell. Rows are padded with gap cells to the full width.
 * Every cell gets an edit_identifier from a running field counter.
 */
package com.ralrebex.htmlclient.html.edit.details;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Hr;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.html.details.DetailsTableSectionHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class EditDetailsTableSectionSimpleHtml extends DetailsTableSectionHtml {

	private L.Ln ln;
	private int index;

	/**
	 * Width of every row in grid columns; colspans are clipped to this value and shorter rows are
	 * padded up to it.
	 */
	private static final int LAYOUT_MAX_COLS = 3;

	public EditDetailsTableSectionSimpleHtml(L.Ln ln, FieldsGroup group, int index) {
		super(ln, group);
		this.ln = ln;
		this.index = index;
	}

	@Override
	public Element createElement() {
		XElement element = new XElement("div");

		// classString comes from the superclass; the section class is always added to it.
		element.setAttribute("class", StringUtils.joinSpace(classString, "section"));

		addSectionInfo(element);

		addTitle(element);

		Element table = create("table");
		table.setAttribute("cellspacing", "5");

		// Runs across all rows of the group, so field identifiers are unique within the section
		// rather than within a row.
		int fieldIndex = 0;

		for (FieldsRow row : group.getRows()) {
			if (row instanceof TableDataRow dataRow) {
				Element tr = create(table, "tr");

				int columnsUsed = 0;

				for (FieldData field : dataRow.getFields()) {
					FieldDefinition fieldDefinition = field.getFieldDefinition();

					int colspan = field.getColSpan();
					// A colspan of -1 is treated as spanning one column.
					if (colspan == -1) {
						colspan = 1;
					}

					// if colspan exceeds, then limit
					int newColumnsUsed = columnsUsed + colspan;

					// Clips the span to the columns left in the row. For example, with 2 columns
					// used and colspan 2, the total would be 4, so colspan becomes 1 and the row
					// ends at 3. If all 3 columns are already used, colspan becomes 0.
					if (newColumnsUsed > LAYOUT_MAX_COLS) {
						colspan = LAYOUT_MAX_COLS - columnsUsed;
					}

					columnsUsed += colspan;

					String fieldName = field.getName();
					String displayName = field.getDisplayName();

					// A trailing colon is dropped from the label, so "Name:" becomes "Name".
					if ((displayName != null) && displayName.endsWith(":")) {
						displayName = displayName.substring(0, displayName.length() - 1);
					}

					String displayText = null;

					if (fieldDefinition != null) {
						// field-type name
						displayText = FieldDefinitionInfo.getLangKeyForFieldtype(fieldDefinition.getClass());
					}

					// These special fields get one cell and always advance fieldIndex, even
					// without a name, and then skip the normal cell handling.
					if (fieldDefinition != null && (fieldDefinition.isText() || fieldDefinition.isCommentsArea()
							|| fieldDefinition.isChangeHistoryArea() || fieldDefinition.isExternalsArea())) {

						XElement singleTd = create(tr, "td");
						singleTd.setClassName("details_value");
						applyExtraInfo(singleTd, dataRow, true, fieldIndex);
						fieldIndex++;
						applyMisc(singleTd, fieldName, colspan);

						if (fieldDefinition.isText()) {
							// another display mode: textual, with fixed style
							TextDefinition textDefinition = (TextDefinition) field.getFieldDefinition();
							singleTd.setStyle(textDefinition.getStyleString());
							singleTd.setText(textDefinition.getText());
						}

						if (fieldDefinition.isCommentsArea() || fieldDefinition.isChangeHistoryArea()
								|| fieldDefinition.isExternalsArea()) {
							// for those areas, add special titles
							singleTd.setClassName("details_value form_details_field_td");
							applyTexts(singleTd, displayName, displayText);
						}
						continue;
					}

					XElement td = create(tr, "td");
					if (fieldName != null) {
						td.setAttribute("attributename", fieldName);
					}

					if (displayName != null) {
						td.setAttribute("displayname", displayName);
					}

					applyMisc(td, fieldName, colspan);

					applyTexts(td, displayName, displayText);

					// Regular cells only get a field identifier, and only advance the counter,
					// when the field has a name.
					if (fieldName != null) {
						applyExtraInfo(td, dataRow, true, fieldIndex);
						fieldIndex++;
					}
				}

				// fill up with empty cells
				for (int i = columnsUsed; i < LAYOUT_MAX_COLS; i++) {
					XElement td = create(tr, "td");
					td.setClassName("form_details_gap_td");
					td.setText("\u00a0");
				}
			}
		}

		// add table to output, if it has content
		if (table.getChildren().size() > 0) {
			element.addContent(table);
		}

		return element;
	}

	/**
	 * Sets the title tooltip, the shared field classes plus a width class for span 2 or 3, and a
	 * colspan attribute when the span is not 1.
	 */
	private void applyMisc(XElement td, String name, int colspan) {
		// title attribute is always set
		List<String> classes = new ArrayList<String>();
		classes.add("details_value");
		classes.add("form_details_field_td");
		if (colspan == 2) {
			classes.add("form_details_field_td_width2");
		} else if (colspan == 3) {
			classes.add("form_details_field_td_width3");
		}

		td.setAttribute("title", L.getColSp(ln, "FieldName") + name);
		td.setClassName(StringUtils.joinSpace(classes));
		if (colspan != 1) {
			// only add colspan attribute if not 1
			td.setAttribute("colspan", "" + colspan);
		}
	}

	private void applyTexts(XElement td, String displayName, String typeText) {
		Span span = new Span();
		span.setClassName("form_details_displayname");
		span.setText(displayName);

		Span spanType = new Span();
		spanType.setClassName("form_details_type");
		spanType.setText(L.get(ln, typeText));

		td.addElement(span);
		td.addElement(spanType);
	}

	/**
	 * Adds the heading only for a non-empty title: an h4 inside a heading div, followed by a
	 * separate div holding an hr with a non-breaking space.
	 */
	private void addTitle(XElement element) {
		if (group.getTitle() != null && !group.getTitle().isEmpty()) {
			Div headingText = new Div();
			Div headingLine = new Div();
			headingText.setClassName("form_section_heading");
			
			create(headingText, "h4", group.getTitle());
			Hr hr = new Hr();
			hr.setText("\u00a0");
			headingLine.setClassName("form_section_line");
			headingLine.addElement(hr);
			
			element.addElement(headingText);
			element.addElement(headingLine);
		}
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

/*
 * Renders one field group as a div that holds hook output, an optional title and a table laid out
 * as a grid of label and value cells. createElement first finds the widest row in logical fields,
 * then builds each row and pads shorter rows with empty cell pairs so all rows line up. A running
 * field index is threaded through the rows and handed to the applyExtraInfo hook. A value comes
 * from prerendered content when that has an entry for the field name, and from the interactive
 * field renderer otherwise; the empty protected hooks let subclasses add markup.
 */
package com.ralrebex.htmlclient.html.details;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Hr;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.misc.ValuesContext;
import com.ralrebex.htmlclient.render.PrerenderedContent;
import com.ralrebex.htmlclient.render.PrerenderedValue;
import com.ralrebex.htmlclient.render.fields.RenderFieldShowInteractive;

import java.util.List;

import org.jdom2.Element;

public class DetailsTableSectionHtml extends BaseHtml {

	private L.Ln ln;
	protected FieldsGroup group;
	private ValuesContext valuesContext;
	private PrerenderedContent prerenderedContent;
	/**
	 * Class of the outer div; subclasses can replace it before createElement runs.
	 */
	protected String classString = "form_show_section";

	public DetailsTableSectionHtml(L.Ln ln, FieldsGroup group) {
		this.ln = ln;
		this.group = group;
	}

	/**
	 * Only this constructor sets prerendered content; with the other one every value is rendered
	 * directly.
	 */
	public DetailsTableSectionHtml(L.Ln ln, FieldsGroup group, PrerenderedContent prerenderedContent) {
		this.ln = ln;
		this.group = group;
		this.prerenderedContent = prerenderedContent;
	}

	public Element createElement() {
		XElement element = new XElement("div");
		element.setAttribute("class", classString);

		// Section info is added before the title, so hook output comes first in the div.
		addSectionInfo(element);
		addTitle(element);

		XElement table = create("table");
		table.setAttribute("cellspacing", "3");

		// Width of the widest row in logical fields: a colSpan of -1 counts as one, and any other
		// colSpan counts as its own value. Example: rows with spans (-1, 2) and (-1) give 3 and 1,
		// so maxFieldWidth is 3.
		int maxFieldWidth = 0;
		for (FieldsRow row : group.getRows()) {
			// Rows that are not a TableDataRow are skipped, as in the rendering pass.
			if (!(row instanceof TableDataRow)) {
				continue;
			}
			TableDataRow dataRow = (TableDataRow) row;
			int colspanFields = 0;
			for (FieldData field : dataRow.getFields()) {
				if (field.getColSpan() != -1) {
					colspanFields = colspanFields + field.getColSpan();
				} else {
					colspanFields++;
				}
			}
			maxFieldWidth = Math.max(colspanFields, maxFieldWidth);
		}

		// Carried across rows, so the index counts through the whole section.
		int fieldIndex = 0;
		for (FieldsRow row : group.getRows()) {
			if (row instanceof TableDataRow) {
				TableDataRow dataRow = (TableDataRow) row;
				fieldIndex = addFieldsRow(table, dataRow, fieldIndex, maxFieldWidth);
			}
		}

		// Every data row adds a tr, so the table is left out only when the group has no
		// TableDataRow rows.
		if (table.getChildren().size() > 0) {
			element.addContent(table);
		}

		return element;
	}

	private int addFieldsRow(XElement table, TableDataRow dataRow, int fieldIndex, int maxFieldWidth) {
		// create an empty row
		Element tr = create(table, "tr");

		// Logical field slots still free in this row; whatever remains after the loop is filled
		// with empty cell pairs.
		int fieldPlaceholders = maxFieldWidth;

		for (FieldData field : dataRow.getFields()) {
			// Each logical field takes two HTML cells, a label and a value, so the HTML span is
			// twice the field span; e.g. colSpan 2 gives 4.
			int colspanHtml = field.getColSpan() * 2;
			FieldDefinition fieldDefinition = field.getFieldDefinition();

			if (field.getColSpan() != -1) {
				fieldPlaceholders = fieldPlaceholders - field.getColSpan();
			} else {
				fieldPlaceholders--;
			}

			// Text fields and the comments, change history and externals areas get one cell
			// spanning the label and value columns instead of a pair.
			if (fieldDefinition != null && (fieldDefinition.isText() || fieldDefinition.isCommentsArea()
					|| fieldDefinition.isChangeHistoryArea() || fieldDefinition.isExternalsArea())) {
				XElement singleTd = create(tr, "td");
				singleTd.setAttribute("name", field.getName());
				// Full-width cells always take an index, while pairs take one only when the field
				// has a name.
				applyExtraInfo(singleTd, dataRow, true, fieldIndex);
				applyCellExtraInfo(singleTd, fieldDefinition);
				fieldIndex++;

				// A span of 1 gives colspan 2, the width of one label and value pair; other spans
				// use twice the span, e.g. 3 gives 6.
				if (field.getColSpan() != 1) {
					singleTd.setAttribute("colspan", "" + colspanHtml);
				} else {
					singleTd.setAttribute("colspan", "2");
				}

				if (fieldDefinition.isCommentsArea() || fieldDefinition.isChangeHistoryArea()
						|| fieldDefinition.isFileField()) {
					singleTd.setAttribute("fieldtype", fieldDefinition.getType());
				}

				if (fieldDefinition.isText()) {
					// Cast on the strength of the isText check; the text definition supplies both
					// style and text, and no value is rendered.
					TextDefinition textDefinition = (TextDefinition) field.getFieldDefinition();
					singleTd.setStyle(textDefinition.getStyleString());
					singleTd.setText(textDefinition.getText());
				} else {
					// Area cells show only prerendered markup; without an entry for the field name
					// the cell stays empty.
					if (prerenderedContent != null) {
						PrerenderedValue prerendered = prerenderedContent.getValue(field.getName());
						if (prerendered != null) {
							singleTd.addContent(prerendered.getValue());
						}
					}
				}
				// Skips the label and value pair below; this field's slot has already been
				// counted.
				continue;
			}

			List<String> classes = ListUtils.getList("details_value", "form_show_value_td");
			applyFieldCss(fieldDefinition, classes);

			String displayName = field.getDisplayName();

			XElement td1 = create(tr, "td");
			td1.setAttribute("class", "form_show_label_td");
			td1.setText(displayName);

			XElement td2 = create(tr, "td");
			td2.setAttribute("class", StringUtils.joinSpace(classes));

			if (field.getName() != null) {
				td2.setAttribute("name", field.getName());
			}
			if (fieldDefinition != null) {
				td2.setAttribute("fieldtype", fieldDefinition.getType());
			}

			// The value is rendered before the extra info hook runs on the cell.
			applyValue(td2, field, field.getValue());

			if (field.getName() != null) {
				applyExtraInfo(td2, dataRow, true, fieldIndex);
				fieldIndex++;
			}

			// The label keeps one cell and the value cell spans the rest: colSpan 2 gives the
			// value colspan 3, 4 cells in all.
			if (field.getColSpan() != 1) {
				td2.setAttribute("colspan", "" + (colspanHtml - 1));
			}

			// For pairs the infotext tooltip goes on the label cell, not the value cell.
			applyCellExtraInfo(td1, fieldDefinition);
		}

		// Example: maxFieldWidth 3 and a row with one single-span field leave 2 slots, which adds
		// 4 cells that each hold a non-breaking space.
		for (int i = 0; i < fieldPlaceholders; i++) {
			Element td1 = create(tr, "td");
			td1.setText("\u00a0");

			Element td2 = create(tr, "td");
			td2.setText("\u00a0");
		}

		// The updated index is returned and passed to the next row.
		return fieldIndex;
	}

	private void applyFieldCss(FieldDefinition fieldDefinition, List<String> classes) {
		if (fieldDefinition == null) {
			return;
		}

		Class<? extends FieldDefinition> fieldClass = fieldDefinition.getClass();
		// Paste and copy support are looked up by the definition's class, while the file marker is
		// asked of the definition itself.
		if (FieldDefinitionInfo.isValuePastable(fieldClass)) {
			classes.add("field_can_paste_text");
		}

		if (FieldDefinitionInfo.isValueCopyable(fieldClass)) {
			classes.add("allowselect");
		}

		if (fieldDefinition.isFileField() || fieldDefinition.isFileListField()) {
			classes.add("field_is_file");
		}
	}

	private void applyValue(XElement td, FieldData fieldData, String value) {
		// Prerendered markup wins; the field renderer runs only when there is no entry for the
		// field name.
		if (prerenderedContent != null) {
			PrerenderedValue prerendered = prerenderedContent.getValue(fieldData.getName());
			if (prerendered != null) {
				td.addContent(prerendered.getValue());
				return;
			}
		}

		// The type name is null when no values context was set.
		String typeName = valuesContext != null ? valuesContext.getTypeName() : null;

		// Default render options are used, with the render context taken from the group.
		RenderFieldShowInteractive.applyValue(ln, td, fieldData, value, null, null, typeName,
				RenderOptionsFactory.getDefault(), group.getRenderContext(), true);
	}

	private void addTitle(XElement element) {
		// A null or empty title skips the heading, and the behind-title hook then writes straight
		// into the section div.
		if (group.getTitle() != null && !group.getTitle().isEmpty()) {

			Div before = new Div();
			// Collected in a separate div so it is added only if the hook produced children.
			addBehindTitle(before);

			Div headingText = new Div();
			Div headingLine = new Div();
			headingText.setClassName("form_section_heading");
			// The heading text goes through L.getForPlaceholder with the section's language.
			create(headingText, "h4", L.getForPlaceholder(ln, group.getTitle()));

			Hr hr = new Hr();
			hr.setText("\u00a0");
			headingLine.setClassName("form_section_line");
			headingLine.addElement(hr);

			if (!before.getChildren().isEmpty()) {
				element.addElement(before);
			}
			element.addElement(headingText);
			element.addElement(headingLine);

		} else {
			addBehindTitle(element);
		}
	}

	// ####################
	// Extra info functions
	// ####################

	public void setValuesContext(ValuesContext valuesContext) {
		this.valuesContext = valuesContext;
	}

	/**
	 * Empty here; subclasses override it to add markup before the heading, or into the section div
	 * when there is no title.
	 */
	protected void addBehindTitle(Element element) {
	}

	/**
	 * Adds information about the section
	 *
	 * @param element
	 */
	protected void addSectionInfo(Element element) {
	}

	/**
	 * Add extra information to the table td element
	 * 
	 * @param td
	 * @param dataRow
	 * @param first
	 * @param fieldIndex
	 */
	protected void applyExtraInfo(Element td, TableDataRow dataRow, boolean first, int fieldIndex) {
	}

	/**
	 * Adds the field infotext as title to the td
	 * 
	 * @param td
	 */
	private void applyCellExtraInfo(XElement td, FieldDefinition fieldDefinition) {
		if (fieldDefinition == null) {
			return;
		}

		// Full-width and label cells both arrive here, but area fields return early and get no
		// tooltip class or title.
		if (fieldDefinition.isCommentsArea() || fieldDefinition.isChangeHistoryArea() || fieldDefinition.isExternalsArea()) {
			return;
		}

		String infotextStr = fieldDefinition.getInfotext(ln);
		// A null infotext leaves the cell unchanged.
		if (infotextStr != null) {
			td.addClassName("form_show_value_infotext_td");
			td.setAttribute("title", infotextStr);
		}
	}

}

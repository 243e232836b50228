/*
 * Renders a list of records as an editable HTML table and emits the JavaScript that drives it in
 * the browser. getElement first picks the columns that can be shown. addRows then builds one row
 * per record, and createField turns each attribute's field definition into an input tagged with
 * its row and column. After that, script snippets are appended: checkbox preselection, column
 * headers with numeric data types, field templates with %NAME%/%VALUE%/%ROW%/%COL% placeholders,
 * and date setup. Every script indexes columns by position in the shown-column list, so that order
 * must match across all steps.
 */
package com.ralrebex.htmlclient.controls.ext;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.ColorSelectDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.ImageSelectDefinition;
import com.ralrebex.data.types.fields.LabelSelectDefinition;
import com.ralrebex.data.types.fields.LinkFieldDefinition;
import com.ralrebex.data.types.fields.NumberFieldDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.RadioButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.SliderDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class EditTableControl implements IHasElement {

	/**
	 * Numeric column data types sent to the browser through addColumnHead and setDataType in
	 * getInitJs; the page script receives these exact numbers.
	 */
	private static int DATA_TYPE_DATE = 2;

	private static int DATA_TYPE_TEXT = 3;

	private static int DATA_TYPE_TEXT_MULTILINE = 4;

	private static int DATA_TYPE_LINK = 5;

	private static int DATA_TYPE_CHECKBOX = 6;

	private static int DATA_TYPE_SELECTION_DROPDOWN = 7;

	private static int DATA_TYPE_RATING = 8;

	private static int DATA_TYPE_RADIO_BUTTONS = 9;

	private static int DATA_TYPE_BUTTON_SELECTION = 10;

	private static int DATA_TYPE_NUMBER = 11;

	private static int DATA_TYPE_IMAGE_SELECT = 12;

	private static int DATA_TYPE_LABEL_SELECT = 13;

	private static int DATA_TYPE_COLOR_SELECT = 14;

	private static int DATA_TYPE_REFERENCE = 15;

	private static int DATA_TYPE_SLIDER = 16;

	/**
	 * Input ids are this prefix plus row, a hyphen and column, e.g. field_2-0 for the third
	 * record's first shown column; getInitSpecialJs rebuilds the same ids to find the inputs.
	 */
	public static String VALUE_ID_PREFIX = "field_";

	public static String ATTRIBUTE_NAME_PREFIX = "name_";

	public static String ATTRIBUTE_TITLE_PREFIX = "title_";

	/**
	 * addRows adds a hidden input named record_id_<row> that holds the record id, only in the
	 * first shown column.
	 */
	public static String RECORD_ID_PREFIX = "record_id_";

	/**
	 * CSS class that createField adds to every generated input.
	 */
	public static String CLASS_FIELD_DATA = "field_data";

	/**
	 * Attribute keys in display order; this order fixes the column indexes used in ids and
	 * scripts.
	 */
	private List<String> columns;

	/**
	 * Maps an attribute key to the header text emitted by getInitJs.
	 */
	private LookupMap columnNames;

	/**
	 * One table row per record; getElement may append a blank record to this same list object.
	 */
	private List<Record> records;

	/**
	 * References keyed by record id; prepareReferences splits them per attribute.
	 */
	private Map<Long, ReferenceList> references = null;

	private TypeDefinition typeDefinition;

	private Ln ln;

	/**
	 * Field definition classes allowed as columns; getColumnsShown compares the exact runtime
	 * class, so a subclass of a listed definition is not shown.
	 */
	private static Set<Class<? extends FieldDefinition>> VALID_FIELDS = new HashSet<Class<? extends FieldDefinition>>();
	static {
		VALID_FIELDS.add(TextFieldDefinition.class);
		VALID_FIELDS.add(TextAreaDefinition.class);
		VALID_FIELDS.add(DateFieldDefinition.class);
		VALID_FIELDS.add(LinkFieldDefinition.class);
		VALID_FIELDS.add(BooleanFieldDefinition.class);
		VALID_FIELDS.add(SelectionListDefinition.class);
		VALID_FIELDS.add(PointsSelectionDefinition.class);
		VALID_FIELDS.add(RadioButtonsSelectionDefinition.class);
		VALID_FIELDS.add(ButtonsSelectionDefinition.class);
		VALID_FIELDS.add(SliderDefinition.class);
		VALID_FIELDS.add(NumberFieldDefinition.class);
		VALID_FIELDS.add(ImageSelectDefinition.class);
		VALID_FIELDS.add(LabelSelectDefinition.class);
		VALID_FIELDS.add(ReferenceDefinition.class);
		VALID_FIELDS.add(ColorSelectDefinition.class);
	}

	/**
	 * Sets only the language; columns, records and typeDefinition stay null, and getElement needs
	 * them set.
	 */
	public EditTableControl(Ln ln) {
		this.ln = ln;
	}

	public EditTableControl(Ln ln, List<String> columns, LookupMap columnNames, List<Record> records,
			Map<Long, ReferenceList> references, TypeDefinition typeDefinition) {
		super();

		this.ln = ln;
		this.columns = columns;
		this.columnNames = columnNames;
		this.records = records;
		this.references = references;
		this.typeDefinition = typeDefinition;
	}

	@Override
	public XElement getElement() {
		Div wrapper = new Div();

		// Div to keep the table
		Div tableArea = new Div();
		tableArea.setAttribute("id", "table_area");

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("edit_table");
		table.setId("draft_table");

		// Header row
		RowHtml sectionsRow = table.addRow();
		sectionsRow.setClass("sections_row");

		RowHtml headerRow = table.addRow();
		headerRow.setId("header_row");

		List<Pair<String, TypeAttribute>> columnsInTable = getColumnsShown();

		// With no records, one blank Record is added so an input row still appears for each shown
		// column; it stays in records, so the later scripts see it too.
		if (records.isEmpty() && (typeDefinition != null) && typeDefinition.hasUserAttributes()) {
			// add empty record for fields shown
			Record dummyRecord = new Record();
			records.add(dummyRecord);
		}

		addRows(table, columnsInTable);

		tableArea.addElement(table);

		// Null only when columns is null; an empty string, which results when there are no
		// checkbox columns, is still wrapped and added.
		String s = getPreselectionJs(columnsInTable);

		wrapper.addElement(tableArea);

		if (s != null) {
			wrapper.addElement(JsCollector.getSnippedWrapped(s));
		}

		// Snippets go out in this order: preselection, then headers plus templates, then date
		// setup, then the points selection script.
		wrapper.addElement(JsCollector.getSnippedWrapped(getInitJs(columnsInTable)));
		wrapper.addElement(JsCollector.getSnippedWrapped(getInitSpecialJs(columnsInTable)));
		wrapper.addElement(JsCollector.getJs("controls/points_selection.js"));

		return wrapper;
	}

	/**
	 * Builds one row per record: an empty leading cell, then one field cell per shown column. A
	 * single EditCtx is shared across all cells, and prepareReferences replaces its references
	 * before each field so a cell never inherits the previous cell's references.
	 */
	private void addRows(XTable table, List<Pair<String, TypeAttribute>> columnsInTable) {
		EditCtx editCtx = new EditCtx();
		editCtx.setUseNameAsGiven(true);
		editCtx.setShowCompact(true);
		editCtx.setIsInTableEdit(true);
		editCtx.setAddEmptyValues(true);
		editCtx.setAddListenerCall(true);
		editCtx.setLn(ln);

		int rowIndex = 0;
		for (Record record : records) {
			RowHtml row = table.addRow();
			row.setId("row_" + rowIndex);
			row.setClass("row_type");

			row.addValue("").setClassString("table_first_cell");

			int colIndex = 0;
			for (Pair<String, TypeAttribute> entry : columnsInTable) {
				String column = entry.getFirst();
				TypeAttribute attribute = entry.getSecond();

				String fieldName = VALUE_ID_PREFIX + rowIndex + "-" + colIndex;
				String value = null;

				// Dates are rendered in datepicker form and booleans in raw form; every other type
				// uses the record's localized string.
				if (attribute.isDateField()) {
					Date dateValue = record.getDateValue(column);
					if (dateValue != null) {
						value = DateUtils.renderDateForDatepicker(new DateTime(dateValue));
					}
				} else if (attribute.isCheckboxField()) {
					Boolean booleanValue = record.getBooleanValue(column);
					value = BooleanRenderer.renderRaw(booleanValue);
				} else {
					value = record.getValueAsString(ln, column);
				}

				prepareReferences(fieldName, record.getId(), column, editCtx);

				XElement field = createField(attribute.getFieldDefinition(), fieldName, rowIndex, colIndex, value,
						editCtx);

				CellHtml cell = null;
				// createField yields null for definitions that produce no content or no
				// IEditField; the empty cell keeps every row's cell count aligned with the
				// columns.
				if (field == null) {
					cell = row.addValue("");
				} else {
					cell = row.addValue(field);
				}
				cell.setClassString("field_cell");

				// The record id goes only into the first shown column, so a table with no shown
				// columns carries no record ids.
				if (colIndex == 0) {
					HiddenFieldHtml hidden = new HiddenFieldHtml(RECORD_ID_PREFIX + rowIndex, record.getIdString());
					cell.addContent(hidden.getElement());
				}

				colIndex++;
			}

			rowIndex++;
		}
	}

	/**
	 * Fetches the references of this record id for this column, points each one at the generated
	 * field name via setForattribute, and installs them on the shared context; the Reference
	 * objects are changed in place.
	 */
	private void prepareReferences(String fieldName, Long id, String column, EditCtx editCtx) {
		List<Reference> attributeReferences = ReferenceUtil.getForIdAndAttribute(references, id, column);
		for (Reference attributeReference : attributeReferences) {
			attributeReference.setForattribute(fieldName);
		}
		editCtx.setReferences(attributeReferences);
	}

	private String getPreselectionJs(List<Pair<String, TypeAttribute>> columnsInTable) {
		if (columns == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		// i counts every shown column, not only checkboxes, so the index lines up with the column;
		// e.g. a checkbox in the third shown column yields editTableFieldPreselection[2] = true or
		// false from its default. The cast relies on checkbox attributes carrying a
		// BooleanFieldDefinition.
		int i = 0;
		for (Pair<String, TypeAttribute> entry : columnsInTable) {
			TypeAttribute attribute = entry.getSecond();

			if (attribute.isCheckboxField()) {
				BooleanFieldDefinition field = (BooleanFieldDefinition) attribute.getFieldDefinition();

				boolean defaultSelected = field.getDefaultSelected();

				sb.append("editTableFieldPreselection[" + i + "] = ");
				sb.append(defaultSelected);
				sb.append(";\n");
			}

			i++;
		}

		return sb.toString();
	}

	private String getInitJs(List<Pair<String, TypeAttribute>> columnsInTable) {
		StringBuilder sb = new StringBuilder();

		sb.append("initHeader();\n");

		if (columns != null) {
			int i = 0;
			for (Pair<String, TypeAttribute> entry : columnsInTable) {
				String column = entry.getFirst();
				TypeAttribute attribute = entry.getSecond();

				// Type starts as text and each later check overrides the earlier ones, so the last
				// matching test wins; e.g. an attribute reporting both isSelectionList and
				// isNumberField ends up as DATA_TYPE_NUMBER (11).
				int type = DATA_TYPE_TEXT;
				if (attribute.isTextArea()) {
					type = DATA_TYPE_TEXT_MULTILINE;
				} else if (attribute.isCheckboxField()) {
					type = DATA_TYPE_CHECKBOX;
				} else if (attribute.isDateField()) {
					type = DATA_TYPE_DATE;
				} else if (attribute.isLinkField()) {
					type = DATA_TYPE_LINK;
				}
				if (attribute.isSelectionList()) {
					type = DATA_TYPE_SELECTION_DROPDOWN;
				} else if (attribute.isPointsSelection()) {
					type = DATA_TYPE_RATING;
				}
				if (attribute.isColorSelect()) {
					type = DATA_TYPE_COLOR_SELECT;
				}
				if (attribute.isRadioButtonsSelection()) {
					type = DATA_TYPE_RADIO_BUTTONS;
				} else if (attribute.isButtonsSelection()) {
					type = DATA_TYPE_BUTTON_SELECTION;
				}
				if (attribute.isSlider()) {
					type = DATA_TYPE_SLIDER;
				}
				if (attribute.isNumberField()) {
					type = DATA_TYPE_NUMBER;
				}
				if (attribute.isImageSelect()) {
					type = DATA_TYPE_IMAGE_SELECT;
				} else if (attribute.isLabelSelect()) {
					type = DATA_TYPE_LABEL_SELECT;
				} else if (attribute.isReference()) {
					type = DATA_TYPE_REFERENCE;
				}

				// Emits addColumnHead(index, 'key', 'header', type, true) and then
				// setDataType(index, type); key and header pass through escapeJsString because
				// they sit inside single-quoted literals.
				sb.append("addColumnHead(" + i + ", ");
				sb.append("'" + escapeJsString(column) + "'");
				sb.append(", ");
				sb.append("'" + escapeJsString(columnNames.getValue(column)) + "'");
				sb.append(", ");
				sb.append(type);
				sb.append(", true");
				sb.append(");\n");

				sb.append("setDataType(" + i + "," + type + ");\n");

				i++;
			}
		}

		// The field templates are appended after the column setup, in the same snippet.
		sb.append(createFieldTemplates());

		return sb.toString();
	}

	/**
	 * Escapes a value for use inside a single quoted JavaScript string.
	 */
	private static String escapeJsString(String value) {
		// String.valueOf turns null into the text null. Backslashes are doubled first so the
		// backslashes added by the later replacements are not doubled again; e.g. a'b becomes
		// a\'b, and </ becomes <\/ so the value cannot close an enclosing script element.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
				.replace("\r", "\\r").replace("</", "<\\/");
	}

	/**
	 * For each shown date column, emits applyFieldTypeDate(index) and then one jQuery call per
	 * record that sets that record's input to the date in datefield format, skipping records with
	 * no value. All applyFieldTypeDate calls are placed before all value calls, and the whole
	 * block is passed through JsUtil.wrapInTimout.
	 */
	private String getInitSpecialJs(List<Pair<String, TypeAttribute>> columnsInTable) {
		StringBuilder sb = new StringBuilder();

		StringBuilder sbSpecial = new StringBuilder();
		StringBuilder sbValues = new StringBuilder();

		if (columns != null) {
			int i = 0;
			for (Pair<String, TypeAttribute> entry : columnsInTable) {
				TypeAttribute attribute = entry.getSecond();

				if (attribute.isDateField()) {
					String js = Js.getCall("applyFieldTypeDate", i);
					sbSpecial.append(js + "\n");

					// add values
					int rowIndex = 0;
					for (Record record : records) {
						// Rebuilds the same id as addRows so the value reaches the input created
						// there; rowIndex follows the records list, including any blank record.
						String fieldName = VALUE_ID_PREFIX + rowIndex + "-" + i;

						String value = DateUtils.renderDateForDatefield(ln,
								record.getDateTimeValue(attribute.getName()));
						if (StringUtils.isValue(value)) {
							sbValues.append("$('#" + fieldName + "').val('" + value + "');");
							sbValues.append("\n");
						}
						rowIndex++;
					}
				}

				i++;
			}
		}

		sb.append(JsUtil.wrapInTimout(sbSpecial.toString() + sbValues.toString()));

		return sb.toString();
	}

	/**
	 * Builds client-side templates for five types, with the name %NAME%, the value %VALUE% (none
	 * for the checkbox) and row/col -1, which createField turns into %ROW% and %COL%. The context
	 * enables applyJsEscape, and appendTemplate places the markup inside a single-quoted string.
	 */
	private String createFieldTemplates() {
		StringBuilder sb = new StringBuilder();

		EditCtx editCtx = new EditCtx();
		editCtx.setIsInTableEdit(true);
		editCtx.setApplyJsEscape(true);
		editCtx.setDateFieldsReduced(true);
		editCtx.setSubmitOnEnterForFields(false);
		editCtx.setLn(ln);

		String fieldName = "%NAME%";
		FieldDefinition fieldDefinition;
		XElement field;

		fieldDefinition = new TextFieldDefinition(null);
		field = createField(fieldDefinition, fieldName, -1, -1, "%VALUE%", editCtx);
		appendTemplate(sb, "DATA_TYPE_TEXT", field);

		fieldDefinition = new BooleanFieldDefinition(null, null);
		field = createField(fieldDefinition, fieldName, -1, -1, null, editCtx);
		appendTemplate(sb, "DATA_TYPE_CHECKBOX", field);

		fieldDefinition = new TextAreaDefinition(null, 2, 60);
		field = createField(fieldDefinition, fieldName, -1, -1, "%VALUE%", editCtx);
		appendTemplate(sb, "DATA_TYPE_TEXT_MULTILINE", field);

		fieldDefinition = new DateFieldDefinition(null, null);
		field = createField(fieldDefinition, fieldName, -1, -1, "%VALUE%", editCtx);
		appendTemplate(sb, "DATA_TYPE_DATE", field);

		fieldDefinition = new LinkFieldDefinition(null, 50);
		field = createField(fieldDefinition, fieldName, -1, -1, "%VALUE%", editCtx);
		appendTemplate(sb, "DATA_TYPE_LINK", field);

		return sb.toString();
	}

	/**
	 * The array index is the bare identifier text, such as DATA_TYPE_TEXT, not the Java number, so
	 * the page script must define that name.
	 */
	private void appendTemplate(StringBuilder sb, String typeConstant, XElement element) {
		sb.append("editTableFieldTemplates[" + typeConstant + "] = '"
				+ XmlUtils.getElementAsStringCompact(element) + "';\n");
	}

	/**
	 * Renders one field through EditFieldHtml, then marks it with class field_data and row and col
	 * attributes. Returns null when no content is produced or the element is not an IEditField. A
	 * row or col of -1 becomes the placeholder %ROW% or %COL%; e.g. row 3 with col -1 gives
	 * row="3" and col="%COL%".
	 */
	private XElement createField(FieldDefinition fieldDefinition, String fieldNameAndId, int row, int col,
			String value, EditCtx editCtx) {
		HtmlContent jsTarget = new HtmlContent();

		HtmlContent htmlContent = EditFieldHtml.getField(jsTarget, fieldDefinition, fieldNameAndId, value, editCtx);

		if (htmlContent == null) {
			return null;
		}

		String rowStr = "%ROW%";
		if (row != -1) {
			rowStr = "" + row;
		}
		String colStr = "%COL%";
		if (col != -1) {
			colStr = "" + col;
		}

		IHasElement editFieldElement = htmlContent.getHasElement();
		if (!(editFieldElement instanceof IEditField)) {
			return null;
		}

		IEditField editField = (IEditField) editFieldElement;
		editField.addClass(CLASS_FIELD_DATA);
		editField.addCustomAttribute("row", rowStr);
		editField.addCustomAttribute("col", colStr);
		// Date inputs also carry their value as an attribute when one exists.
		if (fieldDefinition.isDateField() && (value != null)) {
			editField.addCustomAttribute("value", value);
		}
		return editField.getElement();
	}

	/**
	 * @return list of columns that are shown as table columns
	 */
	private List<Pair<String, TypeAttribute>> getColumnsShown() {
		// Keeps the order of columns; a column whose definition class is not in VALID_FIELDS is
		// dropped, which shifts the index of every later column.
		List<Pair<String, TypeAttribute>> result = new ArrayList<Pair<String, TypeAttribute>>();

		for (String column : columns) {
			TypeAttribute attribute = typeDefinition.getAttributeUser(column);

			if (VALID_FIELDS.contains(attribute.getFieldDefinition().getClass())) {
				result.add(new Pair<String, TypeAttribute>(column, attribute));
			}
		}

		return result;
	}
}

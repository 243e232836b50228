/*
 * Renders a list field as a div with two parts. The first is a three-row table: a header, a text
 * input with a ">" button, and a scroll box containing a ul. The second is a hidden field carrying
 * the field name. Initial values are not written into the HTML. Instead they become
 * NS.VALUE_LIST.addValue calls followed by one repaint, registered through
 * HtmlContent.ensureJsFileAdded. Every client call is keyed by the field name. The ids of the list
 * box and the text input come from that name through N.getFieldPartName with LIST_PART_NAME and
 * TEXTFIELD_PART_NAME.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * A field which holds a list of values.
 */
public class ValueList extends FormElement implements IHasElement, IEditField {

	public static final String LIST_PART_NAME = "values";
	public static final String TEXTFIELD_PART_NAME = "newvaluefield";

	private static final String ADD_VALUE_FUNCTION = "NS.VALUE_LIST.addValue";
	private static final String REPAINT_FUNCTION = "NS.VALUE_LIST.repaint";

	/**
	 * Pairs copied from the constructor argument. First and second become the two value arguments
	 * of addValue, in that order.
	 */
	private List<Pair<String, String>> values = new ArrayList<>();

	/**
	 * Scroll box height in pixels. A constructor height of -1 keeps 130.
	 */
	private int height = 130;

	private HtmlContent target;

	/**
	 * @param target
	 * @param values
	 * @param name
	 * @param height
	 * @param valuesSorted Not used.
	 */
	public ValueList(HtmlContent target, List<Pair<String, String>> values, String name, int height,
			boolean valuesSorted) {
		this.target = target;

		if (values != null) {
			this.values.addAll(values);
		}

		this.name = name;

		if (height != -1) {
			this.height = height;
		}
	}

	@Override
	public XElement getElement() {
		XElement element = new XElement("div");

		String listId = N.getFieldPartName(this.name, LIST_PART_NAME);
		element.addContent(getControlElement(listId));

		element.addContent(getHiddenValueElement());

		String jsSnipped = getInitJs(this.values, this.name, listId);

		HtmlContent.ensureJsFileAdded(this.target, null, jsSnipped, element);

		return element;
	}

	/**
	 * Adds one addValue line per pair in list order, then one repaint line. For two values, the
	 * result is three newline-terminated calls.
	 */
	private String getInitJs(List<Pair<String, String>> values, String key, String listId) {
		StringBuilder sb = new StringBuilder();

		for (Pair<String, String> value : values) {
			sb.append(Js.getCall(ADD_VALUE_FUNCTION, key, value.getFirst(), value.getSecond()) + "\n");
		}

		sb.append(Js.getCall(REPAINT_FUNCTION, key) + "\n");

		return sb.toString();
	}

	public Element getControlElement(String listId) {
		RowHtml headerRow = new RowHtml();
		// The header text is fixed and is not taken from a language setting.
		headerRow.addValue("Werte");

		RowHtml addValueRow = new RowHtml();
		Element addValueField = getAddValueControl();
		addValueRow.addValue(addValueField);

		RowHtml contentRow = new RowHtml();
		Element itemsBox = getScrollBox(listId);
		contentRow.addValue(itemsBox);

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.addRow(headerRow);
		table.addRow(addValueRow);
		table.addRow(contentRow);

		return table.getElement();
	}

	public Element getAddValueControl() {
		String textFieldId = N.getFieldPartName(this.name, TEXTFIELD_PART_NAME);

		Div div = new Div();
		TextFieldHtml addValueField = new TextFieldHtml(textFieldId, null, 30);
		div.addElement(addValueField);

		// The text field's current value is passed as a JavaScript expression, not a literal, and
		// is used for both addValue arguments. The onclick adds, repaints and only then clears the
		// field with val(""). Clearing earlier would add an empty value.
		Js.JsString fieldValueJs = Js.JsString.get(Js.getFieldValue(textFieldId));
		String addValueCall = Js.getCall(ADD_VALUE_FUNCTION, this.name, fieldValueJs, fieldValueJs);
		String repaintCall = Js.getCall(REPAINT_FUNCTION, this.name);
		ButtonInputHtml button = new ButtonInputHtml(">");
		button.setOnclick(addValueCall + repaintCall + Js.getMethodCallOnElement(textFieldId, "val", ""));
		div.addElement(button);

		return div;
	}

	public Element getHiddenValueElement() {
		// The hidden field takes this.name as both name and the key used in the client calls, and
		// receives this field's classes.
		HiddenFieldHtml hiddenField = new HiddenFieldHtml(this.name, null);
		hiddenField.addClasses(this.classes);
		return hiddenField.getElement();
	}

	private Element getScrollBox(String id) {
		Div div = new Div();
		div.setAttribute("id", id);
		// The height comes from the constructor, while the width is fixed at 300px.
		div.setStyle("height: " + this.height + "px; width: 300px; border: 1px solid #ddd; overflow:auto; padding: 5px;");

		// The ul id is the list id plus "_ul".
		Ul ul = new Ul(id + "_ul");
		ul.setAttribute("class", "sortable_ul");
		div.addContent(ul);

		return div;
	}

}

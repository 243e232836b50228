/*
 * Renders a text input inside a div marked with CONTROL_CLASSNAME. If selection values were
 * supplied, it also renders a "..." button and a floating list of buttons, one per value. The
 * toggle, select and hide scripts all receive CONTROL_CLASSNAME along with the clicked element. A
 * list entry's onclick calls textControlValueSelected with the entry's key and the appendSelection
 * flag, then calls hideFloatElement. Values must be added before getElement is called, because the
 * list is built only at render time.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.FloatButtonHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.js.JsFactory;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input field with a selection list next to it to fill in values.
 */
public class TextFieldWithListHtml extends FormElement implements IHasElement, IEditField {

	private static final String CONTROL_CLASSNAME = "text_field_control";
	private static final String CONTROL_COMPACT_CLASSNAME = "text_field_control_compact";

	private int size;

	/**
	 * Sets the list height in units of 20px: a value of 10 gives a float 200px high.
	 */
	private int listHeight;

	/**
	 * Each pair holds a key and a label. The first item is the value sent to the input and the
	 * second is the text shown on the button.
	 */
	private List<Pair<String, String>> valuesInSelectionList = new ArrayList<>();

	private boolean appendSelection;

	private boolean listBottomRight;

	private boolean compactField;

	/**
	 * Constructor
	 *
	 * @param size
	 * @param listHeight
	 * @param name
	 * @param value
	 * @param appendSelection Whether to append selected value when selecting from the list.
	 * @param listBottomRight Whether the selection list should be placed bottom-right instead of bottom-left.
	 */
	public TextFieldWithListHtml(int size, int listHeight, String name, String value, boolean appendSelection,
			boolean listBottomRight) {
		this.size = size;
		this.listHeight = listHeight;
		this.name = name;
		this.value = value;
		this.appendSelection = appendSelection;
		this.listBottomRight = listBottomRight;

		// A size of -1 means the default of 30 characters.
		if (this.size == -1) {
			this.size = 30;
		}
	}

	/**
	 * Adds to the values already stored and does not replace them, so repeated calls build up
	 * entries and keep duplicates. Null is ignored.
	 */
	public void setSelectionListValues(List<Pair<String, String>> valuesInSelectionList) {
		if (valuesInSelectionList == null) {
			return;
		}

		this.valuesInSelectionList.addAll(valuesInSelectionList);
	}

	public void setCompactField(boolean compactField) {
		this.compactField = compactField;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		if (this.compactField) {
			div.setClassName(StringUtils.joinSpace(CONTROL_CLASSNAME, CONTROL_COMPACT_CLASSNAME));
		} else {
			div.setClassName(CONTROL_CLASSNAME);
		}

		XElement input = new XElement("input");
		input.setAttribute("type", "text");
		input.setAttribute("name", this.name);
		input.setAttribute("id", this.name);
		input.setAttribute("size", "" + this.size);

		configure(input, INPUTFIELD_CLASS);

		if (this.value != null) {
			input.setAttribute("value", this.value);
		}
		div.addElements(input);

		// With no values, only the input is rendered, with no button or floating list.
		if (!this.valuesInSelectionList.isEmpty()) {

			JsConstants.Position position = JsConstants.Position.BOTTOM_LEFT;
			if (this.listBottomRight) {
				position = JsConstants.Position.BOTTOM_RIGHT;
			}

			// Passes the click event, the button as jQuery this, the position string and the
			// wrapper class, with offsets 0 and 0.
			String toggleJs = Js.getCall("showFloatForElement", Js.JsString.get("event"), Js.JsString.JQ_THIS,
					JsFactory.getPositionString(position), CONTROL_CLASSNAME, 0, 0);

			// Button to open/close list

			ButtonInputHtml buttonOpen = new ButtonInputHtml("...");
			buttonOpen.addClass("button-style-default");
			buttonOpen.addClass("flat-button-light-gray");
			buttonOpen.addClass("button-open-more");

			buttonOpen.setOnclick(toggleJs);

			div.addElements(buttonOpen);

			Div floatover = createSelectionListFloatover();
			div.addElement(floatover);

			// The right padding is set only for the bottom-left position.
			if (!listBottomRight) {
				div.setStyle("padding-right: 1.5em;");
			}
		}

		return div;
	}

	private Div createSelectionListFloatover() {
		Div div = new Div();

		div.setClassName("floating-over");
		div.setStyle("width: 18em; height: " + this.listHeight * 20 + "px; overflow:scroll;");

		for (Pair<String, String> item : this.valuesInSelectionList) {
			String key = item.getFirst();
			String value = item.getSecond();
			// Newlines are removed from both label and key. Only the key is then escaped for a
			// single-quoted JavaScript string, because it is the only one placed inside the
			// generated call.
			value = StringUtils.removeNewlines(value, false);

			// A null key falls back to the label after its newlines are removed, so the shown text
			// itself is selected.
			if (key == null) {
				key = value;
			}

			key = StringUtils.removeNewlines(key, false);
			key = EscapeUtils.escapeForJavascriptSinglequoted(key);

			String selectJs = Js.getCall("textControlValueSelected", Js.JsString.JQ_THIS, CONTROL_CLASSNAME, key,
					this.appendSelection);
			String hideJs = Js.getCall("hideFloatElement", Js.JsString.JQ_THIS, CONTROL_CLASSNAME);

			// The onclick runs the select call and then the hide call, in that order.
			FloatButtonHtml button = new FloatButtonHtml(value, selectJs + hideJs);
			div.addElement(button);
		}

		return div;
	}

}

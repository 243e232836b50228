/*
 * Builds a drag-and-drop sortable list of entries, each pairing a stored value with displayed
 * content. Entries come from the constructor's values string or from addEntry calls, and all of
 * them must exist before getElement runs. getElement builds a div with the control class that
 * contains a list of items. It also adds a hidden field under the control's name, starting with
 * all stored values joined by newlines in entry order. Last, it adds a script snippet that applies
 * the sortcontrol jQuery plugin. Each item also keeps its own stored value in an input of class
 * _arrange_value that is hidden by style.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Control to re-arrange contents in a form, using drag-and-drop in Javascript. <br>
 * The state is saved into a given hidden field
 */
public class RearrangeControlHtml extends FormElement implements IHasElement, IEditField {

	private static final String CLASS_CONTROL = "rearrange_control";
	private static final String CLASS_LIST = "_rearrange_list";
	private static final String CLASS_HIDDEN_FIELD = "_rearrange_value";

	private static final String CLASS_ITEM = "arrange_li";
	private static final String CLASS_DISPLAY = "arrange_display";
	private static final String CLASS_SYMBOL = "arrange_symbol";
	
	private static final String CLASS_VALUE = "_arrange_value";
	
	@Deprecated
	private static final String CONTAINER_NAME = "arrange_container";

	private L.Ln ln;
	/**
	 * The order of this list is the initial display order and the initial order of values in the
	 * hidden field.
	 */
	private List<Pair<String, IHasElement>> entries = new ArrayList<>();

	/**
	 * Constructor
	 * 
	 * @param ln
	 * @param name
	 * @param values string for given items, comma or linebreak separated
	 */
	public RearrangeControlHtml(L.Ln ln, String name, String values) {
		this.ln = ln;
		this.name = name;

		if (values != null) {
			applyValuesStr(values);
		}

	}

	public void addEntry(String storedValue, String text) {
		Span span = new Span(text);
		Pair<String, IHasElement> entry = Pair.get(storedValue, span);
		this.entries.add(entry);
	}

	public void addEntry(String storedValue, IHasElement content) {
		Pair<String, IHasElement> entry = Pair.get(storedValue, content);
		this.entries.add(entry);
	}

	/**
	 * StringUtils splits the string by lines or commas into pairs. The first part of each pair
	 * becomes the stored value, and the second part is shown as plain text in a span.
	 */
	private void applyValuesStr(String value) {
		List<Pair<String, String>> values = StringUtils.toPairListFromLinesOrComma(value);
		for (Pair<String, String> pair : values) {
			Span span = new Span(pair.getSecond());
			Pair<String, IHasElement> entry = Pair.get(pair.getFirst(), span);
			this.entries.add(entry);
		}
	}

	/**
	 * Returns the stored values of all entries, one per line
	 */
	private String getInitialValue() {
		// Entries with values "a", "b" and "c" yield "a\nb\nc". No entries yield an empty string.
		StringBuilder sb = new StringBuilder();
		for (Pair<String, IHasElement> entry : this.entries) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			String value = entry.getFirst();
			sb.append(value);
		}
		return sb.toString();
	}

	@Override
	public XElement getElement() {

		Div content = new Div();
		// The container id is derived from the field name, so each control gets its own id.
		content.setAttribute("id", getContainerName());

		content.setClassName(CLASS_CONTROL);
		content.addElement(getContent());

		String initialValue = getInitialValue();
		HiddenFieldHtml hidden = new HiddenFieldHtml(name, initialValue);
		hidden.addClass(CLASS_HIDDEN_FIELD);
		content.addElement(hidden);

		String options = "";
		// The selector matches every element with the rearrange_control class on the page, not
		// only this container, and passes the plugin an empty options object.
		String fillJs = "$('." + CLASS_CONTROL + "').sortcontrol({" + options + "});\n";

		content.addElement(JsCollector.getSnippedWrapped(fillJs));

		return content;
	}

	private Div getContent() {

		Div div = new Div();

		Ul ul = new Ul();
		ul.setClassName(CLASS_LIST);

		for (Pair<String, IHasElement> entry : this.entries) {
			Li li = getItem(entry.getSecond(), entry.getFirst());
			ul.addElement(li);
		}

		div.addElement(ul);

		return div;
	}

	/**
	 * @param content
	 * @param valueStored
	 * @return
	 */
	private Li getItem(IHasElement content, String valueStored) {
		Li li = new Li();
		li.setClassName(CLASS_ITEM);

		Div display = new Div();
		display.setClassName(CLASS_DISPLAY);

		Div symbol = new Div();
		symbol.setClassName(CLASS_SYMBOL);

		ImgHtml img = new ImgHtml("resources/img/common/icon-rearrange.svg");
		// Returning false from ondragstart stops the browser's native image drag on the grip icon.
		img.getExtraAttributes().add("ondragstart", "return false;");
		img.setSvg16();

		// This input is hidden by style and holds the stored value next to the displayed content
		// of the item.
		InputFieldHtml field = new InputFieldHtml(null);
		field.setValue(valueStored);
		field.setClassname(CLASS_VALUE);
		field.setStyle("display: none;");

		// A null content leaves the display div empty, but the item is still rendered with its
		// symbol and stored value.
		if (content != null) {
			display.addElement(content);
		}
		symbol.addElement(img);

		li.addElement(display);
		li.addElement(symbol);
		li.addElement(field);

		return li;
	}

	private String getContainerName() {
		return N.getFieldPartName(name, CONTAINER_NAME);
	}

}

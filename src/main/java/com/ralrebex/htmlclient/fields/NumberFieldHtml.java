/*
 * Renders a text input for numbers, with the unit as placeholder, then applies the disabled,
 * read-only, style, value and title settings after configure.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

/**
 * Field for number input
 */
public class NumberFieldHtml extends FormElement implements IHasElement, IEditField {

	/**
	 * Default width of 15 characters, kept when the constructor gets -1.
	 */
	private int size = 15;
	private String unit;

	/**
	 * Constructor
	 */
	public NumberFieldHtml(String name, String value, int size, String unit) {
		this.name = name;
		this.value = value;
		if (size != -1) {
			this.size = size;
		}
		this.unit = unit;
	}

	@Override
	public XElement getElement() {
		XElement element = new XElement("input");

		// Without a name the input gets neither a name nor an id.
		if (name != null) {
			element.setAttribute("name", name);
			element.setAttribute("id", name);
		}
		element.setAttribute("type", "text");
		element.setAttribute("size", "" + size);

		if (unit != null) {
			element.setAttribute("placeholder", unit);
		}

		configure(element, INPUTFIELD_CLASS);

		if (disabled) {
			element.setDisabled();
		}
		if (!editable) {
			element.setAttribute("readonly", "readonly");
		}
		if (style != null) {
			element.setStyle(style);
		}
		// An empty value is treated like null, so no value attribute is written.
		if (value != null && !value.isEmpty()) {
			element.setAttribute("value", value);
		}
		if (title != null) {
			element.setAttribute("title", title);
		}
		return element;
	}
}

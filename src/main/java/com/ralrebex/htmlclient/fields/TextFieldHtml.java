/*
 * Builds an HTML text input element from its name, value, size and prompt plus the disabled,
 * editable, visible, style and title state it inherits. Callers construct it, optionally call
 * setPrompt or resetSize, then call getElement, which builds a new element from the current state
 * on each call.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

/**
 * Text input field
 */
public class TextFieldHtml extends FormElement implements IHasElement, IEditField {

	private int size = 35;
	
	private String prompt = null;
	

	public TextFieldHtml(String name, String value, int size) {
		this.name = name;
		this.value = value;
		
		// Sizes of zero or below keep the default of 35. Only resetSize can give -1.
		if (size > 0) {
			this.size = size;
		}
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void resetSize() {
		this.size = -1;
	}

	@Override
	public XElement getElement() {
		XElement result = new XElement("input");

		if (name != null) {
			result.setAttribute("name", name);
			// The name doubles as the id.
			result.setAttribute("id", name);
		}
		result.setAttribute("type", "text");
		// -1 comes only from resetSize and leaves out the size attribute.
		if (size != -1) {
			result.setAttribute("size", "" + size);
		}

		configure(result);

		if (disabled) {
			result.setDisabled();
		}
		if (!editable) {
			result.setAttribute("readonly", "readonly");
		}
		if (!visible) {
			result.setStyle("display: none;");
		}
		if (prompt != null) {
			result.setAttribute("placeholder", prompt);
		}

		if (style != null) {
			// A hidden field's style gets display: none appended, so "color: red" is passed as
			// "color: red; display: none;".
			result.setStyle(visible ? style : style + "; display: none;");
		}

		// An empty value adds no attribute, the same as null.
		if (value != null && !value.isEmpty()) {
			result.setAttribute("value", value);
		}
		if (title != null) {
			result.setAttribute("title", title);
		}

		return result;
	}

}

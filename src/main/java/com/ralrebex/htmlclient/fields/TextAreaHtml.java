/*
 * Builds an HTML textarea from the name, value, size, event handlers and placeholder held by this
 * object. The setters only store values, and getElement reads them all when it renders, so setters
 * take effect only if they are called before getElement. Height becomes the rows attribute and
 * width becomes the cols attribute.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

/**
 * Multiline input field
 */
public class TextAreaHtml extends FormElement implements IHasElement, IEditField {

	private Integer width;
	private Integer height;
	private String onchange;
	private String onblur;
	private String onkeyup;
	private String placeholder;

	public TextAreaHtml(String name, String value, Integer width, Integer height) {
		super();

		this.name = name;
		this.value = value;
		this.width = width;
		this.height = height;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public void setOnblur(String onblur) {
		this.onblur = onblur;
	}

	public void setOnkeyup(String onkeyup) {
		this.onkeyup = onkeyup;
	}

	public void setPadding(String padding) {
		// Replaces the whole style string instead of adding to it: a padding of "4px" gives the
		// style "padding: 4px" and drops any earlier style.
		this.style = "padding: " + padding;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public XElement getElement() {
		XElement result = new XElement("textarea");

		if (name != null) {
			result.setAttribute("name", name);
			result.setAttribute("id", name);
		}

		configure(result, INPUTFIELD_CLASS);

		if (style != null) {
			result.setStyle(style);
		}
		if (disabled) {
			result.setDisabled();
		}

		if (title != null) {
			result.setTitle(title);
		}
		if (height != null) {
			result.setAttribute("rows", height + "");
		}
		// A width of null or -1 leaves out cols, while a width of 40 gives cols="40". Height has
		// no -1 case, so a height of -1 is written as rows="-1".
		if (width != null && width.intValue() != -1) {
			result.setAttribute("cols", width + "");
		}
		if (onchange != null) {
			result.setAttribute("onchange", onchange);
		}
		if (onblur != null) {
			result.setAttribute("onblur", onblur);
		}
		if (onkeyup != null) {
			result.setAttribute("onkeyup", onkeyup);
		}
		if (placeholder != null) {
			result.setAttribute("placeholder", placeholder);
		}

		// An empty value adds no text. A value made only of whitespace, such as "   ", is turned
		// into "" before setText. Because this assigns the field itself, later calls also see "".
		if (value != null && !value.isEmpty()) {
			if (value.trim().isEmpty()) {
				value = "";
			}

			result.setText(value);
		}

		return result;
	}

}

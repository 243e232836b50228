/*
 * Renders a single-line text input for a link, using the field name as both name and id, with
 * classes that mark it as a link field and as submitting on Enter.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

/**
 * Field for link input
 */
public class LinkFieldHtml extends FormElement implements IHasElement, IEditField {

	private int size;
	private boolean compact;

	/**
	 * Constructor
	 */
	public LinkFieldHtml(String name, String value, int size, boolean compact) {
		this.name = name;
		this.value = value;
		this.size = size;
		this.compact = compact;
	}

	@Override
	public XElement getElement() {
		XElement element = new XElement("input");
		element.setAttribute("type", "text");
		element.setAttribute("name", name);
		element.setAttribute("id", name);

		// -1 means no size attribute, so the width comes from the browser default or the CSS
		// classes.
		if (size != -1) {
			element.setAttribute("size", "" + size);
		}

		// Only the compact variant gets the extra class; the others are added in every case.
		String compactClass = compact ? "link_field_compact" : null;
		String classesString = StringUtils.joinSpace(INPUTFIELD_CLASS, "link_field", compactClass, "submit_on_enter");

		configure(element, classesString);

		// With a null value the attribute is left out and the input renders empty.
		if (value != null) {
			element.setAttribute("value", value);
		}

		return element;
	}
}

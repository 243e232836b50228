/*
 * Models a password input and builds an `input` of type `password` from its fields on each
 * `getElement` call. The setters only store values.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class PasswordFieldHtml implements IHasElement {

	private String name;
	private String value;
	private int size = 90;
	
	private boolean enabled = true;
	private boolean visible = true;
	
	public PasswordFieldHtml(String name) {
		this.name = name;
	}
	
	public PasswordFieldHtml(String name, int size) {
		this.name = name;
		this.size = size;
	}

	/**
	 * Unlike the text field, `name`, `id` and `size` are always written with no null or -1 check.
	 * So a size of -1 is emitted literally, as `size="-1"`.
	 */
	public XElement getElement() {
		XElement content = new XElement("input");
		content.setAttribute("type", "password");
		content.setAttribute("name", name);
		content.setAttribute("id", name);
		content.setAttribute("size", "" + size);
		// A preset value is placed in the markup and sent to the page as it is.
		if (value != null) {
			content.setAttribute("value", value);
		}
		if (!enabled) {
			content.setDisabled();
		}
		if (!visible) {
			content.setDisplayNone();
		}
		return content;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setEnabled(boolean enabled) {		
		this.enabled = enabled;
	}
	
}

/*
 * Models a single-line text input and turns its settings into an `input` element of type `text` on
 * each `getElement` call. The setters only store values; nothing is built until `getElement` runs,
 * so setter order does not matter. Every optional attribute is written only when its field is set,
 * and the field name doubles as the element id.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class InputFieldHtml implements IHasElement {

	private String name;
	private String value;
	/**
	 * Starts at 90 characters; the value -1 means no `size` attribute is written.
	 */
	private int size = 90;
	
	private boolean enabled = true;
	private boolean visible = true;
	private String style;
	private String classname;
	/**
	 * Written as the `placeholder` attribute when not null.
	 */
	private String prompt = null;
	
	public InputFieldHtml(String name) {
		this.name = name;
	}
	
	public InputFieldHtml(String name, int size) {
		this.name = name;
		this.size = size;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	public void setPrompt(String prompt) {
        this.prompt = prompt;
    }	
	
	/**
	 * Sets the -1 sentinel, so `getElement` leaves `size` out and the browser default applies;
	 * `setSize(-1)` has the same effect.
	 */
	public void resetSize() {
		size = -1;
	}	

	public XElement getElement() {
		XElement content = new XElement("input");
		content.setAttribute("type", "text");
		if (size != -1) {
		    content.setAttribute("size", "" + size);		    
		}
		// One name fills both `name` and `id`, so a label can point at the field and the form
		// posts it under the same key.
		if (name != null) {
			content.setAttribute("name", name);
			content.setAttribute("id", name);
		}
		if (value != null) {
			content.setAttribute("value", value);
		}
		if (!enabled) {
			content.setDisabled();
		}
		if (style != null) {
			content.setStyle(style);
		}
		if (classname != null) {
			content.setClassName(classname);
		}
		if (!visible) {
			content.setDisplayNone();
		}		
		if (prompt != null) {
	        content.setAttribute("placeholder", prompt);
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

package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.LabelForHtml;
import com.ralrebex.htmlclient.html.BaseElement;

/**
 * Renders a radio input, either by itself or wrapped in a `span` together with a `LabelForHtml`.
 * Which form you get depends on whether an id was given. Config and classes inherited from
 * `BaseElement` are applied before the radio-specific attributes. `value` is always written, and
 * `groupName` becomes the `name` that groups radios together.
 */
public class RadioButtonHtml extends BaseElement implements IHasElement {

	private String id;
	private String value;
	private String label;
	private String groupName;
	private boolean enabled = true;
	private boolean selected = false;
	
	public RadioButtonHtml(String id, String value, String label, String groupName) {
		this.id = id;
		this.value = value;
		this.groupName = groupName;		
		this.label = label;
	}

	
	/**
	 * Each call builds a new element from the current fields. `setSelected` and `setEnabled` must
	 * therefore be called before `getElement` to show up in the output.
	 */
	public XElement getElement() {
		XElement content = new XElement("input");
		applyConfig(content);
		
        if (hasClasses()) {
        	content.setClassName(getClassesString());
        }        
		content.setAttribute("type", "radio");
		if (id != null) {
			content.setAttribute("id", id);
		}
		content.setAttribute("value", value);
		if (groupName != null) {
			content.setAttribute("name", groupName);
		}
		if (selected) {
			content.setAttribute("checked", "checked");
		}
		if (!enabled) {
			content.setDisabled();
		}		
		// A label can only be tied to the input through its id. With an id, the method returns a
		// span holding the input followed by the label. A null label is turned into "" so the
		// label element is still built.
		if (id != null) {
		    if (label == null) {
		        label = "";
		    }
			LabelForHtml labelHtml = new LabelForHtml(id, label);
			// In a rich client environment the label gets the extra class `radio_label_webkit`.
			if (Environment.isRichClient()) {
				labelHtml.setClass("radio_label_webkit");
			}
			Span span = new Span();
			span.addElement(content);
            span.addElement(labelHtml);
            return span;
		}
		if (label != null && !label.isEmpty()) {
		    content.setText("\u00A0" + label);
		}
		return content;
	}


	public void setSelected(boolean selected) {
		this.selected = selected;		
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;		
	}

}

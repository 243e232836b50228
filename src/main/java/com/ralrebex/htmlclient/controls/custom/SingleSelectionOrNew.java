/*
 * Renders a drop-down of existing values, a fixed label and an always visible text input for a new
 * value, side by side. The default preselects the list and fills the input only when it is not
 * among the available values. setEnabled, called before rendering, disables both controls.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.layout.HorzLayout;

import java.util.List;

import org.jdom2.Element;

public class SingleSelectionOrNew extends BaseHtml implements IHasElement {

	private List<String> available;
	private String listName;
	private String textfieldName;
	private String defaultValue;

    private boolean enabled = true;

	/**
	 * available is used as given, so it must not be null: getControlElement and
	 * getTextInputElement call addAll and contains on it.
	 */
	public SingleSelectionOrNew(List<String> available, String listName, String textfieldName, String defaultValue) {
		this.available = available;
        this.listName = listName;
        this.textfieldName = textfieldName;
        this.defaultValue = defaultValue;

	}

	@Override
	public XElement getElement() {
		HorzLayout layout = new HorzLayout();
		layout.add(getControlElement());
		// Fixed label text that is not passed through localisation.
		layout.add(new Span("Oder neu anlegen:"));
		layout.add(getTextInputElement());
		return layout.getElement();
	}

	/**
	 * Public, so callers can place the list and the input separately instead of using getElement.
	 */
	public Element getControlElement() {
        SelectHtml select = new SelectHtml(this.listName, this.listName, this.defaultValue);
        select.addAll(this.available);
        if (! this.enabled) {
            select.setDisabled(true);
        }

		return select.getElement();
	}

	public Element getTextInputElement() {
		InputFieldHtml field = new InputFieldHtml(this.textfieldName, 18);
		if (! this.available.contains(this.defaultValue)) {
			field.setValue(this.defaultValue);
		}
		
		 if (! this.enabled) {
			 field.setEnabled(false);
	     }
		
		return field.getElement();
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Renders a drop-down of existing values next to a hidden text input and a checkbox. Ticking the
 * checkbox hides the drop-down and shows the input, and unticking reverses it, through inline
 * jQuery. The default value preselects the list and fills the input only when it is not among the
 * available values. enabled and onCheckboxChangedJs are read only while building, so their setters
 * must run before getElement.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.layout.HorzLayout;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class SelectOrNewField extends BaseHtml implements IHasElement {

    private List<String> available;
    private String listName;
    private String textfieldName;
    private String defaultValue;

    private String onCheckboxChangedJs;

    private boolean enabled = true;
    private L.Ln ln;

    public SelectOrNewField(L.Ln ln, List<String> available, String listName, String textfieldName, String defaultValue) {
        this.ln = ln;
        this.available = available;
        this.listName = listName;
        this.textfieldName = textfieldName;
        this.defaultValue = defaultValue;

        // With null replaced by an empty list, getControlElement and getTextInputElement can call
        // addAll and contains without checks.
        if (this.available == null) {
            this.available = new ArrayList<String>();
        }
    }

    @Override
    public XElement getElement() {
        HorzLayout layout = new HorzLayout();

        layout.add(getControlElement());
        layout.add(getTextInputElement());

        layout.addElement(getCheckbox());

        return layout.getElement();
    }

    private Element getControlElement() {
        SelectHtml select = new SelectHtml(this.listName, this.listName, this.defaultValue);
        select.addCustomAttribute("preselection", this.defaultValue);
        select.addAll(this.available);
        if (! this.enabled) {
            select.setDisabled(true);
        }
        return select.getElement();
    }

    private Element getTextInputElement() {
        InputFieldHtml field = new InputFieldHtml(this.textfieldName, 18);
        // Starts hidden to match the unchecked checkbox; only the checkbox script shows it.
        field.setVisible(false);
        // A default outside the list counts as a new value and is prefilled here, e.g. default "C"
        // with list [A, B] fills the input.
        if (! this.available.contains(this.defaultValue)) {
            field.setValue(this.defaultValue);
        }

        return field.getElement();
    }

    private CheckboxFieldHtml getCheckbox() {
        // The jQuery selectors look up elements by ids built from listName and textfieldName.
        String listSelector = "$('#" + this.listName + "')";
        String fieldSelector = "$('#" + this.textfieldName + "')";

        CheckboxFieldHtml checkbox = new CheckboxFieldHtml(this.textfieldName + "_checkbox", false, false);
        checkbox.setText(L.get(this.ln, "AddNew"));
        // Toggles which control is visible, then runs onCheckboxChangedJs if one was set, so that
        // script sees the new state.
        checkbox.setOnchangeJs("if ($(this).prop('checked')) { "+listSelector+".hide(); "+fieldSelector+".show(); } "
                + "else { "+listSelector+".show(); "+fieldSelector+".hide(); } " +
                (this.onCheckboxChangedJs != null ? this.onCheckboxChangedJs : "")
                );

        return checkbox;
    }

    public void setOnCheckboxChangedJs(String onCheckboxChangedJs) {
        this.onCheckboxChangedJs = onCheckboxChangedJs;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

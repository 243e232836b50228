/*
 * Renders a hidden input whose name and id both come from the field name. FormElement's configure
 * step runs before the value is written.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

/**
 * Outputs simple a hidden input field
 */
public class HiddenFieldHtml extends FormElement implements IHasElement, IEditField {

    public HiddenFieldHtml(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public XElement getElement() {
        XElement input = new XElement("input");

        input.setAttribute("type", "hidden");
        input.setAttribute("name", name);
        input.setAttribute("id", name);

        // configure is inherited from FormElement and runs before the value is set.
        configure(input);

        // A null value leaves the value attribute off entirely.
        if (value != null) {
            input.setAttribute("value", value);
        }

        return input;
    }

    /**
     * Factory form of the two-argument constructor.
     */
    public static HiddenFieldHtml create(String name, String value) {
        return new HiddenFieldHtml(name, value);
    }

}

/*
 * Renders a read-only text input whose name and id are both the given name, with a size attribute,
 * an optional inline style and an optional preset value. When the value is null, no value
 * attribute is written at all.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class ExternalUrlFieldHtml implements IHasElement {

    private String name;
    private String value;
    private String style;
    private int size;

    public ExternalUrlFieldHtml(String name, String value, int size) {
        this.name = name;
        this.value = value;
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public XElement getElement() {
        XElement element = new XElement("input");
        element.setAttribute("type", "text");
        element.setAttribute("name", this.name);
        element.setAttribute("id", this.name);
        // The size is written as decimal text; for example 40 becomes "40".
        element.setAttribute("size", ""+this.size);
        element.setAttribute("readonly", "readonly");

        if (this.style != null) {
            element.setStyle(this.style);
        }
        if (this.value != null) {
            element.setAttribute("value", this.value);
        }

        return element;
    }

}

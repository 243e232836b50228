/*
 * Renders a label element whose for attribute points at a field id, with text, an optional title
 * tooltip, and CSS classes added through setClass. When the tooltip is null, no title attribute is
 * written.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;

public class LabelForHtml implements IHasElement {

    private String forField;
    private String text;
    private String tooltip;
    /**
     * Classes from setClass are collected here and written onto the element by apply as the final
     * step of getElement.
     */
    private StyleAttributes styleAttributes = new StyleAttributes();

    public LabelForHtml(String forField, String text) {
        this.forField = forField;
        this.text = text;
    }

    public void setClass(String className) {
        this.styleAttributes.addClass(className);
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public XElement getElement() {
        XElement element = new XElement("label");

        element.setAttribute("for", this.forField);
        element.setText(this.text);
        if (this.tooltip != null) {
            element.setAttribute("title", this.tooltip);
        }

        this.styleAttributes.apply(element);

        return element;
    }

}

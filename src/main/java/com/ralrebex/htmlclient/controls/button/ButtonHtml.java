/*
 * Builds a button XElement from either a label or a nested content element, plus style and extra
 * attributes. Callers configure it through the setters or through the exposed StyleAttributes and
 * ExtraAttributes objects, then call getElement, which assembles a fresh element on each call.
 */
package com.ralrebex.htmlclient.controls.button;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;

/**
 * Generation of button html elements
 */
public class ButtonHtml implements IHasElement {

    private String label;
    private String name;
    private String title;
    private StyleAttributes styleAttributes = new StyleAttributes();
    private ExtraAttributes extraAttributes = new ExtraAttributes();

    private IHasElement content = null;


    public ButtonHtml(String label) {
        this.label = label;
    }

    public ExtraAttributes getExtraAttribute() {
        return extraAttributes;
    }

    public StyleAttributes getStyleAttributes() {
        return styleAttributes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the single className, which makes StyleAttributes ignore any classes added to its list.
     */
    public void setClass(String className) {
        styleAttributes.setClassname(className);
    }

    public void setStyle(String style) {
        styleAttributes.setStyle(style);
    }

    public void setContent(IHasElement content) {
        this.content = content;
    }

    public void setTypeButton() {
        extraAttributes.add("type", "button");
    }

    public void setDisabled() {
        extraAttributes.add("disabled", "disabled");
    }

    @Override
    public XElement getElement() {
        XElement element = new XElement("button");

        if (name != null) {
            element.setAttribute("name", name);
        }
        if (title != null) {
            element.setAttribute("title", title);
        }
        // Content replaces the label: the label text is written only when no content element is
        // set.
        if ((content == null) && (label != null)) {
            element.setText(label);
        }
        if (content != null) {
            element.addElement(content);
        }

        // Style and class go on after name, title and children, and extra attributes are applied
        // last.
        styleAttributes.apply(element);
        extraAttributes.apply(element);

        return element;
    }

}

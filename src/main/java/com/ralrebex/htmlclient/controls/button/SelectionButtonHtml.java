/*
 * Wraps ButtonHtml to produce a selectable button. Each getElement call builds a new ButtonHtml
 * from the stored name, label, title, onclick and selected flag and returns its element.
 */
package com.ralrebex.htmlclient.controls.button;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

/**
 * A button can be marked as selected or unselected
 */
public class SelectionButtonHtml implements IHasElement {

    private static final String SELECTED_CLASS = "selected";

    private String name;
    private String label;
    private String title;
    private String onclick;
    private boolean selected = false;


    public SelectionButtonHtml(String name, String label, String onclick) {
        this.name = name;
        this.label = label;
        this.onclick = onclick;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public XElement getElement() {
        ButtonHtml button = new ButtonHtml(label);
        // The name is carried as the itemvalue attribute; ExtraAttributes.add logs a null name and
        // leaves it out.
        button.getExtraAttribute().add("itemvalue", name);
        if (this.selected) {
            // Added to the class list, which takes effect because no className is set on this
            // ButtonHtml.
            button.getStyleAttributes().addClass(SELECTED_CLASS);
        }
        if (this.title != null) {
            button.setTitle(title);
        }
        button.getExtraAttribute().setOnClick(onclick);

        return button.getElement();
    }

}

package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects `Li` items and renders them, in the order they were added, as children of one `Ul`.
 * Duplicates are kept.
 */
public class ListitemAreaHtml implements IHasElement {

    private String customClassName = null;

    private List<Li> listItems = new ArrayList<>();
    
    /**
     * Lets callers skip rendering; with no items `getElement` still returns an empty `Ul`.
     */
    public boolean isEmpty() {
        return listItems.isEmpty();
    }
    
    public void setCustomClassName(String customClassName) {
        this.customClassName = customClassName;
    }
    
    public void addItem(Li button) {
        listItems.add(button);
    }

    @Override
    public XElement getElement() {

        Ul content = new Ul();
        // The class is written only when one was set, so a plain `Ul` has no class attribute.
        if (customClassName != null) {
            content.setClassName(customClassName);
        }

        for (Li button : listItems) {
            content.addElement(button);
        }

        return content;
    }    
}

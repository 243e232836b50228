/*
 * Wraps a text string in a `p` element.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class PHtml implements IHasElement {

    private String text;
    
    public PHtml(String text) {
        this.text = text;
    }
    
    @Override
    public XElement getElement() {
        XElement element = new XElement("p");
        element.setText(text);
        return element;
    }

}

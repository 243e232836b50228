/*
 * Wraps a text string in a `span` element, giving inline text rather than a paragraph.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class TextHtml implements IHasElement {

    private String text;
    
    public TextHtml(String text) {
        this.text = text;
    }
    
    @Override
    public XElement getElement() {        
        
        XElement element = new XElement("span");
        element.setText(text);
        return element;
    }

}

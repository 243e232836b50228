/*
 * Builds a div of class errorInfo that holds either a single message or a list of lines, depending
 * on which constructor was used. Callers can fill the object returned by getExtraAttributes before
 * getElement; it is applied to the div each time the div is built.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import java.util.List;

/**
 * Show info about error situation
 */
public class ErrorInfoHtml implements IHasElement {

    private String text;
    private List<String> errorLines;
    /**
     * Created empty for each instance; the getter returns this same object, so changes made to it
     * show up in later getElement calls.
     */
    private ExtraAttributes extraAttributes = new ExtraAttributes();
    
    public ErrorInfoHtml(String text) {
        this.text = text;
    }

    public ErrorInfoHtml(List<String> errorLines) {
        this.errorLines = errorLines;
    }

    public ExtraAttributes getExtraAttributes() {
        return extraAttributes;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName("errorInfo");
        
        this.extraAttributes.apply(div);

        // Each constructor sets only one of text and errorLines, so at most one of these branches
        // adds content. A null constructor argument leaves the div without text.
        if (this.text != null) {
            HtmlUtils.applyText(div, this.text);
        }
        if (this.errorLines != null) {
            HtmlUtils.applyText(div, this.errorLines);
        }

        return div;
    }

}

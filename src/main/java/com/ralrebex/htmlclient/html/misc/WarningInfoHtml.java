/*
 * Builds a div holding either a single warning message or a list of lines. Its class is
 * warningCriticalInfo when critical is set and warningInfo otherwise.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;

import java.util.List;

/**
 * Show warning information, optionally marked as critical
 */
public class WarningInfoHtml implements IHasElement {

    private String text;
    private List<String> errorLines;
    private boolean critical;

    public WarningInfoHtml(String text, boolean critical) {
        this.text = text;
        this.critical = critical;
    }

    public WarningInfoHtml(List<String> errorLines, boolean critical) {
        this.errorLines = errorLines;
        this.critical = critical;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        if (this.critical) {
            div.setClassName("warningCriticalInfo");
        } else {
            div.setClassName("warningInfo");
        }

        // Each constructor sets only one of text and errorLines, so at most one of these branches
        // adds content. A null argument leaves the div empty apart from its class.
        if (this.text != null) {
            HtmlUtils.applyText(div, this.text);
        }
        if (this.errorLines != null) {
            HtmlUtils.applyText(div, this.errorLines);
        }

        return div;
    }

}

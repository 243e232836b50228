/*
 * Renders a web link inside a one-row table. Outside the web environment it is followed by a
 * copy-to-clipboard button that copies the target address. Unlike PathLinkHtml, the target is used
 * exactly as given, with no fallback or path conversion. applyInWindow and setClassString only set
 * fields, so they must be called before getElement.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

/**
 * A link to a web resource
 * 
 */
public class WebLinkHtml implements IHasElement {

    private L.Ln ln;
    
    private String linkText;
    private String linkTarget;
    private String classString;

    private boolean inNewWindow = false;

    /**
     * Create a link, using <code>linkTarget</code> as link destination
     */
    public WebLinkHtml(L.Ln ln, String linkText, String linkTarget) {
        this.ln = ln;

        this.linkText = linkText;
        this.linkTarget = linkTarget;
    }

    /**
     * Rebuilt on every call, so settings changed between calls show up in the next result.
     */
    private XElement getLink() {
        XTable table = new XTable(false);
        RowHtml row = table.addRow();

        // details link + button
        LinkHtml link = new LinkHtml(this.linkText, this.linkTarget, null);
        link.setInNewWindow(this.inNewWindow);
        if (this.classString != null) {
            link.setClassString(this.classString);
        }
        row.addValue(link);

        // Outside the web, the button from PathLinkHtml.getButtonCopy copies linkTarget. There is
        // no setting to hide it here.
        if (!Environment.isWeb()) {
            XElement buttonCopy = PathLinkHtml.getButtonCopy(ln, this.linkTarget);
            row.addValue(buttonCopy);
        }

        return table.getElement();
    }

    public void applyInWindow() {
        this.inNewWindow = true;
    }
    
    public void setClassString(String classString) {
        this.classString = classString;
    }

    @Override
    public XElement getElement() {
        return getLink();
    }

}

/*
 * Builds a stylesheet link element for the given href, with the media attribute defaulting to
 * "screen" unless the two-argument constructor sets it.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class CssLinkHtml implements IHasElement {

    /**
     * Used when the single-argument constructor is called, and overwritten by the two-argument
     * constructor after it delegates.
     */
    private String media = "screen";
    private String href;

    public CssLinkHtml(String href) {
        this.href = href;
    }

    public CssLinkHtml(String media, String href) {
        this(href);
        this.media = media;
    }

    @Override
    public XElement getElement() {
        XElement link = new XElement("link");
        link.setAttribute("rel", "stylesheet");
        link.setAttribute("media", media);
        link.setAttribute("type", "text/css");
        link.setAttribute("href", href);
        return link;
    }

}

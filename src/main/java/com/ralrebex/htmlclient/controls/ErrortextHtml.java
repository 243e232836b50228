/*
 * Renders error text in a div whose class is "errortext" joined with an optional extra class, with
 * line breaks in the text turned into br tags and an optional inline style.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;

public class ErrortextHtml implements IHasElement {

    private String infotext;
    private String style;
    private String classname;

    public ErrortextHtml(String infotext) {
        this.infotext = infotext;
    }

    @Override
    public XElement getElement() {
        Div infotextDiv = new Div();
        // The class attribute is set directly to "errortext" joined with the optional classname,
        // for example "errortext" plus "wide".
        infotextDiv.setAttribute("class", StringUtils.joinSpace("errortext", classname));
        if (style != null) {
            infotextDiv.setStyle(style);
        }
        // Newlines in the text are converted by HtmlUtils into br tags, so multi-line messages
        // keep their line breaks.
        infotextDiv.addContent(HtmlUtils.newlinesToBrTags(infotext));

        return infotextDiv;
    }

    public String getInfotext() {
        return infotext;
    }

    public void setInfotext(String infotext) {
        this.infotext = infotext;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * Returns this so the style can be set in the same expression as the constructor.
     */
    public ErrortextHtml setStyle(String style) {
        this.style = style;
        return this;
    }

}

/*
 * Renders informational text in a div whose base class depends on two style flags, optionally
 * joined with a custom class, with an optional id, inline style and tooltip. Newlines in the text
 * become br tags. A static helper appends a label and value pair to an existing div.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.html.basic.Br;

public class InfotextHtml implements IHasElement {

    private String id;
    private String infotext;
    private String style;
    private String title;
    private String className = null;
    private boolean stylePlain = false;
    /**
     * When both flags are true, extra strong wins over plain.
     */
    private boolean styleExtraStrong = false;

    public InfotextHtml(String infotext) {
        this.infotext = infotext;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public XElement getElement() {
        Div infotextDiv = new Div();
        // The checks run in sequence, so the last flag that is true decides the class. For
        // example, plain and extra strong both true give "infotext_extrastrong".
        String classNameType = "infotext";
        if (stylePlain) {
            classNameType = "infotext_plain";
        }
        if (styleExtraStrong) {
            classNameType = "infotext_extrastrong";
        }
        // The optional className is joined to the base class by StringUtils.joinSpace.
        infotextDiv.setClassName(StringUtils.joinSpace(classNameType, className));

        if (id != null) {
            infotextDiv.setAttribute("id", id);
        }
        if (style != null) {
            infotextDiv.setStyle(style);
        }
        if (title != null) {
            infotextDiv.setTitle(title);
        }

        // HtmlUtils converts the newlines, so "a\nb" is shown on two lines.
        infotextDiv.addContent(HtmlUtils.newlinesToBrTags(infotext));

        return infotextDiv;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfotext() {
        return infotext;
    }

    public void setInfotext(String infotext) {
        this.infotext = infotext;
    }

    public void setStylePlain(boolean stylePlain) {
        this.stylePlain = stylePlain;
    }

    public void setStyleExtraStrong(boolean styleExtraStrong) {
        this.styleExtraStrong = styleExtraStrong;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InfotextHtml setStyle(String style) {
        this.style = style;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends a plain label span, a value span with class "infotext-value" and a line break, so
     * repeated calls stack one pair per line in the given div.
     */
    public static void addLabelValue(Div infotext, String label, String value) {
        Span spanLabel = new Span(label);
        Span spanValue = new Span(value);
        spanValue.setClassName("infotext-value");
        infotext.addElements(spanLabel, spanValue, new Br());
    }

}

/*
 * Renders an info popup as a container div holding an arrow div and a bordered box with an
 * optional title and text. The arrow is placed above the box when up is true and below it
 * otherwise. The container's localized tooltip comes from L.get with the "ClickToHide" key.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.HtmlUtils;

public class InfoPopupHtml implements IHasElement {

    private L.Ln ln;
    private String id;
    private String title;
    private String text;
    /**
     * This is true by default, so the arrow points up and is placed before the box unless
     * setUp(false) is called.
     */
    private boolean up = true;

    public InfoPopupHtml(L.Ln ln, String id, String title, String text) {
        this.ln = ln;
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    @Override
    public XElement getElement() {
        Div divContainer = new Div();

        Div divArrow = new Div();
        Div divBorder = new Div();
        Div divTitle = new Div();
        Div divText = new Div();

        divContainer.setAttribute("id", id);
        divTitle.setClassName("info-popup-title");
        divText.setClassName("info-popup-text");

        // The tooltip is looked up in the language ln given to the constructor.
        divContainer.setTitle(L.get(ln, "ClickToHide"));
        divContainer.setClassName("info-popup-area");

        if (up) {
            divArrow.setClassName("info-popup-arrow-up");
        } else {
            divArrow.setClassName("info-popup-arrow-down");
        }

        divBorder.setClassName("info-popup-border");

        // A null title or text leaves out that section, so the box can be empty when both are
        // null.
        if (title != null) {
            divTitle.setText(title);
            divBorder.addElement(divTitle);
        }

        if (text != null) {
            // HtmlUtils.applyText fills the text div, unlike the title, which is set as plain
            // text.
            HtmlUtils.applyText(divText, text);
            divBorder.addElement(divText);
        }

        // The arrow goes first when pointing up and last when pointing down, so it sits on the
        // side facing the target.
        if (up) {
            divContainer.addElement(divArrow);
            divContainer.addElement(divBorder);
        } else {
            divContainer.addElement(divBorder);
            divContainer.addElement(divArrow);
        }

        return divContainer.getElement();
    }

}

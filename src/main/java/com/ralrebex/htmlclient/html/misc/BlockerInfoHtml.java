/*
 * Renders a horizontal row of class blockerInfo that holds an error icon next to a block of text,
 * telling the user an action is not allowed.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;

/**
 * Show info about disallowed action
 */
public class BlockerInfoHtml implements IHasElement {

    private String text;
    
    public BlockerInfoHtml(String text) {
        this.text = text;
    }

    @Override
    public XElement getElement() {
        // A new layout is built on each call, so repeated calls return separate trees. The icon is
        // added before the text, so it comes first in the row.
        HorzDivsLayout layout = new HorzDivsLayout();
        layout.setClassName("blockerInfo");
        
        ImgHtml img = new ImgHtml("resources/img/lobby/error.svg");
        img.setClassString("svg_icon_32");

        Div div = new Div();
        HtmlUtils.applyText(div, this.text);
        
        layout.add(img.getElement());
        layout.add(div.getElement());
        
        return layout.getElement();
    }

}

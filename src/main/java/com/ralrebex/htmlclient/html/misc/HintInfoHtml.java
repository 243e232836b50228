/*
 * Renders a hint as an outer div with an optional id. Inside it is a horizontal layout of class
 * hintInfo holding an optional info icon and a text div of class hintInfoText. setId and
 * setWithIcon only change fields, so they must be called before getElement to take effect.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;

/**
 * Show hint information
 */
public class HintInfoHtml implements IHasElement {

    private String id;
    private String text;
    /**
     * The icon is shown by default; when this is false, the layout holds only the text div.
     */
    private boolean withIcon = true;

    public HintInfoHtml(String text) {
        this.text = text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWithIcon(boolean withIcon) {
        this.withIcon = withIcon;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        // Without an id, the outer div gets no id attribute.
        if (this.id != null) {
            div.setId(this.id);
        }

        HorzDivsLayout layout = new HorzDivsLayout();
        layout.setClassName("hintInfo");
        
        Div textDiv = new Div();
        textDiv.setClassName("hintInfoText");
        
        HtmlUtils.applyText(textDiv, this.text);
        
        // The icon is added before the text, so it comes first in the row.
        if (this.withIcon) {
            ImgHtml img = new ImgHtml("resources/img/lobby/info.svg");
            img.setClassString("svg_icon_32");
            layout.add(img.getElement());
        } 
        layout.add(textDiv.getElement());
        
        div.addElement(layout);

        return div;
    }
}

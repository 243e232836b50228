/*
 * Places every button of a ButtonBar, in order, directly inside one div with width 100% and no
 * wrapper per button. Buttons added through addButton go into the stored ButtonBar, so they must
 * be added before getElement to appear.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.dataclasses.views.IButtonDef;
import com.ralrebex.htmlclient.html.BaseHtml;

/**
 * Only buttons, inside a single div
 */
public class ButtonBarSimpleHtml extends BaseHtml implements IHasElement {

    private ButtonBar buttonBar;

    public ButtonBarSimpleHtml() {
        this.buttonBar = new ButtonBar();
    }

    public ButtonBarSimpleHtml(ButtonBar buttonBar) {
        this.buttonBar = buttonBar;
    }

    public void addButton(IButtonDef button) {
        buttonBar.addButton(button);
    }

    @Override
    public XElement getElement() {
        XElement div = new Div();
        div.setAttribute("width", "100%");
        
        for (IButtonDef buttonDef : this.buttonBar.getButtons()) {
            div.addContent(buttonDef.getElement());
        }
        
        // With no buttons, the div gets a non-breaking space as its text, so it is never left
        // empty.
        if (buttonBar.getButtons().isEmpty()) {
            div.setText("\u00a0");
        }
        
        return div;
    }

}

/*
 * Renders every button of a ButtonBar, in order, as a direct child of a ul element, with an
 * optional class on the list.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.dataclasses.views.IButtonDef;
import com.ralrebex.htmlclient.html.BaseHtml;

public class UlBarHtml extends BaseHtml implements IHasElement {

    private ButtonBar buttonBar;
    private String extraClassname;

    public UlBarHtml(String extraClassname) {
        this.extraClassname = extraClassname;
        // Starts with an empty bar, to be filled through addButton before getElement.
        this.buttonBar = new ButtonBar();
    }

    /**
     * This constructor leaves extraClassname null, so the ul gets no class attribute.
     */
    public UlBarHtml(ButtonBar buttonBar) {
        this.buttonBar = buttonBar;
    }

    public void addButton(IButtonDef button) {
        this.buttonBar.addButton(button);
    }

    @Override
    public XElement getElement() {
        XElement ul = create("ul");
        if (this.extraClassname != null) {
            ul.setAttribute("class", this.extraClassname);
        }

        for (IButtonDef buttonDef : this.buttonBar.getButtons()) {
            ul.addContent(buttonDef.getElement());
        }

        return ul;
    }

}

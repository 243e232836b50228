/*
 * Renders a ButtonDef as a button input with the "misc_float-button" class and the given script as
 * its click handler.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.button.ButtonDef;

public class FloatButtonHtml extends ButtonDef {

    public FloatButtonHtml(String text, String javascript) {
        super(text, null, javascript);
    }

    @Override
    public XElement getElement() {
        // The ButtonDef text and script are passed to ButtonInputHtml, and no command string is
        // given.
        ButtonInputHtml button = new ButtonInputHtml(text);
        button.addClass("misc_float-button");
        button.setOnclick(javascript);
        return button.getElement();
    }

}

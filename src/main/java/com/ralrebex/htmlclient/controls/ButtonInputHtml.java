/*
 * Renders an HTML button input, either from a stored IButtonDef or from the label, name, command
 * string and the click handler, classes and style held by BaseElement. The IButtonDef path comes
 * first and skips everything else.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.views.IButtonDef;
import com.ralrebex.htmlclient.html.BaseElement;

public class ButtonInputHtml extends BaseElement implements IHasElement {

    private String label;
    private String name;
    private String commandString;
    private IButtonDef buttonDef;

    public ButtonInputHtml(String label) {
        this.label = label;
    }

    public ButtonInputHtml(String label, String commandString) {
        this.label = label;
        this.commandString = commandString;
    }

    public ButtonInputHtml(IButtonDef entry) {
        this.buttonDef = entry;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * When a button definition was given, that definition renders itself, and the label, name,
     * click script, classes and style set here are ignored.
     */
    @Override
    public XElement getElement() {
        if (buttonDef != null) {
            return buttonDef.getElement();
        }
        XElement input = new XElement("input");
        input.setAttribute("type", "button");
        // The single name value is written to both the id and the name attribute, so the same
        // string is used for script lookup and form submission.
        if (name != null) {
            input.setAttribute("id", name);
            input.setAttribute("name", name);
        }

        if (label != null) {
            input.setAttribute("value", label);
        }

        // A script already set in onclickJs takes precedence. Otherwise the command string goes to
        // addOnclick, and it stays null when the one-argument or IButtonDef constructor was used.
        if (onclickJs != null) {
            input.setOnclick(onclickJs);
        } else {
            addOnclick(input, commandString);
        }

        String classString = getClassesString();
        if (classString != null) {
            input.setAttribute("class", classString);
        }

        if (style != null) {
            input.setStyle(style);
        }

        return input;
    }

}

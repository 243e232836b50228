/*
 * Renders a button input whose onclick runs the given script text directly, with optional id, CSS
 * class, inline style and tooltip title added only when set.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;

public class ButtonJsHtml extends BaseHtml implements IHasElement {

    private String id;
    private String title;
    private String label;
    private String commandString;
    private String classname;
    private String style;

    public ButtonJsHtml(String label, String commandString) {
        this.label = label;
        this.commandString = commandString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * Type, value and onclick are written on every call. Id, class, style and title are added only
     * when they are non-null, so unset setters leave those attributes out.
     */
    @Override
    public XElement getElement() {
        XElement input = new XElement("input");
        if (id != null) {
            input.setAttribute("id", id);
        }
        input.setAttribute("type", "button");
        input.setAttribute("value", label);
        if (classname != null) {
            input.setClassName(classname);
        }

        // The command is treated as raw script and prefixed with "javascript:" here. A command of
        // "doSave()" gives the handler "javascript:doSave()".
        input.setOnclick("javascript:" + commandString);

        if (style != null) {
            input.setStyle(style);
        }
        if (title != null) {
            input.setTitle(title);
        }

        return input;
    }

}

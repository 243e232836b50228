/*
 * Builds a bordered, clickable div that shows a title and, when clicked, runs the navigation
 * script that Js.newlocationWithSemicolon builds from the stored command string.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.misc.Js;

import org.jdom2.Element;

public class ActiveAreaHtml {

    private String title;
    private String commandString;

    public ActiveAreaHtml(String title, String commandString) {
        this.title = title;
        this.commandString = commandString;
    }

    /**
     * Each call builds a new div from the current title and command, so repeated calls give
     * separate but identical elements.
     */
    public Element getElement() {
        XElement div = new XElement("div");
        div.setStyle("background-color: #eedddd; padding: 8px; cursor: pointer; "
                + "border: 1px solid black; max-width: 350px; margin-top: 3px;");
        div.setOnclick(Js.newlocationWithSemicolon(commandString));
        div.setText(title);
        return div;
    }

}

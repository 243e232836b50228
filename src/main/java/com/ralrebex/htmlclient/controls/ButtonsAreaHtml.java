/*
 * Renders stored AreaButton entries as plain buttons inside one "buttons_area" div, in the order
 * they were added. No click handler is attached here. Each button carries its entry's name in a
 * value attribute, and its classes combine the entry's classes with "buttons_area_button".
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * Area with a list of buttons vertically
 */
public class ButtonsAreaHtml implements IHasElement {

    private static final String CSS_CLASS = "buttons_area";

    private List<AreaButton> buttons = new ArrayList<>();

    /**
     * The className argument is handed to the AreaButton constructor, and getElement later reads
     * it back through getClasses.
     */
    public void addButton(String name, String label, String title, String className) {
        AreaButton button = new AreaButton(name, label, title, className);
        buttons.add(button);
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName(CSS_CLASS);

        for (AreaButton buttonDef : buttons) {
            ButtonHtml button = new ButtonHtml(buttonDef.getLabel());
            button.setTitle(buttonDef.getTitle());
            button.getStyleAttributes().addClasses(buttonDef.getClasses());

            button.getStyleAttributes().addClass("buttons_area_button");
            // The entry name is stored as the button's value attribute, so a script handling the
            // button can tell which entry was clicked.
            button.getExtraAttribute().add("value", buttonDef.getName());
            div.addElement(button);
        }

        return div;
    }

}

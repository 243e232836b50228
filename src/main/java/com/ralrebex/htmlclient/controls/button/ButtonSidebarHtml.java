/*
 * Builds a sidebar button XElement with an icon image floated left and a padded label span. Title,
 * onclick script, classes and style come from the inherited BaseElement state, while the label,
 * image, command string and selected flag are held here. getElement prefers an explicit onclick
 * script over the command string, and inherited classes over the selected class.
 */
package com.ralrebex.htmlclient.controls.button;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseElement;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

/**
 * Button for the sidebar
 */
public class ButtonSidebarHtml extends BaseElement implements IHasElement {

    private String label;
    private String name;
    private String commandString;
    private String image;
    /**
     * CSS class for the icon; setImageWidth16 switches it to the 16-pixel variant.
     */
    private String imageClass = "svg_icon_20";
    private boolean selected;


    /**
     *
     * @param label The button label to display
     * @param image The button image to display in the button
     * @param commandString A command string
     */
    public ButtonSidebarHtml(String label, String image, String commandString) {
        this.label = label;
        this.image = image;
        this.commandString = commandString;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Set image width to 16 pixels
     */
    public void setImageWidth16() {
        imageClass = "svg_icon_16";
    }


    @Override
    public XElement getElement() {
        XElement element = new XElement("button");

        if (name != null) {
            // The name is used for both the id and the name attribute.
            element.setAttribute("id", name);
            element.setAttribute("name", name);
        }
        String title = getTitle();
        if (title != null) {
            element.setTitle(title);
        }

        if (image != null) {
            ImgHtml img = new ImgHtml(image);
            img.setClassString(imageClass);
            img.setStyle("float: left;padding-right: 1.5em;");
            element.addElement(img);
        }
        if (label != null) {
            Span textSpan = new Span();
            textSpan.setStyle("padding-top: 0.8em;");
            textSpan.setText(label);
            element.addElement(textSpan);
        }
        // An explicit onclick script from the base class takes precedence; only without one is the
        // command string passed to the inherited addOnclick.
        if (onclickJs != null) {
            element.setOnclick(onclickJs);
        } else {
            addOnclick(element, commandString);
        }

        // The selected class is used only when the base class yields no class string, so a button
        // with its own classes gets no selected marking.
        String classString = getClassesString();
        if (classString != null) {
            element.setAttribute("class", classString);

        } else if (selected) {
            element.setAttribute("class", "sidebar-button-selected");
        }

        if (style != null) {
            element.setStyle(style);
        }

        return element;
    }

}

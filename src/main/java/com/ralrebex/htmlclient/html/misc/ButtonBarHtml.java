/*
 * Turns a ButtonBar into a div of class actions-container, laid out in one of three ways chosen
 * when getElement runs. If the bar is vertical, the buttons are stacked; if the bar starts from
 * the left, each button gets its own cell; otherwise all buttons share one cell. The setters only
 * change fields that getElement reads, so they must be called before it. addButton writes into the
 * stored ButtonBar, which is the instance passed to the constructor, so the caller sees the added
 * buttons too.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.dataclasses.views.IButtonDef;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.Br;

import org.jdom2.Element;

public class ButtonBarHtml extends BaseHtml implements IHasElement {

    private ButtonBar buttonBar;

    /**
     * Used only in the left-aligned layout, where it becomes its own cell. If extraContentStyleTd
     * is not null, it is set as that cell's style attribute.
     */
    private XElement extraContent = null;
    private String extraContentStyleTd = null;

    private String classname = "buttonbar_default";
    /**
     * Read only when the bar is not vertical; ButtonBar's vertical flag takes precedence over it.
     */
    private boolean isStartingFromLeft = false;
    /**
     * In the left-aligned layout, adds an empty width 100% div after the buttons.
     */
    private boolean addFillCell = false;

    public ButtonBarHtml() {
        this.buttonBar = new ButtonBar();
    }

    public ButtonBarHtml(ButtonBar buttonBar) {
        this.buttonBar = buttonBar;
    }

    public ButtonBarHtml(ButtonBar buttonBar, String classname) {
        this.buttonBar = buttonBar;
        this.classname = classname;
    }

    public void addButton(IButtonDef button) {
        this.buttonBar.addButton(button);
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setExtraContent(XElement extraContent, String extraContentStyleTd) {
        this.extraContent = extraContent;
        this.extraContentStyleTd = extraContentStyleTd;
    }

    public void setIsStartingFromLeft(boolean isStartingFromLeft) {
        this.isStartingFromLeft = isStartingFromLeft;
    }

    public void setAddFillCell(boolean addFillCell) {
        this.addFillCell  = addFillCell;
    }

    @Override
    public XElement getElement() {
        XElement div = create("div");
        div.setAttribute("class", "actions-container");
        
        if (this.buttonBar.getVertical()) {
            // Vertical: one div holds every button, with a line break after each button that is
            // not a separator, so each real button sits on its own line.
            XElement td = create(div, "div");
            
            td.setAttribute("class", this.classname);
            for (IButtonDef buttonDef : this.buttonBar.getButtons()) {
                td.addContent(buttonDef.getElement());
                if (!buttonDef.isSeparator()) {
                    td.addContent(new Br().getElement());
                }
            }
            
        } else if (this.isStartingFromLeft) {
            // Left-aligned: each button gets its own div with 5px right padding. Example with two
            // buttons, addFillCell set and extra content: two button divs, the fill div, the
            // extra-content div and the final width 100% div, in that order.
            for (IButtonDef buttonDef : this.buttonBar.getButtons()) {
                XElement td = create(div, "div");
                td.setAttribute("class", this.classname);
                td.setStyle("padding-right: 5px;");
                td.addContent(buttonDef.getElement());
            }
            if (this.addFillCell) {
                XElement td = create(div, "div");
                td.setStyle("width: 100%;");
            }
            if (this.extraContent != null) {
                Element td = create(div, "div");
                
                td.setAttribute("class", this.classname);
                
                if (this.extraContentStyleTd != null) {
                    td.setAttribute("style", this.extraContentStyleTd);
                }
                td.addContent(this.extraContent);
            }
            // This trailing width 100% div is always added in this branch, even when addFillCell
            // is false or there are no buttons.
            XElement td = create(div, "div");
            
            td.setAttribute("class", this.classname);
            td.setStyle("width: 100%");
            
        } else {
            // Default: every button goes into a single div with the configured class, with no
            // separators or padding.
            XElement td = create(div, "div");
            
            td.setAttribute("class", this.classname);
            
            for (IButtonDef buttonDef : this.buttonBar.getButtons()) {
                td.addContent(buttonDef.getElement());
            }
        }

        return div;
    }

}

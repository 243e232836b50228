/*
 * Builds a flyout menu: an arrow div plus a bordered box with an optional title and either custom
 * content or a list of CmdItems. addItem and addSubheader collect the items, and a missing title
 * falls back to the text. getElement renders the first level only. getSubitems separately builds a
 * nested Flyout for each item with subitems, plus script that binds mouseover on the parent item
 * to that submenu, so the two outputs are produced by separate calls.
 */
package com.ralrebex.htmlclient.html.flyout;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Flyout menu
 */
public class Flyout implements IHasElement {

    private String title;
    private String id;
    private String contentStyle;

    private IHasElement contentElement;

    private List<CmdItem> items = new ArrayList<CmdItem>();

    /**
     * TOP_RIGHT by default; submenus built in getSubitems use LEFT.
     */
    private ArrowPosition arrowPosition = ArrowPosition.TOP_RIGHT;
    /**
     * Passed to the mouseover binding that getSubitems creates for each submenu.
     */
    private JsConstants.Position submenuPosition = JsConstants.Position.TOP_BEHIND;

    private StyleAttributes styleAttributes = new StyleAttributes();

    /**
     * Position
     */
    public enum ArrowPosition {
        /** left */
        LEFT,
        /** top, left */
        TOP_LEFT,
        /** top, center */
        TOP_CENTER,
        /** top, right */
        TOP_RIGHT
    }

    /**
     * Constructor
     *
     * @param title
     * @param id
     */
    public Flyout(String title, String id) {
        this.title = title;
        this.id = id;

        // The base class is set here; further classes, such as float_second for submenus, go
        // through getStyleAttributes.
        this.styleAttributes.addClass("flyout");
    }

    /**
     * @param text
     * @param title
     * @param name
     * @param image
     * @param command
     * @return menu item
     */
    public CmdItem addItem(String text, String title, String name, String image, Command command) {
        // A null title falls back to the text, so the tooltip shows the text when no title is
        // given.
        CmdItem item = new CmdItem(text, (title == null ? text : title), name, image, command);
        this.items.add(item);

        return item;
    }

    /**
     * @param text
     * @param title
     * @param name
     * @param image
     * @param javascript
     * @return menu item
     */
    public CmdItem addItem(String text, String title, String name, String image, String javascript) {
        CmdItem item = new CmdItem(text, (title == null ? text : title), name, image, javascript);
        this.items.add(item);

        return item;
    }

    public CmdItem addSubheader(String text, String title) {
        // Built as a heading, but it renders as a normal item if subitems are added later, because
        // of CmdItem.isHeading.
        CmdItem item = new CmdItem(text);
        item.setTitle(title);
        this.items.add(item);

        return item;
    }

    public void addItem(CmdItem item) {
        this.items.add(item);
    }

    public void setContentElement(IHasElement contentElement) {
        this.contentElement = contentElement;
    }

    public void setArrowPosition(ArrowPosition arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    public void setContentStyle(String contentStyle) {
        this.contentStyle = contentStyle;
    }

    public StyleAttributes getStyleAttributes() {
        return this.styleAttributes;
    }

    public void setSubmenuPosition(JsConstants.Position submenuPosition) {
        this.submenuPosition = submenuPosition;
    }

    public XElement getSubitems() {
        Div div = new Div();

        JsCollector js = new JsCollector();
        for (CmdItem item : this.items) {
            if (item.hasSubitems()) {
                // The id is required because it names both the submenu and the element the
                // mouseover is bound to.
                if (item.getId() == null) {
                    throw new IllegalArgumentException("Item id needed");
                }

                // Example: item id "export" gives the submenu id "_item_flyoutexport".
                String flyoutName = "_item_flyout" + item.getId();
                // A null title means the submenu gets no title row; only one level is expanded,
                // since getSubitems is not called on the nested flyout.
                Flyout flyout = new Flyout(null, flyoutName);
                flyout.setArrowPosition(ArrowPosition.LEFT);
                flyout.getStyleAttributes().addClass("float_second");
                for (CmdItem cmdItem : item.getSubitems()) {
                    flyout.addItem(cmdItem);
                }

                div.addElement(flyout);

                js.addBinding().bindMouseoverToFloatSecond(item.getId(), flyoutName, this.submenuPosition);
            }
        }

        // The script is added only when at least one item had subitems; otherwise an empty div is
        // returned.
        if (js.hasContent()) {
            div.addElement(js);
        }

        return div;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setAttribute("id", this.id);

        // Style attributes are read at render time, so classes added through getStyleAttributes
        // before this call take effect.
        this.styleAttributes.apply(div);

        // arrow
        Div arrow = new Div();
        if (this.arrowPosition == ArrowPosition.TOP_RIGHT) {
            arrow.setClassName("flyout-arrow-top-right");
        } else if (this.arrowPosition == ArrowPosition.TOP_LEFT) {
            arrow.setClassName("flyout-arrow-top-left");
        } else if (this.arrowPosition == ArrowPosition.TOP_CENTER) {
            arrow.setClassName("flyout-arrow-top-center");
        } else if (this.arrowPosition == ArrowPosition.LEFT) {
            arrow.setClassName("flyout-arrow-left");
        }
        arrow.setText("\u00a0");
        div.addElement(arrow);

        // actual content with border
        Div divWithBorder = new Div();
        if (this.contentStyle != null) {
            divWithBorder.setStyle(this.contentStyle);
        }
        // Each arrow position gets a matching border class; all three top positions share one.
        if ((this.arrowPosition == ArrowPosition.TOP_RIGHT) || (this.arrowPosition == ArrowPosition.TOP_LEFT)
                || (this.arrowPosition == ArrowPosition.TOP_CENTER)) {
            divWithBorder.setClassName(StringUtils.joinSpace("flyout-border", "flyout-finish-arrow-top"));
        } else if (this.arrowPosition == ArrowPosition.LEFT) {
            divWithBorder.setClassName(StringUtils.joinSpace("flyout-border", "flyout-finish-arrow-left"));
        }

        // title
        if (this.title != null) {
            Div titleContainer = new Div();
            titleContainer.setClassName("flyout-title-container");

            Div titleDiv = new Div();
            titleDiv.setClassName("flyout-title");
            titleDiv.setText(this.title);
            titleContainer.addElement(titleDiv);

            divWithBorder.addElement(titleContainer);
        }

        // Custom content replaces the whole item list, which is then not rendered.
        if (this.contentElement != null) {
            divWithBorder.addElement(this.contentElement);
        } else {
            // pos counts headings too, so the last-item test compares against the full list size;
            // if the last entry is a heading, no button gets the last-item class.
            int pos = 0;
            for (CmdItem item : this.items) {
                pos++;
                boolean hasExtraItem = item.hasExtraItem();

                if (item.isHeading()) {
                    // subheading
                    Div heading = new Div(item.getText());
                    if (item.getTitle() != null) {
                        heading.setAttribute("title", item.getTitle());
                    }
                    heading.setClassName("flyout-subheading");
                    divWithBorder.addElement(heading);
                } else {
                    boolean isLastItem = (pos == this.items.size());

                    XElement itemDiv = item.getElement();
                    if (isLastItem) {
                        // Appends to the existing classes: "flyout-item" becomes "flyout-item
                        // flyout-item-last".
                        String classBefore = itemDiv.getClassName();
                        if (classBefore == null) {
                            classBefore = "";
                        } else {
                            classBefore = classBefore + " ";
                        }
                        String classNew = (classBefore + "flyout-item-last");
                        itemDiv.setClassName(classNew);
                    }
                    divWithBorder.addElement(itemDiv);

                    // A line break separates buttons; it is left out after the last item and after
                    // items with an extra item.
                    if (!isLastItem && !hasExtraItem) {
                        divWithBorder.addElement(new Br());
                    }
                }
            }
        }

        div.addElement(divWithBorder);

        return div;
    }

}

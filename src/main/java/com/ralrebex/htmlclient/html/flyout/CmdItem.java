/*
 * Describes one flyout menu entry and renders it as a button, or as a div when custom content is
 * set. There are three kinds: subheadings, custom content, and clickable items. A clickable item's
 * click runs either the given JavaScript or its command's onclick, and the JavaScript wins. Flyout
 * reads the heading flag, text, title and subitems to lay the items out and to build submenus. An
 * optional extra item adds a clickable span meant for mouseover.
 */
package com.ralrebex.htmlclient.html.flyout;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.info.CommandButtonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu item
 */
public class CmdItem implements IHasElement {

    private String id;
    private String text;
    private String title;
    private String image;

    private String textStyle = null;
    private String imageClass = null;
    private String imageStyle;
    private String extraClass = null;

    /**
     * Protected, so subclasses can set it; when non-null it replaces the command's onclick.
     */
    protected String javascript;
    private boolean isHeading = false;
    private boolean enabled = true;
    private boolean visible = true;

    private IHasElement content = null;

    /**
     * Created here, so it is never null; without a command set, hasCommand is false.
     */
    private CommandButtonData commandButtonData = new CommandButtonData();

    /**
     * When rendering, only this item's text and command onclick are used.
     */
    private CmdItem extraItem = null;

    private List<CmdItem> subitems = new ArrayList<CmdItem>();

    /**
     * Constructor, for a subheading
     *
     * @param text
     */
    public CmdItem(String text) {
        this.text = text;
        // A subheading has no title, id or image unless set later.
        this.isHeading = true;
    }

    /**
     * Constructor, for custom content
     *
     * @param content
     */
    public CmdItem(IHasElement content) {
        // Content items have no text; getElement renders the content in place of text and image.
        this.content = content;
    }

    /**
     * Constructor
     *
     * @param text
     * @param title
     * @param id
     * @param image
     * @param command
     */
    public CmdItem(String text, String title, String id, String image, Command command) {
        // javascript stays null here, so getElement falls through to the command's onclick.
        this(text, title, id, image);
        this.commandButtonData.setCommand(command);
    }

    /**
     * Constructor
     *
     * @param text
     * @param title
     * @param id
     * @param image
     * @param javascript
     */
    public CmdItem(String text, String title, String id, String image, String javascript) {
        this(text, title, id, image);
        this.javascript = javascript;
    }

    /**
     * Constructor
     *
     * @param text
     * @param title
     * @param id
     * @param image
     */
    private CmdItem(String text, String title, String id, String image) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.image = image;
    }

    /**
     * @return true, if heading style
     */
    public boolean isHeading() {
        // An item built as a subheading counts as a normal item once it has subitems, so Flyout
        // renders it as an element its submenu can bind to.
        return this.isHeading && !hasSubitems();
    }

    /**
     * @return onclick handler for command
     */
    public String getCommandOnclick() {
        // Used for this item's own click and also, through getExtraItem, for the extra span of a
        // parent item.
        return this.commandButtonData.getOnclick(null);
    }

    /**
     * @return true, if has command
     */
    public boolean hasCommand() {
        return this.commandButtonData.getCommand() != null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getJavascript() {
        return this.javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void setImageStyle(String imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setImageClass(String imageClass) {
        this.imageClass = imageClass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void addSubitem(CmdItem subitem) {
        this.subitems.add(subitem);
    }

    public List<CmdItem> getSubitems() {
        return this.subitems;
    }

    public boolean hasSubitems() {
        return !this.subitems.isEmpty();
    }

    public String getId() {
        return this.id;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExtraClass(String extraClass) {
        this.extraClass = extraClass;
    }

    public void setExtraItem(CmdItem extraItem) {
        this.extraItem = extraItem;
    }

    public CmdItem getExtraItem() {
        return this.extraItem;
    }

    public boolean hasExtraItem() {
        return this.extraItem != null;
    }

    @Override
    public XElement getElement() {
        XElement itemDiv = null;
        // Content items get a div and all others a button element.
        if (this.content != null) {
            itemDiv = new Div();
        } else {
            itemDiv = new XElement("button");
        }
        if (this.id != null) {
            itemDiv.setAttribute("id", this.id);
        }

        String classStr = null;
        if (this.content == null) {
            classStr = "flyout-item";
        } else {
            // needed, to prevent closing the flyout on click
            classStr = StringUtils.joinSpace("flyout-item-div", "do-not-close-flyout-on-click");
        }
        if (this.extraClass != null) {
            classStr = StringUtils.joinSpace(classStr, this.extraClass);
        }
        itemDiv.setClassName(classStr);

        // JavaScript takes precedence over the command; if neither is set, no onclick is added.
        if (this.javascript != null) {
            itemDiv.setOnclick(this.javascript);
        } else if (hasCommand()) {
            itemDiv.setOnclick(getCommandOnclick());
        }

        if (!isEnabled()) {
            itemDiv.setDisabled();
        }

        if (this.title != null) {
            itemDiv.setAttribute("title", this.title);
        }

        // extra item for mouseover
        IHasElement extraItemContent = null;
        if (this.extraItem != null) {
            // Only the extra item's text and command onclick are used; any javascript set on it is
            // not read.
            Span button = new Span(this.extraItem.getText());
            button.setClassName("flyout-extraitem-mouseover");
            button.setOnclick(this.extraItem.getCommandOnclick());
            extraItemContent = button;
        }

        if (this.content != null) {
            itemDiv.addElement(this.content);
            if (extraItemContent != null) {
                // add after the content
                itemDiv.addElement(extraItemContent);
            }
            // For content items with an extra item, the plain flyout-item class is added as well
            // and the horizontal padding is zeroed.
            if (extraItemContent != null) {
                // remove padding
                itemDiv.setClassName(StringUtils.joinSpace(classStr, "flyout-item"));
                itemDiv.setStyle("padding-left: 0; padding-right: 0;");
            }
        } else {
            Div textElem = new Div();
            textElem.setClassName("flyout-item-text");
            // Two non-breaking spaces keep a gap between the text and the image cell.
            textElem.setText(this.text + "\u00a0\u00a0");
            if (this.textStyle != null) {
                textElem.setStyle(this.textStyle);
            }
            itemDiv.addElement(textElem);

            if (extraItemContent != null) {
                itemDiv.addElement(extraItemContent);
            }

            // image
            Div imageElem = new Div();
            // Gives the image div content even when no image is set.
            imageElem.setText("\u00a0");
            if (this.image != null) {
                ImgHtml img = new ImgHtml(this.image);
                if (this.imageClass != null) {
                    img.setClassString(this.imageClass);
                }
                if (this.imageStyle != null) {
                    img.setStyle(this.imageStyle);
                }
                imageElem.setClassName("flyout-item-img");
                imageElem.addElement(img);
            } else {
                // Items without an image still get an image div, with a separate class.
                imageElem.setClassName("flyout-item-img-empty");
            }

            itemDiv.addElement(imageElem);
        }

        if (!this.visible) {
            // Invisible items are still rendered, only with display none.
            itemDiv.setDisplayNone();
        }

        return itemDiv;
    }

}

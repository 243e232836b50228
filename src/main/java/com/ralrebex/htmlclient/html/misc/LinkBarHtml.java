/*
 * Builds a vertical list of rows from an ordered sequence of items: headers with an icon, optional
 * link and extra content; plain links that can be marked active; and separator lines. The add
 * methods append items, and getElement renders them in that same order, one div per item, with a
 * class naming the kind of row. The three item types share an abstract base whose isHeader, isLink
 * and isLine flags choose the rendering branch. Link targets come from a CommandButtonData that
 * each item fills with its command.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.info.CommandButtonData;
import com.ralrebex.htmlclient.html.layout.HorzLayout;

import java.util.ArrayList;
import java.util.List;

public class LinkBarHtml implements IHasElement {

    /**
     * Holds the rendering order. Items are never removed, so each add call produces one row.
     */
    private List<LinkBarItem> items = new ArrayList<>();

    public void addHeader(String text) {
        this.items.add(new LinkHeader(text));
    }

    public void addHeader(String text, String icon, Command command) {
        this.items.add(new LinkHeader(text, command, icon));
    }

    public void addHeader(String text, String icon, Command command, IHasElement additionalContent) {
        this.items.add(new LinkHeader(text, icon, command, additionalContent));
    }

    public void addLine() {
        this.items.add(new LineItem());
    }

    /**
     * Returns the new item so the caller can call setActive on it before getElement runs.
     */
    public LinkItem addLink(String text, Command command) {
        LinkItem item = new LinkItem(text, command);
        this.items.add(item);
        return item;
    }

    @Override
    public XElement getElement() {
        XElement parent = new XElement("div");

        for (LinkBarItem item : this.items) {
            XElement row = new XElement("div");
            // Each of the three subclasses overrides exactly one flag to return true, so exactly
            // one branch runs per item.
            if (item.isHeader()) {
                // Headers added through the one-argument addHeader have no icon, so ImgHtml
                // receives a null path here.
                ImgHtml img = new ImgHtml(item.getIcon());
                img.setClassString("svg_icon_default");
                HorzLayout layout = new HorzLayout(false);
                layout.addElement(img);
                // A null target renders the header text as a plain span instead of a link.
                if (item.getTarget() != null) {
                    LinkHtml link = new LinkHtml(item.getText(), item.getTarget());
                    layout.addElement(link);
                } else {
                    Span span = new Span(item.getText());
                    layout.addElement(span);
                }
                if (item.getAdditionalContent() != null) {
                    layout.addElement(item.getAdditionalContent());
                }
                
                XElement content = layout.getElement();
                row.setClassName("link-bar-header");
                row.addElement(content);
                
            } else if (item.isLink()) {
                // Only LinkItem returns true from isLink, and the base class is private, so this
                // cast holds.
                LinkItem linkItem = (LinkItem) item;
                XElement content;
                // An active link is rendered as plain text with class link-bar-item-selected
                // instead of a clickable link.
                if (linkItem.isActive()) {
                    content = new XElement("span");
                    content.setText(linkItem.getText());
                    content.setClassName("link-bar-item-selected");
                } else {
                    LinkHtml link = new LinkHtml(linkItem.getText(), linkItem.getTarget());
                    content = link.getElement();
                }
                
                row.setClassName("link-bar-item");
                row.addElement(content);
                
            } else if (item.isLine()) {
                // The separator is an empty div drawn with a 1px light grey bottom border.
                Div div = new Div();
                div.setStyle("border-bottom: 1px solid #ddd;");
                row.setClassName("link-bar-line");
                row.addElement(div);
            }
            parent.addElement(row);
        }
        return parent.getElement();
    }

    /**
     * Header item. Its icon, command and extra content are each optional, depending on which
     * addHeader overload created it.
     */
    private static class LinkHeader extends LinkBarItem {

        public LinkHeader(String text) {
            this.text = text;
        }

        public LinkHeader(String text, String icon, Command command, IHasElement additionalContent) {
            this.text = text;
            this.icon = icon;
            this.commandButtonData.setCommand(command);
            this.additionalContent = additionalContent;
        }

        /**
         * Takes text, command, icon, which is not the order used by the four-argument constructor.
         * The three-argument addHeader reorders its own arguments to fit.
         */
        public LinkHeader(String text, Command command, String icon) {
            this.text = text;
            this.icon = icon;
            this.commandButtonData.setCommand(command);
        }

        @Override
        public boolean isHeader() {
            return true;
        }

    }

    public static class LinkItem extends LinkBarItem {

        /**
         * False by default; setActive returns this item, so it can be chained on the result of
         * addLink.
         */
        private boolean active = false;

        public LinkItem(String text, Command command) {
            this.text = text;
            this.commandButtonData.setCommand(command);
        }

        public LinkItem setActive(boolean active) {
            this.active = active;
            return this;
        }

        public boolean isActive() {
            return this.active;
        }

        @Override
        public boolean isLink() {
            return true;
        }

    }

    public static class LineItem extends LinkBarItem {

        @Override
        public boolean isLine() {
            return true;
        }

    }

    /**
     * State shared by all item kinds. Fields a constructor does not set stay null, and getElement
     * checks the target and the additional content for null.
     */
    private static abstract class LinkBarItem {
        protected String text;
        protected String icon;
        protected CommandButtonData commandButtonData = new CommandButtonData();
        protected IHasElement additionalContent = null;

        
        public String getText() {
            return this.text;
        }

        public String getIcon() {
            return this.icon;
        }

        public boolean isHeader() {
            return false;
        }

        public boolean isLink() {
            return false;
        }

        public boolean isLine() {
            return false;
        }
        
        public IHasElement getAdditionalContent() {
            return this.additionalContent;
        }

        /**
         * Derived from the command that the constructor stored in commandButtonData.
         */
        public String getTarget() {
            return this.commandButtonData.getTarget();
        }
    }

}

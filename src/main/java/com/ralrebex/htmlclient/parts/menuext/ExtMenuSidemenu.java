/*
 * Builds the side menu as one flat list from the navigation items of the extended-menu category
 * and appends it to the given container. addSidemenu walks the items in order and skips those not
 * meant for the side menu. Separators become labelled list items with an optional border colour.
 * Every other item, followed by its direct subitems, is built through createItem. If nothing was
 * added, an empty span goes into the container instead of the list.
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.helper.ColorDef;
import com.ralrebex.common.helper.SeparatorColorConstants;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.ListitemAreaHtml;
import com.ralrebex.htmlclient.pages.base.MenuCreator;
import com.ralrebex.htmlclient.pages.base.NavMenuItem;
import com.ralrebex.htmlclient.pages.frame.TopMenuCommon;

import java.util.List;

/**
 * Side menu.
 */
public class ExtMenuSidemenu {

    public static void addSidemenu(ContextHandler contextBean, Div container) {
        MenuCreator menuCreator = new MenuCreator(contextBean);
        List<NavMenuItem> menuItems = menuCreator.getMenuItems(ConfigConstants.NavCategory.extMenu);

        ListitemAreaHtml list = new ListitemAreaHtml();
        list.setCustomClassName("sidemenu_ul");

        for (NavMenuItem item : menuItems) {
            // Skipping a parent here also drops all of its subitems, because subitems are only
            // reached inside the non-separator branch below.
            if(!item.isVisibleInSidemenu()) {
                continue;
            }
            if (item.isSeparator()) {
                String label = item.getLabel();
                String color = item.getColor();
                // A colour that matches a key of SeparatorColorConstants is replaced by that key's
                // hex colour; any other string, or null, is kept as it is.
                ColorDef colorDeprecated = SeparatorColorConstants.forKey(color);
                if (colorDeprecated != null) {
                    color = colorDeprecated.getHexColor();
                }

                Li listItem = new Li((label == null ? "" : label));
                listItem.addClassName("nav-entry");
                listItem.addClassName("sidemenu_label");
                listItem.setAttribute("itemname", item.getItemName());
                // A null label still gives an item with empty text; the extra class lets the
                // stylesheet tell it apart from a labelled separator.
                if (label == null) {
                    listItem.addClassName("sidemenu_label_no_text");
                }

                if (color != null) {
                    listItem.setStyle("border-top-color: " + color + "; border-bottom-color: " + color + ";");
                }

                list.addItem(listItem);
            }
            else {
                Li listItem = createItem(contextBean, item);
                list.addItem(listItem);
                // Subitems go into the same list right after their parent, one level deep only,
                // and are not checked for side-menu visibility.
                for (NavMenuItem subitem : item.getSubitems()) {
                    Li listSubitem = createItem(contextBean, subitem);
                    list.addItem(listSubitem);
                }
            }
        }

        // Checking for an empty list means an empty list element is never added.
        if (list.isEmpty()) {
            container.addElement(new Span());
        }
        else {
            container.addElement(list);
        }
    }

    /**
     * Builds on the shared top-menu primary item and marks it as a side-menu button whose view
     * attribute holds the item name. A tooltip repeats the label only when it is over 25
     * characters: a 30-character label gets one, a 25-character label does not.
     */
    private static Li createItem(ContextHandler contextBean, NavMenuItem item) {
        Li listItem = TopMenuCommon.createPrimaryItem(contextBean, item, false);
        listItem.addClassName("sidemenu_button");
        listItem.setAttribute("view", item.getItemName());
        String label = item.getLabel();
        if (label != null && label.length() > 25) {
            listItem.setTitle(label);
        }

        if (item.isSelected()) {
            listItem.addClassName("sidemenu_button_selected");
        }
        return listItem;
    }

}

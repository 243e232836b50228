/*
 * Builds the primary navigation bar and an optional "more" dropdown. The constructor loads
 * main-navigation and menu-navigation items. getElements renders the primary row, adds the dots
 * menu only when the menu-navigation list is non-empty, and registers the shared context menu. In
 * the primary row, runs of grouped items sit under a group-start entry whose collapsed state is a
 * stored per-user value. Clicking that entry sends SAVE_USER_VALUE with the opposite value.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.helper.ColorDef;
import com.ralrebex.common.helper.SeparatorColorConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Check;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.pages.base.MenuCreator;
import com.ralrebex.htmlclient.pages.base.NavMenuItem;
import com.ralrebex.htmlclient.pages.base.TopMenuBase;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class TopMenuPrimSec extends TopMenuBase {

    /**
     * Used together with an icon's background-image; the 29px left padding leaves room for the
     * icon drawn at a 0.6em offset.
     */
    private static final String BACKGROUND_CSS = "background-repeat: no-repeat; background-position: 0.6em 0.6em; padding-left: 29px;";

    private List<NavMenuItem> menuItemsNav = new ArrayList<>();
    private List<NavMenuItem> menuItemsNavMore = new ArrayList<>();

    public TopMenuPrimSec(ContextHandler contextBean) {
        super(contextBean);

        MenuCreator menuCreator = new MenuCreator(contextBean);
        this.menuItemsNav = menuCreator.getMenuItems(ConfigConstants.NavCategory.mainNavigation);
        this.menuItemsNavMore = menuCreator.getMenuItems(ConfigConstants.NavCategory.menuNavigation);
    }

    @Override
    public List<XElement> getElements() throws Exception {

        List<XElement> result = new ArrayList<>();

        Div menuDiv = new Div();
        menuDiv.setAttribute("id", "navmenuPrimSec");

        // Primary items
        Ul ulPrimary = createPrimaryItemsUl();
        menuDiv.addElement(ulPrimary);

        // More items dot menu
        if (!menuItemsNavMore.isEmpty()) {
            Ul ulSecondary = createSecondaryItemsUl();
            menuDiv.addElement(ulSecondary);
        }

        if (Environment.isWeb()) {
        }

        result.add(menuDiv);

        TopMenuCommon.addContextMenu(contextBean);

        return result;
    }

    private Ul createPrimaryItemsUl() {

        Ul ulPrimary = new Ul();
        ulPrimary.setClassName("primary");

        // Tracks the current group run and whether it is collapsed; both change only when a
        // grouped item starts a new group.
        String currentGroup = null;
        boolean currentGroupCollapsed = false;

        List<Li> listItemsEnd = new ArrayList<>();

        for (NavMenuItem item : menuItemsNav) {

            String itemGroup = item.getItemGroup();

            // Ungrouped items never reset currentGroup here. So with groups A (collapsed), none,
            // B, the ungrouped item is also skipped, because currentGroupCollapsed stays true
            // until B starts.
            if (itemGroup != null) {

                if (EqualsUtil.isDifferent(itemGroup, currentGroup)) {

                    // set group expanded/collapsed
                    String userValueName = UrlUtils.encodeUrlUTF8("group_collapsed_" + itemGroup);
                    String currentValue = UserDataAccess.getInstance().getUserValue(null, null, userValueName);
                    // Only the exact string "true" collapses a group; a missing or other value
                    // leaves it expanded.
                    boolean isCollaped = "true".equals(currentValue);

                    Li groupItemLi = createGroupStartLi(itemGroup, userValueName, isCollaped);
                    if (isCollaped) {
                        // Headers of collapsed groups are collected and appended after all
                        // rendered items, so they end up at the end of the row.
                        listItemsEnd.add(groupItemLi);
                    } else {
                        ulPrimary.addElement(groupItemLi);
                    }

                    currentGroup = itemGroup;
                    currentGroupCollapsed = isCollaped;
                }
            }

            if (currentGroupCollapsed) {
                continue;
            }

            // Separators become plain entries and never receive a submenu.
            if (item.isSeparator()) {

                Li listItem = createSeparatorItem(item);
                ulPrimary.addElement(listItem);
                continue;
            }

            Li listItem = TopMenuCommon.createPrimaryItem(contextBean, item, true);

            // subitems
            if (item.isExpandMenuPresent()) {

                List<NavMenuItem> subitems = item.getSubitems();

                if (!subitems.isEmpty()) {

                    Ul subitemsUl = createSubmenu(subitems);
                    listItem.addElement(subitemsUl);
                }
            }

            ulPrimary.addElement(listItem);
        }

        for (Li item : listItemsEnd) {

            ulPrimary.addElement(item);
        }

        return ulPrimary;
    }

    private Ul createSecondaryItemsUl() {

        Ul ulSecondary = new Ul();
        ulSecondary.setClassName("nav-more");

        // image itself
        ImgHtml img = new ImgHtml(DesignConstants.getAppImage(contextBean, "menu", "more-dots.svg", true));
        img.setClassString("svg_icon_20");

        Li mainItem = new Li();

        // submenu
        Ul ulContent = new Ul();
        ulContent.setClassName("submenu submenu-more");

        for (NavMenuItem item : menuItemsNavMore) {

            // Items not flagged for the more menu are skipped.
            if (!item.isVisibleInNavigationMore()) {
                continue;
            }

            Li listItem = TopMenuCommon.createPrimaryItem(contextBean, item, true);
            ulContent.addElement(listItem);
        }

        // build menu-entry
        mainItem.addElement(img);
        mainItem.addElement(ulContent);

        ulSecondary.addElement(mainItem);

        return ulSecondary;
    }

    private Li createGroupStartLi(String itemGroup, String userValueName, boolean isCollapsed) {

        CommandHandler commandHandler = contextBean.getCommandHandler();

        Command command = new Command(CommandPath.SAVE_USER_VALUE);
        command.setData("name", userValueName);
        // The stored value is the opposite of the current state, so each click toggles the group.
        if (isCollapsed) {
            command.setData("value", "false");
        } else {
            command.setData("value", "true");
        }

        Li listItem = new Li();
        listItem.setAttribute("title", itemGroup);
        listItem.setClassName("itemgroup");
        listItem.setOnclick(JsUtil.getOnclickJs(commandHandler.write(command)));

        return listItem;
    }

    @Deprecated
    private Li createSecondaryItem(NavMenuItem item) {

        CommandHandler commandHandler = contextBean.getCommandHandler();

        Li listItem = new Li();
        String classString = "";
        if (item.isSelected()) {
            classString = StringUtils.joinSpace("nav-entry", "nav-item", "sec-active");
        } else {
            classString = StringUtils.joinSpace("nav-entry", "nav-item", "sec-inactive");
        }

        Command command = item.getCommand();
        String commandString = commandHandler.write(command);
        if (commandString == null) {
            Log.critical("No command found for command", item.getCommand());
        }

        Element link = new Element("a")//
            .setAttribute("href", commandString);
        link.setText(item.getLabel());

        listItem.addContent(link);
        listItem.setAttribute("class", classString);
        listItem.setAttribute("itemname", item.getItemName());
        listItem.setAttribute("typeName", item.getTypeName());

        return listItem;
    }

    private Ul createSubmenu(List<NavMenuItem> subitems) {

        Ul subitemsUl = new Ul();
        subitemsUl.setClassName("submenu");

        for (NavMenuItem subitem : subitems) {

            Li li = createSubmenuItem(subitem);
            subitemsUl.addElement(li);
        }
        return subitemsUl;
    }

    private Li createSubmenuItem(NavMenuItem item) {

        CommandHandler commandHandler = contextBean.getCommandHandler();

        Li listItem = new Li();
        String classString = "";
        if (item.isSelected()) {
            classString = "sec-active";
        } else {
            classString = "sec-inactive";
        }

        Command command = item.getCommand();
        String commandString = commandHandler.write(command);
        if (commandString == null) {
            Log.critical("No command found for command", item.getCommand());
        }

        XElement link = new XElement("a");
        link.setAttribute("href", commandString);

        // if icon defined and applicable, set it
        if (Check.isValue(item.getIcon())) {

            String iconPath = ImgBasicConstants.getIcon(item.getIcon());
            link.setStyle("background-image: url('" + iconPath + "'); " + BACKGROUND_CSS);
            link.setText(item.getLabel());

        } else {
            // text only
            link.setText(item.getLabel());
        }

        listItem.addContent(link);
        listItem.setAttribute("class", classString);
        listItem.setAttribute("itemname", item.getItemName());
        listItem.setAttribute("typeName", item.getTypeName());

        return listItem;
    }

    private Li createSeparatorItem(NavMenuItem item) {

        Li listItem = new Li();

        String color = item.getColor();
        String style = null;
        String classString = StringUtils.joinSpace("nav-entry", "nav-separator");

        if (Check.isValue(color)) {

            // A color that matches a named separator color is replaced by its hex value; any other
            // value goes into the CSS unchanged.
            ColorDef colorDefNamed = SeparatorColorConstants.forKey(color);
            if (colorDefNamed != null) {
                color = colorDefNamed.getHexColor();
            }

            style = "background-color: " + color + ";";
        }

        listItem.setAttribute("class", classString);

        if (style != null) {
            listItem.setStyle(style);
        }

        // A separator's label becomes its tooltip rather than visible text.
        if (item.getLabel() != null) {
            listItem.setAttribute("title", item.getLabel());
        }

        listItem.setAttribute("itemname", item.getItemName());

        return listItem;
    }
}

/*
 * Builds a two-row navigation menu. The primary row holds ungrouped items and a clickable header
 * for each run of grouped items. The secondary row holds every grouped item, followed by the
 * subitems of the selected item. getElements finds the first selected item and uses its group both
 * to mark the active header and to decide which secondary entries start visible; header clicks
 * then switch the visible entries in the browser through the groupName attribute. getElements also
 * registers a views context-menu script with three command placeholders filled in.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.pages.base.MenuCreator;
import com.ralrebex.htmlclient.pages.base.NavMenuItem;
import com.ralrebex.htmlclient.pages.base.TopMenuBase;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Top menu with levels
 */
@Deprecated
public class TopMenuLevels extends TopMenuBase {

    /**
     * Main-navigation items in display order; their order decides where group headers appear and
     * how secondary entries are sequenced.
     */
    private List<NavMenuItem> menuItems = new ArrayList<>();

    public TopMenuLevels(ContextHandler contextBean) {
        super(contextBean);

        // Items are loaded once per instance, so each later getElements call renders the selection
        // state captured here.
        this.menuItems = new MenuCreator(contextBean).getMenuItems(ConfigConstants.NavCategory.mainNavigation);
    }

    @Override
    public List<XElement> getElements() throws Exception {

        List<XElement> result = new ArrayList<>();

        Div menuDiv = new Div();
        menuDiv.setAttribute("id", "navmenuPrimSec");

        // get selected item and its group
        NavMenuItem itemSelected = null;
        // Only the first selected item counts; with no selection itemSelected stays null and so
        // does groupSelected.
        for (NavMenuItem item : menuItems) {
            if (item.isSelected()) {
                itemSelected = item;
                break;
            }
        }
        String groupSelected = itemSelected != null ? itemSelected.getItemGroup() : null;

        Ul ulPrimary = createPrimaryItemsUl(groupSelected);

        Ul ulSecondary = new Ul();
        ulSecondary.setStyle("margin-left: 3em;float: left;");

        // Only items with a group go to the secondary row, and each starts hidden unless
        // EqualsUtil.equalsNullSafe matches its group with groupSelected.
        for (NavMenuItem item : menuItems) {

            // add categories
            boolean isInSelectedGroup = EqualsUtil.equalsNullSafe(groupSelected, item.getItemGroup());
            boolean hasGroup = item.getItemGroup() != null;

            if (hasGroup) {

                Li sublistItem = createSecondaryItem(item, isInSelectedGroup);
                ulSecondary.addElement(sublistItem);
            }
        }

        // add subitems
        if (itemSelected != null) {

            // The selected item's subitems are appended after the grouped entries and are always
            // created visible, whatever their group.
            List<NavMenuItem> subitems = itemSelected.getSubitems();
            for (NavMenuItem subitem : subitems) {

                Li sublistItem = createSecondaryItem(subitem, true);
                ulSecondary.addElement(sublistItem);
            }
        }

        menuDiv.addElement(ulPrimary);
        menuDiv.addElement(ulSecondary);

        if (Environment.isWeb()) {
        }

        result.add(menuDiv);

        Command showViewsSummary = new Command(CommandPath.SHOW_VIEWS);
        String jsSource = "frame/context_menu_views.js";

        // The read-only script is used only when a current project exists and its configuration is
        // not editable; with no current project the editable script is kept.
        if (ProjectsManager.getCurrentInstance() != null
            && !ProjectsManager.getCurrentInstance().isProjectConfigurationEditable()) {
            jsSource = "frame/context_menu_views_readonly.js";
        }

        Command arrangeViews = new Command(CommandPath.ARRANGE_VIEWS);
        Command configureViews = new Command(CommandPath.EDIT_MODULE_VIEWS);

        // Each placeholder in the script file is replaced by the written form of its command, so
        // the menu invokes the same commands the server routes.
        contextBean.getJsCollectorNavigation().addFileContent(jsSource,

            "%CONFIGURE_VIEWS%", contextBean.writeCommand(configureViews),

            "%SHOW_VIEWS_SUMMARY%", contextBean.writeCommand(showViewsSummary),

            "%ARRANGE_VIEWS%", contextBean.writeCommand(arrangeViews)

        );

        return result;
    }

    /**
     * A header is emitted only when an item's group differs from the previous item's group. For
     * example, groups A, A, none, A produce header A, the ungrouped item's entry, then a second
     * header A.
     */
    private Ul createPrimaryItemsUl(String groupSelected) {

        Ul ulPrimary = new Ul();
        ulPrimary.setFloatLeft();

        String currentGroup = null;
        List<Li> listItemsEnd = new ArrayList<>();

        for (NavMenuItem item : menuItems) {

            String itemGroup = item.getItemGroup();
            boolean hasGroup = itemGroup != null;

            if (hasGroup) {

                if (EqualsUtil.isDifferent(itemGroup, currentGroup)) {

                    boolean selected = EqualsUtil.equalsNullSafe(itemGroup, groupSelected);

                    Li groupItem = createGroupItem(itemGroup, selected);
                    ulPrimary.addElement(groupItem);
                }

            } else {

                Li listItem = createPrimaryItem(item);

                ulPrimary.addElement(listItem);
            }

            // Updated for every item, including ungrouped ones; this is why a group that appears
            // again after an ungrouped item gets a fresh header.
            currentGroup = itemGroup;
        }

        for (Li item : listItemsEnd) {

            ulPrimary.addElement(item);
        }

        return ulPrimary;
    }

    /**
     * The onclick hides every sec-active and sec-inactive element, then shows those whose
     * groupName equals this title. This also hides subitems of the selected item that have no
     * group, and they are not shown again. The href "#" keeps the link from navigating.
     */
    private Li createGroupItem(String groupTitle, boolean selected) {

        Li listItem = new Li();

        String classString = null;
        if (selected) {
            classString = "nav-item itemgroup itemgroup-active";
        } else {
            classString = "nav-item itemgroup";
        }

        XElement link = new XElement("a");
        link.setAttribute("href", "#");
        link.setText(groupTitle);
        link
            .setOnclick("$('.sec-active').hide(); $('.sec-inactive').hide(); $('[groupName=\"" + groupTitle
                + "\"]').show();");

        listItem.addContent(link);
        listItem.setAttribute("class", classString);

        return listItem;
    }

    private Li createPrimaryItem(NavMenuItem item) {

        CommandHandler commandHandler = contextBean.getCommandHandler();

        Li listItem = new Li();

        String classString = "";
        // The primary entry is active when the item itself or one of its children is selected.
        if (item.isSelected() || item.getChildItemSelected()) {
            classString = "nav-item prim-active";
        } else {
            classString = "nav-item prim-inactive";
        }

        Command command = item.getCommand();
        String commandString = commandHandler.write(command);
        // A missing command string is logged as critical, but the entry is still built with that
        // value as its href.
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

        if (item.getFilterDisplayText() != null) {
            listItem.setAttribute("filtertext", item.getFilterDisplayText());
        }

        return listItem;
    }

    /**
     * The groupName attribute written here is what createGroupItem's onclick selects on, and
     * visible false hides the entry until a header click shows it.
     */
    private Li createSecondaryItem(NavMenuItem item, boolean visible) {

        CommandHandler commandHandler = contextBean.getCommandHandler();

        Li listItem = new Li();
        String classString = "";
        if (item.isSelected()) {
            classString = "nav-item sec-active";
        } else {
            classString = "nav-item sec-inactive";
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

        if (item.getItemGroup() != null) {
            listItem.setAttribute("groupName", item.getItemGroup());
        }

        if (!visible) {
            listItem.setDisplayNone();
        }

        if (item.getFilterDisplayText() != null) {
            listItem.setAttribute("filtertext", item.getFilterDisplayText());
        }

        return listItem;
    }
}

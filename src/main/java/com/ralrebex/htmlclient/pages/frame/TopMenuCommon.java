/*
 * Static helpers for the top menu of views. createPrimaryItem turns one NavMenuItem into an li
 * with a link, CSS classes and attributes such as itemname, typeName, candrop, canedit and
 * filtertext. addContextMenu registers context-menu scripts on the context's navigation script
 * collector. The common script is always registered. Then either the full and add-separator
 * scripts or the read-only script is added, depending on whether the user may modify navigation.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Check;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.pages.base.NavMenuItem;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;

import java.util.HashMap;
import java.util.Map;

/**
 * Common elements for top menu of views
 */
public class TopMenuCommon {

	/**
	 * Left padding for a link whose icon is drawn as a background image, so the label starts after
	 * the icon; compact menus use 29px and others 45px.
	 */
	private static final String BACKGROUND_CSS_COMPACT = "background-repeat: no-repeat; padding-left: 29px;";

	private static final String BACKGROUND_CSS_NOT_COMPACT = "background-repeat: no-repeat; padding-left: 45px;";

	public static Li createPrimaryItem(ContextHandler contextBean, NavMenuItem item,
			boolean compact) {

		CommandHandler commandHandler = contextBean.getCommandHandler();

		Li listItem = new Li();

		boolean hasIcon = Check.isValue(item.getIcon());

		String classString = "";

		// An item counts as active when it or one of its children is selected. For example, a
		// selected item with an icon and color "red" gets the prim-active base classes, then "
		// nav-item-has-icon" and " nav_color_red" appended.
		if (item.isSelected() || item.getChildItemSelected()) {
			// active item
			classString = StringUtils.joinSpace("nav-entry", "nav-item", "prim-active");
		}
		else {
			// non-active item
			classString = StringUtils.joinSpace("nav-entry", "nav-item", "prim-inactive");
		}

		if (hasIcon) {
			classString += " " + "nav-item-has-icon";
		}

		if (item.getExtraClassName() != null) {
			classString += " " + item.getExtraClassName();
		}

		if (Check.isValue(item.getColor())) {
			classString += " " + "nav_color_" + item.getColor();
		}

		Command command = item.getCommand();
		String commandString = commandHandler.write(command);

		// A missing command string is only logged, and the item is still built with that href
		// value.
		if (commandString == null) {
			Log.critical("No command found for command", item.getCommand());
		}

		XElement link = new XElement("a");
		link.setAttribute("href", commandString);

		// Both branches set the same label; an icon only adds the background style with its
		// padding.
		if (hasIcon) {

			String iconPath = ImgBasicConstants.getIcon(item.getIcon());
			link.setStyle("background-image: url(\'" + iconPath + "\'); "
				+ (compact ? BACKGROUND_CSS_COMPACT : BACKGROUND_CSS_NOT_COMPACT));

			link.setText(item.getLabel());
		}
		else {
			// no icon set
			link.setText(item.getLabel());
		}

		listItem.addContent(link);
		listItem.setAttribute("class", classString);

		if (item.getItemName() != null) {
			listItem.setAttribute("itemname", item.getItemName());
		}
		if (item.getTypeName() != null) {
			listItem.setAttribute("typeName", item.getTypeName());
		}

		// candrop is always written, as "true" or "false" from getIsApplyable.
		listItem.setAttribute("candrop", item.getIsApplyable() + "");

		// canedit is written only for group views, as "false"; other items leave it absent.
		if (item.isGroupView()) {
			listItem.setAttribute("canedit", "false");
		}
		if (item.getFilterDisplayText() != null) {
			listItem.setAttribute("filtertext", item.getFilterDisplayText());
		}

		return listItem;
	}

	/**
	 * Add context menu for primary items
	 */
	public static void addContextMenu(ContextHandler contextHandler) {
		// All commands and menu items are built up front, even those used only in the read/write
		// branch.
		Command showViewsSummary = new Command(CommandPath.SHOW_VIEWS);
		boolean hasRightConfigure = UserRights.hasRightModifyNavigation(contextHandler.getUserLogin());

		CmdItem addViewItem = MenuExtViewMgmt.addView(contextHandler, true);
		// The name argument is a JavaScript fragment referring to a client-side viewName variable,
		// so the generated script edits whichever view the menu was opened on, not a fixed name.
		CmdItem editViewItem = MenuExtViewMgmt.editView(contextHandler, "\" + viewName+\"");
		CmdItem editViewAppearanceItem = MenuExtViewMgmt.editViewAppearance(contextHandler, "\" + viewName+\"");

		CmdItem addSeparatorItem = MenuExtViewMgmt.addSeparator(contextHandler);
		CmdItem deleteViewItem = MenuExtViewMgmt.deleteView(contextHandler, false);
		CmdItem deleteViewSeparatorItem = MenuExtViewMgmt.deleteSeparator(contextHandler);

		Command arrangeViews = new Command(CommandPath.ARRANGE_VIEWS);
		Command configureViews = new Command(CommandPath.EDIT_MODULE_VIEWS);
		Command duplicateView = new Command(CommandPath.DUPLICATE_VIEW);
		Command openedRecently = new Command(CommandPath.SHOW_RECENT_IN_PROJECT);
		Command projectChanges = new Command(CommandPath.SHOW_PROJECT_CHANGES);

		// common context menu items (read-only and read/write)

		Map<String, String> replacementsCommon = new HashMap<String, String>();

		// The common entries are registered for every user, before the mode-specific script.
		replacementsCommon.put("%SHOW_VIEWS_SUMMARY%", contextHandler.writeCommand(showViewsSummary));
		replacementsCommon.put("%OPENED_RECENTLY%", contextHandler.writeCommand(openedRecently));
		replacementsCommon.put("%OPEN_PROJECT_CHANGES%", contextHandler.writeCommand(projectChanges));

		contextHandler.getJsCollectorNavigation().addFileContent(
			"frame/context_menu_views_common.js", replacementsCommon);

		// main context menu items

		Map<String, String> replacements = new HashMap<String, String>();

		// The navigation-modify right decides between read/write and read-only menus; nothing else
		// is checked here.
		if (hasRightConfigure) {
			replacements.put("%CONFIGURE_VIEWS%", contextHandler.writeCommand(configureViews));

			replacements.put("%ADD_VIEW%", addViewItem.getJavascript());
			replacements.put("%EDIT_VIEW%", editViewItem.getJavascript());
			replacements.put("%EDIT_VIEW_APPEARANCE%", editViewAppearanceItem.getJavascript());
			replacements.put("%DUPLICATE_VIEW%", contextHandler.writeCommand(duplicateView));

			replacements.put("%DELETE_VIEW%", deleteViewItem.getJavascript());
			replacements.put("%DELETE_VIEW_SEPARATOR%", deleteViewSeparatorItem.getJavascript());

			replacements.put("%ARRANGE_VIEWS%", contextHandler.writeCommand(arrangeViews));

			contextHandler.getJsCollectorNavigation().addFileContent("frame/context_menu_views.js", replacements);

			// read/write mode

			replacements = new HashMap<String, String>();
			replacements.put("%ADD_SEPARATOR%", addSeparatorItem.getJavascript());

			contextHandler.getJsCollectorNavigation().addFileContent(
				"frame/context_menu_views_add.js", replacements);
		}
		else {
			// read-only mode
			contextHandler.getJsCollectorNavigation().addFileContent(
				"frame/context_menu_views_readonly.js", replacements);
		}
	}

}

/*
 * Turns the navigation items that NavigationAccess returns for the current user, type, view and
 * category into a two-level list of NavMenuItem objects, each carrying a Command chosen from the
 * item's view mode. getMenuItems asks getNavigationItems for the raw items, using values read from
 * the shared ContextHandler, then passes each item and each of its direct subitems through
 * createMenuItem. A failure while reading items is logged and yields an empty menu list instead of
 * an exception.
 */
package com.ralrebex.htmlclient.pages.base;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.navigation.NavigationAccess;
import com.ralrebex.frontend.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Create menu items according to project settings / configuration
 * 
 */
public class MenuCreator {

	protected ContextHandler contextBean;

	public MenuCreator(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<NavMenuItem> getMenuItems(ConfigConstants.NavCategory category) {
		List<NavMenuItem> menuItems = new ArrayList<NavMenuItem>();

		// Starting with an empty list means that if getNavigationItems throws, the loop below runs
		// zero times and an empty menu is returned.
		List<NavigationItem> items = new ArrayList<NavigationItem>();
		try {
			items = getNavigationItems(category);
		}
		catch (Exception e) {
			Log.error("Error reading navigation items", e);
		}

		for (NavigationItem item : items) {
			NavMenuItem menuItem = createMenuItem(item);
			// Only one level of children is copied; subitems of a subitem are never visited or
			// rendered.
			for (NavigationItem subitem : item.getSubitems()) {
				NavMenuItem submenuItem = createMenuItem(subitem);
				menuItem.addSubitem(submenuItem);
			}
			menuItems.add(menuItem);
		}

		return menuItems;
	}

	private NavMenuItem createMenuItem(NavigationItem item) {
		// The view mode selects the command path, and any mode not listed falls through to
		// SHOW_VIEW, so command is never null after the chain.
		Command command = null;
		if (item.getViewMode() == ViewMode.edit_in_table) {
			command = new Command(CommandPath.EDIT_IN_TABLE);
		}
		else if (item.getViewMode() == ViewMode.overview) {
			command = new Command(CommandPath.SHOW_OVERVIEW);
		}
		else if (item.getViewMode() == ViewMode.access_history) {
			command = new Command(CommandPath.SHOW_RECENT_IN_PROJECT);
		}
		else if (item.getViewMode() == ViewMode.table) {
			command = new Command(CommandPath.SHOW_TABLE_VIEW);
		}
		else if (item.getViewMode() == ViewMode.columns_view) {
			command = new Command(CommandPath.SHOW_COLUMNS_VIEW);
		}
		else if (item.getViewMode() == ViewMode.grid) {
			command = new Command(CommandPath.EDIT_IN_GRID);
		}
		else {
			command = new Command(CommandPath.SHOW_VIEW);
		}

		// override group
		if (item.getSpecialType() == ConfigConstants.NavigationSpecialType.GROUP) {
			command = new Command(CommandPath.SHOW_VIEWS_GROUP);
		}

		// View name and extra data are set after the group override, so a SHOW_VIEWS_GROUP command
		// still receives them.
		command.setView(item.getName());
		command.addData(item.getExtraData());

		NavMenuItem menuItem = new NavMenuItem(item.getLabel(), item.getItemGroup(), item.isSelected(), command,
				item.getName(), item.getTypeName(), item.getFilterDisplayText(), item.isPrimaryItem());

		menuItem.setChildItemSelected(item.getChildItemSelected());
		menuItem.setExpandMenuPresent(item.isExpandMenuPresent());
		menuItem.setIsApplyable(item.getIsApplyable());
		menuItem.setColor(item.getColor());
		menuItem.setIcon(item.getIcon());

		menuItem.setSpecialType(item.getSpecialType());

		menuItem.setVisible(item.getVisible());

		// CONTAINER entries get an extra CSS class, which TopMenuBase appends to the class
		// attribute of the rendered list item.
		if (item.getSpecialType() == ConfigConstants.NavigationSpecialType.CONTAINER) {
			menuItem.setExtraClassName("menuitem-containerlist");
		}

		return menuItem;
	}

	/**
	 * Gathers login, current type and current view from the context and passes them with language
	 * and user state; any exception propagates to getMenuItems, which logs it.
	 */
	private List<NavigationItem> getNavigationItems(ConfigConstants.NavCategory category) throws Exception {
		String loginName = contextBean.getUserLogin();
		String typeName = contextBean.getCurrentType();
		String viewName = contextBean.getCurrentViewName();

		return NavigationAccess.getInstance().getNavigationItems(contextBean.getLn(), loginName, typeName, viewName,
				contextBean.getUserState(), category);
	}

}

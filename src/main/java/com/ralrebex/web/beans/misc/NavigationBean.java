/*
 * Supplies navigation groups for the current login, type and view, and holds a selected item set
 * by the page. The groups are fetched from NavigationAccess on first use and cached until
 * resetNavigation clears them.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.frontend.navigation.NavigationAccess;
import com.ralrebex.frontend.navigation.NavigationGroup;
import com.ralrebex.frontend.navigation.NavigationItem;
import com.ralrebex.web.beans.base.BaseBean;

import java.util.List;

/**
 * Provides the navigation groups and the selected navigation item.
 *
 */
@SuppressWarnings("all")
public class NavigationBean extends BaseBean {

	private NavigationItem selectedItem;

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public NavigationBean(ContextBean contextBean) {
		super(contextBean);
	}

	private List<NavigationGroup> navigationGroups = null;

	/**
	 * Clears the cache, so the next getNavigationGroups call queries again with the login, type
	 * and view current at that time.
	 */
	public void resetNavigation() {
		this.navigationGroups = null;
	}

	/**
	 * @return the selectedItem
	 */
	public NavigationItem getSelectedItem() {
		return this.selectedItem;
	}

	/**
	 * @param selectedItem
	 */
	public void setSelectedItem(NavigationItem selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

	/**
	 * @return the navigation groups, loaded once and cached
	 */
	public List<NavigationGroup> getNavigationGroups() throws Exception {
		// Loads only when the cache is null, so a lookup that returns null is repeated on every
		// call.
		if (navigationGroups == null) {
			String loginName = getSessionBean().getUserLogin();

			String typeName = sessionContextBean().getTypeName();
			String viewName = sessionContextBean().getViewName();
			navigationGroups = NavigationAccess.getInstance().getNavigationGroups(loginName, typeName, viewName);
		}
		return navigationGroups;
	}

}

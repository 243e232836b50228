/*
 * Builds the navigation entries a user sees from the configured NavConfig entries and view
 * configurations. getNavigationItems makes two passes over one NavConfig list. The first pass
 * creates top-level items for views, groups and separators that are visible in the requested
 * category. The second pass nests views whose menu position is inParent under the top-level item
 * with the matching name. createItem resolves label, selection, rights, target page and view mode,
 * and applyFilter adds the applicable-filter flag and a shortened filter text. getNavigationGroups
 * builds a grouped list from all view configs, reading the FrontendUserState and AppState
 * singletons.
 */
package com.ralrebex.frontend.navigation;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.constants.ConfigConstants.MenuPosition;
import com.ralrebex.configclasses.constants.ConfigConstants.NavCategory;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.NavVisible;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.update.FilterGroupTransform;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.navigation.NavigationItem.NAV_ITEM_TYPE;
import com.ralrebex.frontend.state.FrontendUserState;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Access to navigation information
 *
 */
public class NavigationAccess {

    /**
     * Created eagerly when the class loads. The class keeps no per-call state, so every caller
     * shares only the external singletons it reads.
     */
    private static NavigationAccess inst = new NavigationAccess();

    /**
     * @return instance
     */
    public static NavigationAccess getInstance() {
        return inst;
    }

    /**
     * @param ln
     * @param loginName
     * @param currentTypeName
     * @param currentViewName
     * @param userState
     * @param category
     * @return
     *
     * @throws Exception
     */
    public List<NavigationItem> getNavigationItems(Ln ln, String loginName, String currentTypeName, String currentViewName,
            UserState userState, NavCategory category) throws Exception {

        ArrayList<NavigationItem> result = new ArrayList<NavigationItem>();

        // The same list drives both passes, so a subitem can only attach to a parent that the
        // first pass built from this list.
        List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(null);

        // first collect top-level items
        for (NavConfig navConfig : navConfigs) {

            // check what area the navigation is in (main navigation, ...)
            if (ignoreNavConfig(category, navConfig)) {
                continue;
            }

            // Plain views take their data from their ViewConfig. Groups and separators have none,
            // so they take the else branch, where the NavConfig supplies name, title, color,
            // visibility and special type.
            if (!navConfig.isGroupView() && !navConfig.isSeparator()) {

                ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(navConfig.getName());
                if (viewConfig == null) {
                    // view not found in configs
                    continue;
                }
                // In the main navigation and the extended menu, a view with a parent item is left
                // to the second pass so it appears only nested. In menuNavigation it stays
                // top-level, because that category gets no second pass.
                if ((category == NavCategory.mainNavigation) || (category == NavCategory.extMenu)) {
                    if (viewConfig.hasParentItem()) {
                        continue;
                    }
                }

                NavigationItem item = createItem(ln, loginName, null, viewConfig, currentViewName, currentTypeName, userState);
                if (item != null) {
                    // Replaces the fresh NavVisible that createItem set for views with the
                    // NavConfig's own visibility settings.
                    applyVisible(item, navConfig);
                    result.add(item);
                }

            } else {
                // createItem needs a ViewConfig for the rights check, menu position and filter
                // lookup, so groups and separators get an empty one while their display fields
                // come from navConfig.
                ViewConfig viewConfigDummy = new ViewConfig(null, null, null);
                NavigationItem item = createItem(ln, loginName, navConfig, viewConfigDummy, currentViewName, currentTypeName,
                        userState);
                if (item != null) {
                    result.add(item);
                }
            }
        }

        // then collect sub items
        for (NavConfig navConfig : navConfigs) {

            // no sub items are collected for the menu navigation
            if (category == NavCategory.menuNavigation) {
                // Menu navigation stays flat: it only gets top-level items.
                continue;
            }

            // check what area the navigation is in (main navigation, ...)
            if (ignoreNavConfig(category, navConfig)) {
                continue;
            }

            // Only views can become subitems; groups and separators were fully handled in the
            // first pass.
            if (!navConfig.isView()) {
                continue;
            }

            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(navConfig.getName());
            if (viewConfig == null) {
                // view not found in configs
                continue;
            }

            // find parent item
            MenuPosition position = viewConfig.getMenuPosition();
            NavigationItem parentItem = null;
            // The parent is searched only among top-level results, so nesting is at most one level
            // deep.
            if (position == MenuPosition.inParent) {
                parentItem = getItemForName(result, viewConfig.getParentItem());
            }
            // Covers views that are not inParent, which the first pass already handled, and
            // inParent views whose parent is absent from the result, for example because it was
            // hidden in this category or denied by rights; those are dropped.
            if (parentItem == null) {
                continue;
            }

            NavigationItem item = createItem(ln, loginName, null, viewConfig, currentViewName, currentTypeName, userState);
            if (item != null) {
                // Marks the parent so a selected child can be shown through it; the flag is only
                // ever set to true here.
                if (item.isSelected()) {
                    parentItem.setChildItemSelected(true);
                }
                parentItem.addSubitem(item);
            }
        }

        return result;
    }

    /**
     * @param category
     * @param navConfig
     * @return
     */
    private boolean ignoreNavConfig(NavCategory category, NavConfig navConfig) {

        // Each category checks only its own visibility flag. For example, extMenu with
        // isVisibleInSidemenu false returns true and the entry is skipped. Any other category,
        // including null, ignores nothing.
        if (category==NavCategory.mainNavigation) {
            // the navigation is the main navigation
            if (!navConfig.isVisibleInNavigation()) {
                return true;
            }
        } else if (category==NavCategory.menuNavigation) {
            // the navigation is in the secondary menu navigation
            if (!navConfig.isVisibleInNavigationMore()) {
                return true;
            }
        } else if (category==NavCategory.extMenu) {
            // the navigation is shown in the extended menu navigation
            if (!navConfig.isVisibleInSidemenu()) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param item
     * @param navConfig
     */
    private void applyVisible(NavigationItem item, NavConfig navConfig) {
        // Stores the NavConfig's NavVisible object itself, so a later setVisibleInNavigation on
        // the item changes that same object.
        item.setVisible(navConfig.getVisible());
    }

    /**
     * @param list
     * @param viewName
     * @return
     */
    private NavigationItem getItemForName(ArrayList<NavigationItem> list, String viewName) {
        // Linear scan in list order. Items with a null name never match, and with duplicate names
        // the first one wins.
        for (NavigationItem item : list) {
            if (item.getName() != null && item.getName().equals(viewName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * @param ln
     * @param loginName
     * @param navConfig
     * @param viewConfig
     * @param currentViewName
     * @param currentTypeName
     * @param userState
     * @return
     *
     * @throws Exception
     */
    private NavigationItem createItem(Ln ln, String loginName, NavConfig navConfig, ViewConfig viewConfig, String currentViewName,
            String currentTypeName, UserState userState) throws Exception {

        // Defaults come from the view config. A non-null navConfig then overrides special type,
        // name, label, color and visibility, while type name, group, description, view mode and
        // groupBy always stay from viewConfig.
        NavigationSpecialType specialType = viewConfig.getSpecialType();
        String groupName = viewConfig.getGroupName();
        String typeName = viewConfig.getTypeName();
        String itemLabel = viewConfig.getItemLabel();
        String itemName = viewConfig.getName();
        String itemDescription = viewConfig.getDescription();
        String viewMode = viewConfig.getViewMode();
        String groupBy = viewConfig.getGroupByString();
        String color = viewConfig.getViewItemColor();

        NavVisible visible = new NavVisible();

        if (navConfig != null) {
            // special type
            specialType = navConfig.getSpecialType();

            // alternative item label
            itemName = navConfig.getName();
            itemLabel = navConfig.getTitle();

            // color
            color = navConfig.getColor();

            // visible
            visible = navConfig.getVisible();
        }

        // Only logs; the item is still built with a null name.
        if (itemName == null) {
            Log.warning("itemName is NULL", navConfig);
        }

        boolean selected = false;
        // The view name must match. When both type names are known they must match too. For
        // example, a current view "orders" with type "Order" against an item "orders" with type
        // "Invoice" gives false, while an item with a null type name is selected by name alone.
        if (currentViewName != null) {
            selected = currentViewName.equals(itemName);
            if (selected && (currentTypeName != null) && (typeName != null)) {
                selected = EqualsUtil.isEqual(currentTypeName, typeName);
            }
        }

        // A null return tells both passes in getNavigationItems to skip this entry.
        boolean hasRight = UserRights.hasRightForView(loginName, viewConfig);

        if (!hasRight) {
            return null;
        }

        // A null view mode counts as "list". "list" maps to TablePage, "details" maps to
        // DetailsPage, and any other mode keeps the target "unbekannt".
        if (viewMode == null) {
            viewMode = "list";
        }
        String target = "unbekannt";
        if (viewMode.equals("list")) {
            target = "TablePage";
        } else if (viewMode.equals("details")) {
            target = "DetailsPage";
        }

        NavigationItem item = new NavigationItem(itemName, itemLabel, viewConfig.getMenuPosition());
        item.setItemGroup(groupName);
        item.setSelected(selected);
        item.setTarget(target);
        item.setDescription(itemDescription);
        item.setGroupBy(groupBy);
        item.setTypeName(typeName);
        item.setSpecialType(specialType);
        item.setVisible(visible);
        item.setExpandMenuPresent(viewConfig.isExpandMenuPresent());
        item.setColor(color);
        item.setIcon(viewConfig.getViewItemIcon());

        // Must run after setSelected, because for container views applicability depends on the
        // selection state.
        applyFilter(ln, viewConfig, userState, item);

        // Receives the already defaulted view mode string together with the user state.
        ViewMode viewModeEnum = ViewExtendedUtil.getViewMode(viewConfig, userState, viewMode);
        item.setViewMode(viewModeEnum);

        String itemType = ViewExtendedUtil.getItemType(viewConfig, userState);
        if (itemType != null) {
            // Stored only when a type is resolved, so consumers must handle a missing
            // "view_item_type" key.
            item.addExtraData("view_item_type", itemType);
        }

        return item;
    }

    /**
     * @param ln
     * @param viewConfig
     * @param userState
     * @param item
     */
    private void applyFilter(Ln ln, ViewConfig viewConfig, UserState userState, NavigationItem item) {

        String typeName = viewConfig.getTypeName();

        FilterGroupDef filter = FilterExtendedUtil.getEffectiveFilter(viewConfig, userState);
        // Without an effective filter the item keeps isApplyable false and gets no filter text.
        if (filter == null) {
            return;
        }

        // Container views count as applicable whenever they are not selected. Other views are
        // checked against the type definition of their type name.
        if (viewConfig.isContainerView()) {

            // container views can be applied if not selected
            item.setIsApplyable(!item.isSelected());

        } else {
            TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

            boolean applyable = FilterUtils.isApplyableFilter(filter, typeDefinition);
            item.setIsApplyable(applyable);
        }

        if (item.getIsApplyable()) {
            // The text is built only for applicable filters and then trimmed by
            // StringUtils.limitText to limits taken from the Environment page height and line
            // hints.
            String filterDisplayText = FilterGroupTransform.getAsDisplayableText(ln, typeName, filter);
            filterDisplayText = StringUtils.limitText(filterDisplayText, Environment.getPageHeightHint(0.6),
                    Environment.getPageLinesHint(0.6));
            item.setFilterDisplayText(filterDisplayText);
        }
    }

    /**
     * @param loginName
     * @param currentTypeName
     * @param currentViewName
     * @return
     *
     * @throws Exception
     */
    @Deprecated // use getNavigationItems
    public List<NavigationGroup> getNavigationGroups(String loginName, String currentTypeName, String currentViewName)
            throws Exception {
        ArrayList<NavigationGroup> result = new ArrayList<NavigationGroup>();
        HashMap<String, NavigationGroup> groups = new HashMap<String, NavigationGroup>();

        ViewConfig currentView = null;
        if (currentTypeName != null) {
            // The view found by type name is used for selection only when no current view name is
            // given.
            currentView = ConfigAccess.getInstance().getViewConfigurationForType(currentTypeName);
        }

        // With modules hidden, no view items are added; only the edit and create entries below can
        // appear.
        if (FrontendUserState.getInstance().getNavigationTreeSettings().isShowModules()) {
            List<ViewConfig> views = ConfigAccess.getInstance().getViewConfigsAll(null);
            // A null view list returns at once, skipping the edit and create entries and the sort.
            if (views == null) {
                return result;
            }

            for (ViewConfig viewConfig : views) {
                String groupName = viewConfig.getGroupName();
                String itemLabel = viewConfig.getItemLabel();
                String itemName = viewConfig.getName();
                String itemDescription = viewConfig.getDescription();
                String viewMode = viewConfig.getViewMode();
                String typeName = viewConfig.getTypeName();
                String viewName = viewConfig.getName();
                String groupBy = viewConfig.getGroupByString();

                boolean selected = false;
                if (currentViewName != null) {
                    selected = currentViewName.equals(viewName);
                } else {
                    selected = (currentView != null) && currentView.equals(viewConfig);
                }

                // Rights here are checked per type with read rights, not per view as in
                // createItem.
                boolean hasRights = UserDataAccess.getInstance().hasRightsReadForType(loginName, typeName);
                if (!hasRights) {
                    continue;
                }

                if (viewMode == null) {
                    viewMode = "list";
                }
                String target = "unbekannt";
                if (viewMode.equals("list")) {
                    target = "TablePage";
                } else if (viewMode.equals("details")) {
                    target = "DetailsPage";
                }
                ViewMode viewModeEnum = ViewMode.getFromPersistenceString(viewMode);

                // get or create the group of the view
                NavigationGroup group = groups.get(groupName);
                if (group == null) {
                    group = new NavigationGroup(groupName);
                    result.add(group);
                    groups.put(groupName, group);
                }

                NavigationItem item = new NavigationItem(itemName, itemLabel, viewConfig.getMenuPosition());
                item.setSelected(selected);
                item.setTarget(target);
                item.setViewMode(viewModeEnum);
                item.setDescription(itemDescription);
                item.setGroupBy(groupBy);
                item.setTypeName(typeName);
                group.addItem(item);
            }
        }

        // add -> "other" buttons
        if (AppState.get().getAppStateWorkingDir().getApplicationSettings().isViewsEditable()) {
            // The edit entries go into the first group, or into a new group with a null name when
            // no group exists yet.
            NavigationGroup firstGroup = result.isEmpty() ? getOrCreateGroup(null, groups, result) : result.get(0);
            if (currentViewName != null) {
                // The parameter string replaces the default "view=" query. setNewWindow makes
                // getHref return "#" and getOnClickJavascript open the edit page in a window.
                NavigationItem item = new NavigationItem(currentViewName, "View bearbeiten...", MenuPosition.secondary);
                item.setTarget("EditViewPage");
                item.setNewWindow(true);
                item.setParameterString("viewEdited=" + currentViewName);
                firstGroup.addItem(item);
            }

            NavigationItem item = new NavigationItem(null, "View anlegen...", MenuPosition.secondary);
            item.setTarget("EditViewPage");
            item.setNewWindow(true);
            item.setParameterString("create=true");
            firstGroup.addItem(item);
        }

        // Collections.sort is stable, so system groups move to the end and all other groups keep
        // their insertion order.
        Collections.sort(result, new NavigationGroup.NavigationGroupSorter());

        return result;
    }

    /**
     * @param groups
     * @param result
     *
     * @throws Exception
     */
    @Deprecated // use getNavigationItems
    private void createModuleNavigationGroups(HashMap<String, NavigationGroup> groups, ArrayList<NavigationGroup> result)
            throws Exception {
        ProjectsManager.getCurrentInstance();
    }

    /**
     * @param viewName
     * @param title
     * @param type
     * @param moduleName
     *
     * @return
     */
    private NavigationItem createItem(String viewName, String title, NAV_ITEM_TYPE type, String moduleName) {
        NavigationItem item = new NavigationItem(viewName, title, type);
        item.setOtherName(moduleName);
        return item;
    }

    /**
     * @param groupName
     * @param groups
     * @param result
     *
     * @return
     */
    private NavigationGroup getOrCreateGroup(String groupName, HashMap<String, NavigationGroup> groups,
            ArrayList<NavigationGroup> result) {
        // Returns the existing group for the name, or registers a new one in both the map and the
        // result list so the two stay in step.
        NavigationGroup group;
        group = groups.get(groupName);
        if (group == null) {
            group = new NavigationGroup(groupName);
            result.add(group);
            groups.put(groupName, group);
        }
        return group;
    }

}

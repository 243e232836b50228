package com.ralrebex.configclasses.project.module;

/**
 * Visibility configurations, where entries can be displayed in the navigation and in the module overview.
 * 
 */
public class NavVisible {

    /**
     * Display as navigation entry
     */
    private boolean visibleInNavigation = true;

    /**
     * Show in navigation from "More category" entry
     */
    private boolean visibleInNavigationMore = false;

    /**
     * Display in side menu and module overviews.
     */
    private boolean visibleInSidemenu = true;

    /**
     * Defaults: shown in the navigation and side menu, hidden under the "More" entry.
     */
    public void setVisibleInNavigation(boolean visible) {
        this.visibleInNavigation = visible;
    }

    public void setVisibleInNavigationMore(boolean visibleInMenu) {
        this.visibleInNavigationMore = visibleInMenu;
    }

    public void setVisibleInSidemenu(boolean visibleInExtMenu) {
        this.visibleInSidemenu = visibleInExtMenu;
    }

    /**
     * Getters use the get prefix, and NavConfig calls them by these names.
     */
    public boolean getVisibleInNavigation() {
        return visibleInNavigation;
    }

    public boolean getVisibleInNavigationMore() {
        return visibleInNavigationMore;
    }

    public boolean getVisibleInSidemenu() {
        return visibleInSidemenu;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NavVisible [visibleInNavigation=");
        builder.append(visibleInNavigation);
        builder.append(", visibleInNavigationMore=");
        builder.append(visibleInNavigationMore);
        builder.append(", getVisibleInSidemenu=");
        builder.append(visibleInSidemenu);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Clone this object
     * 
     * @return new NavVisible object
     */
    @Override
    public NavVisible clone() {
        // Built with the constructor instead of super.clone, so no checked exception arises. Any
        // new flag must be copied here as well. All fields are primitives, so the copy shares no
        // state with the original.
        NavVisible next = new NavVisible();
        next.visibleInNavigation = this.visibleInNavigation;
        next.visibleInNavigationMore = this.visibleInNavigationMore;
        next.visibleInSidemenu = this.visibleInSidemenu;
        return next;
    }

}

/*
 * Describes one entry in the navigation area, which is a regular view, a group header or a
 * separator depending on specialType. Entries are made through the static factories, filled field
 * by field through setters, or derived from a ViewConfig by forViewConfig. The three visibility
 * flags live in a NavVisible object that the boolean accessors read and write. They start at that
 * class's defaults: shown in navigation, not shown under "More", and shown in the side menu.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;

/**
 * Configure how a view is to be displayed in the navigation area
 * 
 * <p>
 * This can be a view, a view group header entry, or a navigation separator.
 * </p>
 * 
 */
public class NavConfig {

    /**
     * Set to define the type of this view:
     * <ul>
     * <li><b>null</b>: regular view</li>
     * <li><b>GROUP</b>: view group header entry</li>
     * <li><b>SEPARATOR</b>: navigation separator</li>
     * </ul>
     */
    private NavigationSpecialType specialType = null;

    /**
     * Title as displayed in the navigation
     */
    private String title = null;

    /**
     * View id, if this is a view
     */
    private String name = null;

    /**
     * Id of parent entry
     */
    private String parentname = null;

    /**
     * Set by getSeparator, forViewConfig and setColor. Entries made by getGroup or getView leave
     * it null.
     */
    private String color;

    private String icon;

    /**
     * Each instance starts with its own NavVisible. getVisible returns this live object, so
     * changes made through it show up in the isVisible methods.
     */
    private NavVisible visible = new NavVisible();

    public void setSpecialType(NavigationSpecialType specialType) {
        this.specialType = specialType;
    }

    public NavigationSpecialType getSpecialType() {
        return specialType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getParentname() {
        return parentname;
    }

    public void setVisibleInNavigation(boolean visible) {
        this.visible.setVisibleInNavigation(visible);
    }

    public void setVisibleInNavigationMore(boolean visible) {
        this.visible.setVisibleInNavigationMore(visible);
    }

    public void setVisibleInSidemenu(boolean value) {
        this.visible.setVisibleInSidemenu(value);
    }

    public boolean isVisibleInNavigation() {
        return this.visible.getVisibleInNavigation();
    }

    public boolean isVisibleInNavigationMore() {
        return this.visible.getVisibleInNavigationMore();
    }

    public boolean isVisibleInSidemenu() {
        return this.visible.getVisibleInSidemenu();
    }

    public NavVisible getVisible() {
        return visible;
    }

    /**
     * A null specialType marks a regular view, so a plainly constructed entry counts as a view
     * until setSpecialType is called.
     */
    public boolean isView() {
        return specialType == null;
    }

    public boolean isGroupView() {
        return specialType == NavigationSpecialType.GROUP;
    }

    public boolean isSeparator() {
        return specialType == NavigationSpecialType.SEPARATOR;
    }

    @Override
    public String toString() {
        // The output spans several lines and leaves out parentname.
        StringBuilder builder = new StringBuilder();
        builder.append("NavConfig [specialType=");
        builder.append(specialType);
        builder.append(",\n title=");
        builder.append(title);
        builder.append(",\n name=");
        builder.append(name);
        builder.append(",\n color=");
        builder.append(color);
        builder.append(",\n icon=");
        builder.append(icon);
        builder.append(",\n visible=");
        builder.append(visible);
        builder.append("]");
        return builder.toString();
    }

    // ----------------------------------------------------------------------------------------------------

    public static NavConfig getSeparator(String navName, String label, String color) {
        // Only separators get a color from a factory, and all three factories leave visibility at
        // the NavVisible defaults.
        NavConfig config = new NavConfig();
        config.specialType = NavigationSpecialType.SEPARATOR;
        config.name = navName;
        config.title = label;
        config.color = color;
        return config;
    }

    public static NavConfig getGroup(String navName, String label) {
        NavConfig config = new NavConfig();
        config.specialType = NavigationSpecialType.GROUP;
        config.name = navName;
        config.title = label;
        return config;
    }

    /**
     * The title is left null until setTitle is called.
     */
    public static NavConfig getView(String viewNameRef) {
        NavConfig config = new NavConfig();
        config.specialType = null;
        config.name = viewNameRef;
        return config;
    }

    /**
     * Creates the navigation config matching the type, name, label, color and visibility of a view config
     */
    public static NavConfig forViewConfig(ViewConfig viewConfig) {
        NavConfig config = new NavConfig();

        // The separator test runs first, so a view config that reports both separator and group
        // becomes a separator entry.
        if (viewConfig.isSeparatorView()) {
            config.specialType = NavigationSpecialType.SEPARATOR;
        }
        else if (viewConfig.isGroupView()) {
            config.specialType = NavigationSpecialType.GROUP;
        }
        else {
            config.specialType = null;
        }

        // Parentname is not copied and stays null.
        config.name = viewConfig.getName();

        config.title = viewConfig.getItemLabel();
        config.color = viewConfig.getViewItemColor();

        // The visibility is copied into a new NavVisible, so later changes on either side stay
        // separate.
        config.visible = viewConfig.getVisible().clone();

        return config;
    }

}

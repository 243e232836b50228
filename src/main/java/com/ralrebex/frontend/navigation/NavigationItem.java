package com.ralrebex.frontend.navigation;

import com.ralrebex.configclasses.constants.ConfigConstants.MenuPosition;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.project.module.NavVisible;
import com.ralrebex.configclasses.project.module.ViewMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationItem {

    /**
     * A type for a navigation item
     */
    public enum NAV_ITEM_TYPE {

        /** a normal item */
        normal,

        /** an item that relates to module basics */
        moduleBasics,

        /** an item that relates to views */
        moduleViews,

        /** an item that relates to types */
        moduleTypes,

        /** an item that relates to the module display settings */
        moduleDisplaySettings,

    }

    /** Type name */
    private String typeName;

    /** Name */
    private String name;

    /** other name */
    private String otherName;

    /** Label */
    private String label;

    /** Description */
    private String description;

    /** The item group */
    private String itemGroup;

    /** Target */
    private String target;

    /** Group by */
    private String groupBy;

    /** Parameters */
    private String parameterString;

    /** color */
    private String color;

    /** icon */
    private String icon;

    /** Selected state */
    private boolean selected;

    /** visible */
    private NavVisible visible = new NavVisible();

    /** whether the expand menu is present */
    private boolean expandMenuPresent = true;

    /** is applyable */
    private boolean isApplyable = false;

    /** New window */
    private NewWindowConfiguration newWindowConfiguration;

    /** View mode */
    private ViewMode viewMode;

    /** Type */
    private NAV_ITEM_TYPE itemType = NAV_ITEM_TYPE.normal;

    /** View level */
    private MenuPosition menuPosition;

    /** special type */
    private NavigationSpecialType specialType;

    /** Sub items */
    private List<NavigationItem> subitems = new ArrayList<NavigationItem>();

    /** Extra data */
    private Map<String, String> extraData = new HashMap<String, String>();

    /**
     * Set by NavigationAccess when one of the sub items is the current view.
     */
    private boolean childItemSelected = false;

    private String filterDisplayText;

    /**
     * @param name
     * @param label
     * @param type
     */
    @Deprecated // use with MenuPosition
    public NavigationItem(final String name, final String label, final NAV_ITEM_TYPE type) {
        // Without a menu position the item is treated as primary.
        this(name, label, (MenuPosition)null);
        this.itemType = type;
    }

    /**
     * @param name
     * @param label
     * @param menuPosition
     */
    public NavigationItem(final String name, String label, MenuPosition menuPosition) {
        this.name = name;
        this.label = label;
        this.menuPosition = menuPosition;
    }

    /**
     * @param subitem
     */
    public void addSubitem(NavigationItem subitem) {
        subitems.add(subitem);
    }

    /**
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return target
     */
    public String getTarget() {
        return target;
    }

    /**
     * @param target
     */
    public void setTarget(final String target) {
        this.target = target;
    }

    /**
     * @return view mode
     */
    public ViewMode getViewMode() {
        return viewMode;
    }

    /**
     * @param viewMode
     */
    public void setViewMode(final ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * @return type
     */
    public NAV_ITEM_TYPE getItemType() {
        return itemType;
    }

    /**
     * @return other name
     */
    public String getOtherName() {
        return otherName;
    }

    /**
     * @param otherName
     */
    public void setOtherName(final String otherName) {
        this.otherName = otherName;
    }

    /**
     * @return is it a primary item
     */
    public boolean isPrimaryItem() {
        // A null menu position counts as primary. An item can be neither primary nor secondary,
        // for example one placed inParent.
        return (menuPosition == null) || (menuPosition == MenuPosition.primary);
    }

    /**
     * @return is it a secondary item
     */
    public boolean isSecondaryItem() {
        return menuPosition == MenuPosition.secondary;
    }

    /**
     * @param item
     * @return whether this is a module item type
     */
    public static boolean isModuleItemType(final NavigationItem item) {
        // This reads the field directly, so item must not be null.
        NAV_ITEM_TYPE itemType = item.itemType;
        return (itemType == NAV_ITEM_TYPE.moduleBasics) || (itemType == NAV_ITEM_TYPE.moduleDisplaySettings)
                || (itemType == NAV_ITEM_TYPE.moduleTypes) || (itemType == NAV_ITEM_TYPE.moduleViews);
    }

    public MenuPosition getMenuPosition() {
        return menuPosition;
    }

    public NavigationSpecialType getSpecialType() {
        return specialType;
    }

    public void setSpecialType(NavigationSpecialType specialType) {
        this.specialType = specialType;
    }

    /** @return whether item is selected */
    public boolean isSelected() {
        return selected;
    }

    /** @param selected */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return parameter string
     */
    public String getParameterString() {
        return parameterString;
    }

    /**
     * @param parameterString
     */
    public void setParameterString(String parameterString) {
        this.parameterString = parameterString;
    }

    /**
     * @return whether it is a new window
     */
    public boolean isNewWindow() {
        // Whether the item opens a new window is held only by the presence of the window
        // configuration.
        return newWindowConfiguration != null;
    }

    /**
     * @param newWindow
     */
    public void setNewWindow(boolean newWindow) {
        if (newWindow) {
            // Every item opens in the same named window at 1000 x 700, so a later click reuses
            // that window.
            newWindowConfiguration = new NewWindowConfiguration("navitemwindow", 1000, 700);
        } else {
            newWindowConfiguration = null;
        }
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @return JavaScript string for onclick handling
     */
    public String getOnClickJavascript() {
        if (!isNewWindow()) {
            return null;
        }
        // Example: target "EditViewPage" with parameters "create=true" yields
        // open_window('EditViewPage.xhtml?create=true', 'navitemwindow', 1000, 700);
        return "open_window('" + getTarget() + ".xhtml?"
                + (getParameterString() == null ? "view=" + getName() : getParameterString()) + "', '"
                + newWindowConfiguration.getWindowName() + "', " + newWindowConfiguration.getWidth() + ", "
                + newWindowConfiguration.getHeight() + ");";
    }

    /**
     * @return href URL
     */
    public String getHref() {
        // New-window items link to "#" so that the onclick script does the navigation. Without
        // parameters, target "TablePage" and name "tasks" give "TablePage.xhtml?view=tasks".
        if (isNewWindow()) {
            return "#";
        }
        if (getParameterString() == null) {
            return getTarget() + ".xhtml?view=" + getName();
        }
        return getTarget() + ".xhtml?" + getParameterString();
    }

    /**
     * @return group by configuration
     */
    public String getGroupBy() {
        return groupBy;
    }

    /**
     * @param groupBy
     */
    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * @return type name
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * @param typeName
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * @return sub items
     */
    public List<NavigationItem> getSubitems() {
        // Returns the live list; additions go straight into the item's children.
        return subitems;
    }

    /**
     * @return whether any of the child items is selected
     */
    public boolean getChildItemSelected() {
        return childItemSelected;
    }

    /**
     * @param childItemSelected
     */
    public void setChildItemSelected(boolean childItemSelected) {
        this.childItemSelected = childItemSelected;
    }

    /**
     * @return item group name
     */
    public String getItemGroup() {
        return itemGroup;
    }

    /**
     * @param itemGroup
     */
    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    /**
     * @param name
     * @param value
     */
    public void addExtraData(String name, String value) {
        extraData.put(name, value);
    }

    /**
     * @return extra data
     */
    public Map<String, String> getExtraData() {
        // Returns the live map. Adding under an existing name replaces the previous value.
        return extraData;
    }

    /**
     * @return filter display text
     */
    public String getFilterDisplayText() {
        return filterDisplayText;
    }

    /**
     * @param filterDisplayText
     */
    public void setFilterDisplayText(String filterDisplayText) {
        this.filterDisplayText = filterDisplayText;
    }

    /**
     * @param visibleInNavigation
     */
    public void setVisibleInNavigation(boolean visibleInNavigation) {
        // This changes the NavVisible object currently held, which is the very object last passed
        // to setVisible, not a copy.
        this.visible.setVisibleInNavigation(visibleInNavigation);
    }

    /**
     * @param expandMenuPresent
     */
    public void setExpandMenuPresent(boolean expandMenuPresent) {
        this.expandMenuPresent = expandMenuPresent;
    }

    /**
     * @return visibility settings
     */
    public NavVisible getVisible() {
        return visible;
    }

    /**
     * @param visible
     */
    public void setVisible(NavVisible visible) {
        // The reference is stored as given, so the item and the caller share the same NavVisible
        // object.
        this.visible = visible;
    }

    /**
     * @return whether expand menu is present
     */
    public boolean isExpandMenuPresent() {
        return expandMenuPresent;
    }

    /**
     * @param isApplyable
     */
    public void setIsApplyable(boolean isApplyable) {
        this.isApplyable = isApplyable;
    }

    /**
     * @return if is applyable
     */
    public boolean getIsApplyable() {
        return isApplyable;
    }

    /**
     * @return color
     */
    public String getColor() {
        return color;
    }

    /**
     * @param color
     */
    public void setColor(final String color) {
        this.color = color;
    }

    /**
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return icon
     */
    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        // menuPosition is printed under the label viewLevel.
        return "NavigationItem [typeName=" + typeName + ", name=" + name + ", otherName=" + otherName + ", label="
                + label + ", description=" + description + ", target=" + target + ", groupBy=" + groupBy
                + ", parameterString=" + parameterString + ", selected=" + selected + ", newWindowConfiguration="
                + newWindowConfiguration + ", viewMode=" + viewMode + ", itemType=" + itemType + ", viewLevel="
                + menuPosition + "]";
    }

    ////////// internal classes /////////////////////////////////////////////////////////////////

    private static class NewWindowConfiguration {

        /** Window name */
        private final String windowName;

        /** Width */
        private final int width;

        /** Height */
        private final int height;

        /**
         * @param windowName
         * @param width
         * @param height
         */
        public NewWindowConfiguration(final String windowName, final int width, final int height) {

            this.windowName = windowName;
            this.width = width;
            this.height = height;
        }

        /**
         * @return window name
         */
        public String getWindowName() {
            return windowName;
        }

        /**
         * @return width
         */
        public int getWidth() {
            return width;
        }

        /**
         * @return height
         */
        public int getHeight() {
            return height;
        }
    }

}

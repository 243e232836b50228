/*
 * Carries flags that tell a data set renderer how to draw items. Instances only come from the
 * static factories, which start from the defaults (in items container, multiple columns, grouping
 * applied, not position-relative) and each override at most one flag. Grouping and relative
 * positioning can still be changed afterwards through the setters.
 */
package com.ralrebex.frontend.show;

public class ItemRenderSettings {

    private boolean showGroupNames;
    private boolean inItemsContainer = true;
    private boolean showInMultipleColumns = true;
    private boolean applyGrouping = true;
    private boolean positionRelative = false;

    private ItemRenderSettings(boolean showGroupNames) {
        this.showGroupNames = showGroupNames;
    }

    public void setPositionRelative(boolean positionRelative) {
        this.positionRelative = positionRelative;
    }

    public boolean getShowGroupNames() {
        return showGroupNames;
    }

    public boolean getInItemsContainer() {
        return inItemsContainer;
    }

    public boolean getShowInMultipleColumns() {
        return showInMultipleColumns;
    }

    public void setApplyGrouping(boolean applyGrouping) {
        this.applyGrouping = applyGrouping;
    }

    public boolean getApplyGrouping() {
        return applyGrouping;
    }

    public boolean getPositionRelative() {
        return positionRelative;
    }

    /**
     * Uses all defaults apart from the group-name flag.
     */
    public static ItemRenderSettings get(boolean showGroupNames) {
        return new ItemRenderSettings(showGroupNames);
    }

    public static ItemRenderSettings get(boolean showGroupNames, boolean inItemsContainer) {
        ItemRenderSettings settings = new ItemRenderSettings(showGroupNames);
        settings.inItemsContainer = inItemsContainer;

        return settings;
    }

    public static ItemRenderSettings getDefault(boolean showGroupNames, boolean showInMultipleColumns) {
        ItemRenderSettings settings = new ItemRenderSettings(showGroupNames);
        settings.showInMultipleColumns = showInMultipleColumns;

        return settings;
    }

}

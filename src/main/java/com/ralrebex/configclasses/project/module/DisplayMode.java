/*
 * Holds the state of one display of a dataset: view mode, item type, zoom, variant, calendar
 * attribute names, a selected date and the view config it belongs to. The four display settings
 * and the view config are set one by one through setters or together through the static get
 * factory. Options and selections are created with each instance and are reached only through
 * delegating methods or getDisplayOptions. Every other field starts null.
 */
package com.ralrebex.configclasses.project.module;

import org.joda.time.DateTime;

/**
 * How a dataset is currently displayed
 * 
 */
public class DisplayMode {

    private ViewMode viewMode;

    private ItemType itemType;

    private ItemZoom itemZoom;

    private ViewVariant viewVariant;

    /**
     * Created eagerly so that setCalendarOptions can write into it without a null check.
     * getDisplayOptions hands out this same object, so a caller that changes it changes this mode.
     */
    private DisplayOptions displayOptions = new DisplayOptions();

    private DisplaySelections displaySelections = new DisplaySelections();

    // current view config for this mode
    private ViewConfig viewConfigCurrent = null;

    public ViewMode getViewMode() {
        return viewMode;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public ItemZoom getItemZoom() {
        return itemZoom;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setItemZoom(ItemZoom viewZoom) {
        this.itemZoom = viewZoom;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public ViewVariant getViewVariant() {
        return viewVariant;
    }

    public void setViewVariant(ViewVariant viewVariant) {
        this.viewVariant = viewVariant;
    }

    public void setCalendarOptions(String attributeName, String attributeNameTime) {
        displayOptions.setDayAttribute(attributeName);
        displayOptions.setTimeAttribute(attributeNameTime);
    }

    public DisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    /**
     * The date lives in the DisplaySelections object rather than in a field of this class, and
     * getDateSelection reads it back from there.
     */
    public void setDateSelection(DateTime dateSelection) {
        displaySelections.setDateTime(dateSelection);
    }

    public DateTime getDateSelection() {
        return displaySelections.getDateTime();
    }

    public void setViewConfigCurrent(ViewConfig viewConfigCurrent) {
        this.viewConfigCurrent = viewConfigCurrent;
    }

    public ViewConfig getViewConfigCurrent() {
        return viewConfigCurrent;
    }

    public static DisplayMode get(ViewConfig viewConfig, ViewMode viewMode, ItemType itemType, ItemZoom itemZoom,
            ViewVariant viewVariant) {
        // Fields are assigned directly with no checks, so null arguments are kept as given, and
        // options and selections stay at their fresh defaults.
        DisplayMode mode = new DisplayMode();
        mode.viewConfigCurrent = viewConfig;
        mode.viewMode = viewMode;
        mode.itemType = itemType;
        mode.itemZoom = itemZoom;
        mode.viewVariant = viewVariant;
        return mode;
    }

    @Override
    public String toString() {
        // Only the four display settings are printed. Options, selections and the view config are
        // left out.
        StringBuilder builder = new StringBuilder();
        builder.append("DisplayMode [viewMode=");
        builder.append(viewMode);
        builder.append(", itemType=");
        builder.append(itemType);
        builder.append(", itemZoom=");
        builder.append(itemZoom);
        builder.append(", viewVariant=");
        builder.append(viewVariant);
        builder.append("]");
        return builder.toString();
    }

}

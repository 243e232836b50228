/*
 * Holds how a list of records is displayed: a DisplayMode with view mode, item type, zoom and
 * variant, plus flags for images, sizing, group names, columns, canvas and grouping. It also keeps
 * the columns to sum and per-group adjustments. Instances come from the create factories, since
 * the constructor is protected. getClone copies only view mode, item type and item zoom into a
 * fresh instance, so every other setting returns to its default.
 */
package com.ralrebex.frontend.meta;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.project.module.ViewVariant;

import java.util.ArrayList;
import java.util.List;

public class DisplayModeSettings implements ICloneable<DisplayModeSettings> {

	/**
	 * Stays null until setAppearanceType is called.
	 */
	private ViewConstants.AppearanceType appearanceType;
	/**
	 * setDisplayMode stores the given object itself, so the setters here then change that same
	 * object.
	 */
	private DisplayMode displayMode = new DisplayMode();

	private boolean showImage;
	/**
	 * fixedSize, showGroupNames and showMultipleColumns start true; showImage, useCanvas and
	 * ignoreGrouping start false.
	 */
	private boolean fixedSize = true;
	private boolean showGroupNames = true;
	private boolean showMultipleColumns = true;
	private boolean useCanvas = false;
	private boolean ignoreGrouping = false;

	/**
	 * getSumColumns returns this list itself, so changes made by callers change these settings.
	 */
	private List<String> sumColumns = new ArrayList<String>();

	// list of group adjustments, may not be the same for all groups
	private List<GroupAdjustment> groupAdjustments = new ArrayList<GroupAdjustment>();
	
	/**
	 * Only the create factories and subclasses can construct an instance; each starts with its own
	 * new DisplayMode.
	 */
	protected DisplayModeSettings() {		
	}

	public void setItemType(ItemType itemType) {
		this.displayMode.setItemType(itemType);		
	}
	public boolean getShowImage() {
		return showImage;
	}

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	public ItemType getItemType() {
		return displayMode.getItemType();
	}

	public ItemZoom getItemZoom() {
		return displayMode.getItemZoom();
	}

	public void setItemZoom(ItemZoom itemZoom) {
		this.displayMode.setItemZoom(itemZoom);
	}

	public void setShowGroupNames(boolean showGroupNames) {
		this.showGroupNames = showGroupNames;
	}

	public boolean getShowGroupNames() {
		return showGroupNames;
	}

	public List<String> getSumColumns() {
		return sumColumns;
	}

	public void setFixedSize(boolean fixedSizing) {
		this.fixedSize = fixedSizing;
	}

	public boolean getFixedSize() {
		return fixedSize;
	}

	public void setShowMultipleColumns(boolean showMultipleColumns) {
		this.showMultipleColumns = showMultipleColumns;
	}

	public boolean getShowMultipleColumns() {
		return showMultipleColumns;
	}

	public ViewConstants.AppearanceType getAppearanceType() {
		return appearanceType;
	}

	public void setAppearanceType(ViewConstants.AppearanceType appearanceType) {
		this.appearanceType = appearanceType;
	}

	public boolean getIgnoreGrouping() {
		return ignoreGrouping;
	}

	public void setIgnoreGrouping(boolean ignoreGrouping) {
		this.ignoreGrouping = ignoreGrouping;
	}

	/**
	 * Is the view rendered in tables
	 */
	public boolean isRenderedInTables() {
		// True only when the view mode is exactly ViewMode.table; a null view mode gives false.
		if (displayMode.getViewMode() == ViewMode.table) {
			return true;
		}

		return false;
	}

	public boolean isChart() {
		// A chart is recognised by the item type alone, whatever the view mode.
		if (displayMode.getItemType() == ItemType.CHART) {
			return true;
		}

		return false;
	}

	public ViewMode getViewMode() {
		return displayMode.getViewMode();
	}

	public void setViewVariant(ViewVariant viewVariant) {
		displayMode.setViewVariant(viewVariant);
	}

	public ViewVariant getViewVariant() {
		return displayMode.getViewVariant();
	}

	public void setSumColumns(List<String> sumColumnsNew) {
		// The list is cleared and refilled rather than replaced, so a list earlier returned by
		// getSumColumns sees the new contents; null leaves the list empty.
		this.sumColumns.clear();
		if (sumColumnsNew != null) {
			this.sumColumns.addAll(sumColumnsNew);
		}
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	public void setUseCanvas(boolean useCanvas) {
		this.useCanvas = useCanvas;
	}
	
	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	public boolean getUseCanvas() {
		return useCanvas;
	}

	public void addGroupAdjustment(GroupAdjustment groupAdjustment) {
		groupAdjustments.add(groupAdjustment);
	}

	/**
	 * Returns the first adjustment, in order of addition, that matches the attribute and group
	 * value, or null if none does; later matching adjustments are never returned.
	 */
	public GroupAdjustment getGroupAdjustment(String attribute, String groupvalue) {
		for (GroupAdjustment adjust : groupAdjustments) {
			if (adjust.matches(attribute, groupvalue)) {
				return adjust;
			}
		}

		return null;
	}

	public static DisplayModeSettings create(ViewMode viewMode) {
		DisplayModeSettings displaySettings = new DisplayModeSettings();
		displaySettings.displayMode.setViewMode(viewMode);

		return displaySettings;
	}
	
	/**
	 * Sets all three values on the new instance's own DisplayMode; the other settings keep their
	 * defaults.
	 */
	public static DisplayModeSettings create(ViewMode viewMode, ItemType itemType, ItemZoom itemZoom) {
		DisplayModeSettings displaySettings = new DisplayModeSettings();

		displaySettings.displayMode.setViewMode(viewMode);
		displaySettings.displayMode.setItemType(itemType);
		displaySettings.displayMode.setItemZoom(itemZoom);

		return displaySettings;
	}

	@Override
	public DisplayModeSettings getClone() {
		// The clone gets a new DisplayMode holding the same view mode, item type and zoom; view
		// variant, appearance type, flags, sum columns and group adjustments are not carried over.
		DisplayModeSettings displaySettingsClone = DisplayModeSettings.create(displayMode.getViewMode(), 
				displayMode.getItemType(), displayMode.getItemZoom());
		return displaySettingsClone;
	}

	@Override
	public String toString() {
		// Prints one field per line; useCanvas, ignoreGrouping and the group adjustments are left
		// out.
		StringBuilder builder = new StringBuilder();
		builder.append("DisplayModeSettings [");
		builder.append("\n displayMode=");
		builder.append(this.displayMode);
		builder.append("\n appearanceType=");
		builder.append(this.appearanceType);
		builder.append("\n showImage=");
		builder.append(this.showImage);
		builder.append("\n fixedSize=");
		builder.append(this.fixedSize);
		builder.append("\n showGroupNames=");
		builder.append(this.showGroupNames);
		builder.append("\n showMultipleColumns=");
		builder.append(this.showMultipleColumns);
		builder.append("\n sumColumns=");
		builder.append(this.sumColumns);
		builder.append("]");
		return builder.toString();
	}

}

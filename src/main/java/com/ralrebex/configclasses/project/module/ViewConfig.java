/*
 * Holds the settings of one navigation view and rebuilds them from stored Record data. These
 * settings include labels, display modes, menu placement, visibility, filter, grouping and
 * sorting. The static entry points read (current format) and readLegacy (older format) each
 * construct an instance by name and then call readCommon for the keys both formats share.
 * readCommon parses an options string into readOptions and finally fills in defaults for view mode
 * and item zoom. The formats differ in how filter, group and sort are stored: the legacy one uses
 * subrecords, the current one uses strings parsed with RecordIOUtils. Grouping from either format
 * goes through readGroupRecord, and getters such as getLinkModeString and isOpenableView derive
 * their answers from the menu position and the special type.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.constants.ConfigConstants.MenuPosition;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.constants.ConfigConstants.ViewArrangeType;
import com.ralrebex.configclasses.project.module.details.GroupConfigUtil;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;

public class ViewConfig {

	/**
	 * Subrecord keys looked up by readLegacy; read looks up the same names, but as string values
	 * that it parses itself.
	 */
	public static final String GROUP_ATTR = "group";

	public static final String SORT_ATTR = "sort";

	public static final String FILTER_ATTR = "filter";


	private String name;

	private String label;

	private String typeName;

	private String parentItem;

	/**
	 * Null marks an ordinary view; isOpenableView treats null as openable, and readCommon leaves
	 * it null for any unrecognised special_type value.
	 */
	private ConfigConstants.NavigationSpecialType specialType = null;

	/**
	 * Stays AUTO unless readOptions finds "manual" under mode_arrange; isCanvas reports the MANUAL
	 * case.
	 */
	private ConfigConstants.ViewArrangeType arrangeType = ConfigConstants.ViewArrangeType.AUTO;

	private String viewMode;

	private String columnAppearanceMode;

	private String itemType;

	private String itemZoom;

	private String itemSizeMode;

	private String itemLayoutMode;

	private String viewItemColor;

	private String viewItemIcon;

	/**
	 * readCommon changes this only for three recognised link_mode values, so a missing link mode,
	 * "menu-item" or any other value keeps primary.
	 */
	private ConfigConstants.MenuPosition menuPosition = ConfigConstants.MenuPosition.primary;

	/**
	 * readCommon writes both visibility flags into this existing instance instead of replacing it,
	 * so it must not be null when reading.
	 */
	private NavVisible visible = new NavVisible();

	/**
	 * Defaults to true; only readLegacy reads a stored value for it.
	 */
	private boolean expandMenuPresent = true;

	private String description;

	private boolean addSum = false;

	private String viewVariant;

	private String viewContentMode;

	private String dayAttribute;

	private String timeAttribute;

	/**
	 * Null means no filter, in which case getListConfiguration returns a "list" record without a
	 * filter subrecord.
	 */
	private FilterGroupDef filter = null;

	/**
	 * Starts empty; readGroupRecord appends to this instance, so a freshly constructed config
	 * always has one to append to.
	 */
	private GroupSettings groupSettings = new GroupSettings();

	/**
	 * Kept non-null by setSortSettings, which swaps null for an empty SortSettings.
	 */
	private SortSettings sortSettings = new SortSettings();

	/** @deprecated - use group settings */
	@Deprecated
	private String groupByString;

	private String groupName;


	//
	// constructor
	//

	public ViewConfig(String name) {
		// Leaves item zoom null; when this constructor is used by read or readLegacy, readCommon
		// supplies the zoom default at its end.
		this.name = name;
		this.viewMode = ViewMode.getPersistenceString(ViewMode.table);
	}

	/**
	 * Sets both the table view mode and ZOOM_1, the same defaults readCommon applies to stored
	 * configs lacking them.
	 */
	public ViewConfig(String name, String itemTypeName, String groupName, String itemLabel) {
		this.name = name;
		this.typeName = itemTypeName;
		this.groupName = groupName;
		this.label = itemLabel;
		this.description = null;
		this.viewMode = ViewMode.getPersistenceString(ViewMode.table);
		this.itemZoom = ItemZoom.getPersistenceString(ItemZoom.ZOOM_1);
	}

	/**
	 * Constructor for special view
	 *
	 * @param name
	 * @param itemLabel
	 */
	public ViewConfig(String name, String itemLabel, ConfigConstants.NavigationSpecialType specialType) {
		// Special entries carry no type or group, and their view mode is set to null below, unlike
		// with the other constructors; whether they open is decided by isOpenableView from the
		// special type.
		this.name = name;
		this.typeName = null;
		this.groupName = null;
		this.label = itemLabel;
		this.description = null;
		this.viewMode = null;
		this.specialType = specialType;
	}


	//
	// getter / setter
	//

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Builds a record named "list" and adds the filter's own record as a subrecord when a filter
	 * is set and asRecord yields one; otherwise the list record is returned empty.
	 */
	public Record getListConfiguration() {
		Record listConfig = new Record("list");
		if (this.filter != null) {
			Record filterRecord = this.filter.asRecord();
			if (filterRecord != null) {
				listConfig.addSubrecord(filterRecord);
			}
		}
		return listConfig;
	}

	/** @deprecated - use group settings */
	@Deprecated
	public String getGroupName() {
		return groupName;
	}

	public String getItemLabel() {
		return label;
	}

	public String getViewMode() {
		return viewMode;
	}

	public String getItemType() {
		return this.itemType;
	}

	public String getViewContentMode() {
		return this.viewContentMode;
	}

	public String getItemZoom() {
		return itemZoom;
	}

	public MenuPosition getMenuPosition() {
		return menuPosition;
	}

	public NavigationSpecialType getSpecialType() {
		return specialType;
	}

	public FilterGroupDef getFilter() {
		return filter;
	}

	/** @deprecated - use group settings */
	@Deprecated
	public String getGroupByString() {
		return this.groupByString;
	}

	/** @deprecated - use group settings */
	@Deprecated
	public GroupBySetting getGroupByFirst() {
		// Returns the first group setting, or null when the settings object is null (possible
		// through setGroupSettings) or holds no settings.
		if (this.groupSettings == null) {
			return null;
		}

		if (!this.groupSettings.isEmpty()) {
			return this.groupSettings.getSettings().get(0);
		}
		return null;
	}

	public GroupSettings getGroupSettings() {
		return this.groupSettings;
	}

	public String getDescription() {
		return this.description;
	}

	public String getParentItem() {
		return this.parentItem;
	}

	public boolean hasParentItem() {
		return this.parentItem != null;
	}

	public String getItemSizeMode() {
		return itemSizeMode;
	}

	public String getItemLayoutMode() {
		return this.itemLayoutMode;
	}

	public String getViewItemColor() {
		return this.viewItemColor;
	}

	public String getViewItemIcon() {
		return this.viewItemIcon;
	}

	public String getColumnAppearanceMode() {
		return this.columnAppearanceMode;
	}

	/**
	 * Inverse of the link_mode parsing in readCommon: primary gives "menu-item", which readCommon
	 * in turn leaves at the primary default. A menu position outside the four handled values, such
	 * as null set through setMenuPosition, throws IllegalStateException.
	 */
	public String getLinkModeString() {
		String linkModeString;
		if (this.menuPosition == ConfigConstants.MenuPosition.primary) {
			linkModeString = "menu-item";
		} else if (this.menuPosition == ConfigConstants.MenuPosition.secondary) {
			linkModeString = "menu-item-on-request";
		} else if (this.menuPosition == ConfigConstants.MenuPosition.inParent) {
			linkModeString = "menu-item-in-parent";
		} else if (this.menuPosition == ConfigConstants.MenuPosition.hidden) {
			linkModeString = "menu-item-hidden";
		} else {
			throw new IllegalStateException("Unknown menu position: " + menuPosition);
		}
		return linkModeString;
	}

	public NavVisible getVisible() {
		return visible;
	}

	public boolean isContainerView() {
		return this.specialType == ConfigConstants.NavigationSpecialType.CONTAINER;
	}

	public boolean isViewArea() {
		return this.specialType == ConfigConstants.NavigationSpecialType.VIEW_AREA;
	}

	/**
	 * A view counts as a canvas when its items are arranged manually rather than automatically.
	 */
	public boolean isCanvas() {
		return this.arrangeType == ConfigConstants.ViewArrangeType.MANUAL;
	}

	/** @deprecated - use group settings */
	@Deprecated
	public boolean isGroupView() {
		return this.specialType == ConfigConstants.NavigationSpecialType.GROUP;
	}

	@Deprecated
	public boolean isSeparatorView() {
		return this.specialType == ConfigConstants.NavigationSpecialType.SEPARATOR;
	}

	/**
	 * Ordinary views (no special type) and CONTAINER views can be opened; GROUP, VIEW_AREA and
	 * SEPARATOR entries cannot.
	 */
	public boolean isOpenableView() {
		if (this.specialType != null) {
			if (isContainerView()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	public boolean isSecondaryView() {
		return this.menuPosition == ConfigConstants.MenuPosition.secondary;
	}

	public boolean isExpandMenuPresent() {
		return this.expandMenuPresent;
	}

	public void setViewMode(String viewMode) {
		this.viewMode = viewMode;
	}

	public void setViewItemColor(String viewItemColor) {
		this.viewItemColor = viewItemColor;
	}

	public void setViewItemIcon(String viewItemIcon) {
		this.viewItemIcon = viewItemIcon;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public SortSettings getSortSettings() {
		return this.sortSettings;
	}

	/**
	 * Null is replaced by an empty SortSettings so getSortSettings never returns null after this
	 * call.
	 */
	public void setSortSettings(SortSettings sortSettings) {
		if (sortSettings == null) {
			this.sortSettings = new SortSettings();
		} else {
			this.sortSettings = sortSettings;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Unlike setSortSettings, null is stored as given; getGroupByFirst checks for that case.
	 */
	public void setGroupSettings(GroupSettings groupSettings) {
		this.groupSettings = groupSettings;
	}

	public void setParentItem(String parentItemName) {
		this.parentItem = parentItemName;
	}

	public void setSpecialType(NavigationSpecialType specialType) {
		this.specialType = specialType;
	}

	public void setFilter(FilterGroupDef filterGroupDef) {
		this.filter = filterGroupDef;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setViewContentMode(String viewContentMode) {
		this.viewContentMode = viewContentMode;
	}

	public void setViewVariant(String viewVariant) {
		this.viewVariant = viewVariant;
	}

	public void setItemZoom(String value) {
		this.itemZoom = value;
	}

	public void setItemSizeMode(String itemSizeMode) {
		this.itemSizeMode = itemSizeMode;
	}

	public void setItemLayoutMode(String itemLayoutMode) {
		this.itemLayoutMode = itemLayoutMode;
	}

	public void setColumnAppearanceMode(String columnAppearanceMode) {
		this.columnAppearanceMode = columnAppearanceMode;
	}

	public void setMenuPosition(MenuPosition menuPosition) {
		this.menuPosition = menuPosition;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean getAddSum() {
		return this.addSum;
	}

	public void setAddSum(boolean addSum) {
		this.addSum = addSum;
	}

	public String getViewVariant() {
		return viewVariant;
	}

	public String getDayAttribute() {
		return dayAttribute;
	}

	public void setDayAttribute(String dayAttribute) {
		this.dayAttribute = dayAttribute;
	}

	public String getTimeAttribute() {
		return timeAttribute;
	}

	public void setTimeAttribute(String timeAttribute) {
		this.timeAttribute = timeAttribute;
	}

	public ViewArrangeType getArrangeType() {
		return arrangeType;
	}

	public void setArrangeType(ViewArrangeType arrangeType) {
		this.arrangeType = arrangeType;
	}


	//
	// import/export
	//

	/**
	 * @param viewConfig in legacy format (as stored to parent value)
	 * @return
	 */
	@Deprecated
	public static ViewConfig readLegacy(Record viewConfig) {
		// The legacy format keeps the item type under "type", while read uses "fortype".
		ViewConfig config = new ViewConfig(viewConfig.getStringValue("name"));
		config.typeName = viewConfig.getStringValue("type");

		readCommon(viewConfig, config);

		config.groupName = viewConfig.getStringValue("group");

		config.groupByString = viewConfig.getStringValue("group_by");

		// A missing expand_menu_present value leaves the menu present, matching the field default.
		config.expandMenuPresent = viewConfig.getBooleanValueParsed("expand_menu_present", true);

		// Replaces the default sort settings directly; when no sort subrecord exists the empty
		// defaults remain.
		Record sortRecord = viewConfig.getSubRecord(SORT_ATTR);
		if (sortRecord != null) {
			config.sortSettings = new SortSettings(sortRecord);
		}

		Record filterRecord = viewConfig.getSubRecord(FILTER_ATTR);
		if (filterRecord != null) {
			config.filter = new FilterGroupDef(filterRecord);
		}

		// readGroupRecord returns without change when the group subrecord is absent.
		Record groupRecord = viewConfig.getSubRecord(GROUP_ATTR);
		readGroupRecord(config, groupRecord);

		return config;
	}

	/**
	 * @param viewConfig in current format (as stored to persistent file)
	 * @return
	 */
	public static ViewConfig read(Record viewConfig) {
		ViewConfig config = new ViewConfig(viewConfig.getStringValue("name"));
		// Current-format type key; the legacy format uses "type".
		config.typeName = viewConfig.getStringValue("fortype");

		readCommon(viewConfig, config);

		// filter
		String filterString = viewConfig.getStringValue("filter");
		// Filter, group and sort are stored here as serialised record strings, each parsed with
		// RecordIOUtils only when present.
		if (filterString != null) {
			Record filterRecord = RecordIOUtils.parseRecord(filterString);
			config.setFilter(new FilterGroupDef(filterRecord));
		}

		// group
		String groupString = viewConfig.getStringValue("group");
		if (groupString != null) {
			Record groupRecord = RecordIOUtils.parseRecord(groupString);
			readGroupRecord(config, groupRecord);
		}

		// sort
		String sortString = viewConfig.getStringValue("sort");
		if (sortString != null) {
			Record sortRecord = RecordIOUtils.parseRecord(sortString);
			// Goes through setSortSettings, which also guards against a null argument.
			config.setSortSettings(new SortSettings(sortRecord));
		}

		return config;
	}

	/**
	 * Shared by both formats and run before any filter, group or sort handling. The order inside
	 * matters: options are read before the item-type rule, which can then overwrite the content
	 * mode they set, and the defaults for view mode and zoom come last.
	 */
	private static void readCommon(Record viewConfig, ViewConfig config) {
		config.label = viewConfig.getStringValue("label");

		config.parentItem = viewConfig.getStringValue("parent_item");

		String specialTypeStr = viewConfig.getStringValue("special_type");
		if (specialTypeStr != null) {
			// The stored name "note_list" maps to CONTAINER; any unlisted value leaves the special
			// type null, so the view is treated as ordinary.
			if (specialTypeStr.equals("note_list")) {
				config.specialType = ConfigConstants.NavigationSpecialType.CONTAINER;

			} else if (specialTypeStr.equals("group")) {
				config.specialType = ConfigConstants.NavigationSpecialType.GROUP;

			} else if (specialTypeStr.equals("view_area")) {
				config.specialType = ConfigConstants.NavigationSpecialType.VIEW_AREA;

			} else if (specialTypeStr.equals("separator")) {
				config.specialType = ConfigConstants.NavigationSpecialType.SEPARATOR;
			}
		}

		// Overwrites the constructor default with the stored value, possibly null; the check at
		// the end of this method restores the table default.
		config.viewMode = viewConfig.getStringValue("view_mode");
		config.columnAppearanceMode = viewConfig.getStringValue("column_appearance_mode");
		config.itemType = viewConfig.getStringValue("view_item_type");
		config.itemZoom = viewConfig.getStringValue("view_item_zoom");
		config.itemSizeMode = viewConfig.getStringValue("item_size_mode");
		config.itemLayoutMode = viewConfig.getStringValue("item_layout_mode");
		config.viewItemColor = viewConfig.getStringValue("view_color");
		config.viewItemIcon = viewConfig.getStringValue("view_icon");

		String linkMode = viewConfig.getStringValue("link_mode");
		if (linkMode != null) {
			if (linkMode.equals("menu-item-on-request")) {
				config.menuPosition = ConfigConstants.MenuPosition.secondary;
			} else if (linkMode.equals("menu-item-in-parent")) {
				config.menuPosition = ConfigConstants.MenuPosition.inParent;
			} else if (linkMode.equals("menu-item-hidden")) {
				config.menuPosition = ConfigConstants.MenuPosition.hidden;
			}
		}
		// Navigation visibility defaults to true when missing, while visible_in_menu defaults to
		// false and is stored as the "more" visibility flag.
		config.getVisible().setVisibleInNavigation(viewConfig.getBooleanValueParsed("visible_in_navigation", true));
		config.getVisible().setVisibleInNavigationMore(viewConfig.getBooleanValueParsed("visible_in_menu", false));

		config.description = viewConfig.getStringValue("description");
		// Read through getStringAsBooleanValue, unlike the flags above, which use
		// getBooleanValueParsed.
		config.addSum = viewConfig.getStringAsBooleanValue("view_title_add_sum", false);

		String options = viewConfig.getStringValue("options");
		if (options != null) {
			Record optionsRecord = RecordIOUtils.parseRecord(options);
			readOptions(config, optionsRecord);
		}

		// The item type overrides earlier values. "table" forces the table view mode and clears
		// the content mode, while any other non-null item type forces content mode "items", even
		// when the options set view_content_mode to something else. With no item type, both values
		// stay as stored.
		if (config.itemType != null) {
			if ("table".equals(config.itemType)) {
				config.viewMode = ViewMode.getPersistenceString(ViewMode.table);
				config.viewContentMode = null;
			} else {
				config.viewContentMode = "items";
			}
		}

		// Runs after the item-type rule, so a view with neither view_mode nor a "table" item type
		// still ends up with the table mode.
		if (config.viewMode == null) {
			// assure view mode
			config.viewMode = ViewMode.getPersistenceString(ViewMode.table);
		}
		if (config.itemZoom == null) {
			// assure item zoom
			config.itemZoom = ItemZoom.getPersistenceString(ItemZoom.ZOOM_1);
		}
	}

	/**
	 * Every key is assigned directly, so options lacking view_content_mode, view_variant,
	 * parameter_day or parameter_time leave those fields null.
	 */
	private static void readOptions(ViewConfig config, Record optionsRecord) {
		config.viewContentMode = optionsRecord.getStringValue("view_content_mode");

		config.viewVariant = optionsRecord.getStringValue("view_variant");

		config.dayAttribute = optionsRecord.getStringValue("parameter_day");
		config.timeAttribute = optionsRecord.getStringValue("parameter_time");

		// mode arrange
		String arrangeTypeValue = optionsRecord.getStringValue("mode_arrange");
		// Only "auto" and "manual" are recognised; a missing or other value keeps the current
		// arrange type, AUTO for a new config.
		if ("auto".equals(arrangeTypeValue)) {
			config.arrangeType = ViewArrangeType.AUTO;
		} else if ("manual".equals(arrangeTypeValue)) {
			config.arrangeType = ViewArrangeType.MANUAL;
		}
	}

	/**
	 * Appends exactly three settings, one for each of group1, group2 and group3 with positions 1
	 * to 3. Each subrecord is passed on even when it is absent (null), so the number of settings
	 * does not depend on how many levels are stored. Because it appends, each config is read
	 * through here at most once by read and readLegacy.
	 */
	private static void readGroupRecord(ViewConfig config, Record groupRecord) {
		if (groupRecord == null) {
			return;
		}

		// check 'group' for fields - group by settings
		Record group1 = groupRecord.getSubRecord("group1");
		Record group2 = groupRecord.getSubRecord("group2");
		Record group3 = groupRecord.getSubRecord("group3");

		config.groupSettings.addSetting(GroupConfigUtil.createFromSource(group1, 1));
		config.groupSettings.addSetting(GroupConfigUtil.createFromSource(group2, 2));
		config.groupSettings.addSetting(GroupConfigUtil.createFromSource(group3, 3));
	}

	@Override
	public String toString() {
		// Produces a multi-line dump for debugging, with filter, group and sort settings framed by
		// dashed lines and groupName appended last.
		StringBuilder builder = new StringBuilder();
		builder.append("ViewConfig [");
		builder.append("\n name=");
		builder.append(this.name);
		builder.append("\n label=");
		builder.append(this.label);
		builder.append("\n typeName=");
		builder.append(this.typeName);
		builder.append("\n parentItem=");
		builder.append(this.parentItem);
		builder.append("\n specialType=");
		builder.append(this.specialType);
		builder.append("\n arrangeType=");
		builder.append(this.arrangeType);
		builder.append("\n viewMode=");
		builder.append(this.viewMode);
		builder.append("\n columnAppearanceMode=");
		builder.append(this.columnAppearanceMode);
		builder.append("\n itemType=");
		builder.append(this.itemType);
		builder.append("\n itemZoom=");
		builder.append(this.itemZoom);
		builder.append("\n itemSizeMode=");
		builder.append(this.itemSizeMode);
		builder.append("\n itemLayoutMode=");
		builder.append(this.itemLayoutMode);
		builder.append("\n viewItemColor=");
		builder.append(this.viewItemColor);
		builder.append("\n viewItemIcon=");
		builder.append(this.viewItemIcon);
		builder.append("\n menuPosition=");
		builder.append(this.menuPosition);
		builder.append("\n visible=");
		builder.append(this.visible);
		builder.append("\n expandMenuPresent=");
		builder.append(this.expandMenuPresent);
		builder.append("\n description=");
		builder.append(this.description);
		builder.append("\n addSum=");
		builder.append(this.addSum);
		builder.append("\n viewVariant=");
		builder.append(this.viewVariant);
		builder.append("\n viewContentMode=");
		builder.append(this.viewContentMode);
		builder.append("\n dayAttribute=");
		builder.append(this.dayAttribute);
		builder.append("\n timeAttribute=");
		builder.append(this.timeAttribute);
		builder.append("\n filter=");
		builder.append("\n --------------------------");
		builder.append(this.filter);
		builder.append("\n --------------------------");
		builder.append("\n groupSettings=");
		builder.append("\n --------------------------");
		builder.append(this.groupSettings);
		builder.append("\n --------------------------");
		builder.append("\n sortSettings=");
		builder.append("\n --------------------------");
		builder.append(this.sortSettings);
		builder.append("\n --------------------------");
		builder.append(", groupName=");
		builder.append(this.groupName);
		builder.append("]");
		return builder.toString();
	}

}

/*
 * Converts navigation entries between Record objects and NavConfig objects. An item-type string
 * maps to a special type: separator, group, or view, which has no special type. readNavConfigs
 * reads the current format, and readNavConfig also accepts a legacy format that takes the type
 * from "type", parses the visibility flags and skips the parent name. asRecords writes only the
 * current format, and findUnusedName picks the next free numbered name.
 */
package com.ralrebex.configclasses.readwrite;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.project.module.NavConfig;

import java.util.ArrayList;
import java.util.List;

public class NavConfigPersistence {

	public static final String TYPE_SEPARATOR = "separator";
	public static final String TYPE_GROUP = "group";
	public static final String TYPE_VIEW = "view";

	public static final String TITLE = "title";
	public static final String PARENTNAME = "parentname";
	public static final String ITEM_TYPE = "itemtype";
	public static final String NAME = "name";
	public static final String COLOR = "color";

	/**
	 * Read configs from records
	 */
	public static List<NavConfig> readNavConfigs(List<Record> configs) {

		List<NavConfig> result = new ArrayList<>();

		// Each record is read in the current format; the result keeps the input's order and size.
		for (Record record : configs) {
			NavConfig newConfig = readNavConfig(record, false);
			result.add(newConfig);
		}
		return result;
	}

	/**
	 * Read config from record
	 */
	public static NavConfig readNavConfig(Record record, boolean legacy) {

		NavConfig newConfig = new NavConfig();
		String type = null;
		if (legacy) {
			type = record.getStringValue("type");
		} else {
			type = record.getStringValue(ITEM_TYPE);
		}
		String name = record.getStringValue(NAME);
		String title = record.getStringValue(TITLE);
		String color = record.getStringValue(COLOR);
		// An unknown or missing type sets no special type and no name; a view keeps only its name,
		// so its title and color are not read.
		if (TYPE_SEPARATOR.equals(type)) {
			newConfig.setSpecialType(NavigationSpecialType.SEPARATOR);
			newConfig.setName(name);
			newConfig.setTitle(title);
			newConfig.setColor(color);
		} else if (TYPE_GROUP.equals(type)) {
			newConfig.setSpecialType(NavigationSpecialType.GROUP);
			newConfig.setName(name);
			newConfig.setTitle(title);
			newConfig.setColor(color);
		} else if (TYPE_VIEW.equals(type)) {
			newConfig.setSpecialType(null);
			newConfig.setName(name);
		}
		// Legacy records go through getBooleanValueParsed, current ones through getBooleanValue;
		// by default navigation and side menu are visible and the more-menu is hidden.
		if (legacy) {
			newConfig.setVisibleInNavigation(record.getBooleanValueParsed("visible_in_navigation", true));
			newConfig.setVisibleInNavigationMore(record.getBooleanValueParsed("visible_in_menu", false));
			newConfig.setVisibleInSidemenu(record.getBooleanValueParsed("visible_in_extmenu", true));
		} else {
			newConfig.setVisibleInNavigation(record.getBooleanValue("visible_in_navigation", true));
			newConfig.setVisibleInNavigationMore(record.getBooleanValue("visible_in_menu", false));
			newConfig.setVisibleInSidemenu(record.getBooleanValue("visible_in_extmenu", true));
			// parentname
			String parentname = record.getStringValue(PARENTNAME);
			newConfig.setParentname(parentname);
		}

		return newConfig;
	}

	public static List<Record> asRecords(List<NavConfig> navConfigs) {

		List<Record> result = new ArrayList<>();

		for (NavConfig config : navConfigs) {
			Record navRecord = asRecord(config);
			result.add(navRecord);
		}

		return result;
	}

	public static String findUnusedName(List<NavConfig> navConfigs, String prefix) {

		// Tries prefix+1, prefix+2 and so on, returning the first that no entry uses; with names
		// "sep1" and "sep3" and prefix "sep" it gives "sep2".
		int i = 1;
		while (true) {
			String name = prefix + i;

			boolean exists = false;
			for (NavConfig config : navConfigs) {
				if (EqualsUtil.isEqual(name, config.getName())) {
					exists = true;
					break;
				}
			}

			if (!exists) {
				return name;
			}
			i++;
		}
	}

	private static Record asRecord(NavConfig config) {

		// A special type other than separator, group or null leaves the item type null.
		Record record = new Record("_navigation");
		String itemtype = null;
		if (config.getSpecialType() == NavigationSpecialType.SEPARATOR) {
			itemtype = TYPE_SEPARATOR;
		} else if (config.getSpecialType() == NavigationSpecialType.GROUP) {
			itemtype = TYPE_GROUP;
		} else if (config.getSpecialType() == null) {
			itemtype = TYPE_VIEW;
		}
		record.setStringValue(ITEM_TYPE, itemtype);

		record.setBooleanValue("visible_in_navigation", (boolean) config.isVisibleInNavigation());
		record.setBooleanValue("visible_in_extmenu", (boolean) config.isVisibleInSidemenu());

		// Written only when true, because the reader defaults it to false; the other two flags
		// default to true and so are always written.
		if (config.isVisibleInNavigationMore()) {
			record.setBooleanValue("visible_in_menu", (boolean) config.isVisibleInNavigationMore());
		}
		// Absent optional fields are left out of the record rather than stored as null.
		if (config.getTitle() != null) {
			record.setStringValue(TITLE, config.getTitle());
		}
		if (config.getColor() != null) {
			record.setStringValue(COLOR, config.getColor());
		}
		if (config.getName() != null) {
			record.setStringValue(NAME, config.getName());
		}
		if (config.getParentname() != null) {
			record.setStringValue(PARENTNAME, config.getParentname());
		}
		return record;
	}


}

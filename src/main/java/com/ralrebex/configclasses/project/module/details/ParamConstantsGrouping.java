/*
 * Defines the base attribute names of the grouping configuration and derives level-specific keys
 * from them. A key for a level is the base name, a hyphen and the level number, and level -1
 * stands for the bare name.
 */
package com.ralrebex.configclasses.project.module.details;

import com.ralrebex.common.interfaces.IConstants;

public class ParamConstantsGrouping implements IConstants {

	/** grouping */
	public static final String GROUP_BY_ATTR = "group-by";

	public static final String GROUP_MODE_ATTR = "group-by-mode";

	public static final String GROUP_TIME_MODE_ATTR = "group-by-time-mode";

	public static final String GROUP_DATETIME_MODE_ATTR = "group-by-datetime-mode";

	public static final String GROUP_BY_DESC_ATTR = "group-by-desc";

	public static final String GROUP_BY_USE_PREFIX_SUFFIX = "group-by-use-prefix-suffix";

	public static final String GROUP_BY_PREFIX = "group-by-prefix";

	public static final String GROUP_BY_SUFFIX = "group-by-suffix";

	public static final String GROUP_BY_SHOW_ALL_GROUPS = "group-by-show-all-groups";

	public static final String GROUP_BY_ONLYWITHVALUE = "group-by-only-with-value";
	
	public static final String GROUP_BY_ORDER = "group-by-order";

	public static final String GROUP_BY_DATATYPE = "group-by-datatype";

	public static final String GROUP_SHOW_GRAPHICAL = "group-show-graphical";

	public static final String GROUP_SHOW_COUNT = "group-show-count";
	
	/**
	 * Evaluates to "group-by-1".
	 */
	public static final String GROUP_BY_ATTR_1 = getGroupAttrName(GROUP_BY_ATTR, 1);

	public static String getGroupAttrName(String attrName, int level) {

		// Only -1 returns the name unchanged; every other value, 0 included, gets a suffix, so
		// ("group-by-mode", 2) gives "group-by-mode-2".
		if (level == -1) {
			return attrName;
		} else {
			return attrName + "-" + level;
		}
	}

}

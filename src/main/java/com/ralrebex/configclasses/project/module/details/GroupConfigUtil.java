/*
 * Converts grouping settings between flat configuration records and GroupBySetting objects, for up
 * to three nesting levels. Every attribute key is built by ParamConstantsGrouping.getGroupAttrName
 * from a base name plus the level, so a record written for one level is only found again when read
 * with that same level. createFromSource(Record) walks the sub-records "group1" to "group3" and
 * passes each to the per-level reader, keeping only levels that name a group-by field.
 * applyToRecord writes one setting back, either into that "groupN" sub-record or straight into the
 * given record, and getAttrNames builds a level's key names.
 */
package com.ralrebex.configclasses.project.module.details;

import static com.ralrebex.configclasses.project.module.details.ParamConstantsGrouping.*;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;

import java.util.ArrayList;
import java.util.List;

public class GroupConfigUtil implements IUtil {

	public static final int GROUP_LEVEL_1 = 1;

	public static final int GROUP_LEVEL_2 = 2;

	public static final int GROUP_LEVEL_3 = 3;

	/**
	 * Bounds the level loop in createFromSource(Record), so raising it makes that method also look
	 * for a "group4" sub-record.
	 */
	public static final int GROUP_LEVEL_MAX = GROUP_LEVEL_3;

	/**
	 * Create a group by setting from configuration values
	 */
	public static GroupBySetting createFromSource(IValueSource source, int level) {

		// A null source, such as a level sub-record that is not there, gives no setting, and
		// createFromSource(Record) then skips that level.
		if (source == null) {
			return null;
		}
		// Each key carries the level suffix; for level 2 the group-by key is "group-by-2".
		String groupBy = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ATTR, level));
		String groupMode = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_MODE_ATTR, level));
		String groupModeTime = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_TIME_MODE_ATTR,
			level));
		String groupModeDateTime = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_DATETIME_MODE_ATTR, level));
		String groupDesc = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DESC_ATTR, level));
		String javaDataTypeString = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DATATYPE,
			level));
		// The stored type string picks which mode key is honoured further down and also gives the
		// setting's JavaDataType.
		DataConstants.ApplicationDataType applicationDataType = DataConstants.getApplicationDataType(javaDataTypeString);
		// Flags are true only for the exact string "true"; a missing value or "TRUE" reads as
		// false.
		boolean usePrefixSuffix = "true".equals(source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_BY_USE_PREFIX_SUFFIX, level)));
		String prefix = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_PREFIX, level));
		String suffix = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_SUFFIX, level));
		// An empty prefix or suffix is turned into null, so an empty entry and an absent one reach
		// the setting the same way.
		if ("".equals(prefix)) {
			prefix = null;
		}
		if ("".equals(suffix)) {
			suffix = null;
		}
		boolean showAllGroups = "true".equals(source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_BY_SHOW_ALL_GROUPS, level)));
		boolean showGraphical = "true".equals(source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_SHOW_GRAPHICAL, level)));
		boolean showCount = "true".equals(source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_SHOW_COUNT, level)));
		boolean prefixSuffixWithValue = "true".equals(source.getStringValue(ParamConstantsGrouping.getGroupAttrName(
			GROUP_BY_ONLYWITHVALUE, level)));
		String order = source.getStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ORDER, level));
		
		// With the prefix/suffix switch off, any stored prefix, suffix and only-with-value flag
		// are dropped and never reach the setting.
		if (!usePrefixSuffix) {
			prefix = null;
			suffix = null;
			prefixSuffixWithValue = false;
		}
		// create setting
		if (groupBy == null || groupBy.isEmpty()) {
			// A level without a group-by field gives null, and every value read above is thrown
			// away.
			return null;
		}
		// The config stores "descending", but the constructor takes "ascending", hence the
		// negation.
		boolean descending = "true".equals(groupDesc);
		// The mode key depends on the type: DATE uses the general mode and falls back to Month,
		// TIME and DATETIME read only their own keys and fall back to Hour and Day, and any other
		// type gets no mode; a DATETIME level with no datetime-mode key groups by Day even if the
		// general mode holds Month.
		if (applicationDataType == DataConstants.ApplicationDataType.DATE) {
			if (groupMode == null) {
				groupMode = DateUtils.getTimeRangeStrForConfig(TimeRange.Month);
			}
		} else if (applicationDataType == DataConstants.ApplicationDataType.TIME) {
			groupMode = groupModeTime;
			if (groupMode == null) {
				groupMode = DateUtils.getTimeRangeStrForConfig(TimeRange.Hour);
			}
		} else if (applicationDataType == DataConstants.ApplicationDataType.DATETIME) {
			groupMode = groupModeDateTime;
			if (groupMode == null) {
				groupMode = DateUtils.getTimeRangeStrForConfig(TimeRange.Day);
			}
		} else {
			groupMode = null;
		}
		JavaDataType javaDataType = DataConstants.getJavaDataType(applicationDataType);
		GroupBySetting setting = new GroupBySetting(groupBy, groupMode, !descending, prefix, suffix,
			prefixSuffixWithValue, javaDataType);
		
		setting.setShowAllGroups(showAllGroups);
		setting.setShowGraphical(showGraphical);
		setting.setShowCount(showCount);
		// The order string is passed on as read and may be null.
		setting.setGroupOrder(order);
		return setting;
	}

	/**
	 * Create a group by settings from configuration values for all levels
	 */
	public static GroupSettings createFromSource(Record source) {
		
		// Settings are added in level order; a missing middle level is skipped, so level 3 becomes
		// the second entry when level 2 is absent.
		GroupSettings settings = new GroupSettings();
		
		for (int i = 1; i <= GROUP_LEVEL_MAX; i++) {
			Record groupRecordLevel = source.getSubRecord("group" + i);
			GroupBySetting setting = createFromSource(groupRecordLevel, i);
			if (setting != null) {
				settings.addSetting(setting);
			}
		}
		
		return settings;
	}

	/**
	 * Apply group by settings to configuration record
	 */
	public static void applyToRecord(GroupBySetting groupBySetting, Record parentRecord, int level,
			boolean stepToLevel) {
		
		// A null setting writes nothing to the record.
		if (groupBySetting == null) {
			return;
		}
		String groupBy = groupBySetting.getGroupBy();
		String groupMode = groupBySetting.getMode();
		// Inverts the ascending flag into the "desc" string that createFromSource reads back.
		String groupDesc = groupBySetting.getAscendingPrim() ? "false" : "true";
		String prefix = groupBySetting.getPrefix();
		String suffix = groupBySetting.getSuffix();
		
		boolean showAllGroups = groupBySetting.getShowAllGroups();
		boolean showGraphical = groupBySetting.getShowGraphical();
		boolean showCount = groupBySetting.getShowCount();
		
		boolean prefixSuffixWithValue = groupBySetting.getPrefixSuffixWithValue();
		
		String groupOrder = groupBySetting.getGroupOrder();
		
		// The type is stored as its persistence string and turned back into an application type,
		// which decides whether an extra mode key is written.
		String javaDataTypeStr = DataConstants.getPersistenceString(groupBySetting.getDataType());
		Record record = null;
		// With stepToLevel the keys go into the "groupN" sub-record, the layout
		// createFromSource(Record) reads; otherwise the level-suffixed keys go straight into
		// parentRecord.
		if (stepToLevel) {
			record = parentRecord.getOrCreateSubRecord("group" + level);
		} else {
			record = parentRecord;
		}
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ATTR, level), groupBy);
		// The mode always goes to the general key and, for TIME and DATETIME, also to the type's
		// own key, because the reader consults only that key for those types.
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_MODE_ATTR, level), groupMode);
		DataConstants.ApplicationDataType applicationDataType = DataConstants.getApplicationDataType(javaDataTypeStr);
		if (applicationDataType == DataConstants.ApplicationDataType.TIME) {
			record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_TIME_MODE_ATTR, level), groupMode);
		} else if (applicationDataType == DataConstants.ApplicationDataType.DATETIME) {
			record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_DATETIME_MODE_ATTR, level), groupMode);
		}
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DESC_ATTR, level), groupDesc);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DATATYPE, level), javaDataTypeStr);
		// The switch comes from hasPrefixSetting(); concatenating a boolean gives "true" or
		// "false", matching the exact "true" test when reading.
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_USE_PREFIX_SUFFIX, level),
			"" + groupBySetting.hasPrefixSetting());
		// Prefix and suffix may be null here.
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_PREFIX, level), prefix);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_SUFFIX, level), suffix);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_SHOW_ALL_GROUPS, level),
			"" + showAllGroups);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_SHOW_GRAPHICAL, level), ""
				+ showGraphical);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_SHOW_COUNT, level), ""	+ showCount);
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ONLYWITHVALUE, level), ""
				+ prefixSuffixWithValue);
		
		record.setStringValue(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ORDER, level),
			groupOrder);

	}

	/**
	 * Returns the level-suffixed keys in a fixed order; level -1 gives the bare base names.
	 */
	public static List<String> getAttrNames(int level) {
		
		List<String> list = new ArrayList<>();
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ATTR, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_MODE_ATTR, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_TIME_MODE_ATTR, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_DATETIME_MODE_ATTR, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DESC_ATTR, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_DATATYPE, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_USE_PREFIX_SUFFIX, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_PREFIX, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_SUFFIX, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_ONLYWITHVALUE, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_BY_SHOW_ALL_GROUPS, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_SHOW_GRAPHICAL, level));
		list.add(ParamConstantsGrouping.getGroupAttrName(GROUP_SHOW_COUNT, level));
		return list;
	}

}

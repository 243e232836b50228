/*
 * Supplies localized labels for date grouping modes and answers questions about a GroupSettings
 * object by looking only at its last setting. The label cache is filled per language on first
 * request and shared by all callers under the class lock. Both settings queries return false or
 * null for a null settings object or a missing last setting.
 */
package com.ralrebex.data.group;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.DataConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Info for grouping data
 *
 */
public class GroupsInfo {

    /**
     * Outer key is the language, inner key the time range; each inner map is filled completely in
     * one call and only read after that.
     */
    private static final Map<Ln, Map<TimeRange, String>> groupByModeTexts = new HashMap<Ln, Map<TimeRange, String>>();

    /**
     * Synchronized because the get, check and put on the shared static map would otherwise let two
     * threads build and store separate maps for the same language.
     */
    public static synchronized String getGroupByModeText(Ln ln, TimeRange timeRange) {
        Map<TimeRange, String> groupByModes = groupByModeTexts.get(ln);
        if (groupByModes == null) {
            groupByModes = new HashMap<TimeRange, String>();
            groupByModeTexts.put(ln, groupByModes);

            groupByModes.put(TimeRange.Year, L.get(ln, "GroupByYear"));
            groupByModes.put(TimeRange.Month, L.get(ln, "GroupByMonth"));
            groupByModes.put(TimeRange.Week, L.get(ln, "GroupByWeek"));
            groupByModes.put(TimeRange.Day, L.get(ln, "GroupByDay"));
            groupByModes.put(TimeRange.Hour, L.get(ln, "GroupByHour"));
            groupByModes.put(TimeRange.Minute, L.get(ln, "GroupByMinute"));
        }

        // A time range not among the six put above yields null.
        return groupByModes.get(timeRange);
    }

    /**
     * @param groupSettings
     * @return true, if the date group is by month
     */
    public static boolean hasGroupingDateMonth(GroupSettings groupSettings) {

        if (groupSettings == null) {
            return false;
        }

        List<GroupBySetting> settings = groupSettings.getSettings();

        // Only the last setting in the list is examined, so earlier grouping levels never affect
        // the result.
        GroupBySetting setting = ListUtils.getLast(settings);

        if (setting == null) {
            return false;
        }

        DataConstants.JavaDataType groupingDataType = setting.getDataType();

        if (groupingDataType != DataConstants.JavaDataType.DATE) {
            return false;
        }

        String mode = setting.getMode();

        // The stored mode is compared with the config string for Month, so a DATE grouping whose
        // mode is Year or Week returns false.
        String timeRangeStrForConfig = DateUtils.getTimeRangeStrForConfig(TimeRange.Month);

        return EqualsUtil.isEqual(mode, timeRangeStrForConfig);
    }

    /**
     * Returns the attribute name of the last grouping setting.
     */
    public static String getGroupingAttribute(GroupSettings groupSettings) {

        if (groupSettings == null) {
            return null;
        }

        List<GroupBySetting> settings = groupSettings.getSettings();

        GroupBySetting setting = ListUtils.getLast(settings);

        if (setting == null) {
            return null;
        }

        return setting.getAttributeName();
    }

}

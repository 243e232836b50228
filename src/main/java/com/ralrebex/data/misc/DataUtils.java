/*
 * Parses string values into typed record attributes, splits record lists into nested display
 * groups, finds records by attribute value, and sorts records and groups. Parsing picks a branch
 * by the attribute's data type and writes the result straight into the target record;
 * applyValueParsed adds date and checkbox fallbacks on top of that. Grouping walks the
 * GroupSettings one level at a time. At each level every current leaf group is split into keyed
 * subgroups by boolean, number, date range or string, and the parent is then emptied so only the
 * deepest groups keep records. The lookup helpers scan lists in order and can store hits in a map
 * the caller owns, and the nested comparators back the ordering helpers.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.jdom2.Element;
import org.joda.time.DateTime;

public class DataUtils implements IUtil {

    /**
     * Copies one source attribute into a typed target attribute. The typed parse runs first with
     * blank strings turned into null. Only when it yields null for a non-empty string is a second,
     * lenient parse tried. That parse is local date formats for date attributes, or rendered
     * checkbox text for checkbox fields. A failed fallback leaves the null already stored by
     * setParsedValue.
     */
    public static void applyValueParsed(Ln ln, Record sourceRecord, String sourceRecordAttrName, Record targetRecord,
            TypeAttribute attribute) {

        String targetAttributeName = attribute.getName();
        String valueStr = sourceRecord.getStringValue(sourceRecordAttrName);
        // Newlines are normalised before parsing, so multi-line text is stored in one form
        // whatever line endings the source used.
        valueStr = StringUtils.replaceNewlinesToSimpleNewline(valueStr);
        Object parsed = DataUtils.setParsedValue(targetAttributeName, attribute.getDataType(), valueStr, targetRecord,
                true);
        // A null here always means setParsedValue stored null, because each of its branches writes
        // the same value it returns.
        if (parsed == null && valueStr != null && !valueStr.isEmpty()) {
            // optimistic parsing of default date formats
            if (attribute.isDateType()) {
                DateTime parsedLocal = DateUtils.parseDateLocal(ln, valueStr);
                if (parsedLocal != null) {
                    targetRecord.setDateValue(targetAttributeName, parsedLocal.toDate());
                }
            }
            // parsing of special boolean values
            else if (attribute.isCheckboxField()) {
                Boolean parsedValue = BooleanRenderer.parseRenderedValueOrNull(valueStr);
                if (parsedValue != null) {
                    targetRecord.setBooleanValue(targetAttributeName, parsedValue);
                }
            }
        }
    }

    /**
     * The name must resolve to an attribute of the type, since its data type is read without a
     * null check.
     */
    public static Object setParsedValue(TypeDefinition typeDefinition, String attributeName, String valueStr,
            Record record, boolean nullForEmptyStrings) {

        TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);

        return setParsedValue(attributeName, attribute.getDataType(), valueStr, record, nullForEmptyStrings);
    }

    /**
     * Stores valueStr in the record under the given data type and returns what was stored; null
     * means the attribute was set to null. Parse failures for boolean, long and double are logged
     * and stored as null, not thrown. An unknown type throws IllegalStateException before anything
     * is written.
     */
    public static Object setParsedValue(String attributeName, AttributeDataType type, String valueStr, Record record,
            boolean nullForEmptyStrings) {

        if (DataConstants.isStringType(type)) {
            // Whitespace-only text counts as empty only when the flag is set; otherwise it is
            // stored unchanged.
            if (nullForEmptyStrings && valueStr != null) {
                if (valueStr.trim().isEmpty()) {
                    valueStr = null;
                }
            }

            record.setStringValue(attributeName, valueStr);
            return valueStr;
        }

        if (type == AttributeDataType.BOOLEAN) {
            Boolean value = null;
            try {
                value = BooleanUtil.parseBoolean(valueStr);
            } catch (Exception e) {
                Log.warning("Failed to parse boolean", valueStr);
            }
            record.setBooleanValue(attributeName, value);

            return value;
        }

        if (type == AttributeDataType.DATE) {
            Date value = null;

            // Null and empty strings skip parsing and store null. A full date-time is tried first,
            // then a date-only form as a fallback.
            if (valueStr != null && !valueStr.isEmpty()) {
                DateTime parsed = DateUtils.parseDateTimeInternational(valueStr);
                if (parsed != null) {
                    value = parsed.toDate();
                }
                if (value == null) {
                    DateTime parsedFallback = DateUtils.parseDateInternational(valueStr);
                    if (parsedFallback != null) {
                        value = parsedFallback.toDate();
                    }
                }
            }
            record.setDateValue(attributeName, value);

            return value;
        }

        if (type == AttributeDataType.TIME) {
            Date value = null;

            if (valueStr != null && !valueStr.isEmpty()) {
                DateTime parsed = DateUtils.parseTime(valueStr);
                if (parsed != null) {
                    value = parsed.toDate();
                }
            }
            record.setDateValue(attributeName, value);

            return value;
        }

        // Unlike DATE and TIME, this branch has no empty-string guard and hands valueStr to the
        // parser as is.
        if (type == AttributeDataType.DATETIME) {
            Date value = null;
            DateTime parsed = DateUtils.parseDateTimeInternational(valueStr);
            if (parsed != null) {
                value = parsed.toDate();
            }

            record.setDateValue(attributeName, value);

            return value;
        }

        if (type == AttributeDataType.LONG) {
            Long value = null;
            try {
                value = LongUtil.parseLong(valueStr);
            } catch (Exception e) {
                Log.warning("Failed to parse long", valueStr);
            }
            record.setLongValue(attributeName, value);

            return value;
        }

        if (type == AttributeDataType.DOUBLE) {
            Double value = null;
            try {
                value = DoubleUtil.parseDouble(valueStr);
            } catch (Exception e) {
                Log.warning("Failed to parse double", valueStr);
            }
            record.setDoubleValue(attributeName, value);

            return value;
        }

        throw new IllegalStateException("Invalid data type: " + type);
    }

    /**
     * Splits records into runs of equal consecutive groupby values, so the input must already be
     * sorted by that attribute. For example, values A, A, B, A give [A, A], [B], [A]. Empty input
     * still yields one empty list, because the last list is always added.
     */
    @Deprecated
    public static List<List<Record>> createGroups(List<Record> records, String groupby) {
        List<List<Record>> result = new ArrayList<>();
        String group = null;
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            String currentGroup = record.getStringValue(groupby);
            if (!list.isEmpty()) {
                // Null-safe inequality: two nulls count as the same group, while a null next to a
                // value starts a new run.
                if (group == null ? currentGroup != null : !group.equals(currentGroup)) {
                    result.add(list);
                    list = new ArrayList<>();
                }
            }
            list.add(record);
            group = currentGroup;
        }
        result.add(list);
        return result;
    }

    /**
     * Builds a one-level grouping from a config record by passing its "column" and "by" values
     * into a single GroupBySetting. There is no localisation and no type render info here. A null
     * config returns every record in one flat group.
     */
    @Deprecated
    public static RecordGroup createGroupsByConfiguration(List<Record> records, Record groupConfig) {
        if (groupConfig != null) {
            String by = groupConfig.getStringValue("by");
            String column = groupConfig.getStringValue("column");

            GroupSettings settings = new GroupSettings();
            settings.addSetting(new GroupBySetting(column, by, true));

            return createGroupsByConfiguration(null, records, settings, null);
        } else {
            RecordGroup group = new RecordGroup(null, records);
            return group;
        }
    }

    /**
     * Returns a root group whose subgroups form the hierarchy, one level per setting in order.
     * With null settings the records come back in one flat group. In every other case the caller
     * gets at least one subgroup level.
     */
    public static RecordGroup createGroupsByConfiguration(Ln ln, List<Record> records, GroupSettings settings,
            TypeRenderInfo typeInfo) {
        if (settings == null) {
            return new RecordGroup(null, records);
        }

        // apply hierarchical grouping

        RecordGroup result = new RecordGroup();
        // The root starts holding all records so the first level can split them.
        result.addRecords(records);
        List<RecordGroup> currentGroups = new ArrayList<RecordGroup>();
        currentGroups.add(result);

        for (GroupBySetting setting : settings.getSettings()) {
            List<RecordGroup> nextGroups = new ArrayList<RecordGroup>();
            for (RecordGroup group : currentGroups) {
                applyGrouping(ln, group, setting, typeInfo);
                // Only the newly created subgroups go on to the next level. Clearing the parent
                // afterwards keeps records only in the leaf groups.
                nextGroups.addAll(group.getSubgroups());
                group.clearRecords();
            }
            currentGroups = nextGroups;
        }

        // use one unnamed hierarchy element if no subgroups were created

        if (!result.hasSubgroups()) {
            RecordGroup singleGroup = new RecordGroup();
            singleGroup.addRecords(result.getRecords());
            result.clearRecords();
            result.add(singleGroup);
        }

        return result;
    }

    /**
     * Splits one group's records into subgroups by a single setting and attaches them to that
     * group. A setting with no data type but a time-range mode is treated as a date. Any other
     * type falls through to string grouping.
     */
    private static void applyGrouping(Ln ln, RecordGroup group, GroupBySetting setting, TypeRenderInfo typeInfo) {
        String mode = setting.getMode();
        JavaDataType dataType = setting.getDataType();

        if (dataType == null) {
            if (DataConstants.isTimeRange(mode)) {
                dataType = JavaDataType.DATE;
            }
        }
        List<Record> levelRecords = group.getRecords();

        RecordGroup subgroup = null;
        if (dataType == JavaDataType.BOOLEAN) {
            subgroup = createGroupsByBoolean(ln, levelRecords, setting);
        } else if (dataType == JavaDataType.DATE) {
            // The template values serve only as type markers for createGroupsByDataType. The
            // current time and the zeros are never compared with record values.
            subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, DateTime.now());
        } else if (dataType == JavaDataType.LONG) {
            subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, Long.valueOf(0));
        } else if (dataType == JavaDataType.DOUBLE) {
            subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, Double.valueOf(0));
        } else {
            subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, new String());
        }

        // apply attribute name

        for (RecordGroup newGroup : subgroup.getSubgroups()) {
            // Each subgroup is tagged with the grouped attribute so later code can tell which
            // attribute a level came from.
            newGroup.setAttributeName(setting.getAttributeName());
        }

        group.addAll(subgroup);
    }

    /**
     * Sorts records into null, yes and no buckets and emits only non-empty ones, in that order.
     * Descending reverses this to no, yes, null.
     */
    private static RecordGroup createGroupsByBoolean(Ln ln, List<Record> records, GroupBySetting setting) {
        List<Record> nullValues = new LinkedList<Record>();
        List<Record> yesValues = new LinkedList<Record>();
        List<Record> noValues = new LinkedList<Record>();
        RecordGroup result = new RecordGroup();

        String attributeName = setting.getGroupBy();
        boolean ascending = setting.getAscendingPrim();
        boolean showGraphical = setting.getShowGraphical();
        boolean showCount = setting.getShowCount();

        for (Record record : records) {
            Boolean groupValue = record.getBooleanValue(attributeName);
            if (groupValue == null) {
                nullValues.add(record);
            } else {
                // groupValue is a Boolean, so these comparisons unbox it; null was handled above,
                // so every non-null value lands in one of the two lists.
                if (groupValue == true) {
                    yesValues.add(record);
                } else if (groupValue == false) {
                    noValues.add(record);
                }
            }
        }

        String prefixForDisplay = getPrefix(setting);
        String suffixForDisplay = getSuffix(setting);

        if (!nullValues.isEmpty()) {
            String displayValue = null;
            // The null bucket has no value of its own. It shows prefix and suffix alone, unless
            // the setting ties them to a value, and then its display value stays null.
            if (!setting.getPrefixSuffixWithValue()) {
                displayValue = StringUtils.join(prefixForDisplay, suffixForDisplay);
            }
            result.add(new RecordGroup(ln, null, displayValue, null, nullValues, true, showGraphical, showCount));
        }
        if (!yesValues.isEmpty()) {
            // Yes and no groups use localized checkbox labels both as their group value and inside
            // the displayed text.
            String groupValue = L.get(ln, "CheckboxActivated");
            String displayValue = StringUtils.join(prefixForDisplay, groupValue, suffixForDisplay);
            result.add(new RecordGroup(ln, groupValue, displayValue, null, yesValues, true, showGraphical, showCount));
        }
        if (!noValues.isEmpty()) {
            String groupValue = L.get(ln, "CheckboxNotActivated");
            String displayValue = StringUtils.join(prefixForDisplay, groupValue, suffixForDisplay);
            result.add(new RecordGroup(ln, groupValue, displayValue, null, noValues, true, showGraphical, showCount));
        }

        if (!ascending) {
            result.reverseOrder();
        }

        return result;
    }

    /**
     * Groups records by a Long, Double, date-range or String key, chosen by the runtime class of
     * templateValue. Keys come out sorted, with records whose key is null collected into one extra
     * group. That null group goes first when ascending and last when descending.
     */
    private static <T> RecordGroup createGroupsByDataType(Ln ln, List<Record> records, GroupBySetting setting,
            TypeRenderInfo typeInfo, T templateValue) {
        RecordGroup result = new RecordGroup();
        List<Record> nullValues = new LinkedList<Record>();
        boolean isDateTime = templateValue instanceof DateTime;

        String attributeName = setting.getGroupBy();
        boolean ascending = setting.getAscendingPrim();
        TimeRange timeRange = getTimeRange(setting.getMode());
        boolean showGraphical = setting.getShowGraphical();
        boolean showCount = setting.getShowCount();

        boolean isGroupApplyable = true;
        if (isDateTime) {
            // Date groups are marked applyable only when the mode maps to a time range. Other
            // types always are.
            isGroupApplyable = (timeRange != null);
        }

        Comparator<Object> comparator_ = null;

        // Strings are compared with a US collator rather than plain String order. For other key
        // types a null comparator lets the TreeMap use the keys' natural order, and descending
        // uses its reverse.
        if (String.class.equals(templateValue.getClass())) {
            // string comparator to apply natural comparison
            if (ascending) {
                comparator_ = NATURAL_COMPARATOR;
            } else {
                comparator_ = NATURAL_COMPARATOR_REVERSE;
            }
        } else {
            if (!ascending) {
                comparator_ = Collections.reverseOrder();
            }
        }

        Map<T, List<Record>> recordGroups = new TreeMap<T, List<Record>>(comparator_);
        for (Record record : records) {
            Object groupValue = null;
            if (templateValue instanceof Double) {
                groupValue = record.getDoubleValue(attributeName);
            } else if (templateValue instanceof Long) {
                groupValue = record.getLongValue(attributeName);
            } else {
                if (isDateTime) {
                    // The date is read under the render info's actual attribute name, while the
                    // auto-date check below still uses the setting's name.
                    String dateAttributeName = attributeName;
                    if (typeInfo != null) {
                        dateAttributeName = typeInfo.getActualAttributeName(attributeName);
                    }

                    DateTime recordDate = record.getDateTimeValue(dateAttributeName);
                    // The date is reduced to a range key, so every record inside the same range
                    // shares one map entry.
                    groupValue = DateUtils.createTimeRangeKey(recordDate, timeRange);
                } else {
                    groupValue = record.getStringValue(attributeName);
                }
            }

            // Any null key, whether the attribute is missing or no range key was produced, sends
            // the record to the null bucket instead of the map.
            if (groupValue == null) {
                nullValues.add(record);
            } else {
                @SuppressWarnings("unchecked")
                T cast = (T) groupValue;
                MapUtils.addToLinkedListInMap(recordGroups, cast, record);
            }
        }

        for (Entry<T, List<Record>> group : recordGroups.entrySet()) {
            Object keyObject = group.getKey();

            String keyString = null;
            // The key text comes from the date rendering, an all-digits double rendering, or
            // toString as the last resort, in that order of precedence.
            if (isDateTime) {
                boolean isAutoDate = false;
                if (typeInfo != null) {
                    isAutoDate = typeInfo.isAutoDateAttribute(attributeName);
                }
                keyString = DateUtils.getDateString(ln, (DateTime) group.getKey(), timeRange, isAutoDate);
            }

            if (keyObject instanceof Double) {
                keyString = DoubleRenderer.renderAllDigits((Double) keyObject, ln);
            }

            if (keyString == null) {
                keyString = keyObject.toString();
            }

            // A display value configured for this key wins. Without one, the key text is used only
            // when StringUtils.isValue accepts it; otherwise the display value stays null before
            // the prefix and suffix join.
            String displayValue = setting.getGroupDisplayValue(keyString);
            if (displayValue == null) {
                if (StringUtils.isValue(keyString)) {
                    displayValue = keyString;
                }
            }

            String displayValueFull = StringUtils.join(getPrefix(setting), displayValue, getSuffix(setting));

            result.add(new RecordGroup(ln, keyString, displayValueFull, keyObject, group.getValue(), isGroupApplyable,
                    showGraphical, showCount));
        }
        if (!nullValues.isEmpty()) {
            String key = null;
            if (!setting.getPrefixSuffixWithValue()) {
                key = StringUtils.join(getPrefix(setting), getSuffix(setting));
                // A prefix and suffix that join to an empty string give a null key, not an empty
                // one.
                if (key.isEmpty()) {
                    key = null;
                }
            }

            if (ascending) {
                result.add(0,
                        new RecordGroup(ln, key, null, null, nullValues, isGroupApplyable, showGraphical, showCount));
            } else {
                result.add(
                        new RecordGroup(ln, key, null, null, nullValues, isGroupApplyable, showGraphical, showCount));
            }
        }
        return result;
    }

    /**
     * A null mode returns null without consulting DataConstants, which makes date grouping
     * non-applyable.
     */
    private static TimeRange getTimeRange(String mode) {
        if (mode == null) {
            return null;
        }
        return DataConstants.getTimeRange(mode);
    }

    /**
     * Returns the prefix with forced-space markers replaced; a null setting yields null.
     */
    private static String getPrefix(GroupBySetting setting) {
        if (setting == null) {
            return null;
        }
        return StringUtils.replaceForcedSpaces(setting.getPrefix());
    }

    private static String getSuffix(GroupBySetting setting) {
        if (setting == null) {
            return null;
        }
        return StringUtils.replaceForcedSpaces(setting.getSuffix());
    }

    /**
     * Returns the first record whose string value equals attributeValue, or null. A null
     * attributeValue never matches, since records with null values are skipped and equals(null) is
     * false.
     */
    public static Record getRecordWithValue(List<Record> records, String attributeName, String attributeValue) {
        for (Record record : records) {
            String value = record.getStringValue(attributeName);
            if (value != null) {
                if (value.equals(attributeValue)) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * key2Value, when given, is a memo kept across calls and keyed by the searched value. Hits are
     * stored even when the returned attribute is null, and containsKey then returns that null
     * without a rescan. Misses are not stored, so they scan the list again on every call.
     */
    public static String getValueOfSubrecord(List<Record> records, String attributeName, String attributeValue,
            String attributeToReturn, HashMap<String, String> key2Value) {
        if (key2Value != null) {
            if (key2Value.containsKey(attributeValue)) {
                return key2Value.get(attributeValue);
            }
        }

        for (Record record : records) {
            String value = record.getStringValue(attributeName);
            if (value != null) {
                if (value.equals(attributeValue)) {
                    String valueToReturn = record.getStringValue(attributeToReturn);

                    if (key2Value != null) {
                        key2Value.put(attributeValue, valueToReturn);
                    }

                    return valueToReturn;
                }
            }
        }

        return null;
    }

    /**
     * value2Record must not be null unless records is. A null list returns null before the memo is
     * read, and misses are never stored.
     */
    public static Record getRecordWithValueCached(List<Record> records, String attributeName, String attributeValue,
            HashMap<String, Record> value2Record) {
        if (records == null) {
            return null;
        }

        if (value2Record.containsKey(attributeValue)) {
            return value2Record.get(attributeValue);
        }

        for (Record record : records) {
            String value = record.getStringValue(attributeName);
            if (value != null) {
                if (value.equals(attributeValue)) {
                    value2Record.put(attributeValue, record);
                    return record;
                }
            }
        }

        return null;
    }

    /**
     * Sorts the group lists in place by where their first record's groupby value sits in
     * groupsOrder.
     */
    public static void orderGroups(List<String> groupsOrder, String groupby, List<List<Record>> data) {
        GroupsComparator comparator = new GroupsComparator(groupsOrder, groupby);
        Collections.sort(data, comparator);
    }

    /**
     * Strips identity in place: sub-records under the type's id name are deleted and the record id
     * is cleared.
     */
    public static void removeIds(List<Record> records, TypeDefinition typeDefinition) {
        for (Record record : records) {
            record.deleteSubRecords(typeDefinition.getIdName());
            record.setId(null);
        }
    }

    /**
     * Empty input gives null. A single record is serialized on its own, and several records are
     * wrapped as sub-values of one "export" record.
     */
    public static Element getXML(List<Record> records) {
        if (records.isEmpty()) {
            return null;
        }
        if (records.size() == 1) {
            return records.get(0).getXMLFlat();
        }

        Record base = new Record("export");
        base.addSubValues(records);
        return base.getXMLFlat();
    }

    /**
     * False when there are no read settings or no setting for this type; otherwise it takes the
     * setting's own flag.
     */
    public static boolean useOrder(ReadSettings readSettings, String typeName) {
        if (readSettings == null) {
            return false;
        }

        ReadSetting setting = ReadSetting.getForType(readSettings, typeName);
        if (setting == null) {
            return false;
        }

        return setting.getUseOrder();
    }

    /**
     * Null settings leave the list untouched; a missing per-type setting is handled by the
     * overload below.
     */
    public static void orderRecords(List<Record> records, ReadSettings readSettings, String typeName,
            List<Long> idsOrder) {

        if (readSettings == null) {
            return;
        }

        ReadSetting setting = ReadSetting.getForType(readSettings, typeName);

        orderRecords(records, setting, idsOrder);
    }

    /**
     * Two passes. The first applies the explicit id order when the setting asks for it and ids are
     * given. The second always sorts with the setting's comparator. Collections.sort is stable, so
     * records that tie in the second pass keep their order from the first.
     */
    public static void orderRecords(List<Record> records, ReadSetting readSetting, List<Long> idsOrder) {
        if (readSetting == null) {
            return;
        }

        if (readSetting.getUseOrder() && idsOrder != null) {
            RecordsOrderComparator comparator = new RecordsOrderComparator(idsOrder);
            Collections.sort(records, comparator);
        }

        RecordsComparator comparator = new RecordsComparator(readSetting);
        Collections.sort(records, comparator);
    }

    /**
     * Orders group lists by the index of their first record's value in groupsOrder. Empty lists
     * and null values get index 0, the same as the first listed value. Values not in the list get
     * -1 and sort ahead of all listed ones. For example, with order [X, Y], groups Z, Y, X get -1,
     * 1, 0 and sort as Z, X, Y.
     */
    private static class GroupsComparator implements Comparator<List<Record>> {

        List<String> groupsOrder;
        String groupby;

        public GroupsComparator(List<String> groupsOrder, String groupby) {
            super();
            this.groupsOrder = groupsOrder;
            this.groupby = groupby;
        }

        @Override
        public int compare(List<Record> o1, List<Record> o2) {
            String value1 = null;
            String value2 = null;

            if (!o1.isEmpty()) {
                value1 = o1.get(0).getStringValue(groupby);
            }
            if (!o2.isEmpty()) {
                value2 = o2.get(0).getStringValue(groupby);
            }
            int index1 = 0;
            int index2 = 0;
            if (value1 != null) {
                index1 = groupsOrder.indexOf(value1);
            }
            if (value2 != null) {
                index2 = groupsOrder.indexOf(value2);
            }
            return Integer.valueOf(index1).compareTo(Integer.valueOf(index2));
        }
    }

    /**
     * Applies its comparators in order and returns the first non-zero result. With no comparators
     * every pair compares equal.
     */
    private static class ChainedComparator implements Comparator<Record> {

        private final List<Comparator<Record>> comparators = new ArrayList<Comparator<Record>>();

        public ChainedComparator(Comparator<Record>... comparatorsInit) {
            comparators.addAll(Arrays.asList(comparatorsInit));
        }

        public ChainedComparator(List<Comparator<Record>> comparatorsInit) {
            comparators.addAll(comparatorsInit);
        }

        @Override
        public int compare(Record r1, Record r2) {
            for (Comparator<Record> comparator : comparators) {
                int result = comparator.compare(r1, r2);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }
    }

    /**
     * Orders records by a date attribute, with null dates before all non-null ones.
     */
    private static class ByDateComparator implements Comparator<Record> {

        String attributeName;

        public ByDateComparator(String attributeName) {
            super();
            this.attributeName = attributeName;
        }

        @Override
        public int compare(Record r1, Record r2) {
            Date date1 = r1.getDateValue(attributeName);
            Date date2 = r2.getDateValue(attributeName);

            if (date1 == null && date2 == null) {
                return 0;
            }
            if (date1 == null) {
                return -1;
            }
            if (date2 == null) {
                return 1;
            }
            return date1.compareTo(date2);
        }
    }

    /**
     * Uses null-safe string comparison, with the sign flipped for descending order.
     */
    private static class StringComparator implements Comparator<Record> {

        private String attributeName;
        private boolean asc;

        public StringComparator(String attributeName, boolean asc) {
            this.attributeName = attributeName;
            this.asc = asc;
        }

        @Override
        public int compare(Record r1, Record r2) {
            String str1 = r1.getStringValue(attributeName);
            String str2 = r2.getStringValue(attributeName);

            return CompareUtil.compareNullSafe(str1, str2) * (asc ? 1 : -1);
        }
    }

    /**
     * These US collators serve as Comparator<Object> for the string group map, giving locale-aware
     * order instead of raw character codes. Static initialisation completes before any static
     * method runs, so their position at the end of the class does not matter.
     */
    private static Collator NATURAL_COMPARATOR = Collator.getInstance(Locale.US);
    private static Comparator<Object> NATURAL_COMPARATOR_REVERSE = Collections
            .reverseOrder(Collator.getInstance(Locale.US));

}

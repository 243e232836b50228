/*
 * Converts raw string values into typed record attributes, builds nested record groups from
 * grouping settings, and offers lookup, sorting, ID-removal and XML export helpers for lists of
 * records. String parsing goes through setParsedValue, which picks a parser by attribute data type
 * and writes the result, even null, into the target record. Grouping works breadth first:
 * createGroupsByConfiguration applies each GroupBySetting to every group of the current level
 * through applyGrouping. applyGrouping then picks boolean or value-based bucketing. Records move
 * out of a parent into its new subgroups, so after the loop records sit only in the deepest
 * groups. The two collator fields are shared, immutable-use comparators for ordering string group
 * keys.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.DataConstants;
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
import java.util.TreeMap;

import org.jdom2.Element;
import org.joda.time.DateTime;

public class DataUtils implements IUtil {

	/**
	 * Orders records by a date attribute, with null dates sorting before any non-null date.
	 */
	private static class ByDateComparator implements Comparator<Record> {

		String attributeName;


		public ByDateComparator(String attributeName) {
			this.attributeName = attributeName;
		}

		@Override
		public int compare(Record r1, Record r2) {
			Date date1 = r1.getDateValue(attributeName);
			Date date2 = r2.getDateValue(attributeName);

			// Both null compare equal, so records with no date keep their relative order under a
			// stable sort.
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
	 * Combines comparators lexicographically: the first comparator that returns a non-zero result
	 * decides, and later ones only break ties.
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
	 * Orders lists of records by the position of their first record's groupby value in
	 * groupsOrder. An empty list or a null value counts as index 0. A value not found gets -1 from
	 * indexOf, so it sorts before everything. Example: with groupsOrder ["b","a"], groups headed
	 * by "a" and "x" get indexes 1 and -1, so the "x" group comes first.
	 */
	private static class GroupsComparator implements Comparator<List<Record>> {

		List<String> groupsOrder;
		String groupby;


		public GroupsComparator(List<String> groupsOrder, String groupby) {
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

			// Integer.compare semantics via boxing; with only non-negative or -1 indexes no
			// overflow can occur here.
			return Integer.valueOf(index1).compareTo(Integer.valueOf(index2));
		}

	}

	/**
	 * Delegates null handling to CompareUtil.compareNullSafe and flips the sign for descending
	 * order.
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
	 * Locale-aware string ordering used for String group keys in ascending order; Collator
	 * implements Comparator<Object>, which is why it can be passed to a TreeMap keyed by T.
	 */
	private static Collator NATURAL_COMPARATOR = Collator.getInstance(Locale.US);

	/**
	 * Descending counterpart of NATURAL_COMPARATOR, built from a separate Collator instance.
	 */
	private static Comparator<Object> NATURAL_COMPARATOR_REVERSE = Collections.reverseOrder(Collator
			.getInstance(Locale.US));


	/**
	 * Copies one attribute from sourceRecord into targetRecord, parsing its string form according
	 * to the target attribute's data type. Blank strings become null. If the type-based parse
	 * yields null for a non-empty string, a second, locale-aware attempt is made for date
	 * attributes (using ln) and for checkbox attributes (rendered boolean text). A successful
	 * fallback overwrites the null already written by setParsedValue; a failed one leaves that
	 * null in place.
	 */
	public static void applyValueParsed(L.Ln ln, Record sourceRecord, String sourceRecordAttrName, Record targetRecord,
			TypeAttribute attribute) {
		String targetAttributeName = attribute.getName();
		String valueStr = sourceRecord.getStringValue(sourceRecordAttrName);
		// Newlines are normalised before parsing so string attributes store a single newline form.
		valueStr = StringUtils.replaceNewlinesToSimpleNewline(valueStr);
		Object parsed = setParsedValue(targetAttributeName, attribute.getDataType(), valueStr, targetRecord, true);

		if ((parsed == null) && (valueStr != null) && (!valueStr.isEmpty())) {
			if (attribute.isDateType()) {
				DateTime parsedLocal = DateUtils.parseDateLocal(ln, valueStr);
				if (parsedLocal != null) {
					targetRecord.setDateValue(targetAttributeName, parsedLocal.toDate());
				}
			} else if (attribute.isCheckboxField()) {
				Boolean parsedValue = BooleanRenderer.parseRenderedValueOrNull(valueStr);
				if (parsedValue != null) {
					targetRecord.setBooleanValue(targetAttributeName, parsedValue);
				}
			}
		}
	}

	/**
	 * Convenience overload that resolves the attribute's data type from the type definition by
	 * name before parsing.
	 */
	public static Object setParsedValue(TypeDefinition typeDefinition, String attributeName, String valueStr,
			Record record, boolean nullForEmptyStrings) {
		TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
		return setParsedValue(attributeName, attribute.getDataType(), valueStr, record, nullForEmptyStrings);
	}

	/** parses the value string according to the given type and sets it in the record, returns the parsed value */
	public static Object setParsedValue(String attributeName, DateConstants.AttributeDataType type, String valueStr,
			Record record, boolean nullForEmptyStrings) {
		// String types are checked first; with nullForEmptyStrings a value of only whitespace,
		// e.g. "  ", is stored as null, while a non-blank value is stored untrimmed.
		if (DataConstants.isStringType(type)) {
			if ((nullForEmptyStrings) && (valueStr != null) && (valueStr.trim().isEmpty())) {
				valueStr = null;
			}
			record.setStringValue(attributeName, valueStr);
			return valueStr;

		} else if (type == DateConstants.AttributeDataType.BOOLEAN) {

			Boolean value = null;
			// Parse failures are logged and swallowed, so an unparseable value results in null
			// being written to the record rather than an exception.
			try {
				value = BooleanUtil.parseBoolean(valueStr);
			} catch (Exception e) {
				Log.warning("Failed to parse boolean", valueStr);
			}
			record.setBooleanValue(attributeName, value);
			return value;

		} else if (type == DateConstants.AttributeDataType.DATE) {

			Date value = null;

			// Null or empty input skips parsing entirely and stores null.
			if ((valueStr != null) && (!valueStr.isEmpty())) {
				// First tries a full date-time form, then falls back to a date-only form, so both
				// "date with time" and "date" inputs are accepted for DATE attributes.
				DateTime parsed = DateUtils.parseDateTimeInternational(valueStr);
				if (parsed != null) {
					value = parsed.toDate();
				}

				if (value == null) {
					// try to parse as date_only
					DateTime parsedFallback = DateUtils.parseDateInternational(valueStr);
					if (parsedFallback != null) {
						value = parsedFallback.toDate();
					}
				}
			}

			record.setDateValue(attributeName, value);
			return value;

		} else if (type == DateConstants.AttributeDataType.TIME) {

			Date value = null;

			if ((valueStr != null) && (!valueStr.isEmpty())) {
				DateTime parsed = DateUtils.parseTime(valueStr);
				if (parsed != null) {
					value = parsed.toDate();
				}
			}

			record.setDateValue(attributeName, value);
			return value;

		} else if (type == DateConstants.AttributeDataType.DATETIME) {

			Date value = null;

			// Unlike DATE and TIME, no empty-string guard precedes this parse; the input goes
			// straight to parseDateTimeInternational.
			DateTime parsed = DateUtils.parseDateTimeInternational(valueStr);
			if (parsed != null) {
				value = parsed.toDate();
			}

			record.setDateValue(attributeName, value);
			return value;

		} else if (type == DateConstants.AttributeDataType.LONG) {

			Long value = null;
			try {
				value = LongUtil.parseLong(valueStr);
			} catch (Exception e) {
				Log.warning("Failed to parse long", valueStr);
			}
			record.setLongValue(attributeName, value);
			return value;

		} else if (type == DateConstants.AttributeDataType.DOUBLE) {

			Double value = null;
			try {
				value = DoubleUtil.parseDouble(valueStr);
			} catch (Exception e) {
				Log.warning("Failed to parse double", valueStr);
			}
			record.setDoubleValue(attributeName, value);
			return value;

		} else {
			// Any data type not handled above is treated as a programming error, not as a parse
			// failure.
			throw new IllegalStateException("Invalid data type: " + type);
		}
	}

	/**
	 * Splits records into runs of consecutive records sharing the same groupby value, so input
	 * must already be sorted by that value to get one list per value. Example: values a, a, b, a
	 * give [[a, a], [b], [a]]. An empty input yields a list containing one empty list.
	 */
	@Deprecated
	public static List<List<Record>> createGroups(List<Record> records, String groupby) {
		List<List<Record>> result = new ArrayList<List<Record>>();

		String group = null;
		List<Record> list = new ArrayList<Record>();
		for (Record record : records) {
			String currentGroup = record.getStringValue(groupby);

			// The null-safe comparison starts a new run when the value changes, including changes
			// from or to null; the isEmpty check keeps the first record from closing an empty run.
			if ((!list.isEmpty()) && ((group == null) ? (currentGroup != null) : (!group.equals(currentGroup)))) {
				result.add(list);
				list = new ArrayList<Record>();
			}

			list.add(record);
			group = currentGroup;
		}
		result.add(list);

		return result;
	}

	/** creates groups for the given list of records, with grouping according to the config */
	@Deprecated
	public static RecordGroup createGroupsByConfiguration(List<Record> records, Record groupConfig) {

		// A legacy config record is translated into a single-level GroupSettings from its "by" and
		// "column" values, then handled by the settings-based overload; a null config yields one
		// group holding all records.
		if (groupConfig != null) {
			// old direct configuration support

			String by = groupConfig.getStringValue("by");
			String column = groupConfig.getStringValue("column");

			GroupSettings settings = new GroupSettings();
			settings.addSetting(new GroupBySetting(column, by, true));

			return DataUtils.createGroupsByConfiguration(null, records, settings, null);
		}

		RecordGroup group = new RecordGroup(null, records);

		return group;
	}

	public static RecordGroup createGroupsByConfiguration(L.Ln ln, List<Record> records, GroupSettings settings,
			TypeRenderInfo typeInfo) {

		// Without settings no grouping happens and the records are returned in one group, not
		// wrapped in a child group.
		if (settings == null) {
			return new RecordGroup(null, records);
		}

		RecordGroup result = new RecordGroup();
		// Starts with all records in the root; each level's loop moves them down into subgroups.
		result.addRecords(records);

		// iterate in breadth first search through the config setting levels

		// initial: only top level
		List<RecordGroup> currentGroups = new ArrayList<RecordGroup>();
		currentGroups.add(result);

		// Each setting is one grouping level: it is applied to every group produced by the
		// previous level, so two settings give root, first-level groups, then second-level groups.
		for (GroupBySetting setting : settings.getSettings()) {

			List<RecordGroup> nextGroups = new ArrayList<RecordGroup>();

			for (RecordGroup group : currentGroups) {
				DataUtils.applyGrouping(ln, group, setting, typeInfo);

				nextGroups.addAll(group.getSubgroups());
				// records have moved to their own groups
				group.clearRecords();
			}

			// step down one level
			currentGroups = nextGroups;
		}

		// move all remaining records in the top level to a 'root' child group
		if (!result.hasSubgroups()) {
			RecordGroup singleGroup = new RecordGroup();
			singleGroup.addRecords(result.getRecords());
			result.clearRecords();
			result.add(singleGroup);
		}

		return result;
	}

	private static void applyGrouping(L.Ln ln, RecordGroup group, GroupBySetting setting, TypeRenderInfo typeInfo) {
		String mode = setting.getMode();

		// use datatype, if not given: for date check mode
		DataConstants.JavaDataType dataType = setting.getDataType();
		if (dataType == null) {
			if (DataConstants.isTimeRange(mode)) {
				dataType = DataConstants.JavaDataType.DATE;
			}
		}

		List<Record> levelRecords = group.getRecords();

		// custom case for boolean: store records with null value in addition
		RecordGroup subgroup = null;
		// The template values passed below serve only as type markers for createGroupsByDataType,
		// which checks them with instanceof; their actual values are not used for grouping.
		if (dataType == DataConstants.JavaDataType.BOOLEAN) {
			subgroup = createGroupsByBoolean(ln, levelRecords, setting);
		} else if (dataType == DataConstants.JavaDataType.DATE) {
			subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, DateTime.now());
		} else if (dataType == DataConstants.JavaDataType.LONG) {
			subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, Long.valueOf(0));
		} else if (dataType == DataConstants.JavaDataType.DOUBLE) {
			subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, Double.valueOf(0));
		} else {
			subgroup = createGroupsByDataType(ln, levelRecords, setting, typeInfo, new String());
		}

		// set attribute name
		for (RecordGroup newGroup : subgroup.getSubgroups()) {
			newGroup.setAttributeName(setting.getAttributeName());
		}

		group.addAll(subgroup);
	}

	/**
	 * Splits records into null, true and false buckets and creates groups for the non-empty ones
	 * in that order (null, activated, not activated). The whole order is reversed for descending
	 * settings, so the null group comes last.
	 */
	private static RecordGroup createGroupsByBoolean(L.Ln ln, List<Record> records, GroupBySetting setting) {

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
			// Null is checked before unboxing, so records without a value get their own group
			// instead of causing a NullPointerException.
			if (groupValue == null) {
				nullValues.add(record);
			} else if (groupValue.booleanValue() == true) {
				yesValues.add(record);
			} else if (groupValue.booleanValue() == false) {
				noValues.add(record);
			}
		}

		String prefixForDisplay = getPrefix(setting);
		String suffixForDisplay = getSuffix(setting);

		if (!nullValues.isEmpty()) {
			String displayValue = null;
			// The null group carries only prefix and suffix as its display text, and only when
			// they are not meant to be attached to a value; otherwise its display value stays
			// null.
			if (!setting.getPrefixSuffixWithValue()) {
				displayValue = StringUtils.join(prefixForDisplay, suffixForDisplay);
			}
			result.add(new RecordGroup(ln, null, displayValue, null, nullValues, true, showGraphical, showCount));
		}

		if (!yesValues.isEmpty()) {
			// Group keys for true and false are localised labels, so the key text depends on ln.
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
	 * Buckets records by the attribute value's type (Double, Long, date range key or String,
	 * chosen from templateValue), sorts buckets through a TreeMap and turns each into a
	 * RecordGroup. The null-value group goes first when ascending and last when descending.
	 */
	private static <T> RecordGroup createGroupsByDataType(L.Ln ln, List<Record> records, GroupBySetting setting,
			TypeRenderInfo typeInfo, T templateValue) {

		RecordGroup result = new RecordGroup();

		List<Record> nullValues = new LinkedList<Record>();

		boolean isDateTime = templateValue instanceof DateTime;
		String attributeName = setting.getGroupBy();
		boolean ascending = setting.getAscendingPrim();

		DateUtils.TimeRange timeRange = getTimeRange(setting.getMode());

		boolean showGraphical = setting.getShowGraphical();
		boolean showCount = setting.getShowCount();

		// init before for range: would not be known at this time
		boolean isGroupApplyable = true;
		if (isDateTime) {
			// Date grouping without a resolvable time range marks every resulting group as not
			// applyable.
			isGroupApplyable = (timeRange != null);
		}

		// use TreeMap so results are sorted. contains as comparator to keep order of records
		Comparator<Object> comparator = null;
		// String keys use the US collator; other key types use natural ordering (null comparator)
		// when ascending and Collections.reverseOrder() when descending.
		if (String.class.equals(templateValue.getClass())) {
			if (ascending) {
				comparator = NATURAL_COMPARATOR;
			} else {
				comparator = NATURAL_COMPARATOR_REVERSE;
			}
		} else if (!ascending) {
			comparator = Collections.reverseOrder();
		}
		Map<T, List<Record>> recordGroups = new TreeMap<T, List<Record>>(comparator);

		for (Record record : records) {
			Object groupValue = null;

			if (templateValue instanceof Double) {
				groupValue = record.getDoubleValue(attributeName);

			} else if (templateValue instanceof Long) {
				groupValue = record.getLongValue(attributeName);

			} else if (isDateTime) {

				// use actual for automatic date attributes
				String dateAttributeName = attributeName;
				if (typeInfo != null) {
					// The type info may map the configured name to a different stored attribute,
					// so values are read under the actual name.
					dateAttributeName = typeInfo.getActualAttributeName(attributeName);
				}
				DateTime recordDate = record.getDateTimeValue(dateAttributeName);
				// Dates are reduced to a time-range key, so all records falling in the same range
				// share one bucket.
				groupValue = DateUtils.createTimeRangeKey(recordDate, timeRange);

			} else {
				groupValue = record.getStringValue(attributeName);
			}

			// use null values
			if (groupValue == null) {
				nullValues.add(record);
				continue;
			}

			// non-null group values
			MapUtils.addToLinkedListInMap(recordGroups, groupValue, record);
		}

		// add groups to result
		for (Map.Entry<T, List<Record>> group : recordGroups.entrySet()) {
			Object keyObject = group.getKey();

			String keyString = null;
			if (isDateTime) {
				// use actual for automatic date attributes
				boolean isAutoDate = false;
				if (typeInfo != null) {
					isAutoDate = typeInfo.isAutoDateAttribute(attributeName);
				}
				// Date keys are rendered for the time range and for whether the attribute is an
				// automatic date; the isAutoDate flag is looked up under the configured name, not
				// the actual one.
				keyString = DateUtils.getDateString(ln, (DateTime) group.getKey(), timeRange, isAutoDate);
			}

			if (keyObject instanceof Double) {
				keyString = DoubleRenderer.renderAllDigits((Double) keyObject, ln);
			}

			// Keys that are neither dates nor doubles, such as Long and String, fall back to
			// toString.
			if (keyString == null) {
				keyString = keyObject.toString();
			}

			// group display value: from value-specific configuration if present, otherwise the value itself
			String displayValue = setting.getGroupDisplayValue(keyString);
			if ((displayValue == null) && (StringUtils.isValue(keyString))) {
				displayValue = keyString;
			}

			String displayValueFull = StringUtils.join(getPrefix(setting), displayValue, getSuffix(setting));

			result.add(new RecordGroup(ln, keyString, displayValueFull, keyObject, group.getValue(), isGroupApplyable,
					showGraphical, showCount));
		}

		if (!nullValues.isEmpty()) {
			String key = null;
			// The null group's key is prefix plus suffix only when they are not attached to
			// values; an empty result becomes null.
			if (!setting.getPrefixSuffixWithValue()) {
				key = StringUtils.join(getPrefix(setting), getSuffix(setting));
				if (key.isEmpty()) {
					key = null;
				}
			}

			if (ascending) {
				result.add(0, new RecordGroup(ln, key, null, null, nullValues, isGroupApplyable, showGraphical,
						showCount));
			} else {
				result.add(new RecordGroup(ln, key, null, null, nullValues, isGroupApplyable, showGraphical, showCount));
			}
		}

		return result;
	}

	/**
	 * A null mode gives no time range, which for date grouping makes the groups not applyable.
	 */
	private static DateUtils.TimeRange getTimeRange(String mode) {
		if (mode == null) {
			return null;
		}

		return DataConstants.getTimeRange(mode);
	}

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

	/** note: only implemented for attributes on base level of records */
	public static Record getRecordWithValue(List<Record> records, String attributeName, String attributeValue) {
		for (Record record : records) {
			String value = record.getStringValue(attributeName);

			if (value == null) {
				continue;
			}
			if (value.equals(attributeValue)) {
				return record;
			}
		}

		return null;
	}

	/** note: only implemented for attributes on base level of records */
	public static String getValueOfSubrecord(List<Record> records, String attributeName, String attributeValue,
			String attributeToReturn, HashMap<String, String> key2Value) {

		// A cached entry is returned even if its value is null, without rescanning. Misses are not
		// cached, so an absent key is searched again on every call.
		if ((key2Value != null) && (key2Value.containsKey(attributeValue))) {
			return key2Value.get(attributeValue);
		}

		// Linear scan: the first record with a matching value supplies the returned attribute, and
		// that result is cached under attributeValue.
		for (Record record : records) {
			String value = record.getStringValue(attributeName);

			if (value == null) {
				continue;
			}
			if (value.equals(attributeValue)) {
				String valueToReturn = record.getStringValue(attributeToReturn);

				if (key2Value != null) {
					key2Value.put(attributeValue, valueToReturn);
				}
				return valueToReturn;
			}
		}

		return null;
	}

	/** note: only implemented for attributes on base level of records */
	public static Record getRecordWithValueCached(List<Record> records, String attributeName, String attributeValue,
			HashMap<String, Record> value2Record) {
		// A null record list returns null before the cache is consulted; the cache map itself must
		// be non-null.
		if (records == null) {
			return null;
		}

		if (value2Record.containsKey(attributeValue)) {
			return value2Record.get(attributeValue);
		}

		for (Record record : records) {
			String value = record.getStringValue(attributeName);

			if (value == null) {
				continue;
			}
			if (value.equals(attributeValue)) {
				value2Record.put(attributeValue, record);
				return record;
			}
		}

		return null;
	}

	/**
	 * Sorts the group lists in place according to their position in groupsOrder, as defined by
	 * GroupsComparator.
	 */
	public static void orderGroups(List<String> groupsOrder, String groupby, List<List<Record>> data) {
		DataUtils.GroupsComparator comparator = new DataUtils.GroupsComparator(groupsOrder, groupby);
		Collections.sort(data, comparator);
	}

	/**
	 * Mutates each record: removes its sub records stored under the type's id name and sets its id
	 * to null.
	 */
	public static void removeIds(List<Record> records, TypeDefinition typeDefinition) {
		for (Record record : records) {
			record.deleteSubRecords(typeDefinition.getIdName());
			record.setId(null);
		}
	}

	/** create an export element from the given records */
	public static Element getXML(List<Record> records) {
		// An empty list yields null, a single record is exported as is, and several records are
		// wrapped as sub values of a new "export" record.
		if (records.isEmpty()) {
			return null;
		} else if (records.size() == 1) {
			return records.get(0).getXMLFlat();
		} else {
			Record base = new Record("export");
			base.addSubValues(records);
			return base.getXMLFlat();
		}
	}

	/**
	 * Returns false when there are no read settings or none apply to the type; otherwise returns
	 * the type's use-order flag.
	 */
	public static boolean useOrder(ReadSettings readSettings, String typeName) {
		ReadSetting setting = null;
		if (readSettings == null) {
			return false;
		}

		setting = ReadSetting.getForType(readSettings, typeName);

		if (setting == null) {
			return false;
		}

		return setting.getUseOrder();
	}

	public static void orderRecords(List<Record> records, ReadSettings readSettings, String typeName,
			List<Long> idsOrder) {
		if (readSettings == null) {
			return;
		}

		ReadSetting setting = ReadSetting.getForType(readSettings, typeName);

		orderRecords(records, setting, idsOrder);
	}

	/**
	 * Sorts in two passes: first by the explicit id order when enabled and given, then by the
	 * configured comparator. Collections.sort is stable, so records the configured comparator
	 * considers equal keep the order of the first pass.
	 */
	public static void orderRecords(List<Record> records, ReadSetting readSetting, List<Long> idsOrder) {
		if (readSetting == null) {
			return;
		}

		// order by ids given
		if (readSetting.getUseOrder()) {
			if (idsOrder != null) {
				// old ordering, by sub values
				RecordsOrderComparator comparator = new RecordsOrderComparator(idsOrder);
				Collections.sort(records, comparator);
			}
		}

		// order by configuration

		RecordsComparator comparator = new RecordsComparator(readSetting);
		Collections.sort(records, comparator);
	}
}

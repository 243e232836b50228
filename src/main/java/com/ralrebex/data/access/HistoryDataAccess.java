/*
 * Reads change-history entries from the "_history" type in three scopes: for one record, for a set
 * of types, or for all children of a parent record. Before grouping, it rewrites the stored
 * "oldValueShort" and "newValueShort" text of date, time, insert-date, update-date and checkbox
 * attributes into display text for the given language. It then passes the entries to the history
 * manager to build groups. History groups are persisted through the history data source only when
 * the context has one. moveHistoryToType re-points the history entries of all records of one type
 * to a new type name.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.intf.IHistoryDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access class, for history data
 */
public class HistoryDataAccess extends BaseDataAccess implements IHistoryDataAccess {

	/**
	 * Assigned when the class loads, so the null check in getInstance only matters if this public
	 * field is set back to null.
	 */
	public static IHistoryDataAccess instance = new HistoryDataAccess();

	public static IHistoryDataAccess getInstance() {
		if (instance == null) {
			instance = new HistoryDataAccess();
		}
		return instance;
	}

	@Override
	public List<HistoryGroup> getHistoryGroups(L.Ln ln, IDataContext context, RecordId recordId, boolean readEntries)
			throws Exception {

		// Entries are matched by the owning record's type name ("fortype") and id ("forid").
		TypeDefinition definition = MiscDataAccess.getInstance().getTypeDefinition("_history");

		String recordTypeName = recordId.getTypeName();

		ReadSetting readSettings = new ReadSetting("_history");

		// Sorted first by datetime and then by action name, so entries with the same time come in
		// a fixed order.
		readSettings.addSortSetting("datetime", true, DataConstants.JavaDataType.DATE);
		readSettings.addSortSettingStringAsc("action");

		readSettings.setUseOrder(false);

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", recordTypeName);
		conditions.addLongIsCondition("forid", recordId.getId());

		List<Record> historyRecords =
			getReadDataSource(context, true)
				.readRecordsNoSubtypes(
					definition,
					conditions,
					ReadSettings.get(readSettings))
				.getList();

		// No type filter is needed here because the query already limits entries to this one type.
		prepareHistoryRecords(ln, recordTypeName, historyRecords, false);

		// The readEntries flag is passed straight to the history manager.
		List<HistoryGroup> groups = historyManager.createGroups(historyRecords, recordTypeName, readEntries);
		return groups;
	}

	@Override
	public List<HistoryGroup> getHistoryGroupsOfTypes(L.Ln ln, IDataContext context, List<String> typeNames)
			throws Exception {

		TypeDefinition definition = MiscDataAccess.getInstance().getTypeDefinition("_history");

		ReadSetting readSettings = new ReadSetting("_history");
		readSettings.addSortSetting("datetime", true, DataConstants.JavaDataType.DATE);
		readSettings.addSortSettingStringAsc("fortype");
		readSettings.setUseOrder(false);

		// One "fortype" condition is added for each requested type name.
		ReadConditions conditions = new ReadConditions(false);
		for (String typeName : typeNames) {
			conditions.addStringIsCondition("fortype", typeName);
		}

		List<Record> historyRecords =
			getReadDataSource(context, true)
				.readRecordsNoSubtypes(
					definition,
					conditions,
					ReadSettings.get(readSettings))
				.getList();

		// prepare
		for (String typeName : typeNames) {
			// Entries of several types are mixed in one list, so filtering by type makes each
			// entry converted only with the attributes of its own type.
			prepareHistoryRecords(ln, typeName, historyRecords, true);
		}

		// No single type name applies to mixed entries, so null is passed and entries are not
		// read.
		List<HistoryGroup> groups = historyManager.createGroups(historyRecords, null, false);
		return groups;
	}

	private void prepareHistoryRecords(
			L.Ln ln,
			String typeName,
			List<Record> historyRecords,
			boolean filterTypeName) {

		// Values are rewritten in place in the given records, so callers group the already
		// converted text.
		TypeDefinition definition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// for each field, make pre-processing for date fields
		for (TypeAttribute attribute : definition.getAttributes()) {

			String nameOfAttribute = attribute.getName();

			// An entry matches an attribute through its "attributeName" value, so each entry is
			// converted by the attribute it names.
			if (attribute.isDateField() || attribute.isTimeField()
					|| attribute.isInsertDateField()
					|| attribute.isUpdateDateField()) {

				for (Record record : historyRecords) {
					if (!isRelevantHistoryRecord(record, nameOfAttribute, typeName, filterTypeName)) {
						continue;
					}

					// A null old or new value, such as on a create or clear, is left as it is.
					String valueOld = record.getStringValue("oldValueShort");
					String valueNew = record.getStringValue("newValueShort");

					// old field
					if (valueOld != null) {
						// Persisted text is parsed according to the attribute's kind and then
						// rendered for the language.
						Date parsed = parseForField(valueOld, attribute);
						record.setStringValue("oldValueShort", renderForField(ln, parsed, attribute));
					}
					// new field
					if (valueNew != null) {
						Date parsed = parseForField(valueNew, attribute);
						record.setStringValue("newValueShort", renderForField(ln, parsed, attribute));
					}
				}
			}

			// for each field, make pre-processing for checkbox fields
			if (attribute.isCheckboxField()) {

				for (Record record : historyRecords) {
					if (!isRelevantHistoryRecord(record, nameOfAttribute, typeName, filterTypeName)) {
						continue;
					}

					String valueOld = record.getStringValue("oldValueShort");
					String valueNew = record.getStringValue("newValueShort");
					if (valueOld != null) {
						record.setStringValue(
							"oldValueShort",
							BooleanRenderer.renderBoolean(BooleanUtil.parseBoolean(valueOld)));
					}
					if (valueNew != null) {
						record.setStringValue(
							"newValueShort",
							BooleanRenderer.renderBoolean(BooleanUtil.parseBoolean(valueNew)));
					}
				}
			}
		}
	}

	/**
	 * Returns true only when the entry's "attributeName" matches the attribute. With filtering on,
	 * entries whose "fortype" differs from the type are rejected before that check.
	 */
	private boolean isRelevantHistoryRecord(
			Record record,
			String nameOfAttribute,
			String typeName,
			boolean filterTypeName) {

		if (filterTypeName) {
			String typeNameRecord = record.getStringValue("fortype");
			if (EqualsUtil.isDifferent(typeNameRecord, typeName)) {
				return false;
			}
		}

		String attributeName = record.getStringValue("attributeName");

		if (EqualsUtil.equalsNullSafe(nameOfAttribute, attributeName)) {
			return true;
		}
		return false;
	}

	/**
	 * The checks run in the same order as in renderForField, so an attribute marked as both date
	 * and time is parsed and rendered as a date. The final null is not reached from
	 * prepareHistoryRecords, which calls this only for those four kinds.
	 */
	private Date parseForField(String text, TypeAttribute attribute) {
		if (attribute.isDateField()) {
			return DateUtils.parseDateFromPersistence(text);
		}
		if (attribute.isTimeField()) {
			return DateUtils.parseTimeFromPersistence(text);
		}
		if (attribute.isInsertDateField() || attribute.isUpdateDateField()) {
			return DateUtils.parseDatetimeFromPersistence(text);
		}
		return null;
	}

	/**
	 * Chooses the date, time or datetime rendering to match the parser chosen in parseForField.
	 */
	private String renderForField(L.Ln ln, Date date, TypeAttribute attribute) {
		if (attribute.isDateField()) {
			return DateUtils.renderDate(ln, date);
		}
		if (attribute.isTimeField()) {
			return DateUtils.renderTime(ln, date);
		}
		if (attribute.isInsertDateField() || attribute.isUpdateDateField()) {
			return DateUtils.renderDatetime(ln, date);
		}
		return null;
	}

	@Override
	public List<HistoryGroup> getHistoryGroupsOfSubtype(
			L.Ln ln,
			IDataContext context,
			String parentTypeName,
			Long parentId,
			String subtypeName)
			throws Exception {

		TypeDefinition subtypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(subtypeName);
		TypeDefinition historyDefinition = MiscDataAccess.getInstance().getTypeDefinition("_history");

		// get list of child records
		ReadConditions conditions = new ReadConditions();
		// Children are the subtype records whose parent is the given type and id.
		conditions.setParentId(parentTypeName, parentId);
		List<Record> childRecords =
			getReadDataSource(context, true)
				.readRecordsNoSubtypes(
					subtypeDefinition,
					conditions,
					null)
				.getList();

		// get history records for each record
		List<Record> allHistoryRecords = new ArrayList<Record>();
		// One "_history" query is run for each child, so the number of queries grows with the
		// number of children.
		for (Record child : childRecords) {

			// get from _history
			ReadConditions historyConditions = new ReadConditions();
			historyConditions.addStringIsCondition("fortype", subtypeName);
			historyConditions.addLongIsCondition("forid", child.getId());

			List<Record> historyRecords =
				getReadDataSource(context, true)
					.readRecordsNoSubtypes(
						historyDefinition,
						historyConditions,
						null)
					.getList();

			// Entries of all children are collected into one list before preparing and sorting.
			allHistoryRecords.addAll(historyRecords);

		}

		// prepare
		prepareHistoryRecords(ln, subtypeName, allHistoryRecords, false);
		{

			// sort
			ReadSetting settings = new ReadSetting();
			// Results come from separate queries, so they are sorted in memory by datetime and
			// then by action, the same keys used by getHistoryGroups.
			settings.addSortSetting(new SortSetting("datetime", true, DataConstants.JavaDataType.DATE));
			settings.addSortSetting(new SortSetting("action", true, DataConstants.JavaDataType.STRING));
			DataUtils.orderRecords(allHistoryRecords, settings, null);

			// get history structure
			List<HistoryGroup> recordGroups = historyManager.createGroups(
				allHistoryRecords,
				subtypeName,
				false);

			// Groups are built for the subtype name without reading entries.
			return recordGroups;
		}
	}

	@Override
	public void persistHistory(IDataContext context, List<HistoryGroup> historyGroups, TypeDefinition historyTypeDefiniton)
			throws Exception {

		IHistoryDataSource dataSourceHistory = getHistoryDataSource(context);

		// With no history data source, nothing is stored and no error is raised.
		if (dataSourceHistory != null) {
			dataSourceHistory.persistHistory(context, historyGroups, historyTypeDefiniton);
		}
	}

	@Override
	public void moveHistoryToType(String typeNameOld, String typeNameNew) throws Exception {
		// Uses its own handle on a new data context, not a caller's context, and
		// try-with-resources closes it.
		try (DataHandle handle = DataHandle.create(DataContext.create())) {

			// History entries are found through the records that exist under the old type name,
			// one query per record.
			List<Record> typeRecords = handle.readRecords(typeNameOld, null);

			for (Record typeRecord : typeRecords) {

				ReadConditions conditions = new ReadConditions();
				conditions.addStringIsCondition("fortype", typeNameOld);
				conditions.addLongIsCondition("forid", typeRecord.getId());

				List<Record> historyRecords = handle.readRecords("_history", conditions, null);

				for (Record historyRecord : historyRecords) {

					// Only "fortype" changes; "forid" and the other values stay as they were.
					historyRecord.setStringValue("fortype", typeNameNew);

					// Updated with the ignore-history variant, so re-pointing the entries does not
					// itself create new history.
					handle.addUpdateIgnoreHistory(historyRecord);
				}
			}

			// The collected updates are applied by this single call after all records are
			// processed.
			handle.performChanges();
		}
	}
}

/*
 * Reads the records of one type together with data attached to that type and packs them into a
 * RecordQueryResult. The query is fixed at construction, either from the current context
 * (effective filter, sorting, optional grouping, show-deleted session flag) or from a type name
 * with optional filter and sorting. read then opens one DataHandle for the type's data context and
 * fetches through it the filtered records, the _usersetting rows, the _reference rows and the
 * marker definitions, closing the handle afterwards.
 */
package com.ralrebex.htmlclient.meta;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.meta.RecordQuery;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.meta.RecordSource;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.config.persistence.ConfigConditionedMarkersPersistence;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.frontend.util.SortingExtendedUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Read records
 */
public class RecordReader {

	private RecordQuery recordQuery;
	private L.Ln ln;

	/**
	 * @param contextHandler
	 * @param ignoreGrouping
	 */
	public RecordReader (ContextHandler contextHandler, boolean ignoreGrouping) {
		this.ln = contextHandler.getLn();
		this.recordQuery = getRecordQuery(contextHandler, ignoreGrouping);
	}

	/**
	 * @param typeName
	 * @param filter (optional)
	 * @param sorting (optional)
	 * @throws Exception
	 */
	public RecordReader (String typeName, AbstractFilterDef filter, SortSettings sorting) throws Exception {
		RecordSource source = new RecordSource(typeName);
		// No grouping and deleted records hidden; ln is not set by this constructor and stays
		// null.
		this.recordQuery = new RecordQuery(source, filter, sorting, null, false);
	}

	/**
	 * Read the records
	 */
	public RecordQueryResult read () throws Exception {
		IDataContext dataContext = recordQuery.getSource().getAsDataContext();

		RecordQueryResult result = new RecordQueryResult();

		// Display config patterns are gathered before the handle is opened and passed along with
		// the reference records.
		Map<String, String> displayConfigPatterns = DisplayConfigInfo.getDisplayConfigPatterns(
			ConfigAccess.getInstance().getDisplayConfigs(null));

		// try-with-resources closes the handle after all four reads, also when one of them throws.
		try (DataHandle handle = DataHandle.create(dataContext)) {
			List<Record> records = readRecords(handle);
			result = new RecordQueryResult(records);

			result.setTagRecords(readTagRecords(handle));
			result.setReferenceRecords(readReferenceRecords(handle), displayConfigPatterns);
			result.setColorDefinitions(readColorDefinitions(handle));
		}

		return result;
	}

	public RecordQuery getRecordQuery () {
		return recordQuery;
	}


	//
	// Private
	//

	private List<Record> readRecords (DataHandle handle) throws Exception {
		String typeName = recordQuery.getSource().getTypeName();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		ReadSetting readSettings = new ReadSetting();
		readSettings.setSortSettings(recordQuery.getSorting());
		// Sorting comes from the query; the type definition supplies the field types used when
		// reading.
		readSettings.setFieldTypes(typeDefinition);

		// The query filter must be null or a FilterGroupDef; any other filter type fails this
		// cast.
		FilterGroupDef filterRoot = (FilterGroupDef) recordQuery.getFilter();

		List<Record> records = null;
		// A root filter flagged as giving no result skips the read and yields an empty list.
		if (filterRoot != null && filterRoot.getNoResult()) {
			records = new ArrayList<>();
		} else {
			ReadConditions conditions = FilterExtendedUtil.createReadConditions(ln, typeDefinition, filterRoot,
				recordQuery.getShowDeleted());
			records = handle.readRecords(typeName, conditions, readSettings);
		}
		return records;
	}

	private List<Record> readTagRecords (DataHandle handle) throws Exception {
		String typeName = recordQuery.getSource().getTypeName();

		ReadConditions conditions = new ReadConditions();
		// Only settings rows whose fortype field equals the current type name.
		conditions.addStringIsCondition("fortype", typeName);
		return handle.readRecords("_usersetting", conditions);
	}

	private List<Record> readReferenceRecords (DataHandle handle) throws Exception {
		String typeName = recordQuery.getSource().getTypeName();

		ReadConditions conditions = new ReadConditions();
		// Only reference rows whose from_type equals the current type, that is references starting
		// from this type.
		conditions.addStringIsCondition("from_type", typeName);
		return handle.readRecords("_reference", conditions);
	}

	private MarkerDefinitions readColorDefinitions(DataHandle handle) throws Exception {
		String typeName = recordQuery.getSource().getTypeName();

		return ConfigConditionedMarkersPersistence.readMarkerDefinitions(handle, typeName);
	}

	private static RecordQuery getRecordQuery (ContextHandler contextHandler, boolean ignoreGrouping) {
		String typeName = contextHandler.getCurrentType();

		RecordSource source = new RecordSource(typeName);
		AbstractFilterDef effectiveFilter = FilterExtendedUtil.getEffectiveFilter(contextHandler, null);
		SortSettings sortSettings = SortingExtendedUtil.getEffectiveSorting(contextHandler);

		GroupSettings groupSettings = null;
		// ignoreGrouping leaves groupSettings null, so the query carries no grouping.
		if (!ignoreGrouping) {
			groupSettings = GroupingExtendedUtil.getEffectiveGrouping(contextHandler);
		}

		// The show_deleted session value is passed on to the read conditions built in readRecords.
		boolean showDeleted = contextHandler.getSessionValueBoolean("show_deleted");

		return new RecordQuery(source, effectiveFilter, sortSettings, groupSettings, showDeleted);
	}

}

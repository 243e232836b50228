/*
 * Builds the subtype tables shown in a record's details view. getSubtypeParts runs once and caches
 * its result. From the type's display configuration it collects the subtype names and each
 * subtype's sorting, reads the record together with those subtypes, then has getTable build one
 * part per table section. Each part's records are filtered, referenced, sorted, grouped and paired
 * with their annotation records. The record and the per-subtype annotations are cached in fields,
 * and setCurrentRecordFallback only has an effect if called before the first getSubtypeParts.
 */
package com.ralrebex.application.read;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.util.SortingUtil;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.HandleInst;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads subtypes for details view.
 *
 */
public class SubtypeReader {

	private L.Ln ln;
	private RecordId recordId;
	private HandleInst handleInst;

	private String username;
	private boolean showDeletedSubtype;

	/**
	 * Null until the first getSubtypeParts call; later calls return this same list.
	 */
	private List<SubtypePart> subtypeParts = null;

	/**
	 * Once a read returns a record, it is kept and not read again.
	 */
	private Record currentRecordCached = null;

	/**
	 * Annotation records per subtype name, filled lazily by readAnnotations.
	 */
	private Map<String, List<Record>> tagRecords = new HashMap<String, List<Record>>();

	/**
	 * Used for the type name and as the record itself when recordId is null.
	 */
	private Record currentRecordFallback = null;

	public SubtypeReader(L.Ln ln, HandleInst handleInst, RecordId recordId, String username,
			boolean showDeletedSubtype) {
		this.ln = ln;
		this.recordId = recordId;
		this.handleInst = handleInst;
		this.username = username;
		this.showDeletedSubtype = showDeletedSubtype;
	}

	public List<SubtypePart> getSubtypeParts() throws Exception {
		if (subtypeParts == null) {

			String typeName = null;
			if (recordId != null) {
				typeName = recordId.getTypeName();
			}
			// The fallback record supplies the type name when there is no record id, or when the
			// id carries no type name.
			if (typeName == null && currentRecordFallback != null) {
				typeName = currentRecordFallback.getTypeName();
			}
			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);

			List<String> subtypeNames = getSubtypeNames(displayConfig);

			HashMap<String, Pair<String, String>> currentSorting = getSorting(typeName, displayConfig);

			// These read settings are passed to the record read, so they apply when the subtype
			// records are loaded.
			ReadSettings readSettings = SortingUtil.getReadSettings(handleInst.getHandle(), typeName, username);
			Record record = readCurrentRecord(subtypeNames, readSettings);

			List<SubtypePart> result = new ArrayList<SubtypePart>();
			List<TableSectionConfig> tableConfigs = displayConfig.getDetailsConfig().getTableSections();
			for (TableSectionConfig tableConfig : tableConfigs) {
				// getTable returns null when a subtype's definition is missing, and that null is
				// still added, so list positions match the table sections.
				SubtypePart part = getTable(tableConfig, record, currentSorting);
				result.add(part);
			}

			subtypeParts = result;
		}

		return subtypeParts;
	}

	private List<String> getSubtypeNames(DisplayConfig displayConfig) {

		List<String> subtypeNames = new ArrayList<String>();

		List<TableSectionConfig> tablesConfig = displayConfig.getDetailsConfig().getTableSections();
		for (TableSectionConfig tableConfig : tablesConfig) {
			String subtypeName = tableConfig.getTypeName();
			subtypeNames.add(subtypeName);
		}

		return subtypeNames;
	}

	// read the sorting definitions for the sub-parts
	private HashMap<String, Pair<String, String>> getSorting(String parentTypeName,
			DisplayConfig displayConfig) throws Exception {

		HashMap<String, Pair<String, String>> currentSorting = new HashMap<String, Pair<String, String>>();

		List<TableSectionConfig> parts = displayConfig.getDetailsConfig().getTableSections();
		for (TableSectionConfig tableConfig : parts) {
			String subtypeName = tableConfig.getTypeName();
			// A sorting stored for the user wins. Otherwise the section's order column is used
			// ascending, and when neither exists the subtype gets no entry.
			Pair<String, String> sorting = SortingUtil.readSorting(handleInst.getHandle(), parentTypeName, username, subtypeName);
			if (sorting == null) {
				String orderBy = tableConfig.getOrderColumn();
				if (orderBy != null) {
					sorting = new Pair<String, String>(orderBy, "asc");
				}
			}
			if (sorting != null) {
				currentSorting.put(subtypeName, sorting);
			}
		}

		return currentSorting;
	}

	private SubtypePart getTable(TableSectionConfig tableConfig, Record parentRecord,
			HashMap<String, Pair<String, String>> currentSorting) throws Exception {

		String subtypeName = tableConfig.getTypeName();
		String title = tableConfig.getHeading();

		TypeDefinition subtypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(subtypeName);
		if (subtypeDefinition == null) {
			Log.warning("Subtype is missing", subtypeName, title);
			return null;
		}

		SubtypePart part = new SubtypePart(title, subtypeName);

		List<Record> tagRecords = readAnnotations(subtypeName);

		List<Pair<String, ReferenceDefinition>> foreignLinks = new ArrayList<Pair<String, ReferenceDefinition>>();

		List<Record> records = new ArrayList<Record>();
		// Without a parent record, the table is built from an empty list.
		if (parentRecord != null) {
			records = parentRecord.getSubRecords(subtypeName);
		}
		// Deleted records are removed in place from the list taken from the parent record.
		if (!showDeletedSubtype) {
			removeDeleted(records);
		}

		List<Long> ids = RecordUtils.getRecordIds(records);
		// References are read only for the records left after deleted ones are removed.
		ReferenceSet references = ReferencesReader.readReferences(handleInst.getHandle(), handleInst.getDataContext(), ln, subtypeName, ids);

		// replace values for Key fields
		foreignLinks = RenderUtils.getInstance().getForeignLinks(subtypeDefinition);
		// For each foreign link of the subtype, the key field values in the records are replaced.
		for (Pair<String, ReferenceDefinition> foreignLink : foreignLinks) {
			RenderUtils.getInstance().applyReplacements(records, subtypeDefinition, foreignLink.getFirst());
		}

		Pair<String, String> sorting = currentSorting.get(subtypeName);

		if (sorting != null) {
			// The sort column is looked up among both user and special attributes to get its data
			// type.
			TypeAttribute attribute = subtypeDefinition.getAttributeUserAndSpecial(sorting.getFirst());
			DataConstants.JavaDataType type = DataConstants.getJavaDataType(attribute.getDataType());

			String sortColumn = sorting.getFirst();

			// System auto-date fields sort on their system field name rather than on the
			// configured column name.
			if (attribute.isSystemAutoDateField()) {
				sortColumn = FieldTypeInfo.getSystemFieldName(attribute.getFieldDefinitionType());
			}

			ReadSetting sortSettings = ReadSetting.createSorting(sortColumn, SortSettings.isAsc(sorting.getSecond()), type, true);

			DataUtils.orderRecords(records, sortSettings, null);
		}

		// Records are grouped by the section's group settings, and each subgroup becomes its own
		// SubtypeTable.
		RecordGroup groups = DataUtils.createGroupsByConfiguration(ln,
				records,
				new GroupSettings(tableConfig.getGroupSettings()), null);
		for (RecordGroup group : groups.getSubgroups()) {
			// Each table gets only the annotations of its own records; a group holding ids 3 and 7
			// keeps just the annotation records whose forid is 3 or 7.
			List<Record> tagRecordsSubtype = filterForRecords(tagRecords, group.getRecords());

			SubtypeTable table = new SubtypeTable(ln, subtypeDefinition, "", group.getRecords(), tableConfig.getHeading(), tableConfig.getColumns(), tableConfig.getColumnNames(),
					subtypeName, foreignLinks, sorting, tableConfig.getAccessConfig(), tagRecordsSubtype, references);
			part.addTable(table);
		}

		return part;
	}

	private void removeDeleted(List<Record> records) {
		// Matches are collected first and removed afterwards, because removing while iterating the
		// same list would throw a ConcurrentModificationException.
		List<Record> toDelete = new ArrayList<Record>();
		for (Record record : records) {
			if (record.isDeletedRecord()) {
				toDelete.add(record);
			}
		}
		if (!toDelete.isEmpty()) {
			records.removeAll(toDelete);
		}
	}

	private Record readCurrentRecord(List<String> subtypeNames, ReadSettings readSettings) throws Exception {
		if (currentRecordCached == null) {
			if (recordId == null) {
				// The fallback record is returned without being cached, so a later call returns
				// the current fallback.
				return currentRecordFallback;
			}

			// The open handle is used when there is one; otherwise the data context reads the
			// record.
			if (handleInst.isHandle()) {
				currentRecordCached = handleInst.getHandle().readRecordWithSubtypes(recordId, subtypeNames, readSettings);
			} else {
				currentRecordCached = DataHandle.readRecordWithSubtypes(handleInst.getDataContext(), recordId, subtypeNames, readSettings);
			}

			if (currentRecordCached == null) {
				Log.warning("Record not found", recordId);
			}
		}

		return currentRecordCached;
	}

	private List<Record> readAnnotations(String subtypeName) throws Exception {
		List<Record> result = tagRecords.get(subtypeName);
		if (result == null) {
			ReadConditions conditions = new ReadConditions();
			// Annotations are _usersetting records whose fortype equals the subtype name, cached
			// per subtype after the first read.
			conditions.addStringIsCondition("fortype", subtypeName);

			List<Record> readRecords = null;
			if (handleInst.isHandle()) {
				readRecords = handleInst.getHandle().readRecords("_usersetting", conditions);
			} else {
				readRecords = DataHandle.readRecords(handleInst.getDataContext(), "_usersetting", conditions);
			}

			tagRecords.put(subtypeName, readRecords);
			result = readRecords;
		}

		return result;
	}

	private List<Record> filterForRecords(List<Record> tagRecords, List<Record> forRecords) {
		List<Record> result = new ArrayList<Record>();

		// A null annotation list yields an empty result, never null.
		if (tagRecords == null) {
			return result;
		}

		Set<Long> ids = new HashSet<Long>();
		for (Record forRecord : forRecords) {
			ids.add(forRecord.getId());
		}

		for (Record tagRecord : tagRecords) {
			Long forId = tagRecord.getLongValue("forid");
			if (ids.contains(forId)) {
				result.add(tagRecord);
			}
		}
		return result;
	}

	public void setCurrentRecordFallback(Record currentRecordFallback) {
		this.currentRecordFallback = currentRecordFallback;
	}

}

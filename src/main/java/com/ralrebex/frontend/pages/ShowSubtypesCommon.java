/*
 * Builds the subtype table sections for a record's details page and caches them for later calls.
 * getSubtypeParts gets the type's display config and settles a sort for each table section. It
 * then reads the record once with all listed subtypes and, section by section, drops deleted rows,
 * reads references, applies foreign-link replacements, sorts, groups and wraps each group in a
 * SubtypeTable. The record, the per-subtype annotation lists and the finished parts are kept in
 * fields, so the fallback record has to be set before the first getSubtypeParts call to have any
 * effect.
 */
package com.ralrebex.frontend.pages;

import com.ralrebex.application.util.SortingUtil;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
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
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.show.ReferencesReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowSubtypesCommon {

    private L.Ln ln;
    private RecordId recordId;
    private IDataContext dataContext;
    private String username;
    /**
     * When false, deleted sub-records are taken out of each section before ids, references and
     * tables are built.
     */
    private boolean showDeletedSubtype;

    /**
     * Stays null until getSubtypeParts finishes a full build, then is returned as is on every
     * later call.
     */
    private List<SubtypePart> subtypeParts = null;

    /**
     * Holds the record read with its subtypes; it stays null if the read found nothing, so a later
     * call reads again.
     */
    private Record currentRecordCached = null;
    /**
     * Annotation records keyed by subtype name, filled lazily by readAnnotations.
     */
    private Map<String, List<Record>> tagRecords = new HashMap<>();

    /**
     * Used for the type name and as the parent record when recordId gives none.
     */
    private Record currentRecordFallback = null;

    public ShowSubtypesCommon(L.Ln ln, RecordId recordId, IDataContext dataContext, String username,
            boolean showDeletedSubtype) {

        this.ln = ln;
        this.recordId = recordId;
        this.dataContext = dataContext;
        this.username = username;
        this.showDeletedSubtype = showDeletedSubtype;
    }

    /**
     * Builds the parts on the first call and returns the cached list afterwards. The early empty
     * list for a type without display config is not stored, so such calls repeat the lookup.
     */
    public List<SubtypePart> getSubtypeParts()
        throws Exception {

        if (subtypeParts == null) {
            String typeName = null;
            if (recordId != null) {
                typeName = recordId.getTypeName();
            }
            // A recordId without a type name falls back to the fallback record's type, and
            // typeName can still be null after this.
            if (typeName == null) {
                if (currentRecordFallback != null) {
                    typeName = currentRecordFallback.getTypeName();
                }
            }

            DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
            if (displayConfig == null) {
                return Collections.emptyList();
            }
            List<TableSectionConfig> parts = displayConfig.getDetailsConfig().getTableSections();

            HashMap<String, Pair<String, String>> currentSorting = new HashMap<String, Pair<String, String>>();
            List<String> subtypeNames = new ArrayList<String>();

            for (TableSectionConfig tableConfig : parts) {
                String subtypeName = tableConfig.getTypeName();

                // A sort stored for this user wins; otherwise the configured order column is
                // sorted ascending, e.g. order column "pos" gives ("pos", "asc"); with neither,
                // the section has no sort entry.
                Pair<String, String> sorting = SortingUtil.readSorting(null, typeName, username, subtypeName);
                if (sorting == null) {
                    String orderBy = tableConfig.getOrderColumn();
                    if (orderBy != null) {
                        sorting = new Pair<String, String>(orderBy, "asc");
                    }
                }

                if (sorting != null) {
                    currentSorting.put(subtypeName, sorting);
                }
                subtypeNames.add(subtypeName);
            }

            // All subtype names are collected first so the record and every subtype list come back
            // in one read.
            ReadSettings readSettings = SortingUtil.getReadSettings(null, typeName, username);
            Record record = readCurrentRecord(subtypeNames, readSettings);

            List<SubtypePart> result = new ArrayList<SubtypePart>();

            for (TableSectionConfig tableConfig : parts) {

                String subtypeName = tableConfig.getTypeName();
                String title = tableConfig.getHeading();

                TypeDefinition subtypeDefinition =
                    MiscDataAccess.getInstance().getTypeDefinition(subtypeName);
                // A section whose subtype has no definition is logged and skipped, so it adds no
                // part to the result.
                if (subtypeDefinition == null) {
                    Log.warning("Subtype is missing", subtypeName, title);
                    continue;
                }

                Record subtypeParentRecord = record;
                List<Record> tagRecords = readAnnotations(subtypeName);

                SubtypePart part = new SubtypePart(title, subtypeName);

                Pair<String, String> sorting = currentSorting.get(subtypeName);

                List<Pair<String, ReferenceDefinition>> foreignLinks = new ArrayList<Pair<String, ReferenceDefinition>>();

                List<Record> records = new ArrayList<Record>();
                // With no parent record the section gets an empty list and still yields a part.
                if (subtypeParentRecord != null) {
                    records = subtypeParentRecord.getSubRecords(subtypeName);
                }

                if (!showDeletedSubtype) {
                    // Removes entries in place from the list that getSubRecords returned.
                    removeDeleted(records);
                }

                // Ids are taken after deleted rows are removed, so references are read only for
                // rows that will be shown.
                List<Long> ids = RecordUtils.getRecordIds(records);

                ReferenceSet references =
                    ReferencesReader.readReferences(dataContext, ln, subtypeName, ids);

                foreignLinks = RenderUtils.getInstance().getForeignLinks(subtypeDefinition);
                for (Pair<String, ReferenceDefinition> foreignLink : foreignLinks) {
                    RenderUtils.getInstance().applyReplacements(records, subtypeDefinition, foreignLink.getFirst());
                }

                // The sort column is looked up among user and special attributes to get the data
                // type used for comparison.
                if (sorting != null) {
                    TypeAttribute attribute =
                        subtypeDefinition.getAttributeUserAndSpecial(sorting.getFirst());
                    DataConstants.JavaDataType type = DataConstants.getJavaDataType(attribute.getDataType());

                    String sortColumn = sorting.getFirst();
                    // System auto-date fields are sorted by their system field name rather than
                    // the configured column name.
                    if (attribute.isSystemAutoDateField()) {
                        sortColumn = FieldTypeInfo.getSystemFieldName(attribute.getFieldDefinitionType());
                    }

                    ReadSetting sortSettings = ReadSetting.createSorting(sortColumn, SortSettings.isAsc(sorting.getSecond()),
                        type, true);
                    DataUtils.orderRecords(records, sortSettings, null);
                }

                // Records are split by the section's group settings, and each subgroup becomes its
                // own table within the same part.
                RecordGroup groups =
                    DataUtils.createGroupsByConfiguration(ln, records, new GroupSettings(
                        tableConfig.getGroupSettings()), null);

                for (RecordGroup group : groups.getSubgroups()) {

                    // Each table gets only the annotations whose forid matches one of that group's
                    // records.
                    List<Record> tagRecordsSubtype = filterForRecords(tagRecords, group.getRecords());

                    SubtypeTable table =
                        new SubtypeTable(ln, subtypeDefinition, "", group.getRecords(), tableConfig
                            .getHeading(), tableConfig.getColumns(), tableConfig.getColumnNames(), subtypeName, foreignLinks,
                            sorting, tableConfig.getAccessConfig(), tagRecordsSubtype, references);
                    part.addTable(table);
                }

                result.add(part);
            }

            subtypeParts = result;
        }

        return subtypeParts;
    }

    /**
     * Deleted records are collected first and removed afterwards, because removing while iterating
     * the list would throw ConcurrentModificationException.
     */
    private void removeDeleted(List<Record> records) {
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

    /**
     * A null recordId returns the fallback record without caching it.
     */
    private Record readCurrentRecord(List<String> subtypeNames, ReadSettings readSettings)
        throws Exception {

        if (currentRecordCached == null) {

            if (recordId == null) {
                return currentRecordFallback;
            }

            currentRecordCached =
                DataHandle.readRecordWithSubtypes(dataContext, recordId, subtypeNames, readSettings);
            if (currentRecordCached == null) {
                Log.warning("Record not found", recordId, dataContext);
            }
        }

        return currentRecordCached;
    }

    /**
     * Reads _usersetting records whose fortype equals the subtype name, once per subtype; the list
     * is cached even when empty.
     */
    private List<Record> readAnnotations(String subtypeName) throws Exception {

        List<Record> result = tagRecords.get(subtypeName);

        if (result == null) {
            ReadConditions conditions = new ReadConditions();
            conditions.addStringIsCondition("fortype", subtypeName);

            List<Record> readRecords =
                DataHandle.readRecords(dataContext, "_usersetting", conditions);

            tagRecords.put(subtypeName, readRecords);

            result = readRecords;
        }

        return result;
    }

    /**
     * Keeps tag records whose forid is among the given records' ids; e.g. records with ids 4 and 7
     * keep tags with forid 4 or 7 and drop forid 9. A null tag list gives an empty result.
     */
    private List<Record> filterForRecords(List<Record> tagRecords, List<Record> forRecords) {

        List<Record> result = new ArrayList<Record>();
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

    /**
     * Only takes effect if set before the first getSubtypeParts call, since the parts are cached
     * after that.
     */
    public void setCurrentRecordFallback(Record currentRecordFallback) {
        this.currentRecordFallback = currentRecordFallback;
    }

}

/*
 * Turns a query result into a nested DataTables tree for list display. createDataTables resolves
 * columns, link columns, grouping and column titles from the type definition and display config.
 * readGroups then walks the record-group tree recursively: each group becomes a DataTables node,
 * each group without subgroups gets one DataTable from addTable, and a shared GroupStack tracks
 * the current group path. addEmptyGroups first pads single-selection groupings with the missing
 * values and sorts them, and getTables looks up the type and display config by name.
 */
package com.ralrebex.frontend.data;

import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.group.GroupsUtil;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.intf.ISelectionField;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;

import java.util.List;
import java.util.Set;

public class CreateDataTables implements IUtil {

    /**
     * groupSettings may be null, which skips the display-value and empty-group steps here;
     * getTables passes null for sortSettings and columnsToShow.
     */
    public static DataTables createDataTables(IDataContext dataContext, L.Ln ln,
            RecordQueryResult recordsResult, TypeDefinition typeDefinition,
            DisplayConfig displayConfig, SortSettings sortSettings, GroupSettings groupSettings,
            List<String> columnsToShow, RenderSettings renderSettings) throws Exception {
        List<Pair<String, ReferenceDefinition>> foreignLinks =
                RenderUtils.getInstance().getForeignLinks(typeDefinition);

        DisplayConfigList displayConfigList = displayConfig.getListConfig();

        List<String> columns = DisplayConfigInfo.getListColumnsWithFallback(
                typeDefinition, displayConfig, columnsToShow);

        // With no columns configured as links, every user attribute name of the type is treated as
        // a link column; the list is later passed to each DataTable as one comma-joined string.
        List<String> asLinks = displayConfigList.getColumnsAsLink();
        if (asLinks.isEmpty()) {
            asLinks.addAll(typeDefinition.getAttributeNamesUser());
        }

        // Group display values are applied to the settings before groups are built from them
        // below.
        if (groupSettings != null) {
            groupSettings.applyGroupDisplayValues(typeDefinition);
        }

        RecordGroup groups = DataUtils.createGroupsByConfiguration(ln, recordsResult.getRecords(),
                groupSettings, typeDefinition.getRenderInfo());

        LookupMap columnNamesType = typeDefinition.getDisplayNamesLookup();

        // Only grouping levels 0, 1 and 2 are padded and sorted, and addEmptyGroups returns at
        // once for a level without a setting.
        if (groupSettings != null) {
            for (int i = 0; i < 3; i++) {
                addEmptyGroups(groups, groupSettings, i, typeDefinition);
            }
        }

        // Column titles start from the type's display names. The display texts for ln and then the
        // list's own column names are applied on top, so the list config is applied last.
        LookupMap columnNamesCombined = new LookupMap(columnNamesType);
        columnNamesCombined.applyWithReplace(displayConfig.getDisplayTexts(ln));
        columnNamesCombined.applyWithReplace(displayConfigList.getColumnNames());

        DataTables result = new DataTables();
        // One GroupStack is shared by the whole recursion: readGroups pushes a level on entry and
        // pops it on exit, so while any table is built it holds the path of enclosing groups.
        GroupStack groupLevels = new GroupStack();

        // A single records cache serves every table built in this call.
        RecordsCache recordsCache = new RecordsCache(dataContext);

        readGroups(recordsResult, groups, result, recordsCache, ln, typeDefinition, displayConfig,
                sortSettings, groupSettings, columns, asLinks, foreignLinks, columnNamesCombined,
                renderSettings, groupLevels);

        return result;
    }

    /**
     * Recursive step that fills result for one group, then builds and attaches a child DataTables
     * for each subgroup.
     */
    private static void readGroups(RecordQueryResult recordsResult, RecordGroup group,
            DataTables result, RecordsCache recordsCache, L.Ln ln, TypeDefinition typeDefinition,
            DisplayConfig displayConfig, SortSettings sortSettings, GroupSettings groupBySetting,
            List<String> columns, List<String> asLinks,
            List<Pair<String, ReferenceDefinition>> foreignLinks, LookupMap columnNamesCombined,
            RenderSettings renderSettings, GroupStack groupLevels) {
        DisplayConfigList displayConfigList = displayConfig.getListConfig();
        List<String> columnWidths = displayConfigList.getColumnWidths();
        String displayPattern = displayConfig.getDisplayPattern();

        String attributeName = group.getAttributeName();
        String groupName = group.getName();

        // A group without an attribute name is neither pushed here nor popped below, so only real
        // grouping levels enter the stack.
        if (attributeName != null) {
            TitleInfo titleInfo = group.getTitle();
            groupLevels.add(attributeName, groupName, titleInfo, group.getIsApplyable(), -1);
        }

        result.setTypeName(typeDefinition.getName());
        result.setAttributeName(attributeName);
        result.applyGroupStack(groupLevels);

        // Records are tabulated only at leaf groups, while inner groups hold just subtables. For
        // example, grouping by status and then by owner puts the tables under each owner group.
        if (!group.hasSubgroups()) {
            addTable(recordsResult, group, result, recordsCache, ln, typeDefinition, sortSettings,
                    groupBySetting, columns, asLinks, foreignLinks, columnNamesCombined,
                    displayConfigList, columnWidths, displayPattern, renderSettings, groupLevels);
        }

        for (RecordGroup subgroup : group.getSubgroups()) {
            DataTables subtable = new DataTables(subgroup.getTitle());
            readGroups(recordsResult, subgroup, subtable, recordsCache, ln, typeDefinition,
                    displayConfig, sortSettings, groupBySetting, columns, asLinks, foreignLinks,
                    columnNamesCombined, renderSettings, groupLevels);
            result.addSubTable(subtable);
        }

        // The pop comes after all subgroups are handled, so sibling subgroups see the same parent
        // path.
        if (attributeName != null) {
            groupLevels.pop();
        }
    }

    /**
     * Builds one list DataTable for a leaf group's records, sets it up from the list display
     * settings and the query result's lookups, and adds it to result.
     */
    private static DataTable addTable(RecordQueryResult recordsResult, RecordGroup group,
            DataTables result, RecordsCache recordsCache, L.Ln ln, TypeDefinition typeDefinition,
            SortSettings sortSettings, GroupSettings groupBySetting, List<String> columns,
            List<String> asLinks, List<Pair<String, ReferenceDefinition>> foreignLinks,
            LookupMap columnNamesCombined, DisplayConfigList displayConfigList,
            List<String> columnWidths, String displayPattern, RenderSettings renderSettings,
            GroupStack groupLevels) {
        DataTable dataTable = new DataTable(recordsCache, typeDefinition, null, group.getTitle(),
                group.getRecords(), columns, null, StringUtils.joinWithComma(asLinks), foreignLinks,
                displayPattern, null);

        dataTable.setExtraClassString("table-list");
        dataTable.setShowEdit(false);
        dataTable.setColumnWidths(columnWidths);
        dataTable.setTableWidth(displayConfigList.getTableWidth());
        dataTable.addColumnNames(columnNamesCombined);
        dataTable.setTagRecords(recordsResult.getTagRecords());
        dataTable.setReferenceRecords(recordsResult.getReferenceRecords(), recordsResult.getDisplayConfigPatterns());
        dataTable.setColorDefinitions(recordsResult.getColorDefinitions());
        dataTable.setSortSettings(sortSettings);
        dataTable.setGroupName(group.getName());
        dataTable.setGroupAttributeName(group.getAttributeName());

        // Without render settings, the table is left with its own default.
        if (renderSettings != null) {
            dataTable.setRenderSettings(renderSettings);
        }

        dataTable.setLn(ln);

        dataTable.setIsGroupApplyable(group.getIsApplyable());
        dataTable.applyGroupStack(groupLevels);

        // A column limit applies only when the list config names a column, and it is paired with
        // that config's text limit.
        if (displayConfigList.getColumnsLimitName() != null) {
            dataTable.addColumnsLimit(displayConfigList.getColumnsLimitName(), displayConfigList.getColumnsLimitTextLimit());
        }

        result.addTable(dataTable);
        return dataTable;
    }

    /**
     * Shortcut for plain record lists: the type and its display config are looked up by name, and
     * the records are wrapped in a RecordQueryResult. No sort settings or explicit columns are
     * passed.
     */
    public static DataTables getTables(List<com.ralrebex.common.data.Record> records, IDataContext dataContext, L.Ln ln,
            String typeName, GroupSettings groupBySetting, RenderSettings renderSettings) throws Exception {
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

        return createDataTables(dataContext, ln, RecordQueryResult.get(records), typeDefinition,
                displayConfig, null, groupBySetting, null, renderSettings);
    }

    /**
     * Pads and sorts the subgroups split by the setting at parentLevel. It does nothing when that
     * level has no setting, or when the setting's attribute is missing or is not a
     * single-selection field.
     */
    private static void addEmptyGroups(RecordGroup rootGroup, GroupSettings settings,
            int parentLevel, TypeDefinition typeDefinition) {
        GroupBySetting setting = settings.getSetting(parentLevel);
        if (setting == null) {
            return;
        }

        String attributeName;
        TypeAttribute attribute;

        attributeName = setting.getAttributeName();
        attribute = typeDefinition.getAttributeUser(attributeName);

        if (attribute == null || !attribute.isSingleSelectionField()) {
            return;
        }

        List<RecordGroup> parentGroups = GroupsUtil.getAllGroupsOfLevel(0, rootGroup, parentLevel);

        for (RecordGroup parentGroup : parentGroups) {
            List<RecordGroup> subgroups = parentGroup.getSubgroups();

            // Missing values are added only when the setting asks for all groups, but sorting
            // happens either way.
            if (setting.getShowAllGroups()) {
                addEmptyGroups(subgroups, attribute, setting);
            }

            GroupsUtil.sortGroups(parentGroup, attribute, setting);
        }
    }

    /**
     * Appends to groups a new group for each selection key that does not already name a group in
     * that list.
     */
    private static void addEmptyGroups(List<RecordGroup> groups, TypeAttribute attribute,
            GroupBySetting setting) {
        Set<String> existingGroups = RecordUtils.getGroupNames(groups);

        FieldDefinition fieldDefinition = attribute.getFieldDefinition();
        if (fieldDefinition.isSingleSelectionField()) {
            ISelectionField selectionField = (ISelectionField) fieldDefinition;
            List<Pair<String, String>> values = selectionField.getValues(null);
            List<String> allGroups = PairUtil.getKeysAsList(values);
            for (String group : allGroups) {
                // For example, with keys "", "A" and "B" and existing groups null and "A": ""
                // counts as present through null and "A" is present, so only a group named "B" is
                // added.
                boolean groupsIsInTarget = existingGroups.contains(group);

                if (!groupsIsInTarget && group != null && group.isEmpty()) {
                    // an empty selection value also matches the group without a value
                    groupsIsInTarget = existingGroups.contains(null);
                }

                if (!groupsIsInTarget) {
                    String attributeName = attribute.getName();
                    String displayValue = setting.getGroupDisplayValue(group);
                    // The new group is named by the key, takes its display text from the setting,
                    // and carries the setting's graphical and count flags.
                    RecordGroup newGroup = new RecordGroup(null, group, displayValue, null, null, true,
                            setting.getShowGraphical(), setting.getShowCount());

                    newGroup.setAttributeName(attributeName);
                    groups.add(newGroup);
                }
            }
        }
    }

}

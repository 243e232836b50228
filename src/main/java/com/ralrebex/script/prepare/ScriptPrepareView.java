package com.ralrebex.script.prepare;

import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.misc.ItemMarkersUtil;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.setting.ItemMarkers;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.script.ScriptInst;
import com.ralrebex.script.util.ScriptUtils;

import ralrebex.Column;
import ralrebex.Group;
import ralrebex.Page;
import ralrebex.Script;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Prepare 'view' information (like groups and tables) for scripts
 */
public class ScriptPrepareView {

    /**
     * Create a 'view', based on the records that were part of the query.
     * Apply grouping.
     *
     * @param ln
     * @param type
     * @param scriptInst
     * @param script
     * @param page
     * @param tables
     * @param recordQueryResult
     * @param columns
     * @param columnsAll
     * @param references
     */
    public static void apply(L.Ln ln, TypeDefinition type, ScriptInst scriptInst, Script script, Page page, DataTables tables,
            RecordQueryResult recordQueryResult, List<String> columns, List<String> columnsAll, ReferenceSet references) {

        // add records directly part of query result

        List<ralrebex.Record> records = new ArrayList<>();

        Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap = UserSettingsUtil
                .getTagRecordsForRecords(recordQueryResult.getTagRecords());

        MarkerDefinitions colorDefinitions = recordQueryResult.getColorDefinitions();
        prepareRecords(ln, page, type, recordQueryResult, records, columns, columnsAll, tagRecordsMap, references,
                colorDefinitions);

        // prepare table structure into groups

        preparePage(ln, type, tables, page, columns, columnsAll, 1, tagRecordsMap, references);

        // set as property

        script.RECORDS = records;
        scriptInst.addVariable("RECORDS", records);

        ralrebex.Record record = new ralrebex.Record(null);
        if (!records.isEmpty()) {
            record = records.get(0);
        }
        script.RECORD = record; // main record
        scriptInst.addVariable("RECORD", record);
    }

    /**
     * Prepare record instances from records.
     *
     * @param ln
     * @param page
     * @param type
     * @param recordQueryResult
     * @param destination
     * @param columns
     * @param columnsAll
     * @param tagRecordsMap
     * @param references
     * @param colorDefinitions
     */
    private static void prepareRecords(L.Ln ln, Page page, TypeDefinition type, RecordQueryResult recordQueryResult,
            List<ralrebex.Record> destination, List<String> columns, List<String> columnsAll,
            Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap, ReferenceSet references,
            MarkerDefinitions colorDefinitions) {

        List<com.ralrebex.common.data.Record> queryResultRecords = recordQueryResult.getRecords();

        for (com.ralrebex.common.data.Record record : queryResultRecords) {
            ralrebex.Record prepared = ScriptPrepareRecord.prepareRecord(ln, null, page, type, record, columns, columnsAll, tagRecordsMap,
                    references, colorDefinitions);
            destination.add(prepared);

            // add marker (or 'background')

            Map<String, String> rowValues = ScriptUtils.getRecordValues(prepared);
            ItemMarkers rowMarkers = ItemMarkersUtil.getMarkers(colorDefinitions, rowValues);

            // apply to record currently adds background here
            prepared.setBackground(rowMarkers);
        }
    }

    /**
     * Prepare record instances from records.
     *
     * @param ln
     * @param page
     * @param type
     * @param records
     * @param destination
     * @param columns
     * @param columnsAll
     * @param tagRecordsMap
     * @param references
     * @param colorDefinitions
     */
    private static void prepareRecords(L.Ln ln, Page page, TypeDefinition type,
            List<com.ralrebex.common.data.Record> records, List<ralrebex.Record> destination, List<String> columns,
            List<String> columnsAll, Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap, ReferenceSet references,
            MarkerDefinitions colorDefinitions) {

        for (com.ralrebex.common.data.Record record : records) {
            ralrebex.Record prepared = ScriptPrepareRecord.prepareRecord(ln, null, page, type, record, columns, columnsAll, tagRecordsMap,
                    references, colorDefinitions);
            destination.add(prepared);

            // add marker (or 'background')

            Map<String, String> rowValues = ScriptUtils.getRecordValues(prepared);
            ItemMarkers rowMarkers = ItemMarkersUtil.getMarkers(colorDefinitions, rowValues);

            // apply to record currently adds background here
            prepared.setBackground(rowMarkers);
        }
    }

    /**
     * Create groups on the page, from the 'view' information.
     *
     * @param ln
     * @param type
     * @param tables
     * @param page
     * @param columns
     * @param columnsAll
     * @param level
     * @param tagRecordsMap
     * @param references
     */
    private static void preparePage(L.Ln ln, TypeDefinition type, DataTables tables, Page page, List<String> columns,
            List<String> columnsAll, int level, Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap,
            ReferenceSet references) {

        List<DataTable> contentTables = tables.getTables();
        List<DataTables> subtables = tables.getSubtables();

        for (DataTable table : contentTables) {
            // content in table
            TitleInfo title = table.getTitle();

            List<ralrebex.Record> recordsConverted = new ArrayList<>();

            List<com.ralrebex.common.data.Record> records = table.getRecords();

            MarkerDefinitions colorDefinitions = table.getColorDefinitions();
            prepareRecords(ln, page, type, records, recordsConverted, columns, columnsAll, tagRecordsMap, references,
                    colorDefinitions);

            boolean showCount = title.getShowCount();
            int count = -1;
            if (showCount) {
                count = records.size();
                if (count == 1) {
                    count = -1; // not for single result
                }
            }

            List<ColumnInfo> columnInfo = table.getColumnInfo();
            List<Column> columnInfoConverted = getColumns(columnInfo);

            Group group = new Group(level, title.getTitleDisplayValue(), count, columnInfoConverted);
            group.setRecords(recordsConverted);

            page.addGroup(group);
        }


        for (DataTables subtable : subtables) {
            // intermediate level of groups (e.g. 'all available')
            int nextLevel = level;

            // a subtable without own content gets a header group
            if (!subtable.hasContent()) {
                TitleInfo title = subtable.getTitle();

                Group group = new Group(level, title.getTitleDisplayValue(), subtable.getRecordsCount(), null);
                page.addGroup(group);

                // only increase level if there is no content
                nextLevel = level + 1;
            }

            preparePage(ln, type, subtable, page, columns, columnsAll, nextLevel, tagRecordsMap, references);
        }
    }

    /**
     * Get prepared list of columns.
     *
     * @param columnInfos
     * @return
     */
    private static List<Column> getColumns(List<ColumnInfo> columnInfos) {
        List<Column> result = new ArrayList<>();

        if (columnInfos != null) {
            for (ColumnInfo info : columnInfos) {
                String name = info.getName();

                result.add(new Column(name, info.getDisplayName()));
            }
        }
        return result;
    }

}

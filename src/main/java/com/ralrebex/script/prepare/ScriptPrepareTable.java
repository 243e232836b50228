/*
 * Reads the subtables of a record and converts each one into a script Table appended to the
 * record's table list. readSubtables fetches the parts through SubtypeReader, and convertPart
 * gives each table its part's title. convertTable builds columns from the table's column info and
 * builds records from its rows with the same ScriptPrepareValue steps as the main record, with
 * every value visible and no comments or references.
 */
package com.ralrebex.script.prepare;

import com.ralrebex.application.read.SubtypeReader;
import com.ralrebex.common.comment.ItemComments;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.HandleInst;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;

import ralrebex.Column;
import ralrebex.Page;
import ralrebex.Table;

import java.util.List;

public class ScriptPrepareTable {

    /**
     * The caller's page supplies the username and whether deleted rows are shown; a failure while
     * fetching parts is logged and leaves the record with no subtables.
     */
    public static void readSubtables(L.Ln ln, DataHandle handle, Page page, ralrebex.Record result,
            RecordId recordId) {

        if (handle == null) {
            // subtables not available
            return;
        }

        HandleInst handleInst = HandleInst.get(handle);

        SubtypeReader subtypeReader = new SubtypeReader(ln, handleInst, recordId, page.username,
                page.showDeletedInSubtables);

        List<SubtypePart> parts;
        try {
            parts = subtypeReader.getSubtypeParts();
        } catch (Exception e) {
            Log.error("Failed to read subtables (script", e);
            return;
        }

        for (SubtypePart part : parts) {
            convertPart(ln, part, result);
        }
    }

    private static void convertPart(L.Ln ln, SubtypePart part, ralrebex.Record result) {
        List<SubtypeTable> tables = part.getTables();
        for (SubtypeTable table : tables) {
            Table scriptTable = convertTable(ln, table);
            // All tables of one part share that part's title.
            scriptTable.title = part.getTitle();

            result.getTables().add(scriptTable);
        }
    }

    private static Table convertTable(L.Ln ln, SubtypeTable table) {
        String typeName = table.getTypeName();

        Table scriptTable = new Table();

        List<ColumnInfo> columnInfos = table.getColumnInfo();
        for (ColumnInfo columnInfo : columnInfos) {
            Column scriptColumn = new Column(columnInfo.getName(), columnInfo.getDisplayName());
            scriptTable.columns.add(scriptColumn);
        }

        TypeDefinition typeDefinition = table.getTypeDefinition();

        // The provider resolves a column name through the subtable's type definition; an unknown
        // column yields null after a warning, and the row loop skips such values.
        ObjectCache<TypeAttribute> attributes = new ObjectCache<>(new ObjectCache.ICacheValueProvider<TypeAttribute>() {

            @Override
            public TypeAttribute getValue(String colname) {
                TypeAttribute attribute = typeDefinition.getAttributeUserSpecialSystem(colname);
                if (attribute == null) {
                    Log.warning("Attribute not known", colname);
                    return null;
                }
                return attribute;
            }
        });

        // A fresh page with isView false means applyValue never substitutes page.maxImageHeights
        // for file fields in subtables, whatever the caller's page holds.
        Page page = new Page();
        page.isView = false;

        // An empty comments object makes comments-area columns appear with no comments.
        ItemComments comments = new ItemComments();

        // One try covers all rows: an exception stops the remaining rows of this table, but the
        // rows read so far and the table itself are still returned.
        try {
            List<TableRow> rows = table.getRows();
            for (TableRow row : rows) {
                Long id = row.getId();
                ralrebex.Record scriptRecord = new ralrebex.Record(typeName, id);

                List<TableValue> values = row.getValues();
                com.ralrebex.common.data.Record record = row.getRecord();
                for (TableValue value : values) {
                    String column = value.getAttributeName();

                    TypeAttribute attribute = attributes.getEntry(column);
                    if (attribute == null) {
                        continue;
                    }

                    // No reference set is passed, so reference columns get no reference entries.
                    boolean done = ScriptPrepareValue.applyValueSpecial(column, record, attribute, scriptRecord,
                            true, comments, null);
                    if (done) {
                        continue;
                    }

                    ScriptPrepareValue.applyValue(ln, page, column, record, typeDefinition, attribute,
                            scriptRecord, true);
                }

                scriptTable.records.add(scriptRecord);
            }
        } catch (Exception e) {
            Log.error("Failed to read rows of table (script)", e);
        }

        return scriptTable;
    }


}

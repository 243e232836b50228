/*
 * Loads one record by id from a data context on first use, caches it, and builds the read-only
 * details layout, its row groups and the page title from it. Each of these uses the display
 * configuration and type definition looked up by the record's type name. Getters return null when
 * there is no id or the read fails. setCurrentRecord replaces the cached copy, and setting it to
 * null makes the next getter read again.
 */
package com.ralrebex.frontend.pages;

import com.ralrebex.application.data.EditFieldsTable;
import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.frontend.FrontendConfiguration;

import java.util.List;

public class ShowDetailsCommon {

    private L.Ln ln;

    private RecordId recordId;
    private IDataContext dataContext;

    /**
     * Cache filled by the first getter call; null means either not read yet or not found, so a
     * failed read is tried again on every later call.
     */
    private Record currentRecord = null;

    public ShowDetailsCommon(L.Ln ln, RecordId recordId, IDataContext dataContext) {
        this.ln = ln;
        this.recordId = recordId;
        this.dataContext = dataContext;
    }

    /**
     * Returns null when no record can be loaded; otherwise builds a new FieldsSet on each call
     * from the components of the details configuration, the type definition and the display texts
     * for this language.
     */
    public FieldsSet getFieldsLayout() {
        Record record = getCurrentRecord();
        if (record == null) {
            return null;
        }

        DisplayConfig dispConfig = FrontendConfiguration.getDisplayConfigOfType(record.getTypeName());
        TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(record.getTypeName());

        FieldsSet detailsTable =
            new FieldsSet(record, dispConfig.getDetailsConfig().getComponentsInContainer(),
                typeDef, dispConfig.getDisplayTexts(ln), null, new RenderContext(ln));
        return detailsTable;
    }

    /**
     * Works on the given record, not the cached one. Display texts are fetched with a null
     * language, and the render context gets no language.
     */
    public EditFieldsTable getEditDetailsDataForRecord(Record currentRecord) throws Exception {

        DisplayConfig dispConfig = FrontendConfiguration.getDisplayConfigOfType(currentRecord.getTypeName());
        TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(currentRecord.getTypeName());

        EditFieldsTable detailsData =
            new EditFieldsTable(currentRecord, dispConfig.getDetailsConfig(),
                dispConfig.getDisplayTexts(null), typeDef, new RenderContext());
        return detailsData;
    }

    public String getPageTitle() {
        Record record = getCurrentRecord();
        if (record == null) {
            return null;
        }
        return getPageTitle(ln, record);
    }

    /**
     * Builds a whole new layout only to take its row groups, so the result is null exactly when no
     * record is loaded.
     */
    public List<FieldsGroup> getTableRowGroups() throws Exception {
        FieldsSet table = getFieldsLayout();
        if (table == null) {
            return null;
        }
        return table.getTableRowGroups();
    }

    public Record getCurrentRecord() {
        if (currentRecord == null) {
            currentRecord = readCurrentRecord(null);
        }
        return currentRecord;
    }

    /**
     * The read setting is only used while nothing is cached; a record already loaded, possibly
     * with other settings, is returned unchanged.
     */
    public Record getCurrentRecord(ReadSetting readSetting) {
        if (currentRecord == null) {
            currentRecord = readCurrentRecord(ReadSettings.get(readSetting));
        }
        return currentRecord;
    }

    public void setCurrentRecord(Record currentRecord) {
        this.currentRecord = currentRecord;
    }

    /**
     * Reads the record including its subtypes. A read exception is logged as a warning and turned
     * into null, so callers cannot tell a failure from a missing record.
     */
    private Record readCurrentRecord(ReadSettings readSettings) {
        if (recordId == null) {
            return null;
        }

        Record record = null;
        try {
            record = DataHandle.readRecordWithSubtypes(dataContext, recordId, null, readSettings);
        }
        catch (Exception e) {
            Log.warning("Record not found", recordId.toString() + ", context=" + dataContext);
        }

        if (record == null) {
            return null;
        }

        return record;
    }

    /**
     * Joins the record's filled display pattern with the configured title. With pattern text
     * "Smith" and title "Customer" the result is "Smith - Customer". If only one is present, that
     * one is returned alone; if neither is, the result is null.
     */
    public static String getPageTitle(L.Ln ln, Record record) {
        String typeName = record.getTypeName();

        TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        DisplayConfig displaySettings = FrontendConfiguration.getDisplayConfigOfType(typeName);
        String recordString = record.getFilledPatternVisual(ln, displaySettings.getDisplayPattern(),
            typeDef.getRenderInfo());

        if (displaySettings.getTitle() == null && recordString == null) {
            return null;
        }
        else if (displaySettings.getTitle() != null && recordString != null) {
            return recordString + " - " + displaySettings.getTitle();
        }
        else if (recordString != null) {
            return recordString;
        }

        return displaySettings.getTitle();
    }
}

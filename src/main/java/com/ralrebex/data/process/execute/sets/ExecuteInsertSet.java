/*
 * Writes an InsertSet's new records in three ordered steps: it may stamp creation and update
 * times, then inserts the records through the handle's data context, then may add CREATE access
 * history. The timestamps are set on the record objects before insertion, so the inserted records
 * carry them. Access history is written only when the set asks for it and its type has access
 * history enabled.
 */
package com.ralrebex.data.process.execute.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.TypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.InsertSet;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

public class ExecuteInsertSet {

    /**
     * Prepare data and execute insert set
     *
     * @param handle
     * @param insertSet
     * @throws Exception
     */
    public static void execute(DataHandle handle, InsertSet insertSet)
            throws Exception {

        prepare(insertSet);
        run(handle, insertSet);
        if (insertSet.getApplyAccessHistory()) {
            applyAccessHistory(handle, insertSet);
        }
    }

    private static void prepare(InsertSet insertSet) throws IOException {

        List<Record> records = insertSet.getNewRecords();
        if (insertSet.getUpdateDatetimes()) {
            applyDatetimes(records);
        }
    }

    private static void applyDatetimes(List<Record> records) {
        // Milliseconds are zeroed and one instant is shared by all records, so every record gets
        // identical "cre" and "upd" values; for example, 12:30:45.678 is stored as 12:30:45.000.
        DateTime createUpdate = DateTime.now().withMillisOfSecond(0);
        for (Record record : records) {
            record.setDateValue("cre", createUpdate.toDate());
            record.setDateValue("upd", createUpdate.toDate());
        }
    }

    private static void run(DataHandle handle, InsertSet insertSet)
            throws Exception {

        List<Record> records = insertSet.getNewRecords();
        String typeName = insertSet.getTypeName();

        // The set's single type name is used for all records, unlike ExecuteChange, which takes
        // the type from each record.
        InsertDataAccess.getInstance().insertRecordsSimple(
            handle.getDataContext(),
            typeName,
            records,
            handle.getExecutionOptions());
    }

    private static void applyAccessHistory(DataHandle handle, InsertSet insertSet)
            throws Exception {

        String typeName = insertSet.getTypeName();

        boolean writeHistory = TypeConstants.writeAccessHistory(typeName);
        if (!writeHistory) return;

        List<Record> records = insertSet.getNewRecords();
        // Ids are read from the same record objects that were just passed to the insert.
        List<Long> ids = RecordUtils.getRecordIds(records);
        // The ids are cut with getSublistOfEnd against AuxDataAccess.ACCESS_HISTORY_CHANGES_LIMIT
        // before they reach addAccessHistory.
        ids = ListUtils.getSublistOfEnd(ids, AuxDataAccess.ACCESS_HISTORY_CHANGES_LIMIT);

        // A set made without a project name takes the current project's, as ExecuteChange does.
        String projectName = insertSet.getProjectName();
        if (projectName == null) {
            projectName = AppStateProjectData.get().getCurrentProjectName();
        }
        AuxDataAccess.getInstance()
        .addAccessHistory(handle, AccessAction.CREATE, projectName, typeName, ids);
    }

}

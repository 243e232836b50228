/*
 * Dispatches one DataChange to the insert, update, delete or delete-all data access, checking its
 * kind in that order, so only the first match runs and a change of no known kind does nothing.
 * Inserts and updates then add access history entries, and applyRecordAction also registers each
 * entry on the handle's change list. Deletes and delete-alls instead remove the "_access-history"
 * rows whose fortype and forid point at the removed record, or at any record of the type when the
 * id is null.
 */
package com.ralrebex.data.process.execute;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.TypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.DeleteDataAccess;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.access.UpdateDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataChange;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.misc.IChange;
import com.ralrebex.data.read.ReadSetting;

import java.util.Arrays;
import java.util.List;

/**
 * Execute a data change
 */
public class ExecuteChange implements IChange {

    public static void execute(DataHandle changes, DataChange change) throws Exception {
        if (change.isInsert()) {
            executeInsert(changes, change);
        } else {
            if (change.isUpdate()) {
                executeUpdate(changes, change);
            } else {
                if (change.isDelete()) {
                    executeDelete(changes, change);
                } else {
                    if (change.isDeleteAll()) {
                        executeDeleteAll(changes, change);
                    }
                }
            }
        }
    }

    private static void executeInsert(DataHandle handle, DataChange change) throws Exception {

        IDataContext dataContext = handle.getDataContext();

        Record record = change.getRecord();
        String typeName = record.getTypeName();
        boolean updateDatetimes = change.getUpdateDatetimes();

        InsertDataAccess.getInstance().insertRecord(
            dataContext,
            record, typeName, updateDatetimes,
            handle.getExecutionOptions());
        applyAccessHistory(handle, AccessAction.CREATE, record);
    }

    private static void executeUpdate(DataHandle changes, DataChange change)
            throws Exception {

        IDataContext dataContext = changes.getDataContext();
        Record record = change.getRecord();
        String typeName = record.getTypeName();

        boolean writeHistory = change.getWriteHistory();

        // The single record is wrapped in a one-element list, and true is passed as the fourth
        // argument where ExecuteUpdateSet passes the set's applyRecordChangedDate flag.
        UpdateDataAccess.getInstance()
        .updateRecords(dataContext, typeName, Arrays.asList(record), true, writeHistory);
        applyAccessHistory(changes, AccessAction.UPDATE, record);
    }



    private static void executeDelete(DataHandle handle, DataChange change) throws Exception {

        String typeName = change.getRecordId().getTypeName();

        // The change's logical flag is passed through, but the access history rows are deleted in
        // the next step either way.
        DeleteDataAccess.getInstance().deleteRecords(
            handle.getDataContext(),
            typeName,
            Arrays.asList(change.getRecordId()),
            handle.getExecutionOptions(),
            change.isLogical());

        deleteRecordAccessHistory(handle, change.getRecordId());
    }

    private static void executeDeleteAll(DataHandle handle, DataChange change) throws Exception {

        DeleteDataAccess.getInstance().deleteAll(
            handle.getDataContext(),
            change.getTypeName(),
            change.getWriteHistory());

        // A RecordId with a null id makes deleteRecordAccessHistory match on fortype only, so the
        // history of every record of the type is removed.
        RecordId recordIdForType = new RecordId(change.getTypeName(), null);
        deleteRecordAccessHistory(handle, recordIdForType);
    }



    private static void applyAccessHistory(DataHandle changes, AccessAction accessAction, Record record)
            throws Exception {

        // Two separate per-type flags are checked below, so one record can add history for itself,
        // for the record it references, for both or for neither.
        RecordId recordId = record.getRecordId();
        String typeName = recordId.getTypeName();

        // access history change of record
        boolean writeAccessForType = TypeConstants.writeAccessHistory(typeName);
        if (writeAccessForType) {
            applyRecordAction(changes, accessAction, recordId);
        }

        // access history change of accessed record
        boolean writeAccessForRecord = TypeConstants.writeAccessHistoryForType(typeName);

        if (writeAccessForRecord) {
            // Set access history only if writing to access history is enabled for the record
            // for which an access has occurred

            String fortype = record.getStringValue("fortype");
            Long forid = record.getLongValue("forid");
            RecordId recordIdForType = RecordId.create(fortype, forid);
            applyRecordAction(changes, AccessAction.UPDATE, recordIdForType);
        }
    }

    private static void applyRecordAction(DataHandle dataHandle, AccessAction action, RecordId recordId)
            throws Exception {

        // The project name comes from the application's current project state, not from the handle
        // or the change.
        String projectName = AppStateProjectData.get().getCurrentProjectName();
        AuxDataAccess.getInstance()
        .addAccessHistory(dataHandle, action, projectName, recordId.getTypeName(),
            Arrays.asList(recordId.getId()));

        // register that an access history change is to be applied
        dataHandle.getChanges().addAccessHistoryChange();
    }

    /**
     * Delete all records in the _access-history table for records that have the given
     * fortype, forid as foreign reference.
     *
     * @param handle
     * @param recordId
     * @throws Exception
     */
    public static void deleteRecordAccessHistory(DataHandle handle, RecordId recordId)
            throws Exception {

        Long forId = recordId.getId();

        // With a null id only the fortype condition is added, which widens the delete to every
        // history row of that type; executeDeleteAll relies on this.
        ReadConditions condition = new ReadConditions();
        condition.addStringIsCondition("fortype", recordId.getTypeName());
        if (forId != null) {
            condition.addLongIsCondition("forid", forId);
        }

        // Only ids are read, because the rows are needed just to build RecordIds for the delete.
        List<Record> existingAccessHistory = handle.readRecords(
            "_access-history", condition, ReadSetting.getIdsOnly());

        List<RecordId> recordIds = RecordUtils.getRecordIdsList(existingAccessHistory);

        // Null execution options and false go in the positions where executeDelete passes the
        // handle's options and the change's logical flag.
        DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(),
            "_access-history", recordIds, null, false);
    }


}

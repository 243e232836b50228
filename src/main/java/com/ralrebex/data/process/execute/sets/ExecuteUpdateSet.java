/*
 * Applies an UpdateSet by taking its records bucket portion by portion and passing each portion to
 * the update data access, then may add UPDATE access history. The loop ends only when
 * getNextPortion returns null, so an empty but non-null portion still gets an update call. The
 * access history step reads the bucket's full record list rather than the portions, and it runs
 * only when the set asks for it and its type has access history enabled.
 */
package com.ralrebex.data.process.execute.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.TypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.UpdateDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.records.RecordBucket;
import com.ralrebex.data.process.records.UpdateBucket;
import com.ralrebex.data.process.sets.UpdateSet;

import java.util.List;

public class ExecuteUpdateSet {

    /**
     * Execute update set
     *
     * @param handle
     * @param updateSet
     *
     * @throws Exception
     */
    public static void execute(DataHandle handle, UpdateSet updateSet)
            throws Exception {

        run(handle, updateSet);
        if (updateSet.getApplyAccessHistory()) {
            applyAccessHistory(handle, updateSet);
        }
    }

    private static void run(DataHandle handle, UpdateSet updateSet)
            throws Exception {


        RecordBucket recordsBucket = updateSet.getRecordsBucket();
        List<Record> records = recordsBucket.getNextPortion();

        // The type's access-history flag is computed once and passed as the writeHistory argument
        // for every portion.
        boolean writeHistory = TypeConstants.writeAccessHistory(updateSet.getTypeName());

        while (records != null) {

            // Each portion is wrapped in an UpdateBucket, and the bucket's records are what get
            // written.
            UpdateBucket bucket = new UpdateBucket(records);

            UpdateDataAccess.getInstance().
            updateRecords(
                handle.getDataContext(),
                updateSet.getTypeName(),
                bucket.getRecords(),
                updateSet.getApplyRecordChangedDate(),
                writeHistory);

            records = recordsBucket.getNextPortion();
        }
    }

    private static void applyAccessHistory(DataHandle handle, UpdateSet updateSet)
            throws Exception {

        String typeName = updateSet.getTypeName();

        boolean writeHistory = TypeConstants.writeAccessHistory(typeName);
        if (!writeHistory) return;

        List<Record> records = updateSet.getRecordsBucket().getRecords();
        List<Long> ids = RecordUtils.getRecordIds(records);
        ids = ListUtils.getSublistOfEnd(ids, AuxDataAccess.ACCESS_HISTORY_CHANGES_LIMIT);

        // Unlike the insert executor, this passes the set's project name as it is, with no
        // fallback to the current project.
        AuxDataAccess.getInstance()
        .addAccessHistory(handle, AccessAction.UPDATE, updateSet.getProjectName(), typeName, ids);
    }

}

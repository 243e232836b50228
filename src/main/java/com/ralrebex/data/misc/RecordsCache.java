/*
 * Caches record reads in a two-level map from type name to id to record, so repeated getRecord
 * calls for one RecordId go to storage only once per cache instance. Reads go through the
 * DataHandle when one was given, otherwise through the static DataHandle read with the data
 * context.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.process.DataHandle;

import java.util.HashMap;

/**
 * Cache for records, keyed by type name and record id.
 */
public class RecordsCache {

    /**
     * The outer key is the type name and the inner key the record id; setCachedRecord creates each
     * inner map on the first store for its type.
     */
    private HashMap<String, HashMap<Long, Record>> cachedRecords = new HashMap<>();

    private IDataContext dataContext;
    private DataHandle dataHandle;

    public RecordsCache(IDataContext dataContext) {
        this.dataContext = dataContext;
    }

    public RecordsCache(DataHandle dataHandle) {
        this.dataHandle = dataHandle;
    }

    /**
     * @param recordId
     * @return
     * @throws Exception
     */
    public Record getRecord(RecordId recordId) throws Exception {

        String typeName = recordId.getTypeName();
        Long id = recordId.getId();

        Record record = getCachedRecord(typeName, id);
        if (record == null) {

            // The constructor used decides which source is set, and the handle takes precedence
            // whenever it is present.
            if (this.dataHandle != null) {
                record = this.dataHandle.readRecord(recordId);

            } else {
                record = DataHandle.readRecord(this.dataContext, recordId);
            }

            // Null results are not stored, so a missing record is read again on every later
            // request for it.
            if (record != null) {
                setCachedRecord(typeName, id, record);
            }
        }
        return record;
    }

    /**
     * @param typeName
     * @param id
     * @return
     */
    private Record getCachedRecord(String typeName, Long id) {

        HashMap<Long, Record> result = this.cachedRecords.get(typeName);
        if (result != null) {
            return result.get(id);
        }

        return null;
    }

    private void setCachedRecord(String typeName, Long id, Record record) {

        HashMap<Long, Record> found = this.cachedRecords.get(typeName);
        if (found == null) {
            found = new HashMap<>();
            this.cachedRecords.put(typeName, found);
        }

        found.put(id, record);
    }

}

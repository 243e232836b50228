package com.ralrebex.data.process;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.read.ReadSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test handle: reads return the records set per type, inserts and updates are only collected.
 */
public class DataHandleMock extends DataHandle {

    private Map<String, List<Record>> records = new HashMap<>();
    private List<Record> insertRecords = new ArrayList<>();
    private List<Record> updateRecords = new ArrayList<>();

    public DataHandleMock() {
        super(DataContext.createProjectState(), null);
    }

    public void setRecords(String typeName, List<Record> typeRecords) {
        // A later call for the same type name replaces the earlier list, which is kept as given.
        records.put(typeName, typeRecords);
    }

    @Override
    public List<Record> readRecords(String typeName, ReadConditions conditions) throws Exception {
        return readRecords(typeName, conditions, null);
    }

    @Override
    public List<Record> readRecords(String typeName, ReadConditions conditions, ReadSetting readSettings)
        throws Exception {
        // Each read of a registered type returns the same list instance, and an unregistered type
        // gets a new empty list.
        List<Record> found = records.get(typeName);
        return found != null ? found : new ArrayList<>();
    }

    @Override
    public void addInsert(Record record) {
        insertRecords.add(record);
    }

    @Override
    public void addInsertIgnoreHistory(Record record) {
        insertRecords.add(record);
    }

    @Override
    public DataHandle addUpdate(Record record) {
        updateRecords.add(record);
        // Returns this handle so calls can be chained.
        return this;
    }

    @Override
    public DataHandle addUpdateIgnoreHistory(Record record) {
        updateRecords.add(record);
        return this;
    }

    public List<Record> getInsertRecords() {
        // Returns the live list, so records added later still show up in it.
        return insertRecords;
    }

    public List<Record> getUpdateRecords() {
        return updateRecords;
    }
}

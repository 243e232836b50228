/*
 * Read contract implemented by DataHandle: one record by id, or the records of a type matching
 * conditions.
 */
package com.ralrebex.data.process;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.find.ReadConditions;

import java.util.List;

public interface IDataHandle {

    public List<Record> readRecords(String typeName, ReadConditions conditions) throws Exception;

    public Record readRecord(RecordId recordId) throws Exception;
}

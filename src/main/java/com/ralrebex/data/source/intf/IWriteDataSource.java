package com.ralrebex.data.source.intf;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;
import java.util.Set;

/**
 * Sub-source for inserting, updating and deleting records, including tree records and special root
 * records.
 */
public interface IWriteDataSource extends IBaseDataSource {

    /**
     * parent is passed along with the record being inserted, and doCheck is forwarded to the
     * implementation.
     */
    public void insertRecord(Record record, Record parent, TypeDefinition typeDef, boolean doCheck) throws Exception;

    public void insertRecords(List<Record> records, TypeDefinition typeDef, ExecutionOptions options) throws Exception;

    /**
     * Insert record for tree data
     * 
     * @param record
     * @param typeDef
     * @throws Exception
     */
    public void insertTreeRecord(Record record, TypeDefinition typeDef) throws Exception;

    /**
     * Insert record for tree data
     * 
     * @param record
     * @throws Exception
     */
    public void insertTreeRecord(Record record) throws Exception;

    /**
     * Both the old and new record are passed in, together with the set of field names that were
     * modified.
     */
    public void updateRecord(TypeDefinition typeDef, Record oldRecord, Record newRecord, Set<String> modifiedFields, boolean doCheck)
        throws Exception;

    /**
     * Each pair holds the old record first and the new record second, the same order as
     * updateRecordInTree.
     */
    public void updateRecords(TypeDefinition typeDef, List<Pair<Record, Record>> records) throws Exception;

    /**
     * Update record in tree for tree data
     * 
     * @param oldRecord
     * @param newRecord
     * @throws Exception
     */
    public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception;

    /**
     * Deletes all given records of one type in a single call, with the check and execution options
     * applied to the whole list.
     */
    public void deleteRecords(TypeDefinition typeDef, List<Record> records, boolean doCheck, ExecutionOptions options) throws Exception;

    /**
     * Delete record for tree data
     * 
     * @param record
     * @throws Exception
     */
    public void deleteTreeRecord(Record record) throws Exception;

    /**
     * Write record for a special root object.
     * 
     * @param record
     * @param rootName
     * @param fieldsType
     * @throws Exception
     */
    public void writeRootRecord(Record record, String rootName, TypeDefinition fieldsType) throws Exception;

    /**
     * Write data if possible.
     * 
     * @throws Exception
     */
    public void writeIfPossible() throws Exception;

    /**
     * @return Returns true if there is a project file, false if not.
     */
    public boolean isDataSourceWithProjectFile();

}

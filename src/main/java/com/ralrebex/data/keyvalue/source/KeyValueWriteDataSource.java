/*
 * Implements the write side of a key-value data source by passing storage changes to
 * KeyValueUpdateUtil and keeping the state's key-record cache in step. Updates and replacements
 * put the new record into the cache under its key, and deletes evict the key that the delete
 * reports. Inserts leave the cache alone, so readers fill it on their first lookup. Only
 * writeRootRecord and writeIfPossible flush the strategy to its file; other changes stay pending
 * until one of them runs.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;
import java.util.Set;

public class KeyValueWriteDataSource implements IWriteDataSource {

	private KeyValueDataSourceState state;

	public KeyValueWriteDataSource(KeyValueDataSourceState state) {
		this.state = state;
	}

	@Override
	public void updateRecord(TypeDefinition typeDefinition, Record oldRecord, Record newRecord,
			Set<String> attributesOnly, boolean writeToFile) throws Exception {

		// Uploaded files are written only when a type definition is given, and this happens before
		// the record itself is stored.
		if (typeDefinition != null) {
			state.getDataSourceAux().writeUploadedFiles(typeDefinition, newRecord);
		}

		KeyValueUpdateUtil.updateRecord(state, newRecord);

		// The key is taken from the new record, so the cache entry matches the record as it was
		// stored.
		String key = KeyValueUtil.getKey(newRecord);
		KeyRecordCache cache = state.getKeyRecordCache();
		cache.setRecord(key, newRecord);
	}

	@Override
	public void updateRecords(TypeDefinition typeDefinition, List<Pair<Record, Record>> recordsList) throws Exception {
		// Pairs are applied one by one; if one throws, the earlier pairs stay applied and later
		// ones are not attempted.
		for (Pair<Record, Record> recordPair : recordsList) {
			Record oldRecord = recordPair.getFirst();
			Record newRecord = recordPair.getSecond();

			this.updateRecord(typeDefinition, oldRecord, newRecord, null, false);
		}
	}

	@Override
	public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception {
		KeyValueUpdateUtil.replaceRecord(state, newRecord);
		state.getKeyRecordCache().setRecord(KeyValueUtil.getKey(newRecord), newRecord);
	}

	@Override
	public void insertRecord(Record record, Record refRecord, TypeDefinition typeDefinition, boolean writeToFile)
			throws Exception {

		// Complex subrecords are detached so the parent is stored without them, then reattached so
		// the caller's record looks unchanged; if storing throws, they are not reattached.
		List<Record> subtypeRecords = record.getSubRecordsComplex();
		record.removeSubrecords(subtypeRecords);

		if (typeDefinition != null) {
			state.getDataSourceAux().writeUploadedFiles(typeDefinition, record);
		}

		KeyValueUpdateUtil.addRecord(state, record);

		record.addSubrecords(subtypeRecords);
	}

	@Override
	public void insertRecords(List<Record> records, TypeDefinition typeDefinition, ExecutionOptions options)
			throws Exception {

		for (Record record : records) {
			this.insertRecord(record, null, typeDefinition, false);
		}
	}

	@Override
	public void deleteRecords(TypeDefinition typeDefiniton, List<Record> recordsToDelete, boolean writeToFile,
			ExecutionOptions options) throws Exception {

		for (Record recordToDelete : recordsToDelete) {
			// The key returned by the delete is used so the evicted cache entry is the one
			// actually removed from storage.
			String key = KeyValueUpdateUtil.deleteRecord(state, recordToDelete);

			KeyRecordCache cache = state.getKeyRecordCache();
			cache.removeRecord(key);
		}
	}

	@Override
	public void writeRootRecord(Record rootRecord, String path, TypeDefinition typeDefiniton) throws Exception {

		// A null path is rejected before the record or the state is changed.
		if (path == null) {
			throw new IllegalArgumentException("Cannot write record: " + path);
		}

		// Setting path steps makes getKey key the root record by its path rather than by type and
		// id.
		rootRecord.setSteps(new PathSteps(path));
		KeyValueUpdateUtil.replaceRecord(state, rootRecord);

		// Root writes are flushed to the file at once.
		writeIfPossible();
	}

	@Override
	public void insertTreeRecord(Record record, TypeDefinition typeDefiniton) throws Exception {
	}

	@Override
	public void insertTreeRecord(Record record) throws Exception {
		KeyValueUpdateUtil.addRecord(state, record);
	}

	@Override
	public void deleteTreeRecord(Record recordToDelete) throws Exception {
		String key = KeyValueUpdateUtil.deleteRecord(state, recordToDelete);
		state.getKeyRecordCache().removeRecord(key);
	}

	@Override
	public void resetCache() {
	}

	@Override
	public void writeIfPossible() throws Exception {
		state.getStrategy().writeToFile();
	}

	@Override
	public boolean isDataSourceWithProjectFile() {
		return false;
	}

	@Override
	public String toStringCompact() {
		return this.toString();
	}

	@Override
	public String toString() {
		return state.toString();
	}

}

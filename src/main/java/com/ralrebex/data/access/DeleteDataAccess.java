/*
 * Deletes records of one type in one of two ways. A logical delete toggles the "del" date on a
 * copy of each record and writes old/new pairs as one batched update. A physical delete hands
 * id-only records to the write data source. deleteAll reads the ids of every record of a type and
 * deletes them one at a time. When history is requested, it builds a history group for each record
 * before removing it and persists that group afterwards.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.access.intf.IDeleteDataAccess;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Data access class, to delete data
 */
public class DeleteDataAccess extends BaseDataAccess implements IDeleteDataAccess {

	/**
	 * Created on the first call to getInstance and reused afterwards.
	 */
	private static IDeleteDataAccess instance = null;

	public static IDeleteDataAccess getInstance() {
		if (instance == null) {
			instance = new DeleteDataAccess();
		}
		return instance;
	}

	@Override
	public void deleteRecords(IDataContext context, String typeName, List<RecordId> recordIds,
			ExecutionOptions options, boolean logical) throws Exception {

		// The flag only picks the strategy; both paths take the same ids and options.
		if (logical) {
			deleteRecordsLogical(context, typeName, recordIds, options);
		} else {
			deleteRecords(context, typeName, recordIds, options);
		}
	}

	private void deleteRecordsLogical(IDataContext context, String typeName, List<RecordId> recordIds,
			ExecutionOptions options) throws Exception {

		TypeDefinition typeDefinition = getTypeRegister().getTypeDefinition(typeName);

		List<Pair<Record, Record>> recordsList = new ArrayList<Pair<Record, Record>>();

		// Each id is read and prepared separately, but all of them are written together in the
		// single update call after the loop.
		for (RecordId recordId : recordIds) {
			// logging
			if (options == null || !options.getLoggingReduced()) {
				Log.debug("Delete record", recordId, "logical=true");
			}

			// The full stored record is read, so the copy keeps every value and the original stays
			// as the "before" half of the pair.
			Record record = ReadDataAccess.getInstance().readRecord(context, recordId);
			Record recordNew = record.createCopy();

			// The "del" date toggles: a record without one gets the current time, and one that has
			// it is cleared, so a second logical delete of the same id restores it.
			Date deletionDate = record.getDateValue("del");

			// exchange deletion date value
			if (deletionDate == null) {
				// Milliseconds are set to zero, so the stored deletion time has whole-second
				// precision.
				DateTime createUpdate = DateTime.now().withMillisOfSecond(0);
				recordNew.setDateValue("del", createUpdate.toDate());
			} else {
				recordNew.setDateValue("del", null);
			}

			recordsList.add(Pair.get(record, recordNew));
		}

		getWriteDataSource(context, false).updateRecords(typeDefinition, recordsList);
	}

	private void deleteRecords(IDataContext context, String typeName, List<RecordId> recordIds,
			ExecutionOptions options) throws Exception {

		TypeDefinition typeDefinition = getTypeRegister().getTypeDefinition(typeName);

		List<Record> recordsList = new ArrayList<Record>();

		for (RecordId recordId : recordIds) {
			// logging
			if (options == null || !options.getLoggingReduced()) {
				Log.debug("Delete record", recordId, "logical=false");
			}

			// The record carries only the type name and id, which is all the delete call receives
			// for each entry.
			Record dummyRecordToDelete = new Record(recordId.getTypeName());
			dummyRecordToDelete.setRecordId(recordId);
			recordsList.add(dummyRecordToDelete);
		}

		// One batched call removes every listed record.
		getWriteDataSource(context, false).deleteRecords(typeDefinition, recordsList, false, options);
	}

	@Override
	public void deleteTreeRecord(IDataContext context, Record record, boolean writeHistory) throws Exception {
		getWriteDataSource(context, true).deleteTreeRecord(record);
	}

	@Override
	public void deleteAll(IDataContext context, String type, boolean writeHistory) throws Exception {
		Log.debug("Delete all records", type);

		// The type name is resolved once here, and the private overload works from the definition.
		TypeDefinition typeDefiniton = getTypeRegister().getTypeDefinition(type);

		deleteAll(context, typeDefiniton, writeHistory);
	}

	private void deleteAll(IDataContext context, TypeDefinition typeDefiniton, boolean writeHistory) throws Exception {
		String typeName = typeDefiniton.getName();

		// no condition: read all
		List<Record> found =
			ReadDataAccess.getInstance().readRecords(context, typeName, null, null, ReadSettings.getIdsOnly());
		// Each record is deleted with its own call, so N records mean N delete calls and, with
		// history on, N separate history writes.
		for (Record record : found) {
			deleteRecord(context, typeDefiniton, record, writeHistory);
		}
	}

	private void deleteRecord(IDataContext context, TypeDefinition typeDefiniton, Record record, boolean writeHistory)
			throws Exception {

		Log.debug("Delete record", record);

		HistoryGroup historyGroup = null;
		// The history group is taken before the delete call, while the record is still stored.
		if (writeHistory) {
			historyGroup = historyManager.getDeletedData(context, record, typeDefiniton);
		}

		getWriteDataSource(context, false).deleteRecords(
			typeDefiniton,
			Arrays.asList(record),
			false,
			null);

		if (writeHistory) {
			// The "_history" definition is looked up again for each deleted record.
			TypeDefinition historyTypeDefiniton = MiscDataAccess.getInstance().getTypeDefinition("_history");
			HistoryDataAccess.getInstance().persistHistory(
				context,
				Arrays.asList(historyGroup),
				historyTypeDefiniton);
		}
	}

}

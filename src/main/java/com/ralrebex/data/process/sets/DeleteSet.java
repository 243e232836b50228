package com.ralrebex.data.process.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.data.access.DeleteDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.TypeRelatedUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.ExecuteChange;
import com.ralrebex.data.process.sets.base.AbstractCrudSet;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.joda.time.DateTime;

/**
 * Collects records of one type for deletion, together with their subtype records and the user
 * settings, history and reference records tied to any of them. The read methods only gather
 * records and the delete methods write what was gathered. Related records of subtypes are covered
 * only if readSubtypes ran before the other read methods and before deleteAccessHistory, because
 * those iterate subtypeRecords.
 */
public class DeleteSet extends AbstractCrudSet {

	private String typeName;

	// records to delete
	private List<Record> recordsToDelete = new ArrayList<Record>();
	// delete not allowed (changed after the known state)
	private List<RecordId> deleteDeclined = new ArrayList<RecordId>();

	// sub-type records
	private Map<String, List<Record>> subtypeRecords = new HashMap<String, List<Record>>();

	// which related records to delete
	private Map<String, List<Record>> usersettingRecords = new HashMap<String, List<Record>>();
	private Map<String, List<Record>> historyRecords = new HashMap<String, List<Record>>();
	private Map<String, List<Record>> referenceRecords = new HashMap<String, List<Record>>();

	/**
	 * Passed to every DeleteDataAccess call. Only the checked addRecords overload sets it;
	 * otherwise it stays false.
	 */
	private boolean logical = false;

	public DeleteSet(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Add records for deletion, check for allowed and log not allowed.
	 */
	public void addRecords(DataHandle handle, List<RecordId> recordIdsToDelete, DateTime time, boolean logical)
			throws Exception {
		// Overwritten on each call, so the last call decides for all records collected so far.
		this.logical = logical;
		for (RecordId recordId : recordIdsToDelete) {

			String typeNameRecord = recordId.getTypeName();
			// Records of another type are skipped with a warning and end up in neither
			// recordsToDelete nor deleteDeclined. Records not found below are treated the same
			// way.
			if (EqualsUtil.isDifferent(typeName, typeNameRecord)) {
				Log.warning("Record has invalid type name", typeNameRecord, typeName);
				continue;
			}

			Record record = handle.readRecord(recordId);
			if (record == null) {
				Log.warning("Record to delete not found", recordId);
				continue;
			}

			// Declined records are not read for related records and are not deleted. Callers find
			// them through getDeleteDeclined.
			boolean delete = allowDelete(record, time);
			if (delete) {
				recordsToDelete.add(record);
			} else {
				deleteDeclined.add(recordId);
			}
		}
	}

	/**
	 * Neither this overload nor addRecord checks the type or the timestamps, and addRecord adds a
	 * record that holds only the id.
	 */
	public void addRecords(List<Record> records) {
		recordsToDelete.addAll(records);
	}

	public void addRecord(RecordId recordId) {
		recordsToDelete.add(new Record(recordId));
	}

	// ---------------------------------------------------------------

	public void readSubtypes(DataHandle handle) throws Exception {
		// Subtype records are read once per parent record and subtype, and appended under the
		// subtype name. This must run before the other read methods for them to include subtype
		// records.
		String parentTypeName = typeName;

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(parentTypeName);

		List<TypeDefinition> subtypes = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(
				typeDefinition.getSubtypes());
		for (TypeDefinition subtype : subtypes) {
			String subtypeName = subtype.getName();
			for (Record parentRecord : recordsToDelete) {
				// read records of sub-type that point to parent
				ReadConditions readConditions = new ReadConditions();
				readConditions.setParentId(parentTypeName, parentRecord.getId());
				List<Record> subtypeRecordsOfRecord = handle.readRecords(subtype.getName(), readConditions);
				MapUtils.addAllToLinkedListInMap(this.subtypeRecords, subtypeName, subtypeRecordsOfRecord);
			}
		}
	}

	public void readUsersettings(DataHandle handle) throws Exception {
		for (Record record : recordsToDelete) {
			// record
			List<Record> usersettings = TypeRelatedUtil.readTypeRelated(handle, "_usersetting", typeName, null,
					record.getId());
			MapUtils.addAllToLinkedListInMap(this.usersettingRecords, typeName, usersettings);
		}
		for (Entry<String, List<Record>> entry : this.subtypeRecords.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				List<Record> usersettings = TypeRelatedUtil.readTypeRelated(handle, "_usersetting", subtypeName, null,
						subtypeRecord.getId());
				MapUtils.addAllToLinkedListInMap(this.usersettingRecords, subtypeName, usersettings);
			}
		}
	}

	public void readHistory(DataHandle handle) throws Exception {
		for (Record record : recordsToDelete) {
			List<Record> historyRecordsRoot = readHistoryRecords(handle, record.getRecordId());
			MapUtils.addAllToLinkedListInMap(this.historyRecords, typeName, historyRecordsRoot);
		}
		// subtype records
		for (Entry<String, List<Record>> entry : this.subtypeRecords.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				List<Record> historyRecordsSubtype = readHistoryRecords(handle, subtypeRecord.getRecordId());
				MapUtils.addAllToLinkedListInMap(this.historyRecords, subtypeName, historyRecordsSubtype);
			}
		}
	}

	public void readReferences(DataHandle handle) throws Exception {
		// deleted records
		for (Record record : recordsToDelete) {
			List<Record> recordReferences = ReferenceReadUtil.readRecordReferencesFromOrToTypeId(handle, typeName,
					record.getId());
			List<Record> userReferences = ReferenceReadUtil.readReferencesToUsers(handle, typeName, null,
					record.getId());
			// Record references and references to users go into the same list under the type name,
			// and all of them are deleted from "_reference".
			MapUtils.addAllToLinkedListInMap(this.referenceRecords, typeName, recordReferences);
			MapUtils.addAllToLinkedListInMap(this.referenceRecords, typeName, userReferences);
		}
		// also for subtype records
		for (Entry<String, List<Record>> entry : this.subtypeRecords.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				List<Record> recordReferences = ReferenceReadUtil.readRecordReferencesFromOrToTypeId(handle,
						subtypeName, subtypeRecord.getId());
				List<Record> userReferences = ReferenceReadUtil.readReferencesToUsers(handle, subtypeName, null,
						subtypeRecord.getId());
				MapUtils.addAllToLinkedListInMap(this.referenceRecords, subtypeName, recordReferences);
				MapUtils.addAllToLinkedListInMap(this.referenceRecords, subtypeName, userReferences);
			}
		}
	}

	/**
	 * Reads the references pointing to the user records to delete.
	 */
	public void readReferencesOfUser(DataHandle handle) throws Exception {
		// deleted records
		for (Record record : recordsToDelete) {
			// Appends to the same map as readReferences, so deleteReferences also removes these.
			List<Record> referencesToUser = ReferenceReadUtil
					.readReferencesPointingToUser(handle, record.getId());
			MapUtils.addAllToLinkedListInMap(this.referenceRecords, typeName, referencesToUser);
		}
	}

	// ---------------------------------------------------------------

	public void deleteUsersettings(DataHandle handle) throws Exception {
		// One delete call per type key. The table is always "_usersetting"; the key only groups
		// the ids.
		for (Entry<String, List<Record>> entry : this.usersettingRecords.entrySet()) {
			List<Record> records = entry.getValue();
			List<RecordId> recordIds = RecordUtils.getRecordIdsList(records);
			DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(), "_usersetting", recordIds,
					handle.getExecutionOptions(), logical);
		}
	}

	public void deleteHistory(DataHandle handle) throws Exception {
		for (Entry<String, List<Record>> entry : this.historyRecords.entrySet()) {
			List<Record> records = entry.getValue();
			List<RecordId> recordIds = RecordUtils.getRecordIdsList(records);
			DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(), "_history", recordIds,
					handle.getExecutionOptions(), logical);
		}
	}

	public void deleteReferences(DataHandle handle) throws Exception {
		for (Entry<String, List<Record>> entry : this.referenceRecords.entrySet()) {
			List<Record> records = entry.getValue();
			List<RecordId> recordIds = RecordUtils.getRecordIdsList(records);
			DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(), "_reference", recordIds,
					handle.getExecutionOptions(), logical);
		}
	}

	/**
	 * Ids are rebuilt from recordsToDelete, so declined records never reach this call.
	 */
	public void deleteRecords(DataHandle handle) throws Exception {
		// main records
		DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(), typeName, getIdsToDelete(),
				handle.getExecutionOptions(), logical);
	}

	public void deleteSubtypeRecords(DataHandle handle) throws Exception {
		// sub-type records
		for (Entry<String, List<Record>> entry : this.subtypeRecords.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			List<RecordId> recordIds = RecordUtils.getRecordIdsList(subtypeRecords);
			DeleteDataAccess.getInstance().deleteRecords(handle.getDataContext(), subtypeName, recordIds,
					handle.getExecutionOptions(), logical);
		}
	}

	public void deleteAccessHistory(DataHandle handle) throws Exception {
		for (Record record : recordsToDelete) {
			// Runs immediately through ExecuteChange instead of being collected, and does not use
			// the logical flag.
			ExecuteChange.deleteRecordAccessHistory(handle, record.getRecordId());
		}
		for (Entry<String, List<Record>> entry : this.subtypeRecords.entrySet()) {
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				ExecuteChange.deleteRecordAccessHistory(handle, subtypeRecord.getRecordId());
			}
		}
	}

	// ---------------------------------------------------------------

	private boolean allowDelete(Record record, DateTime time) {
		// Declines the delete when the record was created, updated or deleted after time, the
		// state the caller knew. Missing timestamps count as not newer, and isAfter is strict:
		// with time 10:00, upd 10:05 declines and upd 10:00 allows.
		DateTime created = record.getDateTimeValue("cre");
		DateTime updated = record.getDateTimeValue("upd");
		DateTime deleted = record.getDateTimeValue("del");

		// newer
		boolean createdAfter = (created != null && created.isAfter(time));
		boolean updatedAfter = (updated != null && updated.isAfter(time));
		boolean deletedAfter = (deleted != null && deleted.isAfter(time));

		if (createdAfter || updatedAfter || deletedAfter) {
			// The message lists each timestamp together with whether it was newer than time.
			StringBuilder sb = new StringBuilder();
			sb.append("stateKnown=");
			sb.append(time);
			sb.append(", ");
			sb.append("cre");
			sb.append("=");
			sb.append(created);
			sb.append(" | ");
			sb.append(createdAfter);
			sb.append(", ");
			sb.append("upd");
			sb.append("=");
			sb.append(updated);
			sb.append(" | ");
			sb.append(updatedAfter);
			sb.append(", ");
			sb.append("del");
			sb.append("=");
			sb.append(deleted);
			sb.append(" | ");
			sb.append(deletedAfter);

			Log.warning("Do not delete record", sb.toString());
			return false;
		}

		return true;
	}

	private List<Record> readHistoryRecords(DataHandle handle, RecordId recordId) throws Exception {
		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("fortype", recordId.getTypeName());
		condition.addLongIsCondition("forid", recordId.getId());

		// Ids only, since these history records are only deleted.
		return handle.readRecords("_history", condition, ReadSetting.getIdsOnly());
	}

	// ---------------------------------------------------------------

	public List<Record> getRecordsToDelete() {
		// Returns the live list, so changes made by the caller affect the later read and delete
		// steps.
		return recordsToDelete;
	}

	public List<RecordId> getIdsToDelete() {
		// A new list on every call, in the order of recordsToDelete.
		List<RecordId> result = new ArrayList<RecordId>();
		for (Record record : recordsToDelete) {
			result.add(record.getRecordId());
		}
		return result;
	}

	public List<RecordId> getDeleteDeclined() {
		return deleteDeclined;
	}

	@Override
	public String getTypeName() {
		return typeName;
	}

	@Override
	public boolean isDelete() {
		return true;
	}

	public Map<String, List<Record>> getSubtypeRecords() {
		return subtypeRecords;
	}

}

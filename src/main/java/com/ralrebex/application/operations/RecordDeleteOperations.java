/*
 * Deletes records of one type in two phases. The first phase reads the records and subtype records
 * into a DeleteSet, plus user settings, history and references for physical deletes. It then
 * removes related files and attachments, adds all deletes and view updates to the handle, and
 * calls performChanges. A second phase, run only for physical deletes, removes the ids from
 * ordering info. Each deleted id is then reported to RecordsLifecycle.
 */
package com.ralrebex.application.operations;

import com.ralrebex.application.lifecycle.RecordsLifecycle;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.DeleteSet;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.uploads.Upload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.joda.time.DateTime;

public class RecordDeleteOperations {

	/**
	 * Single-record form; the type name is taken from the record id.
	 */
	public static void deleteRecord(DataHandle handle, IDataContext dataContext, String username, RecordId recordId,
			DateTime time, boolean logical)
			throws Exception {

		deleteRecordsInternal(handle, dataContext, recordId.getTypeName(), username, Arrays.asList(recordId),
				time, logical);
	}

	public static void deleteRecords(DataHandle handle, IDataContext dataContext, String username, String typeName,
			List<Long> idsToDelete, DateTime time, boolean logical) throws Exception {

		// Each id is wrapped as a RecordId of typeName.
		List<RecordId> recordIds = new ArrayList<>();
		for (Long id : idsToDelete) {
			recordIds.add(RecordId.create(typeName, id));
		}

		deleteRecordsInternal(handle, dataContext, typeName, username, recordIds, time, logical);
	}

	/**
	 * For session uploads.
	 */
	public static void removeUploadsFromSession(UserState userState, List<File> filesUploaded) {
		// Removes from the user's session uploads record every upload whose file appears in
		// filesUploaded, matched by File.equals.
		Record rootRecord = userState.getUploadsAvailableRecord();
		List<Upload> uploads = Upload.getAll(rootRecord);
		for (Upload upload : uploads) {
			File file = upload.getFile();
			boolean fileUploaded = filesUploaded.contains(file);
			if (fileUploaded) {
				rootRecord.removeSubrecord(upload.getRecord());
			}
		}
	}

	private static void deleteRecordsInternal(DataHandle handle, IDataContext dataContext, String typeName,
			String username, List<RecordId> recordIdsToDelete, DateTime time, boolean logical)
			throws Exception {

		List<RecordId> deletedIds = null;
		List<RecordId> notDeletedIds = null;
		DeleteSet deleteSet = new DeleteSet(typeName);
		// A logical delete skips user settings, history, references, files, attachments and
		// ordering info. It still deletes subtype records, records and access history, and updates
		// views.
		boolean performPhysicalDelete = !logical;
		boolean isUserType = "_users".equals(typeName);
		boolean closeHandle = false;

		try {
			// A null handle means one is created here and closed in finally. A handle passed in by
			// the caller is left open.
			if (handle == null) {
				handle = DataHandle.create(dataContext, username);
				closeHandle = true;
			}

			// More than 50 ids switch the handle to reduced logging.
			if (recordIdsToDelete.size() > 50) {
				handle.setLoggingReduced();
			}

			deleteSet.addRecords(handle, recordIdsToDelete, time, logical);
			deleteSet.readSubtypes(handle);

			if (performPhysicalDelete) {
				deleteSet.readUsersettings(handle);
				deleteSet.readHistory(handle);
				if (isUserType) {
					deleteSet.readReferencesOfUser(handle);
				} else {
					deleteSet.readReferences(handle);
				}
			}

			// Files and attachments are found from the records read into the delete set, so these
			// steps come after addRecords and readSubtypes and before performChanges.
			deleteRecordFiles(deleteSet, handle, typeName, logical);
			deleteSubtypeFiles(deleteSet, handle, logical);

			if (performPhysicalDelete) {
				deleteAttachments(handle, deleteSet);
				deleteSet.deleteUsersettings(handle);
				deleteSet.deleteHistory(handle);
				deleteSet.deleteReferences(handle);
			}

			deleteSet.deleteSubtypeRecords(handle);
			deleteSet.deleteRecords(handle);

			deleteSet.deleteAccessHistory(handle);

			deleteFromViews(handle, deleteSet);

			handle.getChanges().setForceHasChanges(true);
			handle.performChanges();
			deletedIds = deleteSet.getIdsToDelete();
			notDeletedIds = deleteSet.getDeleteDeclined();
		} finally {
			if (closeHandle) {
				handle.close();
				// Setting the created handle to null makes the second phase create a fresh handle
				// instead of reusing a closed one.
				handle = null;
			}
		}

		closeHandle = false;
		if (performPhysicalDelete) {
			try {
				if (handle == null) {
					handle = DataHandle.create(dataContext, username);
					closeHandle = true;
				}

				// Deleted ids are grouped by type so each type's ordering is updated once; for
				// example, A:1, A:2, B:5 gives A to {1, 2} and B to {5}.
				Map<String, Set<Long>> mapped = RecordUtils.getRecordIdsMapped(deletedIds);
				for (Entry<String, Set<Long>> entry : mapped.entrySet()) {
					DeleteOperations.deleteRecordsFromOrderInfo(handle, entry.getKey(), entry.getValue());
				}
				handle.performChanges();
			} finally {
				if (closeHandle) {
					handle.close();
					handle = null;
				}
			}
		}

		// Lifecycle notices are sent only after every handle this method created has been closed.
		for (RecordId recordId : deletedIds) {
			RecordsLifecycle.recordUpdated(recordId);
		}

		if (!notDeletedIds.isEmpty()) {
			Log.warning("Not deleted", notDeletedIds);
		}
	}

	/**
	 * Skipped for logical deletes. Files follow the project's uploads delete mode.
	 */
	private static void deleteRecordFiles(DeleteSet deleteSet, DataHandle handle, String typeName, boolean logical)
			throws Exception {

		if (logical) {
			return;
		}

		for (Record record : deleteSet.getRecordsToDelete()) {
			DeleteOperations.deleteRecordFiles(handle, record, typeName, null, true);
		}
	}

	/**
	 * Works like record file deletion, but for every subtype record, using its subtype name.
	 */
	private static void deleteSubtypeFiles(DeleteSet deleteSet, DataHandle handle, boolean logical) throws Exception {

		if (logical) {
			return;
		}

		Map<String, List<Record>> subtypeRecordsMap = deleteSet.getSubtypeRecords();
		for (Entry<String, List<Record>> entry : subtypeRecordsMap.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				DeleteOperations.deleteRecordFiles(handle, subtypeRecord, subtypeName, null, true);
			}
		}
	}

	/**
	 * Attachments are removed for both the main records and every subtype record, each under its
	 * own type name.
	 */
	private static void deleteAttachments(DataHandle handle, DeleteSet deleteSet)
			throws Exception {

		List<Record> recordsToDelete = deleteSet.getRecordsToDelete();
		for (Record record : recordsToDelete) {
			DeleteOperations.deleteRecordAttachments(handle, deleteSet.getTypeName(), record.getId(), null);
		}

		Map<String, List<Record>> subtypeRecordsMap = deleteSet.getSubtypeRecords();
		for (Entry<String, List<Record>> entry : subtypeRecordsMap.entrySet()) {
			String subtypeName = entry.getKey();
			List<Record> subtypeRecords = entry.getValue();
			for (Record subtypeRecord : subtypeRecords) {
				DeleteOperations.deleteRecordAttachments(handle, subtypeName, subtypeRecord.getId(), null);
			}
		}
	}

	private static void deleteFromViews(DataHandle handle, DeleteSet deleteSet) throws Exception {
		// Records of system types are not removed from views.
		if (TypeDefinitionInfo.isSystemType(deleteSet.getTypeName())) {
			return;
		}
		DeleteOperations.deleteRecordsFromViews(handle, deleteSet.getTypeName(), deleteSet.getIdsToDelete());
	}

}

/*
 * Duplicates records of one type on one data handle, adds the new ids to the source view and
 * commits everything in one step. A DuplicateSet creates the copies and links each new record to
 * its source through "_id_source". History, annotations and attachments are copied for each
 * record, and when enabled the same options are then applied to subtype records. New history is
 * written after every copy step, and the view change is recorded before the commit and applied
 * only after the commit succeeds.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.DuplicateSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Operate duplication of records
 */
public class RecordCopyOperations {
	
	/**
	 * Duplicates the given records, and optionally their subtypes, history, annotations and
	 * attachments. The new ids are added to the source view. On error the exception is logged and
	 * an empty list is returned.
	 */
	public static List<Long> duplicateRecords(IDataContext dataContext, String contextUsername, String typeName, List<Long> idsToCopy,
			String sourceViewName, Command command) {
		// All three copy options default to true when the command does not set them.
		boolean duplicateSubTypes = command.getBooleanValue("duplicate_subtypes", true);
		boolean duplicateHistory = command.getBooleanValue("duplicate_history", true);
		boolean duplicateAnnotations = command.getBooleanValue("duplicate_annotations", true);
		// Only the value "copy_files" selects the file-copying branch; any other value, including
		// an absent one, takes the other branch.
		String attachments = command.getStringValue("attachments");
		File workingDirectoryUploads = ApplicationInst.getWorkingDirectoryUploads();
		
		// Set by addIdsToView and read by applyHasViewChanges after the commit.
		ValueModel<Boolean> hasViewChanges = new ValueModel<>();
		List<Long> idsAdded = new ArrayList<>();

		DuplicateSet duplicateSet = new DuplicateSet(typeName, idsToCopy, contextUsername);

		try (DataHandle dataHandle = DataHandle.create(dataContext, PageContext.create(typeName, sourceViewName, contextUsername))) {
			duplicateSet.duplicateRecords(dataHandle);
			List<Record> newRecords = duplicateSet.getNewRecords();
			for (Record newRecord : newRecords) {
				// "_id_source" links each copy to the record it was made from, so history, tags
				// and attachments are looked up by that original id.
				Long originalId = newRecord.getLongValue("_id_source");
				Long newId = newRecord.getRecordId().getId();
				
				idsAdded.add(newId);
				
				// copy history
				if (duplicateHistory) {
					duplicateSet.copyOldHistory(dataHandle, typeName, originalId, newId);
				}
				if (duplicateAnnotations) {
					DuplicateSet.duplicateRecordTags(dataHandle, typeName, originalId, newId, duplicateHistory);
				}
				
				// With "copy_files", attachments and record files are duplicated through the calls
				// that take the uploads directory; otherwise a single call without a directory
				// handles the attachments.
				if ("copy_files".equals(attachments)) {
					DuplicateSet.duplicateRecordAttachmentsCopyFiles(dataHandle, workingDirectoryUploads, typeName, originalId, newId);
					DuplicateSet.duplicateRecordFiles(dataHandle, workingDirectoryUploads, typeName, originalId, newId);
				}
				else {
					DuplicateSet.duplicateRecordAttachments(dataHandle, typeName, originalId, newId);
				}
			}

			// subtypes
			if (duplicateSubTypes) {
				// Subtype duplication receives the new parent records, so it runs only after the
				// loop has created all of them.
				duplicateSet.duplicateSubtypeRecords(dataHandle, newRecords, typeName);
				
				if (duplicateHistory) {
					duplicateSet.duplicateSubtypesHistory(dataHandle);
				}
				if (duplicateAnnotations) {
					duplicateSet.duplicateSubtypesAnnotations(dataHandle, duplicateHistory);
				}
				
				// attachments
				duplicateSet.duplicateSubtypesAttachments(dataHandle, workingDirectoryUploads, attachments);
			}
			
			// This runs outside the subtype branch, so it happens whether or not subtypes were
			// duplicated.
			duplicateSet.writeNewHistory(dataHandle);

			ViewOperations.addIdsToView(dataHandle, sourceViewName, idsAdded, hasViewChanges);
			
			// Forces the handle to treat the batch as changed before it commits.
			dataHandle.getChanges().setForceHasChanges(true);
			dataHandle.performChanges();
			
			// Applied only once the changes have been committed.
			ViewOperations.applyHasViewChanges(hasViewChanges);
		}
		catch (Exception e) {
			Log.error("Error duplicating records", e);
			// On any failure the caller gets an empty list even if some ids were already
			// collected, and the view change is not applied.
			idsAdded.clear();
		}

		return idsAdded;
	}
}

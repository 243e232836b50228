/*
 * Queues deletion of records tied to a type name: history entries, stored files, attachments,
 * references, and records of system types that point at the type through their "fortype"
 * attribute. Each method reads matching records through the given DataHandle and registers deletes
 * on it, mostly through addDeleteIgnoreHistory. None of the methods here calls performChanges
 * itself, so the registered deletes depend on the caller's handle. executeOnTypeDeleted combines
 * the per-type cleanup by running deleteTypeRelated once for each system type listed in
 * ModuleTypeConstants.
 */
package com.ralrebex.htmlclient.operations.delete;

import com.ralrebex.application.operations.DeleteOperations;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.reference.ReferenceReadUtil;

import java.util.List;

/**
 * Utility methods for deleting records from a type, including related records for shown blocks
 * configuration or history (the actual deletion of the type records is not part of this class).
 * 
 * This class can be used by all clients, it does not have references to any front-end classes.
 */
public class DeleteTypeOperations {

	/**
	 * Reads only the ids of "_history" records whose "fortype" equals typeName, since a record id
	 * is all that addDeleteIgnoreHistory needs.
	 */
	public static void deleteRecordsHistory(DataHandle context, String typeName)
			throws Exception {

		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("fortype", typeName);

		List<Record> existingHistory = context.readRecords("_history", condition,
				ReadSetting.getIdsOnly());
		for (Record oldRecord : existingHistory) {
			context.addDeleteIgnoreHistory(oldRecord.getRecordId());
		}
	}

	public static void deleteRecordsFiles(DataHandle context, String typeName)
			throws Exception {

		// Reads every record of the type with no conditions and in full rather than ids only,
		// because DeleteOperations.deleteRecordFiles receives the whole record.
		List<Record> records = context.readRecords(typeName, null);
		for (Record record : records) {
			DeleteOperations.deleteRecordFiles(context, record, typeName, null, false);
		}
	}

	public static void deleteRecordsAttachments(DataHandle context, String typeName)
			throws Exception {

		// delete attachments
		ReadConditions conditions = new ReadConditions();
		// Attachments are read in full, not ids only, because deleteAttachmentFile is given the
		// attachment record itself.
		conditions.addStringIsCondition("fortype", typeName);
		List<Record> attachments = context.readRecords("_attachment",
				conditions);

		for (Record attachment : attachments) {
			// For each attachment the file is handed to deleteAttachmentFile first, then the
			// attachment record's delete is queued without history.
			DeleteOperations.deleteAttachmentFile(context, attachment, false);
			context.addDeleteIgnoreHistory(attachment.getRecordId());
		}
	}

	public static void deleteRecordsReferences(DataHandle context, String typeName)
			throws Exception {

		// delete references
		List<Record> references = ReferenceReadUtil.readRecordReferencesFromOrToTypeId(context,
				typeName, null);
		// References from or to the type are queued for deletion first, then user references read
		// for the type's attributes, each without history.
		for (Record reference : references) {
			context.addDeleteIgnoreHistory(reference.getRecordId());
		}
		List<Record> userReferences = ReferenceReadUtil.readUserReferencesForTypeAttribute(
				context, typeName, null);
		for (Record reference : userReferences) {
			context.addDeleteIgnoreHistory(reference.getRecordId());
		}
	}

	/**
	 * Same pattern as deleteRecordsHistory but for any system type: e.g. systemTypeName
	 * "_attachment" and forTypeName "task" queues every "_attachment" record with fortype "task".
	 */
	public static void deleteTypeRelated(DataHandle context, String systemTypeName, String forTypeName)
			throws Exception {

		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("fortype", forTypeName);

		List<Record> existing = context.readRecords(systemTypeName, condition,
				ReadSetting.getIdsOnly());

		for (Record oldRecord : existing) {
			context.addDeleteIgnoreHistory(oldRecord.getRecordId());
		}
	}

	public static void executeOnTypeDeleted(DataHandle context, String typeName)
			throws Exception {

		PageContext pageContext = context.getPageContext();
		// A missing username only produces a warning; the deletion still goes ahead.
		if (pageContext.getUsername() == null) {
			Log.warning("Username missing for delete of record (type deleted)", typeName);
		}

		// If getTypeRelatedSystemTypes returns no entries, nothing is queued.
		for (String systemType : ModuleTypeConstants.getTypeRelatedSystemTypes()) {
			deleteTypeRelated(context, systemType, typeName);
		}
	}
}

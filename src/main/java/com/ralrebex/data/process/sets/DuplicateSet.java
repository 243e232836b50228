package com.ralrebex.data.process.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.ExecuteSet;
import com.ralrebex.data.process.execute.sets.ExecuteInsertSet;
import com.ralrebex.data.process.sets.base.AbstractCrudSet;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Duplicates records of one type together with their subtype records, history, attachments and
 * tags. Later steps read the results of earlier ones: duplicateSubtypeRecords needs the new parent
 * records, and the subtype history, attachment and annotation steps read the insert sets it kept
 * per subtype. Collected history is written only by writeNewHistory.
 */
public class DuplicateSet extends AbstractCrudSet {

	private List<Long> recordIds = new ArrayList<Long>();
	private List<Record> newRecords = new ArrayList<Record>();
	private Map<String, List<Record>> newHistoryRecords = new HashMap<String, List<Record>>();

	private Map<String, InsertSet> subtypeInsertSets = new HashMap<String, InsertSet>();

	public DuplicateSet(String typeName, List<Long> recordIds, String username) {
		this.typeName = typeName;
		this.recordIds.addAll(recordIds);
		this.username = username;
	}

	/*
	 * Duplicate records
	 */

	public void duplicateRecords(DataHandle handle) throws Exception {
		InsertSet insertSet = new InsertSet(handle.getDataContext(), typeName, username);
		for (Long id : recordIds) {
			Record existing = handle.readRecord(RecordId.create(typeName, id));
			Record existingCopy = existing.createCopy();
			// Clearing the id and the "id" subrecord lets the insert assign a new id.
			existingCopy.setId(null);
			existingCopy.removeSubrecord("id");
			// The source id travels with the copy so later steps can map the old id to the new id.
			existingCopy.setLongValue("_id_source", id);
			insertSet.addRecord(existingCopy);
		}

		ExecuteInsertSet.execute(handle, insertSet);

		// Replaced by the inserted records, which carry their new ids.
		newRecords = insertSet.getNewRecords();
	}

	/*
	 * Duplicate history of records
	 */
	public void copyOldHistory(DataHandle handle, String typeName, Long idOld, Long idNew) throws Exception {
		// read existing history
		ReadConditions conditions = new ReadConditions();
		// Collects copies keyed by type in newHistoryRecords; nothing is written until
		// writeNewHistory. The typeName parameter shadows the field.
		conditions.addStringIsCondition("fortype", typeName);
		conditions.addLongIsCondition("forid", idOld);

		List<Record> historyRecords = handle.readRecords("_history", conditions, null);

		for (Record record : historyRecords) {
			Record recordCopy = record.createCopy();
			recordCopy.setId(null);
			// The copy points at the new record, and all other fields, fortype included, stay as
			// read.
			recordCopy.setLongValue("forid", idNew);

			MapUtils.addToLinkedListInMap(newHistoryRecords, typeName, recordCopy);
		}
	}

	public void writeNewHistory(DataHandle handle) throws Exception {
		InsertSet insertSet = new InsertSet(handle.getDataContext(), "_history", username);
		insertSet.setApplyAccessHistory(false);

		// All collected history, for the main type and for subtypes, goes into one insert into
		// "_history".
		for (Entry<String, List<Record>> entry : this.newHistoryRecords.entrySet()) {
			List<Record> historyRecords = entry.getValue();
			insertSet.addRecords(historyRecords);
		}
		ExecuteInsertSet.execute(handle, insertSet);
	}

	/*
	 * Duplicate subtype records and similar things
	 */

	public void duplicateSubtypeRecords(DataHandle handle, List<Record> parentRecords, String typeName)
			throws Exception {

		// Reads the old parent id from "_id_source" of each parent record, so parentRecords must
		// carry it, as the copies built in duplicateRecords do.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		List<String> subtypeNames = typeDefinition.getSubtypes();

		for (String subtype : subtypeNames) {

			// Insert sets are kept per subtype across calls, and the write loop below executes
			// every set held in the map, not only those filled in this call.
			InsertSet insertSet = this.subtypeInsertSets.get(subtype);
			if (insertSet == null) {
				insertSet = new InsertSet((String) null, subtype, null);
				this.subtypeInsertSets.put(subtype, insertSet);
			}

			for (Record parentRecord : parentRecords) {
				Long idOld = parentRecord.getLongValue("_id_source");
				Long idNew = parentRecord.getRecordId().getId();

				// read records of sub-type that point to parent
				ReadConditions conditions = new ReadConditions();
				// Subtype records are looked up under the old parent and reattached to the new
				// one.
				conditions.setParentId(typeName, idOld);

				List<Record> subtypeRecords = handle.readRecords(subtype, conditions, null);
				for (Record record : subtypeRecords) {
					Record recordCopy = record.createCopy();
					// Set from the source record's id before the copy's id is cleared, so later
					// subtype steps can find the original.
					recordCopy.setLongValue("_id_source", record.getId());
					recordCopy.setId(null);
					recordCopy.setParentInfo(typeName, idNew);
					insertSet.addRecord(recordCopy);
				}
			}
		}
		// write
		for (Entry<String, InsertSet> entry : this.subtypeInsertSets.entrySet()) {
			ExecuteInsertSet.execute(handle, entry.getValue());
		}
	}

	public void duplicateSubtypesHistory(DataHandle handle) throws Exception {
		// copy history for subtype records
		for (Entry<String, InsertSet> entry : this.subtypeInsertSets.entrySet()) {
			InsertSet insertSet = entry.getValue();
			// Relies on duplicateSubtypeRecords having executed these sets, since only then do the
			// new records have ids.
			List<Record> subtypeRecords = insertSet.getNewRecords();
			for (Record record : subtypeRecords) {
				String typeNameSubtype = record.getTypeName();
				Long idOld = record.getLongValue("_id_source");
				Long idNew = record.getRecordId().getId();

				// collected here, written by DuplicateSet::writeNewHistory
				copyOldHistory(handle, typeNameSubtype, idOld, idNew);
			}
		}
	}

	public void duplicateSubtypesAttachments(DataHandle handle, File uploadsDirectory, String attachmentsMode)
			throws Exception {
		for (Entry<String, InsertSet> entry : this.subtypeInsertSets.entrySet()) {
			InsertSet insertSet = entry.getValue();
			List<Record> subtypeRecords = insertSet.getNewRecords();

			for (Record record : subtypeRecords) {
				String typeNameSubtype = record.getTypeName();
				Long idOld = record.getLongValue("_id_source");
				Long idNew = record.getRecordId().getId();
				// "copy_files" gives each copy its own files. Any other value, null included,
				// copies only the attachment records, which keep the original filenames.
				if ("copy_files".equals(attachmentsMode)) {
					duplicateRecordAttachmentsCopyFiles(handle, uploadsDirectory, typeNameSubtype, idOld, idNew);
					duplicateRecordFiles(handle, uploadsDirectory, typeNameSubtype, idOld, idNew);
				} else {
					// copy records only
					duplicateRecordAttachments(handle, typeNameSubtype, idOld, idNew);
				}
			}
		}
	}

	public void duplicateSubtypesAnnotations(DataHandle handle, boolean duplicateHistory) throws Exception {
		for (Entry<String, InsertSet> entry : this.subtypeInsertSets.entrySet()) {
			InsertSet insertSet = entry.getValue();
			List<Record> subtypeRecords = insertSet.getNewRecords();

			for (Record record : subtypeRecords) {
				String typeNameSubtype = record.getTypeName();
				Long idOld = record.getLongValue("_id_source");
				Long idNew = record.getRecordId().getId();

				duplicateRecordTags(handle, typeNameSubtype, idOld, idNew, duplicateHistory);
			}
		}
	}

	/*
	 * post-processing of records
	 */

	public static void duplicateRecordAttachmentsCopyFiles(DataHandle handle, File uploadsDirectory, String typeName,
			Long idOld, Long idNew) throws Exception {

		// Copies are queued on the handle, not executed here.
		List<Record> attachments = readAttachments(handle, typeName, idOld);
		for (Record attachment : attachments) {
			Record attachmentCopy = attachment.createCopy();
			String filenameOld = attachmentCopy.getStringValue("filename");
			File oldFile = new File(uploadsDirectory, filenameOld);
			// Each copied attachment gets its own file under an unused name in the same directory,
			// and its filename is set to that name.
			File newFile = FileUtils.getUnusedFileInDirectory(uploadsDirectory, filenameOld);

			FileUtils.copyFile(oldFile, newFile);

			attachmentCopy.setId(null);
			attachmentCopy.setLongValue("forid", idNew);
			attachmentCopy.setStringValue("filename", newFile.getName());

			handle.addInsert(attachmentCopy);
		}
	}

	public static void duplicateRecordFiles(DataHandle handleForRecord, File uploadsDirectory, String typeName,
			Long idOld, Long idNew) throws Exception {
		// File attributes hold filenames joined by vertical lines. Each file is copied and the new
		// record's value rewritten: two names in the old value give two copied files and a value
		// of the two new names joined the same way.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		Record recordOld = handleForRecord.readRecord(RecordId.create(typeName, idOld));
		// The new record must already exist, so this runs after the duplicate is inserted.
		Record recordNew = handleForRecord.readRecord(RecordId.create(typeName, idNew));

		boolean hasChanges = false;

		for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {
			if (!attribute.isFile() && !attribute.isFileList()) {
				continue;
			}

			String attributeName = attribute.getName();
			String value = recordOld.getStringValue(attributeName);
			if (value == null) {
				continue;
			}

			List<String> filenames = StringUtils.splitByVertLine(value);

			List<String> filenamesNew = new ArrayList<String>();
			for (String filename : filenames) {
				File oldFile = new File(uploadsDirectory, filename);
				File newFile = FileUtils.getUnusedFileInDirectory(uploadsDirectory, filename);
				FileUtils.copyFile(oldFile, newFile);
				filenamesNew.add(newFile.getName());
			}

			recordNew.setStringValue(attributeName, StringUtils.joinVertLine(filenamesNew));

			hasChanges = true;
		}

		// An update is queued only if at least one file attribute had a value.
		if (hasChanges) {
			handleForRecord.addUpdate(recordNew);
		}
	}

	public static void duplicateRecordAttachments(DataHandle handleAttachments, String typeName, Long idOld, Long idNew)
			throws Exception {
		// attachments

		List<Record> attachments = readAttachments(handleAttachments, typeName, idOld);
		for (Record attachment : attachments) {
			Record attachmentCopy = attachment.createCopy();
			attachmentCopy.setId(null);
			// The copy keeps the filename, so both attachment records share one file.
			attachmentCopy.setLongValue("forid", idNew);

			handleAttachments.addInsertIgnoreHistory(attachmentCopy);
		}
	}

	public static void duplicateRecordTags(DataHandle handle, String typeName, Long idOld, Long idNew,
			boolean duplicateHistory) throws Exception {

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);
		conditions.addLongIsCondition("forid", idOld);

		// Tags are "_usersetting" records tied to the old record by fortype and forid.
		List<Record> tagRecords = handle.readRecords("_usersetting", conditions);

		InsertSet insertSet = new InsertSet((String) null, "_usersetting", null);
		insertSet.setApplyAccessHistory(false);
		if (duplicateHistory) {
			insertSet.setUpdateDatetimes(false);
		}
		for (Record tagRecord : tagRecords) {
			Record tagRecordCopy = tagRecord.createCopy();
			tagRecordCopy.setId(null);
			// The old forid entry is removed before the new id is set.
			tagRecordCopy.removeSubrecord("forid");
			tagRecordCopy.setLongValue("forid", idNew);

			insertSet.addRecord(tagRecordCopy);
		}

		// Executed right away, unlike the attachment copies queued on the handle.
		ExecuteSet.execute(handle, insertSet);
	}

	private static List<Record> readAttachments(DataHandle handleAttachments, String typeName, Long idOld)
			throws Exception {
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);
		conditions.addLongIsCondition("forid", idOld);

		return handleAttachments.readRecords("_attachment", conditions);
	}

	public List<Record> getNewRecords() {
		return newRecords;
	}

}

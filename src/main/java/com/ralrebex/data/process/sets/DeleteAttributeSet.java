/*
 * Removes one attribute's data from every record of a type. It clears the value on each record,
 * queues the changed records in an update set, and collects the matching _history records for
 * deletion. It also queues deletion of the attribute's _config_content, _reference and record
 * comment records. At the end the update set is executed, the history deletions are issued, and
 * handle.performChanges is called once.
 */
package com.ralrebex.data.process.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.misc.TypeRelatedUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteUpdateSet;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Set for deleting an attribute from all records.
 */
public class DeleteAttributeSet {

	private String projectName;
	private String typeName;
	private String username;
	private String attributeName;

	public DeleteAttributeSet(String projectName, String typeName, String username, String attributeName) {
		super();
		this.projectName = projectName;
		this.typeName = typeName;
		this.username = username;
		this.attributeName = attributeName;
	}

	public void removeAttributeData(DataHandle handle) throws Exception {
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(this.typeName);

		List<Record> records = handle.readRecords(this.typeName, null);

		UpdateSet updateSet = new UpdateSet(handle.getDataContext(), this.projectName, this.typeName, this.username);
		DeleteSet deleteHistorySet = new DeleteSet("_history");


		for (Record record : records) {
			// The value is captured before applyValue sets the attribute to null, so a record that
			// already had no value is not queued even if applyValue reports a change.
			Object valueBefore =record.getValue(attributeName);
			boolean valueChanged = RecordUtilsHigh.applyValue(null, typeDefinition, record, this.attributeName, null);

			if (valueBefore != null && valueChanged) {
				updateSet.addUpdate(record);
			}

			// History entries are matched per record by type, id and attribute name, and read as
			// ids only because they are only deleted.
			ReadConditions conditions =  new ReadConditions();
			conditions.addStringIsCondition("fortype", this.typeName);
			conditions.addLongIsCondition("forid", record.getId());
			conditions.addStringIsCondition("attributeName", this.attributeName);

			List<Record> historyRecords = handle.readRecords("_history", conditions,
					ReadSetting.getIdsOnly());
			deleteHistorySet.addRecords(historyRecords);
		}

		// delete config, reference and comment records
		List<Record> configs = TypeRelatedUtil.readTypeRelated(handle, "_config_content",
				this.typeName, this.attributeName, null);
		// Config content deletions skip history, like the reference and comment deletions below.
		for (Record oldRecord : configs) {
			handle.addDeleteIgnoreHistory(oldRecord.getRecordId());
		}

		deleteReferenceRecords(handle);
		deleteCommentRecords(handle);

		// execute
		ExecuteUpdateSet.execute(handle, updateSet);
		deleteHistorySet.deleteRecords(handle);

		handle.performChanges();
	}

	private void deleteReferenceRecords(DataHandle handle) throws Exception {
		DeleteSet deleteReferences = new DeleteSet("_reference");

		// Both the record references and the user references tied to this type attribute are
		// queued for deletion on the handle.
		List<Record> recordRecords = ReferenceReadUtil.readRecordReferenceForAttribute(handle, this.typeName,
				this.attributeName);
		List<Record> userRecords = ReferenceReadUtil.readUserReferencesForTypeAttribute(handle, this.typeName,
				this.attributeName);

		for (Record record : recordRecords) {
			handle.addDeleteIgnoreHistory(record.getRecordId());
		}

		for (Record record : userRecords) {
			handle.addDeleteIgnoreHistory(record.getRecordId());
		}

		deleteReferences.deleteRecords(handle);
	}

	private void deleteCommentRecords(DataHandle handle) throws Exception {
		DeleteSet deleteComments = new DeleteSet("_usersetting");

		ReadConditions condition = new ReadConditions();
		// Record comments are _usersetting entries with setting type record_comment whose scope
		// holds the attribute name.
		condition.addStringIsCondition("settingtype", "record_comment");
		condition.addStringIsCondition("fortype", this.typeName);
		condition.addStringIsCondition("scope", this.attributeName);

		List<Record> existing = handle.readRecords("_usersetting",
				condition, ReadSetting.getIdsOnly());

		for (Record record : existing) {
			handle.addDeleteIgnoreHistory(record.getRecordId());
		}

		deleteComments.deleteRecords(handle);
	}

}

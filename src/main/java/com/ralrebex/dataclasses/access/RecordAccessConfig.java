package com.ralrebex.dataclasses.access;

import com.ralrebex.common.data.Record;

/**
 * Edit and delete permissions for a record. Both are enabled unless disabled explicitly.
 */
public class RecordAccessConfig {

	/**
	 * If false, editing of the record is disabled
	 */
	private final boolean editEnabled;

	/**
	 * If false, deletion of the record is disabled
	 */
	private final boolean deleteEnabled;

	/**
	 * Constructor to enabling all, thus disabling nothing
	 */
	public RecordAccessConfig() {
		this.editEnabled = true;
		this.deleteEnabled = true;
	}

	/**
	 * Constructor
	 *
	 * @param editEnabled
	 * @param deleteEnabled
	 */
	public RecordAccessConfig(boolean editEnabled, boolean deleteEnabled) {
		this.editEnabled = editEnabled;
		this.deleteEnabled = deleteEnabled;
	}

	/**
	 * Constructor
	 *
	 * @param record
	 */
	public RecordAccessConfig(Record record) {
		// The record stores inverted flags. A null parsed value leaves the action enabled.
		Boolean editDisabled = record.getBooleanValueParsed("editIsDisabled");
		this.editEnabled = editDisabled == null ? true : !editDisabled;
		Boolean deleteDisabled = record.getBooleanValueParsed("deleteIsDisabled");
		this.deleteEnabled = deleteDisabled == null ? true : !deleteDisabled;
	}

	public boolean isEditEnabled() {
		return editEnabled;
	}

	public boolean isDeleteEnabled() {
		return deleteEnabled;
	}
}

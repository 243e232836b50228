package com.ralrebex.application.state;

import com.ralrebex.common.data.Record;

import java.util.List;

/**
 * User settings. The settings data is kept in a record.
 */
@Deprecated
public class UserSettings {

	private Record root = new Record("userState");


	public Record getRoot() {
		return root;
	}

	public void setRoot(Record root) {
		this.root = root;
	}

	/**
	 * Adds a "mark" record for type name and id.
	 * 
	 * @param id
	 * @param type
	 */
	public void addMarkedRecord(Long id, String type) {
		// Creates the path if it is missing. Each call appends a new record, so marking the same
		// id and type twice gives two entries.
		Record markedViews = root.ensurePathExists("display", "dynamicViews", "markedView");
		
		Record markSetting = new Record("marked");
		markSetting.setLongValue("id", id);
		markSetting.setStringValue("type", type);
		markedViews.addSubrecord(markSetting);
	}

	/**
	 * @return all of the type/id marked records in the user settings.
	 */
	public List<Record> getMarkedRecords() {
		Record markedViews = root.getSubRecordOfPath("display", "dynamicViews", "markedView");
		if (markedViews == null) {
			// A read also creates the path, so the returned list always belongs to the settings
			// tree.
			return root.ensurePathExists("display", "dynamicViews", "markedView").getSubrecords();
		}
		else {
			return markedViews.getSubrecords();
		}
	}

	/**
	 * @param steps
	 * @return possibly created record of subsequent records, for the given steps; never null
	 */
	public Record getSettings(String[] steps) {
		// The path is created when missing, so the result is never null, as documented.
		return root.ensurePathExists(steps);
	}

}

/*
 * Wraps one item of change history, which may come from a history group, a user setting, an
 * attachment or a user record, and answers type, id, date, user and action questions for it
 * uniformly. Each constructor fills exactly one of the four fields and leaves the rest null. Every
 * getter checks them in the same order: history group, setting, attachment, user record. An entry
 * built with a null argument reports false from every is-method and null from every getter. The
 * static factories wrap lists of source objects one to one, keeping input order.
 */
package com.ralrebex.data.changes;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.data.setting.UserSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Wrapper for entries of change history
 */
public class ChangeEntry {

	private HistoryGroup historyGroup = null;
	private UserSetting userSetting = null;
	private Attachment attachment = null;
	private Record userRecord = null;

	public ChangeEntry(HistoryGroup historyGroup) {
		this.historyGroup = historyGroup;
	}

	public ChangeEntry(UserSetting userSetting) {
		this.userSetting = userSetting;
	}

	public ChangeEntry(Attachment attachment) {
		this.attachment = attachment;
	}

	public ChangeEntry(Record userRecord) {
		this.userRecord = userRecord;
	}

	public boolean isRecordHistory() {
		return historyGroup != null;
	}

	public boolean isUserSetting() {
		return userSetting != null;
	}

	public boolean isAttachment() {
		return attachment != null;
	}

	public boolean isUserRecord() {
		return userRecord != null;
	}

	public HistoryGroup getHistoryGroup() {
		return historyGroup;
	}

	public UserSetting getUserSetting() {
		return userSetting;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public Record getUserRecord() {
		return userRecord;
	}

	public String getForType() {
		if (isRecordHistory()) {
			return historyGroup.getForType();
		}
		if (isUserSetting()) {
			return userSetting.getForType();
		}
		if (isAttachment()) {
			return attachment.getForType();
		}
		// For a user record, the type is the record's own type name and the id is its own id, not
		// those of a referenced record.
		if (isUserRecord()) {
			return userRecord.getTypeName();
		}
		return null;
	}

	public Long getForId() {
		if (isRecordHistory()) {
			return historyGroup.getForId();
		}
		if (isUserSetting()) {
			return userSetting.getForId();
		}
		if (isAttachment()) {
			return attachment.getForId();
		}
		if (isUserRecord()) {
			return userRecord.getId();
		}
		return null;
	}

	public Date getCreatedDate() {
		if (isRecordHistory()) {
			return historyGroup.getCreatedDate();
		}
		if (isUserSetting()) {
			return userSetting.getCreated();
		}
		if (isAttachment()) {
			return attachment.getUploadedDatetime();
		}
		// User records keep their creation date in the date attribute named cre.
		if (isUserRecord()) {
			return userRecord.getDateValue("cre");
		}
		return null;
	}

	/**
	 * Only history groups and user settings know a user; attachments and user records give null.
	 */
	public String getUser() {
		if (isRecordHistory()) {
			return historyGroup.getUser();
		}
		if (isUserSetting()) {
			return userSetting.getUser();
		}
		if (isAttachment()) {
			return null;
		}
		if (isUserRecord()) {
			return null;
		}

		return null;
	}

	public DataConstants.HistoryAction getHistoryAction() {
		if (isRecordHistory()) {
			return historyGroup.getHistoryAction();
		}
		// A user record entry always counts as a creation; settings and attachments have no action
		// and give null.
		if (isUserRecord()) {
			return DataConstants.HistoryAction.CREATE;
		}
		return null;
	}

	/**
	 * Only history groups carry the changed record; other kinds give null.
	 */
	public Record getRecord() {
		if (isRecordHistory()) {
			return historyGroup.getRecord();
		}
		return null;
	}

	public ModuleTypeConstants.UserSettingType getUserSettingType() {
		if (isUserSetting()) {
			return userSetting.getType();
		}
		return null;
	}

	public static List<ChangeEntry> create(List<HistoryGroup> historyGroups) {
		List<ChangeEntry> result = new ArrayList<ChangeEntry>();
		for (HistoryGroup group : historyGroups) {
			result.add(new ChangeEntry(group));
		}

		return result;
	}

	public static ChangeEntry createForUserRecord(Record userRecord) {
		return new ChangeEntry(userRecord);
	}

	/**
	 * Each raw record is wrapped first in a UserSetting, then in an entry; an empty list gives an
	 * empty result.
	 */
	public static List<ChangeEntry> createForSettings(List<Record> records) {
		List<ChangeEntry> result = new ArrayList<ChangeEntry>();
		for (Record record : records) {
			UserSetting userSetting = new UserSetting(record);
			result.add(new ChangeEntry(userSetting));
		}

		return result;
	}

	/**
	 * Follows the same pattern as createForSettings, wrapping each record in an Attachment.
	 */
	public static List<ChangeEntry> createForAttachments(List<Record> records) {
		List<ChangeEntry> result = new ArrayList<ChangeEntry>();
		for (Record record : records) {
			Attachment userSetting = new Attachment(record);
			result.add(new ChangeEntry(userSetting));
		}

		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChangeEntry [historyGroup=");
		builder.append(historyGroup);
		builder.append(", userSetting=");
		builder.append(userSetting);
		builder.append(", attachment=");
		builder.append(attachment);
		builder.append(", userRecord=");
		builder.append(userRecord);
		builder.append("]");
		return builder.toString();
	}

}

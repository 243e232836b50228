/*
 * Maps one user-setting Record into typed fields. The constructor reads each column by name, turns
 * the settingtype text into a UserSettingType through ModuleTypeConstants, and keeps the source
 * Record for callers that need columns not copied here. The getters and toString only read these
 * values, which are set once.
 */
package com.ralrebex.data.setting;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.ModuleTypeConstants.UserSettingType;

import java.util.Date;

/**
 * Settings that a particular user did for an entry or field.
 */
public class UserSetting {

	private UserSettingType type = null;

	private String forType;
	private Long forId;
	private Date created;
	private Date updated;
	private String user;
	private String value;
	private String text;

	/**
	 * Held by reference, so edits made to the Record later show through getRecord but not through
	 * the copied fields.
	 */
	private Record record;

	public UserSetting(Record record) {
		String settingtype = record.getStringValue("settingtype");
		this.type = ModuleTypeConstants.getUserSettingType(settingtype);
		this.user = record.getStringValue("user");
		this.forType = record.getStringValue("fortype");
		this.forId = record.getLongValue("forid");
		this.created = record.getDateValue("cre");
		this.updated = record.getDateValue("updated");
		// The value field is taken from the tag column and text from details, so the column names
		// differ from the field names.
		this.value = record.getStringValue("tag");
		this.text = record.getStringValue("details");

		this.record = record;
	}

	public String getForType() {
		return forType;
	}

	public Long getForId() {
		return forId;
	}

	public Date getCreated() {
		return created;
	}

	public UserSettingType getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getUser() {
		return user;
	}

	public String getValue() {
		return value;
	}

	public Record getRecord() {
		return record;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserSetting [type=");
		builder.append(type);
		builder.append(",\n forType=");
		builder.append(forType);
		builder.append(",\n forId=");
		builder.append(forId);
		builder.append(",\n created=");
		builder.append(created);
		builder.append(",\n updated=");
		builder.append(updated);
		builder.append(",\n user=");
		builder.append(user);
		builder.append(",\n value=");
		builder.append(value);
		builder.append(",\n text=");
		builder.append(text);
		builder.append("]");
		return builder.toString();
	}

}

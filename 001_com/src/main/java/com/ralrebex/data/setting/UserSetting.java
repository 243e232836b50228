/*
 * Wraps one user-setting Record. The constructor resolves the setting type from its settingtype
 * string through ModuleTypeConstants and copies the remaining columns into fields, keeping the
 * source record as well. Getters expose the copied values; the updated time is only shown by
 * toString.
 */
package com.ralrebex.data.setting;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.ModuleTypeConstants;

import java.util.Date;

public class UserSetting {

	private ModuleTypeConstants.UserSettingType type = null;
	private String forType;
	private Long forId;

	private Date created;
	private Date updated;
	private String user;
	private String value;
	private String text;

	/**
	 * The original record is kept so callers can reach columns that are not copied into fields.
	 */
	private Record record;

	/**
	 * Several fields come from differently named columns: created from cre, value from tag and
	 * text from details. type holds whatever the lookup returns for the string.
	 */
	public UserSetting(Record record) {
		String settingtype = record.getStringValue("settingtype");
		this.type = ModuleTypeConstants.getUserSettingType(settingtype);

		this.user = record.getStringValue("user");
		this.forType = record.getStringValue("fortype");
		this.forId = record.getLongValue("forid");
		this.created = record.getDateValue("cre");
		this.updated = record.getDateValue("updated");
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

	public ModuleTypeConstants.UserSettingType getType() {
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

	/**
	 * Multi-line dump of every copied field; the kept record is not included.
	 */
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

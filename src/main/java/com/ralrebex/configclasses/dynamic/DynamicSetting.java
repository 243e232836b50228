/*
 * Carries the strings of one dynamic rule: a type, a source field name and value, an optional
 * value operation, and a target field with its data, plus the action to take on the target.
 * Instances come either from a record, as DynamicSettings does, or from the field constructor, and
 * are read through getters only.
 */
package com.ralrebex.configclasses.dynamic;

import com.ralrebex.common.data.Record;

public class DynamicSetting {

	/**
	 * Stays CHANGE_VALUE unless the record's target_action is exactly "visible".
	 */
	private DynamicAction action = DynamicAction.CHANGE_VALUE;
	private String fortype;
	private String fieldname;
	private String fieldvalue;
	private String valueOperation;
	private String targetFieldname;
	private String targetData;

	/**
	 * This constructor leaves valueOperation null and action at CHANGE_VALUE.
	 */
	public DynamicSetting(String fortype, String fieldname, String fieldvalue, String targetFieldname,
			String targetData) {

		this.fortype = fortype;
		this.fieldname = fieldname;
		this.fieldvalue = fieldvalue;
		this.targetFieldname = targetFieldname;
		this.targetData = targetData;
	}

	public DynamicSetting(Record record) {

		this.fortype = record.getStringValue("fortype");
		this.fieldname = record.getStringValue("fieldname");
		this.fieldvalue = record.getStringValue("fieldvalue");
		this.valueOperation = record.getStringValue("value_operation");
		String actionStr = record.getStringValue("target_action");
		// Any other value, including null or "Visible", keeps CHANGE_VALUE.
		if ("visible".equals(actionStr)) {
			this.action = DynamicAction.VISIBLE;
		}
		this.targetFieldname = record.getStringValue("target_fieldname");
		this.targetData = record.getStringValue("target_data");
	}

	public String getFortype() {
		return fortype;
	}

	public String getFieldname() {
		return fieldname;
	}

	public String getFieldvalue() {
		return fieldvalue;
	}

	public String getTargetFieldname() {
		return targetFieldname;
	}

	public String getTargetData() {
		return targetData;
	}

	public DynamicAction getAction() {
		return action;
	}

	public String getValueOperation() {
		return valueOperation;
	}

	/**
	 * action is never null, so exactly one of isChangeValue and isChangeVisible is true.
	 */
	public boolean isChangeValue() {
		return (action == DynamicAction.CHANGE_VALUE);
	}

	public boolean isChangeVisible() {
		return (action == DynamicAction.VISIBLE);
	}

	public enum DynamicAction {

		CHANGE_VALUE,

		VISIBLE;
	}
}

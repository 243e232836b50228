/*
 * Field definition with no settings beyond its name, typed by the string "IDField" and the
 * IDDisplayField enum constant.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

public class IDDisplayFieldDefinition extends FieldDefinition {

	public IDDisplayFieldDefinition(String name) {
		super(name);
	}

	public String getType() {
		return "IDField";
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.IDDisplayField;
	}

}

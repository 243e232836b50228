/*
 * Field definition holding only its name. getType returns null, so only getTypeEnum, which gives
 * IDField, identifies it.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

public class IDFieldDefinition extends FieldDefinition {

	public IDFieldDefinition(String name) {
		super(name);
	}

	public String getType() {
		return null;
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.IDField;
	}

}

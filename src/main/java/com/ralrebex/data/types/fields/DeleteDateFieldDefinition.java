/*
 * Defines a delete-date field by name alone, with no details object. It reports the type
 * "DeleteDate" and the matching enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Delete date field definition
 */
public class DeleteDateFieldDefinition extends FieldDefinition {

	public DeleteDateFieldDefinition(String name) {
		super(name);
	}

	@Override
	public String getType() {
		return "DeleteDate";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.DeleteDate;
	}
	
}

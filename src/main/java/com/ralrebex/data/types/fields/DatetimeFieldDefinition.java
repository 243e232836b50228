/*
 * Defines a datetime field by name alone, with no details object. It reports the type
 * "DatetimeField" and the DateTimeField enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Datetime field definition
 */
public class DatetimeFieldDefinition extends FieldDefinition {

	public DatetimeFieldDefinition(String name) {
		super(name);
	}

	@Override
	public String getType() {
		return "DatetimeField";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.DateTimeField;
	}
	
}

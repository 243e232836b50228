/*
 * Describes a number field that may carry a unit taken from its detail configuration.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailNumberDefinition;

/**
 * Definition for a field that holds a number.
 *
 */
public class NumberFieldDefinition extends FieldDefinition {

	private String unit;

	public NumberFieldDefinition(String name, FieldDetailNumberDefinition details) {
		super(name);

		// Without details the unit stays null, so callers of getUnit must allow for a missing
		// unit.
		if (details != null) {
			this.unit = details.getUnit();
		}
	}

	public String getUnit() {
		return unit;
	}

	@Override
	public String getType() {
		return "NumberField";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.NumberField;
	}

}

/*
 * Defines a colour-select field that keeps only its name. The constructor does not read the
 * config, and the field reports the type "ColorSelect" and the matching enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailColorSelectDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

public class ColorSelectDefinition extends FieldDefinition {

	public ColorSelectDefinition(String name, FieldDetailColorSelectDefinition fieldConfig) {
		super(name);
	}
	
	@Override
	public String getType() {
		return "ColorSelect";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.ColorSelect;
	}
	
}

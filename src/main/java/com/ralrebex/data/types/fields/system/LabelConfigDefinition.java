/*
 * Reports a constant type name and type enum for a field definition that is built from a name
 * alone.
 */
package com.ralrebex.data.types.fields.system;

import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

/**
 * Definition for the system field holding label configs.
 */
public class LabelConfigDefinition extends FieldDefinition {

	public LabelConfigDefinition(String name, FieldDetailLabelConfigDefinition details) {
		super(name);
	}

	/**
	 * Both getters return fixed values, whatever name was given to the constructor.
	 */
	public String getType() {
		return "LabelConfig";
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.LabelConfig;
	}

}

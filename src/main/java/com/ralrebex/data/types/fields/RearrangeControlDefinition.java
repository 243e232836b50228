package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Definition for a field that allows entering values for rearrange operations.
 *
 */
public class RearrangeControlDefinition extends FieldDefinition {

	/**
	 * Has no settings of its own; note the type string "RearrangeValues" differs from the enum
	 * name RearrangeControl.
	 */
	public RearrangeControlDefinition(String name) {
		super(name);
	}

	@Override
	public String getType() {
		return "RearrangeValues";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.RearrangeControl;
	}


}

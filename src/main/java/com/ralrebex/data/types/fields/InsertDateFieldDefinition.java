package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Definition for a field that shows the insert date of a record.
 *
 */
public class InsertDateFieldDefinition extends FieldDefinition {

	/**
	 * Holds no settings beyond the name, so the type string "InsertDate" and the enum constant are
	 * all that set it apart.
	 */
	public InsertDateFieldDefinition(String name) {
		super(name);
	}

	@Override
	public String getType() {
		return "InsertDate";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.InsertDate;
	}

}

/*
 * Defines a change-history field that keeps only its name. The constructor does not read the
 * config, and the field reports the type "ChangeHistory" and the matching enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailChangeHistoryDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

public class ChangeHistoryDefinition extends FieldDefinition {

	public ChangeHistoryDefinition(String name, FieldDetailChangeHistoryDefinition fieldConfig) {
		super(name);
	}
	
	@Override
	public String getType() {
		return "ChangeHistory";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.ChangeHistory;
	}
	
}

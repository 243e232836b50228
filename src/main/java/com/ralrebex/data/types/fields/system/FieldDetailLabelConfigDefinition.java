/*
 * Wraps a base record as a field detail definition whose field type is LabelConfig.
 */
package com.ralrebex.data.types.fields.system;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Further details for label configs field.
 */
public class FieldDetailLabelConfigDefinition extends FieldDetailDefinition {

	public FieldDetailLabelConfigDefinition(Record baseRecord) {
		super(baseRecord);
		// Assigned after super, so this value wins over any field type the parent constructor
		// sets.
		this.fieldType = FieldTypeEnum.LabelConfig;
	}

}

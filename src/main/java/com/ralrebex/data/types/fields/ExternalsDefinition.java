/*
 * Defines an externals field that keeps only its name. The constructor does not read the config,
 * and the field reports the type "Externals" and the matching enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailExternalsDefinition;

public class ExternalsDefinition extends FieldDefinition {

	public ExternalsDefinition(String name, FieldDetailExternalsDefinition fieldConfig) {
		super(name);
	}

	@Override
	public String getType() {
		return "Externals";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Externals;
	}

}

/*
 * Describes a hidden field whose key is copied from the detail configuration once, in the
 * constructor, and later returned by getKey.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailHiddenDefinition;

public class HiddenFieldDefinition extends FieldDefinition {

	private String key;
	
	public HiddenFieldDefinition(String name, FieldDetailHiddenDefinition details) {
		super(name);

		// details must be non-null, because it is dereferenced here without a check.
		key = details.getKey();
	}

	public String getType() {
		return "HiddenField";
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.HiddenField;
	}

	public String getKey() {
		return key;
	}

}

/*
 * Describes a link field with an optional size, where -1 means that no size was given.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Definition for a link field.
 *
 */
public class LinkFieldDefinition extends FieldDefinition {

	private int size = -1;

	public LinkFieldDefinition(String name, int size) {
		super(name);

		// Passing -1 keeps the default, so getSize returns -1 when no size was set; any other
		// value, even a negative one, is stored as given.
		if (size != -1) {
			this.size = size;
		}
	}

	public int getSize() {
		return size;
	}

	@Override
	public String getType() {
		return "LinkField";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Link;
	}

}

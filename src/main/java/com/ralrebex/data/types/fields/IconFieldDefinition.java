/*
 * Field definition that copies an icon directory string from its detail configuration at
 * construction and exposes it through getIcondir.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailIconFieldDefinition;

public class IconFieldDefinition extends FieldDefinition {
	
	private String icondir;

	public IconFieldDefinition(String name, FieldDetailIconFieldDefinition fieldConfig) {
		super(name);
		
		// fieldConfig must be non-null, because it is dereferenced here without a check.
		this.icondir = fieldConfig.getIcondir();
	}

	public String getIcondir() {
		return icondir;
	}

	public String getType() {
		return "IconField";
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.IconField;
	}

}

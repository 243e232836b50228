/*
 * Builds a checkbox field definition from optional boolean details, keeping its visual variant and
 * default checked state. The helpers turn the variant into a boolean flag or a string key.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailBooleanDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Boolean field definition
 */
public class BooleanFieldDefinition extends FieldDefinition {

	
	public enum Variant {
		NORMAL,
		GREEN_CHECK;
	}
	


	private Variant variant;
	

	private boolean defaultSelected;

	
	
	/**
	 * With null details, the variant stays null and defaultSelected stays false, so isVariantGreen
	 * is false and getVariantString returns null.
	 */
	public BooleanFieldDefinition(String name, FieldDetailBooleanDefinition details) {
		super(name);

		if (details != null) {
			this.variant = details.getVariant();
			this.defaultSelected = details.getDefaultSelected();
		}
	}

	
	@Override
	public String getType() {
		return "BooleanField";
	}
	
	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Checkbox;
	}
	
	
	public Variant getVariant() {
		return this.variant;
	}
	
	public boolean getDefaultSelected() {
		return this.defaultSelected;
	}
	
	
	
	
	
	// HELPERS
	
	public boolean isVariantGreen() {
		return (variant == Variant.GREEN_CHECK);
	}

	/**
	 * Only GREEN_CHECK maps to a key, "green_check"; NORMAL and a null variant both return null.
	 */
	public String getVariantString() {
		
		if (variant == Variant.NORMAL) {
			return null;
		} else if (variant == Variant.GREEN_CHECK) {
			return "green_check";
		}
		
		return null;
	}
	
}

/*
 * Holds one field's name, display label, text value, column span and definition for HTML output.
 */
package com.ralrebex.dataclasses.base;

import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Data for a single field, to be output into HTML
 */
public class FieldData {

	private String name;
	private String displayName;
	private String value;
	/**
	 * Defaults to 1; the five-argument constructor keeps it when it is given -1.
	 */
	private int colSpan = 1;

	private FieldDefinition fieldDefinition;
	private FieldDetailDefinition.FieldTypeEnum fieldType;

	/**
	 * Sets only the field type; name, value and definition stay null.
	 */
	public FieldData(FieldDetailDefinition.FieldTypeEnum fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param displayName
	 * @param value
	 * @param fieldDefinition
	 * @param colSpan
	 */
	public FieldData(String name, String displayName, String value, FieldDefinition fieldDefinition, int colSpan) {
		// Leaves fieldType null, so getFieldType returns null for objects built this way.
		this.name = name;
		this.displayName = displayName;
		this.value = value;
		this.fieldDefinition = fieldDefinition;

		// -1 means no span given, as TableDataRow's convenience constructor passes; for example, 3
		// sets a span of 3 and -1 keeps 1.
		if (colSpan != -1) {
			this.colSpan = colSpan;
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public FieldDefinition getFieldDefinition() {
		return fieldDefinition;
	}

	public void setFieldDefinition(FieldDefinition fieldDefinition) {
		this.fieldDefinition = fieldDefinition;
	}

	public int getColSpan() {
		return colSpan;
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	/**
	 * @return the fieldType
	 */
	public FieldDetailDefinition.FieldTypeEnum getFieldType() {
		return fieldType;
	}

	@Override
	public String toString() {
		// Name, column span and field type are left out of this text.
		return "FieldData [displayName=" + displayName + ", value=" + value + ", fieldDefinition=" + fieldDefinition
				+ "]";
	}

}

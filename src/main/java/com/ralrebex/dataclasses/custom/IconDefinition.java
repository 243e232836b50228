/*
 * Holds a field name, an icon string and a value set that hasValue checks membership against.
 */
package com.ralrebex.dataclasses.custom;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Definition for custom icon.
 *
 */
public class IconDefinition {

	private String fieldName;
	private String icon;
	private Set<String> values;

	public IconDefinition(String fieldName, String icon) {
		this.values = new HashSet<String>();
		this.fieldName = fieldName;
		this.icon = icon;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Adds to the existing values instead of replacing them, and duplicates collapse in the set.
	 */
	public void setValues(List<String> valuesNew) {
		this.values.addAll(valuesNew);
	}

	/**
	 * Returns the live set, so edits by callers change what hasValue reports.
	 */
	public Set<String> getValues() {
		return values;
	}

	public boolean hasValue(String value) {
		return values.contains(value);
	}

}

/*
 * Describes a compact multi-selection list whose entries come either from fixed value pairs or
 * from a configuration key. The constructor picks the source by whether the configuration gives a
 * key. Fixed values are copied into this object's own list, while a key leaves that list empty.
 * setValuesFromPairs later swaps the list for the caller's list.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionListCompactDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition for a field that allows selecting multiple values out of a list of values.<br>
 * The values are shown in a selection list.
 *
 */
public class MultiSelectionListCompactDefinition extends FieldDefinition {

	private ENTRY_SOURCE entrySource;

	private String key;

	/**
	 * Starts empty, so a key-based field returns an empty list from getFixedValues until
	 * setValuesFromPairs is called.
	 */
	private List<Pair<String,String>> fixedValues = new ArrayList<>();

	private boolean valuesSorted;

	private boolean positionTop;

	public MultiSelectionListCompactDefinition(String name, FieldDetailMultiSelectionListCompactDefinition fieldConfig) {
		super(name);

		String key = fieldConfig.getKey();

		if (key == null) {
			this.entrySource = ENTRY_SOURCE.FIXED_VALUES;
			// addAll copies the entries into this list, so later adding or removing entries in the
			// configuration's list does not change this one.
			fixedValues.addAll(fieldConfig.getValues());

		} else {
			this.entrySource = ENTRY_SOURCE.CONFIGURATION;
			this.key = key;
		}

		this.valuesSorted = fieldConfig.getValuesSorted();
		this.positionTop = fieldConfig.getPositionTop();
	}

	public List<Pair<String,String>> getFixedValues() {
		return fixedValues;
	}

	public void setValuesFromPairs(List<Pair<String, String>> values) {
		// Stores the given list itself, not a copy, so later changes the caller makes to that list
		// show up here.
		this.fixedValues = values;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getType() {
		return "MultiSelectionListCompact";
	}

	public ENTRY_SOURCE getEntrySource() {
		return entrySource;
	}

	public boolean getValuesSorted() {
		return valuesSorted;
	}

	public boolean getPositionTop() {
		return positionTop;
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.MultiSelectionListCompact;
	}

}

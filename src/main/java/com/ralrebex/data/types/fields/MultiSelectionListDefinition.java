/*
 * Describes a multi-selection list field whose entries come from a configuration key or from fixed
 * values. Unlike the checkbox variant, it takes the values set from the configuration in both
 * cases. All value reads, writes and display lookups delegate to that set. The entry source only
 * records which of the two the configuration chose.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionListDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

import java.util.List;
import java.util.Map;

/**
 * Definition for a field that allows selecting multiple values out of a list of values.<br>
 * The values are shown by a selection list.
 *
 */
public class MultiSelectionListDefinition extends FieldDefinition implements IHasKeyBasedValues {

	private ENTRY_SOURCE entrySource;

	private String key;

	private SelectionValuesSet valuesSet;

	private boolean valuesSorted;

	public MultiSelectionListDefinition(String name, FieldDetailMultiSelectionListDefinition fieldConfig) {
		super(name);

		// fieldConfig must not be null; a null key selects fixed values, and any other key selects
		// a configuration source and is kept.
		String key = fieldConfig.getKey();

		if (key == null) {
			this.entrySource = ENTRY_SOURCE.FIXED_VALUES;

		} else {
			this.entrySource = ENTRY_SOURCE.CONFIGURATION;
			this.key = key;
		}

		// Kept whatever the entry source, so the getters and setValuesFromPairs always work on the
		// same set object.
		this.valuesSet = fieldConfig.getValuesSet();
		this.valuesSorted = fieldConfig.getValuesSorted();
	}

	public List<Pair<String,String>> getFixedValues() {
		return this.valuesSet.getValues();
	}

	public void setValuesFromPairs(List<Pair<String, String>> values) {
		this.valuesSet.setValues(values);
	}

	public String getValuesString() {
		return StringUtils.join(this.valuesSet.getValues());
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getType() {
		return "MultiSelectionList";
	}

	public ENTRY_SOURCE getEntrySource() {
		return entrySource;
	}

	public boolean getValuesSorted() {
		return valuesSorted;
	}

	@Override
	public String getDisplayValue(String storedValue) {
		// The mapping from stored value to display text is left entirely to the values set, which
		// must not be null here.
		return this.valuesSet.getDisplayValue(storedValue);
	}

	@Override
	public Map<String, String> getDisplayValues() {
		return this.valuesSet.getDisplayValues();
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.MultiSelectionList;
	}

}

/*
 * Describes a checkbox field for picking several values, fed either by fixed values or by a
 * configuration key. The constructor decides the source: without a key it keeps the
 * configuration's values set, with a key it stores only the key and leaves the values set null.
 * Value lists, preselection and display lookups then read through that set. getPreselection and
 * getDisplayValue check for a missing set first.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

import java.util.List;
import java.util.Map;

/**
 * Definition for a field that allows selecting multiple values out of a list of values.<br>
 * The values are presented by checkboxes.
 *
 */
public class MultiSelectionCheckboxesDefinition extends FieldDefinition implements IHasKeyBasedValues {

	private FieldDefinition.ENTRY_SOURCE entrySource;

	private String key;

	private SelectionValuesSet valuesSet;

	private boolean valuesSorted;

	private boolean placeholderIfNoEntries;

	public MultiSelectionCheckboxesDefinition(String name, FieldDetailMultiSelectionCheckboxesDefinition fieldConfig) {
		super(name);

		// fieldConfig must not be null; the key read here alone decides the entry source.
		String key = fieldConfig.getKey();

		if (key == null) {
			entrySource = ENTRY_SOURCE.FIXED_VALUES;
			valuesSet = fieldConfig.getValuesSet();
		} else {
			entrySource = ENTRY_SOURCE.CONFIGURATION;
			this.key = key;
		}
		// The sorting and placeholder flags are copied for both entry sources.
		valuesSorted = fieldConfig.getValuesSorted();
		placeholderIfNoEntries = fieldConfig.getPlaceholderIfNoEntries();
	}

	public List<Pair<String, String>> getFixedValues(L.Ln ln) {
		// Needs a fixed-values source, because a key-based field holds no values set.
		return valuesSet.getValues(ln);
	}

	public void setValues(List<Pair<String, String>> values) {
		// Writes into the existing values set rather than replacing it, so the set must exist,
		// which means a fixed-values source.
		valuesSet.setValues(values);
	}

	public String getPreselection() {
		// Key-based fields have no values set, so they report no preselection.
		if (valuesSet == null) {
			return null;
		}
		return valuesSet.getPreselection();
	}

	public String getValuesString() {
		return StringUtils.join(valuesSet.getValues());
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getType() {
		return "MultiSelectionCheckboxes";
	}

	public ENTRY_SOURCE getEntrySource() {
		return entrySource;
	}

	public boolean getValuesSorted() {
		return valuesSorted;
	}
	
	public boolean getPlaceholderIfNoEntries() {
		return placeholderIfNoEntries;
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.MultiSelectionCheckboxes;
	}

	@Override
	public String getDisplayValue(String storedValue) {
		// a key-based source has no values set here: the value is shown as it is
		return this.valuesSet == null ? storedValue : this.valuesSet.getDisplayValue(storedValue);
	}

	@Override
	public Map<String, String> getDisplayValues() {
		// Needs a values set, so it is meant for fixed-values sources only.
		return this.valuesSet.getDisplayValues();
	}

	@Override
	public String toString() {
		// Each field after the first starts on a new line in the text.
		StringBuilder builder = new StringBuilder();
		builder.append("MultiSelectionCheckboxesDefinition [entrySource=");
		builder.append(entrySource);
		builder.append(",\n key=");
		builder.append(key);
		builder.append(",\n valuesSet=");
		builder.append(valuesSet);
		builder.append(",\n valuesSorted=");
		builder.append(valuesSorted);
		builder.append("]");
		return builder.toString();
	}

}

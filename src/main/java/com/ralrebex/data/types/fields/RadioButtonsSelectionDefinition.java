/*
 * Describes a single-choice radio button field whose values, preselection and arrangement all live
 * in one values set. The three constructors start with no set, a given set, or the set from a
 * detail configuration. Every accessor then delegates to that set, so an object built from a name
 * alone needs a set before its accessors are used. getClone gives the copy the set's own clone
 * instead of sharing it.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailRadioButtonSelectionDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.List;
import java.util.Map;

/**
 * Definition for a field that allows selecting a single value out of a list of values.<br>
 * The values are presented by radio buttons.
 *
 */
public class RadioButtonsSelectionDefinition extends FieldDefinition implements ISelectionField, IHasKeyBasedValues,
		ICloneable<RadioButtonsSelectionDefinition> {

	private SelectionValuesSet valuesSet;


	/**
	 * Leaves valuesSet null; getClone uses this constructor and then assigns the cloned set
	 * directly.
	 */
	public RadioButtonsSelectionDefinition(String name) {
		super(name);
	}

	public RadioButtonsSelectionDefinition(String name, SelectionValuesSet valuesSet) {
		super(name);
		this.valuesSet = valuesSet;
	}

	public RadioButtonsSelectionDefinition(String name, FieldDetailRadioButtonSelectionDefinition fieldConfig) {
		super(name);
		this.valuesSet = fieldConfig.getValuesSet();
	}

	public String getValuesString() {
		return StringUtils.join(valuesSet.getValues());
	}

	public String getPreselection() {
		return this.valuesSet.getPreselection();
	}

	public String getArrangement() {
		return valuesSet.getArrangement();
	}

	public void setHorizontal(boolean value) {
		// Changes the set in place, so any other holder of the same set instance sees the new
		// arrangement as well.
		valuesSet.setHorizontal(value);
	}

	@Override
	public String getType() {
		return "SingleSelectionRadioButtons";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.RadioButtonsSelection;
	}

	@Override
	public List<Pair<String, String>> getValues(L.Ln ln) {
		return this.valuesSet.getValues(ln);
	}

	@Override
	public RadioButtonsSelectionDefinition getClone() {
		// Built from the name only and then given a clone of the set, so the two definitions do
		// not share one set object.
		RadioButtonsSelectionDefinition newDef = new RadioButtonsSelectionDefinition(getName());
		newDef.valuesSet = valuesSet.getClone();

		return newDef;
	}

	@Override
	public String getDisplayValue(String storedValue) {
		return this.valuesSet.getDisplayValue(storedValue);
	}

	@Override
	public Map<String, String> getDisplayValues() {
		return this.valuesSet.getDisplayValues();
	}

}

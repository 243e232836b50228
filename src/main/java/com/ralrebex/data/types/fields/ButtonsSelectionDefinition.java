/*
 * Defines a single-selection button field that holds a selection values set and a variant string,
 * both taken from the buttons-selection details. Value, display and string queries all delegate to
 * that set. getClone builds an instance through the constructor with a null config, then copies a
 * cloned set and the variant into it. toString prints the name, the mandatory flag and the values
 * set.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.List;
import java.util.Map;

/**
 * Selection definition
 */
public class ButtonsSelectionDefinition extends FieldDefinition implements ISelectionField, IHasKeyBasedValues,
		ICloneable<ButtonsSelectionDefinition> {

	/**
	 * Assigned only from the config, so it stays null when none is given; every method that
	 * delegates to it needs it set.
	 */
	private SelectionValuesSet valuesSet;
	
	private String variant;

	
	
	public ButtonsSelectionDefinition(String name, FieldDetailButtonsSelectionDefinition fieldConfig) {
		super(name);

		if (fieldConfig != null) {
			this.valuesSet = fieldConfig.getValues();
			this.variant = fieldConfig.getVariant();
		}
	}
	
	public String getVariant() {
		return variant;
	}
	

	public SelectionValuesSet getValuesSet() {
		return this.valuesSet;
	}
	
	@Override
	public String getValuesString() {
		// Joins the key/label pairs returned by the set into one string with StringUtils.join.
		return StringUtils.join(valuesSet.getValues());
	}
	
	
	/**
	 * Changes the set this definition holds, so any other holder of the same set object sees the
	 * change.
	 */
	public void setHorizontal(boolean flag) {
		valuesSet.setHorizontal(flag);
	}
	
	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.ButtonsSelection;
	}

	@Override
	public List<Pair<String, String>> getValues(L.Ln ln) {
		
		return this.valuesSet.getValues();
	}
	
	@Override
	public String getType() {
		return "SingleSelectionButtons";
	}
	
	@Override
	public String getDisplayValue(String key) {
		
		return this.valuesSet.getDisplayValue(key);
	}
	
	@Override
	public Map<String, String> getDisplayValues() {
		
		return this.valuesSet.getDisplayValues();
	}
	
	@Override
	public ButtonsSelectionDefinition getClone() {
		
		// The null config makes the constructor skip its copying, so both fields are assigned
		// directly below.
		ButtonsSelectionDefinition newDef = new ButtonsSelectionDefinition(getName(), null);
		
		newDef.valuesSet = this.valuesSet.getClone();
		newDef.variant = this.variant;
		
		return newDef;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder builder = new StringBuilder();
		
		// getSimpleName makes a subclass print its own class name; the variant is not included in
		// the output.
		builder.append(this.getClass().getSimpleName() + " [name=");
		builder.append(this.name);
		builder.append(", mandatory=");
		builder.append(this.mandatory);
		builder.append(", valuesSet=");
		builder.append(this.valuesSet);
		builder.append("]");
		
		return builder.toString();
	}
}

/*
 * Describes a slider field with a numeric range, an optional preselected value and a unit. Without
 * a detail configuration the range is 0 to 10, with no preselection and no unit.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSliderDefinition;

/**
 * Definition for a field that allows selecting a value in a range of values.<br>
 * The values are shown in a slider.
 *
 */
public class SliderDefinition extends FieldDefinition {

	private double fromValue = 0;

	private double toValue = 10;

	/**
	 * Boxed, so it stays null when nothing is preselected or no details were passed.
	 */
	private Double preselection;

	private String unit;

	public SliderDefinition(String name, FieldDetailSliderDefinition details) {
		super(name);

		if (details != null) {
			this.fromValue = details.getFromValue();
			this.toValue = details.getToValue();
			this.preselection = details.getPreselection();
			this.unit = details.getUnit();
		}
	}

	public double getFromValue() {
		return fromValue;
	}

	/**
	 * The cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
	 */
	public int getFromValueInt() {
		return (int) fromValue;
	}

	public double getToValue() {
		return toValue;
	}

	/**
	 * Truncates the same way, so a range end of 9.9 gives 9.
	 */
	public int getToValueInt() {
		return (int) toValue;
	}

	public Double getPreselection() {
		return preselection;
	}

	public String getUnit() {
		return unit;
	}

	@Override
	public String getType() {
		return "Slider";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Slider;
	}

}

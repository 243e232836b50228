package com.ralrebex.data.types.fields;

import com.ralrebex.common.helper.FromToSteps;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailPointsSelectionDefinition;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition for a field that allows selecting a single value out of a list of values.<br>
 * The values are presented by an arrangement of elements (e.g. points) which lit up when selected.<br>
 * The values are given by a range of numbers (from, to and step size).<br>
 * With the point type "bar" the field is shown as a progressbar.
 *
 */
public class PointsSelectionDefinition extends FieldDefinition implements ISelectionField {

	@Deprecated
	private List<Pair<String,String>> fixedValues = new ArrayList<>();

	private String pointType;

	private String pointColor;

	private String fromValue;

	private String toValue;

	private String stepSize;

	private boolean showAllPoints;

	private List<Pair<String, String>> allSteps = null;

	public PointsSelectionDefinition(String name, FieldDetailPointsSelectionDefinition fieldConfig) {
		super(name);

		// fieldConfig must not be null. The fixed values are copied here, but getValues never uses
		// them and builds its list from the range alone.
		this.fixedValues.addAll(fieldConfig.getValues());
		this.pointType = fieldConfig.getPointType();
		this.pointColor = fieldConfig.getPointColor();
		this.fromValue = fieldConfig.getFromValue();
		this.toValue = fieldConfig.getToValue();
		this.stepSize = fieldConfig.getStepSize();
		this.showAllPoints = fieldConfig.getShowAllPoints();
	}

	/**
	 * Only the exact point type "bar" switches to the progressbar display.
	 */
	public boolean isProgressbar() {
		return "bar".equals(pointType);
	}

	public List<Pair<String, String>> getFixedValues() {
		return fixedValues;
	}

	public String getValuesString() {
		return StringUtils.join(fixedValues);
	}

	public String getPointType() {
		return pointType;
	}

	public String getPointColor() {
		return pointColor;
	}

	public String getFromValue() {
		return fromValue;
	}

	public String getToValue() {
		return toValue;
	}

	public String getStepSize() {
		return stepSize;
	}

	public boolean getShowAllPoints() {
		return showAllPoints;
	}

	@Override
	public String getType() {
		return "SingleSelectionPoints";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.PointsSelection;
	}

	/**
	 * Builds the values once from fromValue, toValue and stepSize. These have no setters, so the
	 * cached list stays valid; ln is not used.
	 */
	@Override
	public List<Pair<String, String>> getValues(L.Ln ln) {
		// After the first call, the same list object is returned, so changes a caller makes to it
		// show up in later calls.
		if (this.allSteps == null) {
			this.allSteps = new ArrayList<>();
			FromToSteps steps = new FromToSteps(fromValue, toValue, stepSize);
			List<Double> allStepsDouble = steps.getAllSteps();
			for (Double step : allStepsDouble) {
				// Value and display text are the same string from Double concatenation, so whole
				// steps keep a trailing ".0", e.g. a step of 2 becomes "2.0".
				String stepStr = ""+step;
				allSteps.add(Pair.get(stepStr, stepStr));
			}
		}
		return allSteps;
	}

}

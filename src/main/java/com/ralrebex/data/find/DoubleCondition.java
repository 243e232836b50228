/*
 * Holds either a Double value to test against a named attribute, or a text value with its language
 * under the CONTAINS_TEXT type. In the text form, value stays null and the search text sits in the
 * inherited textValue and ln fields, so getValueObject returns null there. Callers can use getType
 * or getTextValue to tell the two forms apart.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

/**
 * Condition for double values
 *
 */
public class DoubleCondition extends AbstractCondition {

	private static final long serialVersionUID = -5616794003508792011L;

	private Double value;

	public DoubleCondition() {
	}

	/**
	 * Sets type to ConditionType.EQUALS
	 * 
	 * @param attributeName
	 * @param value
	 */
	public DoubleCondition(String attributeName, Double value) {
		// With no type given, the condition defaults to EQUALS.
		this(attributeName, value, ConditionType.EQUALS);
	}

	/**
	 * @param attributeName
	 * @param value
	 * @param conditionType
	 */
	public DoubleCondition(String attributeName, Double value, ConditionType conditionType) {
		this.type = conditionType;
		this.attributeName = attributeName;
		this.value = value;
	}

	/**
	 * @param ln
	 * @param attributeName
	 * @param textValue
	 */
	public DoubleCondition(Ln ln, String attributeName, String textValue) {
		// Text form: the Double value is left null, and the base toString then appends ln and
		// textValue because both are set.
		this.type = ConditionType.CONTAINS_TEXT;
		this.ln = ln;
		this.attributeName = attributeName;
		this.textValue = textValue;
	}

	@Override
	public String getAttributeName() {
		return this.attributeName;
	}

	@Override
	public Double getValueObject() {
		return this.value;
	}

	/**
	 * @return value
	 */
	public Double getValue() {
		return this.value;
	}

	/**
	 * @param value
	 */
	public void setValue(Double value) {
		this.value = value;
	}

	@Override
	public boolean isDoubleCondition() {
		return true;
	}

	@Override
	public JavaDataType getDataType() {
		return JavaDataType.DOUBLE;
	}

	@Override
	public String toString() {
		// For example, the text form with textValue "1.5" prints value=null, then
		// type=CONTAINS_TEXT, the attribute, ln and textValue=1.5.
		return "DoubleCondition [value=" + value + ", " + super.toString() + "]";
	}
}

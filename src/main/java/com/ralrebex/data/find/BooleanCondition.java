/*
 * Holds a Boolean value to test against a named attribute, with EQUALS as the condition type when
 * none is given. The two-argument constructor delegates to the three-argument one, which fills the
 * inherited type and attributeName fields. getValueObject and getValue return the same field, and
 * getDataType and isBooleanCondition tell callers which kind of condition this is.
 */
package com.ralrebex.data.find;

import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

/**
 * Condition for boolean values
 *
 */
public class BooleanCondition extends AbstractCondition {

	private static final long serialVersionUID = 6499113746085317487L;

	/**
	 * May be null: no constructor or setter here checks it.
	 */
	private Boolean value;

	public BooleanCondition() {
	}

	/**
	 * Sets type to ConditionType.EQUALS
	 * 
	 * @param attributeName
	 * @param value
	 */
	public BooleanCondition(String attributeName, Boolean value) {
		this(attributeName, value, ConditionType.EQUALS);
	}

	/**
	 * @param attributeName
	 * @param value
	 * @param conditionType
	 */
	public BooleanCondition(String attributeName, Boolean value, ConditionType conditionType) {
		this.type = conditionType;
		this.attributeName = attributeName;
		this.value = value;
	}

	@Override
	public String getAttributeName() {
		return this.attributeName;
	}

	@Override
	public Boolean getValueObject() {
		return this.value;
	}

	/**
	 * @return value
	 */
	public Boolean getValue() {
		return this.value;
	}

	/**
	 * @param value
	 */
	public void setValue(Boolean value) {
		this.value = value;
	}

	@Override
	public JavaDataType getDataType() {
		return JavaDataType.BOOLEAN;
	}

	@Override
	public boolean isBooleanCondition() {
		return true;
	}

	@Override
	public String toString() {
		// Wraps the base text. For example, attribute "x" with value true and type EQUALS gives
		// "BooleanCondition [value=true, type=EQUALS, attributeName=x]", because ln and textValue
		// stay null here and the base omits them.
		return "BooleanCondition [value=" + value + ", " + super.toString() + "]";
	}
}

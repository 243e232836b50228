/*
 * Holds a Long value to test against a named attribute, with EQUALS as the default condition type.
 * The constructors set the inherited type and attributeName fields, and getValueObject and
 * getValue return the same Long. getDataType reports LONG and isLongCondition returns true.
 */
package com.ralrebex.data.find;

import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

/**
 * Condition for long values
 *
 */
public class LongCondition extends AbstractCondition {

	private static final long serialVersionUID = 3897819956576132920L;

	private Long value;

	public LongCondition() {
	}

	/**
	 * Sets type to ConditionType.EQUALS
	 * 
	 * @param attributeName
	 * @param value
	 */
	public LongCondition(String attributeName, Long value) {
		// Delegates so the three-argument constructor is the single place where fields are
		// assigned.
		this(attributeName, value, ConditionType.EQUALS);
	}

	/**
	 * @param attributeName
	 * @param value
	 * @param conditionType
	 */
	public LongCondition(String attributeName, Long value, ConditionType conditionType) {
		this.type = conditionType;
		this.attributeName = attributeName;
		this.value = value;
	}

	@Override
	public String getAttributeName() {
		return this.attributeName;
	}

	@Override
	public Long getValueObject() {
		return this.value;
	}

	/**
	 * @return value
	 */
	public Long getValue() {
		return this.value;
	}

	/**
	 * @param value
	 */
	public void setValue(Long value) {
		this.value = value;
	}

	@Override
	public boolean isLongCondition() {
		return true;
	}

	@Override
	public JavaDataType getDataType() {
		return JavaDataType.LONG;
	}

	@Override
	public String toString() {
		// Attribute "id" with value 7 and type EQUALS prints "LongCondition [value=7, type=EQUALS,
		// attributeName=id]".
		return "LongCondition [value=" + value + ", " + super.toString() + "]";
	}
}

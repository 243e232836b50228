/*
 * Holds an Integer count to test against a named attribute, with EQUALS as the default condition
 * type. The constructors set the inherited type and attributeName fields, and getValueObject and
 * getValue return the same Integer. isCountCondition lets callers that branch on the kind of
 * condition pick this class out.
 */
package com.ralrebex.data.find;

import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

/**
 * Condition for an entry count
 * 
 */
public class CountCondition extends AbstractCondition {

	private static final long serialVersionUID = -74952714999532823L;

	private Integer value;

	public CountCondition() {
	}

	/**
	 * Sets type to ConditionType.EQUALS
	 * 
	 * @param attributeName
	 * @param value
	 */
	public CountCondition(String attributeName, Integer value) {
		// Delegates so that all construction paths set type, attributeName and value in one place.
		this(attributeName, value, ConditionType.EQUALS);
	}

	/**
	 * @param attributeName
	 * @param value
	 * @param conditionType
	 */
	public CountCondition(String attributeName, Integer value, ConditionType conditionType) {
		this.type = conditionType;
		this.attributeName = attributeName;
		this.value = value;
	}

	@Override
	public String getAttributeName() {
		return this.attributeName;
	}

	@Override
	public Integer getValueObject() {
		return this.value;
	}

	/**
	 * @return value
	 */
	public Integer getValue() {
		return this.value;
	}

	/**
	 * @param value
	 */
	public void setValue(Integer value) {
		this.value = value;
	}

	@Override
	public boolean isCountCondition() {
		return true;
	}

	@Override
	public JavaDataType getDataType() {
		// Returns null rather than a JavaDataType, so any caller that reads the data type must
		// handle null for count conditions.
		return null;
	}

	@Override
	public String toString() {
		return "CountCondition [value=" + value + ", " + super.toString() + "]";
	}
}

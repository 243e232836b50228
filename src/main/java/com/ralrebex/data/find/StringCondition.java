/*
 * A condition on one string attribute that holds the comparison value; the comparison type and
 * attribute name are fields inherited from AbstractCondition.
 */
package com.ralrebex.data.find;

import com.ralrebex.data.DataConstants;
import com.ralrebex.data.find.ReadConditions.ConditionType;

/**
 * searching for string
 * 
 * 
 */
public class StringCondition extends AbstractCondition {

	private static final long serialVersionUID = -6594135382722335717L;


	//
	// members
	//

	private String value;


	//
	// constructors
	//

	public StringCondition() {
		super();
	}

	/**
	 * initialize with condition for equals
	 * 
	 * @param attributeName
	 * @param value
	 */
	public StringCondition(String attributeName, String value) {
		// The two-argument form always compares with EQUALS; the search code passes
		// LIKE_IGNORE_CASE through the three-argument form instead.
		this(attributeName, value, ConditionType.EQUALS);
	}

	/**
	 * @param attributeName
	 * @param value
	 * @param type
	 */
	public StringCondition(String attributeName, String value, ConditionType type) {
		super();
		this.type = type;
		this.attributeName = attributeName;
		this.value = value;
	}


	//
	// getter and setter
	//

	@Override
	public String getAttributeName() {
		return attributeName;
	}

	@Override
	public String getValueObject() {
		// Returns the same string as getValue, exposed through the generic value accessor of the
		// base type.
		return value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean isStringCondition() {
		// Lets generic code recognise this condition without an instanceof check, alongside
		// getDataType below.
		return true;
	}

	@Override
	public DataConstants.JavaDataType getDataType() {
		return DataConstants.JavaDataType.STRING;
	}


	//
	// public methods
	//

	@Override
	public String toString() {
		return "StringCondition [value=" + value + ", " + super.toString() + "]";
	}
}

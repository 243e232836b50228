package com.ralrebex.data.find;

import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

import java.io.Serializable;

/**
 * Base class for conditions
 * 
 */
public abstract class AbstractCondition implements Serializable {

	private static final long serialVersionUID = -6118546344526511952L;

	/**
	 * Stays null when a subclass is built with its no-argument constructor, so isIsCondition and
	 * isEqualsCondition then return false.
	 */
	protected ConditionType type;
	protected String attributeName;
	/**
	 * Set only by the text-based constructors, which use CONTAINS_TEXT; otherwise null.
	 */
	protected Ln ln;
	protected String textValue;

	/**
	 * @return attribute name
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * @return true if the condition should test for equality
	 */
	public boolean isIsCondition() {
		// Same test as isEqualsCondition.
		return type == ConditionType.EQUALS; // NOPMD
	}

	/**
	 * @return true if a text condition
	 */
	public boolean isStringCondition() {
		// Type checks default to false; each subclass here overrides exactly one of them to return
		// true.
		return false;
	}

	/**
	 * @return true if a date condition
	 */
	public boolean isDateCondition() {
		return false;
	}

	/**
	 * @return true if a double condition
	 */
	public boolean isDoubleCondition() {
		return false;
	}

	/**
	 * @return true if a boolean condition
	 */
	public boolean isBooleanCondition() {
		return false;
	}

	/**
	 * @return true if a long condition
	 */
	public boolean isLongCondition() {
		return false;
	}

	/**
	 * @return true if a count condition
	 */
	public boolean isCountCondition() {
		return false;
	}

	/**
	 * @return true if an equals condition
	 */
	public boolean isEqualsCondition() {
		return type == ConditionType.EQUALS;
	}

	/**
	 * @return value of condition (without quotes, etc.)
	 */
	public abstract Object getValueObject();

	/**
	 * @return java type of value
	 */
	public abstract JavaDataType getDataType();

	/**
	 * @return condition type
	 */
	public ConditionType getType() {
		return this.type;
	}

	/**
	 * @param type
	 */
	public void setType(ConditionType type) {
		this.type = type;
	}

	/**
	 * @param attributeName
	 */
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * @return language (for string representations)
	 */
	public Ln getLn() {
		return this.ln;
	}

	/**
	 * @return string text value
	 */
	public String getTextValue() {
		return this.textValue;
	}

	@Override
	public String toString() {
		// The ln and textValue parts are left out while they are null.
		return "type=" + type + ", attributeName=" + attributeName + (ln != null ? ", ln=" + ln : "")
				+ (textValue != null ? ", textValue=" + textValue : "");
	}
}

package com.ralrebex.data.find;

import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.find.ReadConditions.ConditionType;

import java.util.Date;

/**
 * Condition for dates
 *
 */
public class DateCondition extends AbstractCondition {

	private static final long serialVersionUID = 471600368896710132L;

	private Date value;

	/**
	 * All three flags default to false, and only the text constructor or the setters change
	 * isDateTime and isTimeOnly.
	 */
	private boolean isDateTime = false;
	private boolean isTimeOnly = false;
	/**
	 * Neither constructor sets this, so it changes only through setHasTimeOfDay.
	 */
	private boolean hasTimeOfDay = false;

	/**
	 * Leaves type, attributeName and value null until they are set.
	 */
	public DateCondition() {
	}

	/**
	 * Create Date Condition
	 * 
	 * @param conditionType
	 * @param attributeName
	 * @param date
	 */
	public DateCondition(ConditionType conditionType, String attributeName, Date date) {
		this.type = conditionType;
		this.attributeName = attributeName;
		this.value = date;
	}

	/**
	 * Create Date Condition
	 * 
	 * @param ln
	 * @param attributeName
	 * @param textValue
	 * @param isDateTime
	 * @param isTimeOnly
	 */
	public DateCondition(Ln ln, String attributeName, String textValue, boolean isDateTime, boolean isTimeOnly) {
		// The text form always uses CONTAINS_TEXT and leaves the date value null, so getDate and
		// getValueObject return null here.
		this.type = ConditionType.CONTAINS_TEXT;
		this.ln = ln;
		this.attributeName = attributeName;
		this.textValue = textValue;
		this.isDateTime = isDateTime;
		this.isTimeOnly = isTimeOnly;
	}

	/**
	 * @return attribute name
	 */
	public String getColumnName() {
		// Returns the same field as getAttributeName.
		return this.attributeName;
	}

	/**
	 * @return date
	 */
	public Date getDate() {
		return this.value;
	}

	/**
	 * @param isDateTime
	 */
	public void setIsDateTime(boolean isDateTime) {
		this.isDateTime = isDateTime;
	}

	/**
	 * @return true if the condition is specified to include a time of day
	 */
	public boolean isDateTime() {
		return isDateTime;
	}

	/**
	 * @return true if the condition is only about the time of day
	 */
	public boolean isTimeOnly() {
		return isTimeOnly;
	}

	/**
	 * @param isTimeOnly
	 */
	public void setIsTimeOnly(boolean isTimeOnly) {
		this.isTimeOnly = isTimeOnly;
	}

	@Override
	public String toString() {
		return "DateCondition [date=" + value + ", " + super.toString() + "]";
	}

	/**
	 * @return date as a pair
	 */
	public Pair<String, Date> getAsPair() {
		// The date is null when the condition was built from text.
		return new Pair<String, Date>(attributeName, value);
	}

	@Override
	public Date getValueObject() {
		return this.value;
	}

	@Override
	public boolean isDateCondition() {
		return true;
	}

	/**
	 * @param date
	 */
	public void setValue(Date date) {
		this.value = date;
	}

	public boolean getHasTimeOfDay() {
		return hasTimeOfDay;
	}

	public void setHasTimeOfDay(boolean hasTimeOfDay) {
		this.hasTimeOfDay = hasTimeOfDay;
	}

	@Override
	public JavaDataType getDataType() {
		return JavaDataType.DATE;
	}
}

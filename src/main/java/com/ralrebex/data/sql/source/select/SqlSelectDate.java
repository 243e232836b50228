/*
 * Turns a DateCondition into one WHERE term: equality, inequality, an inclusive from/to bound, or
 * a LIKE text match. Values go through "?" placeholders, and the condition is added to
 * conditionsList. A null date on EQUALS or NOT_EQUALS instead yields an IS NULL or IS NOT NULL
 * test with nothing to bind.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.parameter.SelectParameters;

import java.util.Date;
import java.util.List;

public class SqlSelectDate {

	private final static String FROM_DATE = " >= ";

	private final static String TO_DATE = " <= ";

	public static void applyDate(DateCondition condition, StringBuilder sb, List<AbstractCondition> conditionsList,
			ValueModel<Boolean> hasBefore, String connector, SelectParameters selectParameters) {

		// value
		Date value = condition.getDate();

		// condition
		ConditionType type = condition.getType();

		// Stays null for any other type, which is then logged and adds no term.
		String separator = null;
		if (type == ConditionType.EQUALS) {
			separator = SqlSelectConstants.IS;
		}
		else if (type == ConditionType.NOT_EQUALS) {
			separator = SqlSelectConstants.IS_NOT;
		}
		else if (type == ConditionType.FROM_DATE) {
			separator = FROM_DATE;
		}
		else if (type == ConditionType.TO_DATE) {
			separator = TO_DATE;
		}
		else if (type == ConditionType.CONTAINS_TEXT) {
			separator = SqlSelectConstants.LIKE;
		}

		if (separator == null) {
			Log.warning("Unsupported date condition", type, condition);
			return;
		}

		// A null date bound leaves the range open on that side, so no term is added.
		if (value == null && (type == ConditionType.FROM_DATE || type == ConditionType.TO_DATE)) {
			return;
		}

		SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

		boolean isContainsText = type == ConditionType.CONTAINS_TEXT;
		// CONTAINS_TEXT always gets a placeholder, even when the date is null.
		boolean addValueCondition = value != null || isContainsText;

		addSelectColumn(sb, condition);

		// For example, EQUALS with a date gives "name = ?", and EQUALS with a null date gives
		// "name is NULL".
		if (addValueCondition) {
			sb.append(separator);
			sb.append("?");

			if (isContainsText) {
				// The ESCAPE clause follows the LIKE placeholder, in the form chosen by the select
				// parameters.
				sb.append(SqlSelectConstants.getLikeEscape(selectParameters.getDoubleQuoteEscapes()));
			}

			conditionsList.add(condition);
		}
		else {
			if (type == ConditionType.EQUALS) {
				sb.append(SqlSelectConstants.IS_NULL);
			}
			else if (type == ConditionType.NOT_EQUALS) {
				sb.append(SqlSelectConstants.IS_NOT_NULL);
			}
		}
	}

	private static void addSelectColumn(StringBuilder sb, DateCondition condition) {
		// condition part
		String name = SqlSelectCommon.getName(condition);
		sb.append(name);
	}
}

/*
 * Turns a DoubleCondition into one WHERE term. CONTAINS_TEXT casts the column to text and matches
 * it with LIKE. Equality conditions use "=", and the other supported types map to an operator in
 * COMPARE_SIGNS. Every produced term has one "?" placeholder and adds the condition to
 * conditionsList; an unsupported type is only logged.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.parameter.SelectParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlSelectDouble {

	private static final Map<ConditionType, String> COMPARE_SIGNS = new HashMap<ConditionType, String>();

	static {
		COMPARE_SIGNS.put(ConditionType.GREATER, " > ");
		COMPARE_SIGNS.put(ConditionType.SMALLER, " < ");
		COMPARE_SIGNS.put(ConditionType.EQUAL_OR_GREATER, " >= ");
		COMPARE_SIGNS.put(ConditionType.EQUAL_OR_SMALLER, " <= ");
		COMPARE_SIGNS.put(ConditionType.NOT_EQUALS, " != ");
	}

	public static void applyDouble(DoubleCondition condition, StringBuilder sb, List<AbstractCondition> conditionsList,
			ValueModel<Boolean> hasBefore, String connector, SelectParameters selectParameters) {

		// condition part
		String name = SqlSelectCommon.getName(condition);
		ConditionType conditionType = condition.getType();

		if (conditionType == ConditionType.CONTAINS_TEXT) {

			SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

			// The cast lets a LIKE pattern be applied to the number's text form.
			sb.append("CAST(" + name + " AS VARCHAR)");
			sb.append(SqlSelectConstants.LIKE);
			sb.append("?");
			sb.append(SqlSelectConstants.getLikeEscape(selectParameters.getDoubleQuoteEscapes()));
			conditionsList.add(condition);

			return;
		}

		String compareSign = null;
		// isEqualsCondition is checked first, so equality does not depend on the map.
		if (condition.isEqualsCondition()) {
			compareSign = SqlSelectConstants.IS;
		}
		else {
			compareSign = COMPARE_SIGNS.get(conditionType);
		}

		if (compareSign != null) {
			SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

			Double compareValue = condition.getValue();
			addComparePart(sb, name, compareSign, compareValue, conditionType);
			conditionsList.add(condition);
		}
		else {
			Log.warning("Unsupported double condition type", condition.getType(), condition);
		}
	}

	private static void addComparePart(StringBuilder sb, String name, String compareSign, Double compareValue,
			ConditionType conditionType) {

		// A null value is treated like zero here, only for deciding whether NULL rows match.
		boolean compareToZero = compareValue == null || compareValue.doubleValue() == 0;

		// NULL handling depends on the exact EQUALS type, not on isEqualsCondition.
		boolean isEquals = conditionType == ConditionType.EQUALS;
		boolean isNotEquals = conditionType == ConditionType.NOT_EQUALS;

		boolean includeNull = false;

		// compare next to EQUALS zero
		if (isEquals && compareToZero) {
			includeNull = true;
		}

		// compare if NOT_EQUALS to non-zero
		if (isNotEquals && !compareToZero) {
			includeNull = true;
		}

		// For name "price", EQUALS 0 gives "(price is NULL OR price = ?)", NOT_EQUALS 5 gives
		// "(price is NULL OR price != ?)", and GREATER 5 gives "price > ?".
		if (includeNull) {
			sb.append("(");
			sb.append(name);
			sb.append(SqlSelectConstants.IS_NULL);
			sb.append(SqlSelectConstants.OR);
		}

		sb.append(name);
		sb.append(compareSign);
		sb.append("?");

		if (includeNull) {
			sb.append(")");
		}
	}
}

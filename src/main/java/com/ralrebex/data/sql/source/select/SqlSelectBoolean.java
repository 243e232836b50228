/*
 * Turns a BooleanCondition into one SQL WHERE term with a "?" placeholder, supporting only EQUALS
 * and NOT_EQUALS. The term is joined to earlier terms by SqlSelectCommon.beforeTerm. The condition
 * is added to conditionsList in the same order as its placeholder.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.BooleanCondition;
import com.ralrebex.data.find.ReadConditions.ConditionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlSelectBoolean {

	/**
	 * Maps each supported condition type to its SQL operator; a type missing here is logged and
	 * produces no term.
	 */
	private static final Map<ConditionType, String> COMPARE_SIGNS = new HashMap<ConditionType, String>();

	static {
		COMPARE_SIGNS.put(ConditionType.EQUALS, " = ");
		COMPARE_SIGNS.put(ConditionType.NOT_EQUALS, " != ");
	}

	public static void applyBoolean(BooleanCondition condition, StringBuilder sb,
			List<AbstractCondition> conditionsList, ValueModel<Boolean> hasBefore, String connector) {

		// condition
		String name = SqlSelectCommon.getName(condition);
		ConditionType conditionType = condition.getType();
		String compareSign = COMPARE_SIGNS.get(conditionType);
		if (compareSign != null) {
			SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

			Boolean compareValue = condition.getValue();
			addComparePart(sb, name, compareSign, compareValue, conditionType);
			conditionsList.add(condition);
		}
		else {
			Log.warning("Unsupported boolean condition type", condition.getType(), condition);
		}
	}

	private static void addComparePart(StringBuilder sb, String name, String compareSign, Boolean compareValue,
			ConditionType conditionType) {

		boolean includeNull = false;
		boolean isCompareEquals = conditionType == ConditionType.EQUALS;

		if (compareValue == null) {
			// A null value counts as false only for choosing whether NULL rows match; the local
			// variable is not bound anywhere.
			compareValue = Boolean.valueOf(false);
		}
		boolean compareValuePrim = compareValue.booleanValue();

		// EQUALS false also matches NULL
		if (isCompareEquals && !compareValuePrim) {
			includeNull = true;
		}

		// NOT_EQUALS true also matches NULL
		if (!isCompareEquals && compareValuePrim) {
			includeNull = true;
		}

		// For name "active", EQUALS false gives "(active is NULL OR active = ?)", while EQUALS
		// true gives "active = ?".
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

/*
 * Builds a WHERE term that compares how many comma-separated items a column holds with a given
 * number.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.CountCondition;
import com.ralrebex.data.parameter.SelectParameters;

import java.util.List;

public class SqlSelectCount {

	public static void applyCount(CountCondition condition, StringBuilder sb, List<AbstractCondition> conditionsList,
			ValueModel<Boolean> hasBefore, String connector, SelectParameters selectParameters) {

		// condition
		String name = SqlSelectCommon.getName(condition);
		SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

		Integer compareValue = condition.getValue();
		// The count is written as a literal, so the condition is not added to conditionsList.
		addComparePart(sb, name, compareValue, selectParameters);
	}

	private static void addComparePart(StringBuilder sb, String name, Integer compareValue,
			SelectParameters selectParameters) {

		// '(LENGTH(val) - LENGTH(REPLACE(val, ',', '')) + 1) = X'
		sb.append("(");
		// MS SQL uses LEN; other databases use LENGTH.
		if (selectParameters.isMsSql()) {
			sb.append("LEN(");
		}
		else {
			sb.append("LENGTH(");
		}
		sb.append(name);
		sb.append(")");
		sb.append(" - ");
		if (selectParameters.isMsSql()) {
			sb.append("LEN(");
		}
		else {
			sb.append("LENGTH(");
		}
		sb.append("REPLACE(");
		sb.append(name);
		sb.append(", ',', ''");
		sb.append(")");
		sb.append(")");
		sb.append(" + 1");
		sb.append(")");
		sb.append(SqlSelectConstants.IS);
		sb.append(compareValue);
	}
}

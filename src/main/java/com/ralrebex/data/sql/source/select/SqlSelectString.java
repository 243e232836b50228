/*
 * Turns a StringCondition into one WHERE term. With a null value, only EQUALS and NOT_EQUALS
 * produce output, as IS NULL tests without a placeholder; any other type adds nothing. A non-null
 * value becomes a "?" term, LIKE-based types add the ESCAPE clause, and the condition is added to
 * conditionsList.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.find.StringCondition;
import com.ralrebex.data.parameter.SelectParameters;

import java.util.List;

public class SqlSelectString {

	public static void applyString(StringCondition condition, StringBuilder sb,
			List<AbstractCondition> conditionsList,	ValueModel<Boolean> hasBefore, String connector,
			SelectParameters selectParameters) {

		// condition part
		String name = SqlSelectCommon.getName(condition);
		String value = condition.getValue();

		ConditionType type = condition.getType();

		if (value == null) {

			if (type == ConditionType.EQUALS || type == ConditionType.NOT_EQUALS) {
				SqlSelectCommon.beforeTerm(sb, hasBefore, connector);
			}

			if (type == ConditionType.EQUALS) {
				sb.append(name);
				sb.append(SqlSelectConstants.IS_NULL);
			}
			else if (type == ConditionType.NOT_EQUALS) {
				sb.append(name);
				sb.append(SqlSelectConstants.IS_NOT_NULL);
			}
		}
		else {

			String conditionStr = null;
			boolean doubleQuote = selectParameters.getDoubleQuoteEscapes();
			if (type == ConditionType.EQUALS) {
				conditionStr = name + SqlSelectConstants.IS + "?";
			}
			else if (type == ConditionType.NOT_EQUALS) {
				conditionStr = name + SqlSelectConstants.IS_NOT + "?";
			}
			else if (type == ConditionType.LIKE) {
				conditionStr = name + SqlSelectConstants.LIKE + "?" + SqlSelectConstants.getLikeEscape(doubleQuote);
			}
			else if (type == ConditionType.LIKE_IGNORE_CASE) {
				// Both sides are upper-cased, so the match ignores case.
				conditionStr = "UPPER(" + name + ")" + SqlSelectConstants.LIKE + "UPPER(?)"
						+ SqlSelectConstants.getLikeEscape(doubleQuote);
			}
			else if (type == ConditionType.STARTS_WITH) {
				// STARTS_WITH and ENDS_WITH produce the same SQL text as LIKE.
				conditionStr = name + SqlSelectConstants.LIKE + "?" + SqlSelectConstants.getLikeEscape(doubleQuote);
			}
			else if (type == ConditionType.ENDS_WITH) {
				conditionStr = name + SqlSelectConstants.LIKE + "?" + SqlSelectConstants.getLikeEscape(doubleQuote);
			}
			else if (type == ConditionType.CONTAINS_EQUALS_EXACT
					|| type == ConditionType.CONTAINS_ALL_VALUES
					|| type == ConditionType.CONTAINS_NONE
					|| type == ConditionType.CONTAINS_ONE_VALUE) {

				// ',' + name + ',' LIKE ?
				String stringConcat = null;
				// The column is wrapped in commas so every item of a comma-separated list, first
				// and last included, sits between commas: "a,b" becomes ",a,b," and so contains
				// ",b,". The wrapping uses "||" on SQLite, "+" on MS SQL and CONCAT elsewhere.
				if (selectParameters.isSQLite()) {
					stringConcat = "(',' || " + name + " || ',')";
				}
				else {
					if (selectParameters.isMsSql()) {
						stringConcat = "(',' + " + name + " + ',')";
					}
					else {
						stringConcat = "CONCAT(',', " + name + ", ',')";
					}
				}
				conditionStr = stringConcat + SqlSelectConstants.LIKE + "?"
						+ SqlSelectConstants.getLikeEscape(doubleQuote);
			}
			else {
				Log.warning("Unsupported string condition type", type, condition);
				return;
			}

			// beforeTerm runs only once a term is known, so an unsupported type leaves no dangling
			// connector.
			if (conditionStr != null) {
				SqlSelectCommon.beforeTerm(sb, hasBefore, connector);
				sb.append(conditionStr);
				conditionsList.add(condition);
			}
		}
	}
}

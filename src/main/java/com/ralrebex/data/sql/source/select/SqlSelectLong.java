/*
 * Turns a LongCondition into a "name = ?" WHERE term. EQUALS is the only supported type; any other
 * is logged and adds no term.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.LongCondition;
import com.ralrebex.data.find.ReadConditions.ConditionType;

import java.util.List;

public class SqlSelectLong {

	public static void applyLong(LongCondition condition, StringBuilder sb, List<AbstractCondition> conditionsList,
			ValueModel<Boolean> hasBefore, String connector) {

		// condition part
		String name = SqlSelectCommon.getName(condition);
		ConditionType type = condition.getType();

		if (type == ConditionType.EQUALS) {
			SqlSelectCommon.beforeTerm(sb, hasBefore, connector);

			sb.append(name);
			sb.append(SqlSelectConstants.IS);
			sb.append("?");
			// The condition is recorded in conditionsList in the same order as its placeholder.
			conditionsList.add(condition);
		}
		else {
			Log.warning("Unsupported long condition type", type, condition);
		}
	}
}

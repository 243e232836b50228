/*
 * Wraps a caller's read conditions in a new group that also filters on the "del" date. The
 * deletion test and the original conditions are added as separate subconditions of that group.
 */
package com.ralrebex.data.misc;

import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.ReadConditions;

public class DeleteUtil
{
	/**
	 * Add extra condition on the deletion date: only deleted records if showDeleted,
	 * otherwise only records not deleted
	 */
	public static ReadConditions applyShowDeleted(ReadConditions conditions, boolean showDeleted)
	{
		ReadConditions result = new ReadConditions(true, false, false);

		// Comparing "del" with null: EQUALS keeps records that have no deletion date, and
		// NOT_EQUALS keeps records that have one.
		ReadConditions.ConditionType conditionType = showDeleted ? ReadConditions.ConditionType.NOT_EQUALS : ReadConditions.ConditionType.EQUALS;

		ReadConditions deletedGroup = new ReadConditions();
		DateCondition condition = new DateCondition(conditionType, "del", null);
		condition.setIsDateTime(true);
		deletedGroup.addDateCondition(condition);

		result.addSubcondition(deletedGroup);

		if (conditions != null)
		{
			// The caller's conditions are added only when hasConditionOrNoResult is true, so null
			// conditions leave the deletion test on its own.
			if (conditions.hasConditionOrNoResult())
			{
				result.addSubcondition(conditions);
			}
		}

		return result;
	}
}

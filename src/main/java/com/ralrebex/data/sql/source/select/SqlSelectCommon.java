/*
 * Shared helpers for the select builders: mapping a condition's attribute to its field name and
 * joining WHERE terms.
 */
package com.ralrebex.data.sql.source.select;

import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.sql.source.SqlHelper;

public class SqlSelectCommon {

	public static String getName(AbstractCondition condition) {
		return SqlHelper.getFieldName(condition.getAttributeName());
	}

	public static void beforeTerm(StringBuilder sb, ValueModel<Boolean> hasBefore, String connector) {
		// The connector goes only between terms, so the first term of a clause has none.
		if (hasBefore.isTrue()) {
			sb.append(connector);
		}
		hasBefore.setTrue();
	}
}

/*
 * Builds SELECT text with ? placeholders and, alongside it, fills conditionsList with the
 * conditions whose values bind to those placeholders, in the order the placeholders appear.
 * createSelect joins the start from getSelectStart, a WHERE from createWhere and an optional ORDER
 * BY; createWherePart recurses through nested ReadConditions and hands each condition kind to its
 * SqlSelect class, while conditions on another type go to createWhereReference as a subquery on
 * the reference table.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.BooleanCondition;
import com.ralrebex.data.find.CountCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.LongCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.StringCondition;
import com.ralrebex.data.parameter.DataSourceParameters;
import com.ralrebex.data.parameter.SelectParameters;
import com.ralrebex.data.read.AttributeLimit;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.sql.source.select.SqlSelectBoolean;
import com.ralrebex.data.sql.source.select.SqlSelectCommon;
import com.ralrebex.data.sql.source.select.SqlSelectCount;
import com.ralrebex.data.sql.source.select.SqlSelectDate;
import com.ralrebex.data.sql.source.select.SqlSelectDouble;
import com.ralrebex.data.sql.source.select.SqlSelectLong;
import com.ralrebex.data.sql.source.select.SqlSelectString;

import java.util.List;

public class SqlHelperSelect {

	public static String createSelect(String typeName, ReadConditions condititions,
		ReadSettings readSettings, String orderBy, List<AbstractCondition> conditionsList,
		DataSourceParameters parameters
	)
	{
		StringBuilder sb = new StringBuilder();

		String tableName = SqlHelper.getTableName(typeName);

		// With a unique attribute name the column selection from readSettings is skipped entirely,
		// but WHERE and ORDER BY are still appended.
		if (condititions != null && condititions.getUniqueAttributeName() != null) {
			// special case, only unique values are selected
			sb.append("SELECT DISTINCT " + condititions.getUniqueAttributeName() + " FROM " + tableName);
		}
		else {
			sb.append(getSelectStart(parameters, readSettings, typeName));
			sb.append(tableName);
		}

		// parameters must not be null here, even though only getSelectParameters is used.
		String where = createWhere(condititions, conditionsList, parameters.getSelectParameters());
		if (where != null) {
			sb.append(where);
		}

		if (orderBy != null) {
			sb.append(" ORDER BY " + orderBy);
		}

		return sb.toString();
	}

	public static String getSelectStart(DataSourceParameters parameters,
		ReadSettings readSettings, String typeName)
	{
		String start;
		StringBuilder sb = new StringBuilder();

		ReadSetting readSettingsMain = ReadSetting.getForType(readSettings, typeName);
		AttributeLimit attributeLimit = (readSettingsMain != null)
			? readSettingsMain.getReadLimit()
				: null;

		sb.append("SELECT ");

		// Examples: no limit with row ids gives "SELECT ROWID as ID, * FROM "; a limit with
		// attributes name and age and no row ids gives "SELECT ID, name, age FROM "; an id-only
		// limit gives "SELECT ID FROM ".
		boolean useRowId = parameters.getUseRowId();
		if (attributeLimit == null) {

			if (useRowId) {
				sb.append("ROWID as ID");
				sb.append(", ");
			}
			sb.append("*");
		}
		else {

			// if not readAll, primary key must be part of result records (used as record key)
			if (useRowId) {
				sb.append("ROWID as ID");
			} else {
				sb.append("ID");
			}

			if (!attributeLimit.getIdOnly()) {

				List<String> attributes = attributeLimit.getAttributesOnly();
				for (String attribute : attributes) {
					sb.append(", ");
					sb.append(attribute);
				}
			}
		}

		sb.append(" FROM ");
		start = sb.toString();

		return start;
	}

	private static String createWhere(ReadConditions conditions, List<AbstractCondition> conditionsList,
		SelectParameters selectParameters)
	{
		// No conditions means no WHERE clause at all.
		if (conditions == null) { return null; }

		String part = createWherePart(conditions, conditionsList, selectParameters);
		if (part != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(" WHERE ");
			sb.append(part);

			return sb.toString();
		}

		return null;
	}

	private static String createWherePart(ReadConditions conditions, List<AbstractCondition> conditionsList,
		SelectParameters selectParameters)
	{
		List<StringCondition> stringConditions = conditions.getStringConditions();
		List<LongCondition> longConditions = conditions.getLongConditions();
		List<DoubleCondition> doubleConditions = conditions.getDoubleConditions();
		List<DateCondition> dateConditions = conditions.getDateConditions();
		List<BooleanCondition> booleanConditions = conditions.getBooleanConditions();
		List<CountCondition> countConditions = conditions.getCountConditions();
		List<ReadConditions> subconditions = conditions.getSubconditions();

		// Checked before invert, connector and parent condition, so none of those apply to
		// conditions on another type.
		if (conditions.isForOtherTypeName()) {
			// conditions for other typename reach their conditions via references
			// as the properties are not available in this table

			return createWhereReference(conditions, conditionsList, selectParameters);
		}

		boolean invert = conditions.getInvert();

		String connector = conditions.isAnd() ? " AND " : " OR ";

		boolean hasParentCondition = conditions.hasParentCondition();

		StringBuilder sbInnerCondition = new StringBuilder();

		// Shared with every apply method so a connector is written only between terms, never
		// before the first one.
		ValueModel<Boolean> hasBefore = new ValueModel<>(false);

		if (invert) {
			// negate the inner condition
			sbInnerCondition.append("NOT (");
		}

		for (StringCondition condition : stringConditions) {
			SqlSelectString.applyString(condition, sbInnerCondition, conditionsList, hasBefore, connector,
					selectParameters);
		}

		for (LongCondition condition : longConditions) {
			SqlSelectLong.applyLong(condition, sbInnerCondition, conditionsList, hasBefore, connector);
		}

		for (DoubleCondition condition : doubleConditions) {
			SqlSelectDouble.applyDouble(condition, sbInnerCondition, conditionsList, hasBefore, connector,
					selectParameters);
		}

		for (DateCondition condition : dateConditions) {
			SqlSelectDate.applyDate(condition, sbInnerCondition, conditionsList, hasBefore,
				connector, selectParameters);
		}

		for (BooleanCondition condition : booleanConditions) {
			SqlSelectBoolean.applyBoolean(condition, sbInnerCondition, conditionsList, hasBefore,
					connector);
		}

		for (CountCondition condition : countConditions) {
			SqlSelectCount.applyCount(condition, sbInnerCondition, conditionsList, hasBefore, connector,
					selectParameters);
		}

		// Nested conditions recurse with the same conditionsList, so their placeholders are
		// registered in textual order; a nested group that yields nothing is skipped without a
		// connector.
		for (ReadConditions condition : subconditions) {

			String where = createWherePart(condition, conditionsList, selectParameters);

			if (where != null) {
				SqlSelectCommon.beforeTerm(sbInnerCondition, hasBefore, connector);

				sbInnerCondition.append(" (" + where + ") ");
			}

		}

		if (invert) {
			// close parenthesis
			sbInnerCondition.append(")");
		}

		// parent condition

		StringBuilder sb = new StringBuilder();

		// Example: inner "a = ?" becomes "(a = ?) AND parenttype = ? AND parentid = ?", and the
		// two parent conditions are added after the inner ones to match the placeholder order.
		if (hasParentCondition) {

			boolean hasInnerCondition = sbInnerCondition.length() > 0;
			if (hasInnerCondition) {
				sb.append("(");
				// existing condition (with parenthesis)
				sb.append(sbInnerCondition);
				sb.append(")");

				// connect parent condition
				sb.append(" AND ");
			}

			sb.append("parenttype");
			sb.append(" = ");
			sb.append("?");

			sb.append(" AND ");

			sb.append("parentid");
			sb.append(" = ");
			sb.append("?");

			StringCondition conditionParentType = new StringCondition("parenttype", conditions.getParentTypeName());
			LongCondition conditionParentId = new LongCondition("parentid", conditions.getParentId());
			conditionsList.add(conditionParentType);
			conditionsList.add(conditionParentId);
		}
		else {
			// simply add inner condition, without parent condition
			sb.append(sbInnerCondition);
		}

		// An empty result returns null so createWhere leaves out WHERE.
		if (sb.length() > 0) {
			return sb.toString();
		}
		else {
			return null;
		}

	}

	/**
	 * Example with two conditions: "(ID IN (SELECT FROM_ID FROM S_REFERENCE WHERE f1 = ? AND f2 =
	 * ?))"; each condition is written as an equality on its field, whatever kind of condition it
	 * is.
	 */
	private static String createWhereReference(ReadConditions conditions, List<AbstractCondition> conditionsList,
		SelectParameters selectParameters)
	{
		StringBuilder sb = new StringBuilder();

		ReadConditions.ConditionType conditionType = conditions.getConditionType();

		String referencesTableName = "S" + "_reference".toUpperCase();
		List<AbstractCondition> allConditions = conditions.getAllConditions();

		// outer parenthesis
		sb.append("(");

		// attribute id
		sb.append("ID");

		// "NOT IN" is used for conditions like "contains none"
		if (conditionType == ReadConditions.ConditionType.CONTAINS_NONE) {

			// CONTAINS_NONE keeps records that have no matching reference, so the membership test
			// is negated.
			sb.append(" NOT IN ");
		}
		else {
			sb.append(" IN ");
		}

		// select the ids of the referencing records
		sb.append("(");
		sb.append("SELECT ");
		sb.append("FROM_ID");
		sb.append(" FROM ");
		sb.append(referencesTableName);
		sb.append(" WHERE ");

		int counter = 0;

		for (AbstractCondition condition : allConditions) {

			String fieldName = SqlHelper.getFieldName(condition.getAttributeName());

			if (counter > 0) {
				// all conditions must fit the same reference
				sb.append(" AND ");
			}
			sb.append(fieldName);
			sb.append(" = ");
			sb.append("?");

			conditionsList.add(condition);

			counter++;
		}

		sb.append(")");

		// outer parenthesis
		sb.append(")");

		return sb.toString();
	}
}

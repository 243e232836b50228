/*
 * SQL keywords and fragments, padded with spaces where needed, that the select builders
 * concatenate into statements.
 */
package com.ralrebex.data.sql.source.select;

public class SqlSelectConstants {

	public static final String LIKE = " LIKE ";

	private static final String LIKE_ESCAPES_SINGLE_QUOTE = " ESCAPE '\\'";

	private static final String LIKE_ESCAPES_DOUBLE_QUOTE = " ESCAPE '\\\\'";

	/**
	 * IS and IS_NOT hold the "=" and "!=" operators used for placeholder comparisons; NULL tests
	 * use IS_NULL and IS_NOT_NULL instead.
	 */
	public static final String IS = " = ";

	public static final String IS_NOT = " != ";

	public static final String IS_NULL = " is NULL";

	public static final String IS_NOT_NULL = " is not NULL";

	public static final String WHERE = " WHERE ";

	public static final String ORDER_BY = " ORDER BY ";

	public static final String SELECT_DISTINCT = "SELECT DISTINCT ";

	public static final String SQL_ID = "ID";

	public static final String IS_IN = " IN ";

	public static final String IS_NOT_IN = " NOT IN ";

	public static final String SELECT = "SELECT ";

	public static final String SELECT_ROWID_SQLITE = "ROWID as " + SQL_ID;

	public static final String ALL_COLUMNS = "*";

	public static final String FROM = " FROM ";

	public static final String AND = " AND ";

	public static final String OR = " OR ";

	/**
	 * Returns the ESCAPE clause appended after LIKE. The flag comes from
	 * SelectParameters.getDoubleQuoteEscapes and picks the variant whose escape character is
	 * written with two backslashes.
	 */
	public static String getLikeEscape(boolean doubleQuote) {
		if (doubleQuote) {
			return LIKE_ESCAPES_DOUBLE_QUOTE;
		}
		else {
			return LIKE_ESCAPES_SINGLE_QUOTE;
		}
	}
}

/*
 * Static SQL helpers: a generic query that returns each row as a Record of string values, masking
 * of a password in a connection string, and small builders that append column lists, ?
 * placeholders or quoted literals to a StringBuilder.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlHelperMisc {

	public static List<Record> readGenericAll(DataSourceConfig config, String sql) throws SQLException
	{
		Log.sql(sql);

		// connection is closed automatically
		try (Connection conn = SqlHelper.connect(config)) {

			List<Record> result = SqlHelper.executeQuery(conn, sql, new SqlHelper.PStatementSelect<List<Record>>() {

				@Override
				public void prepare(PreparedStatement stmt) throws SQLException {
					// nothing to prepare
				}

				@Override
				public List<Record> execute(Connection conn, ResultSet rs) throws SQLException {

					// Column names are taken once from the result metadata and used to read every
					// row.
					List<String> columnNames = SqlHelperMeta.getColumnNames(rs);
					List<Record> result = new ArrayList<>();
					while (rs.next()) {

						Record record = SqlHelperRead.readRecord(rs, columnNames);
						result.add(record);
					}

					return result;
				}
			});

			return result;
		}

	}

	/**
	 * Keeps everything up to and including "&password=" and drops the rest, e.g.
	 * "db?user=a&password=x&ssl=1" becomes "db?user=a&password=[...]"; text without "&password="
	 * (including one starting "?password=") and null are returned unchanged.
	 */
	public static String removePassword(String connectionStr) {

		String passwordPart = "&password=";

		if (connectionStr != null) {
			int index = connectionStr.indexOf(passwordPart);
			if (index == -1) {
				return connectionStr;
			}

			connectionStr = connectionStr.substring(0, index + passwordPart.length()) + "[...]";
		}

		return connectionStr;
	}

	public static void addColumnNames(StringBuilder sb, String... columnNames) {

		String joined = StringUtils.getStringsJoined(", ", columnNames);
		sb.append(joined);
	}

	/**
	 * Appends count comma-separated markers, e.g. 3 gives "?, ?, ?"; 0 or a negative count appends
	 * nothing.
	 */
	public static void addPlaceholders(StringBuilder sb, int count) {

		for (int i = 0; i < count; i++) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append("?");
		}
	}

	/**
	 * Each value is wrapped in single quotes as given, e.g. "a", "b" gives "'a', 'b'".
	 */
	public static void addStringValues(StringBuilder sb, String... values) {

		boolean first = true;
		for (String value : values) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("'");
			sb.append(value);
			sb.append("'");
			first = false;
		}
	}
}

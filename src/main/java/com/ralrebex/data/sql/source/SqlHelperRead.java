/*
 * Copies each named column of the current result-set row into a new Record as a string value,
 * reading columns by name.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.Record;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class SqlHelperRead {

	protected static Record readRecord(ResultSet rs, List<String> columnNames) throws SQLException {

		Record record = new Record("none");
		for (String columnName : columnNames) {
			record.setStringValue(columnName, rs.getString(columnName));
		}
		return record;
	}
}

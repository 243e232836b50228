package com.ralrebex.data.sql.source;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * SQL helper functions for result set meta data
 */
public class SqlHelperMeta {

    protected static List<String> getColumnNames(ResultSet rs) throws SQLException {

        List<String> columnNames = new ArrayList<String>();
        // get column names
        ResultSetMetaData md = rs.getMetaData();
        int col = md.getColumnCount();

        for (int i = 1; i <= col; i++) {
            String col_name = md.getColumnName(i);
            columnNames.add(col_name);
        }

        return columnNames;

    }
    
    /**
     * Takes the key from getGeneratedKeys. A column named exactly "id" is preferred; otherwise the
     * first column with a nonzero value is used. Returns null if none is found.
     */
    protected static Long getIdGenerated(PreparedStatement stmt) throws SQLException {
        // get the generated keys
        ResultSet generatedKeys = stmt.getGeneratedKeys();
        List<String> names = getColumnNames(generatedKeys);

        // Moves onto the first row before reading; returns null if there is no row.
        if (!generatedKeys.next()) {
            return null;
        }

        // find the id
        if (names.contains("id")) {

            Long longValue = getIdAsLong(generatedKeys, "id");
            if (longValue != null) {
                return longValue;
            }
        }

        // if no id found, take first non-zero value
        for (String name : names) {
            Long longValue = getIdAsLong(generatedKeys, name);
            if (longValue != null) {
                return longValue;
            }
        }

        return null;
    }

    /**
     * Tries getLong, then getInt. Zero counts as no value, so an id of 0 or a SQL NULL gives null.
     */
    private static Long getIdAsLong(ResultSet generatedKeys, String name) throws SQLException {
        long longValue = generatedKeys.getLong(name);
        if (longValue != 0) {
            return longValue;
        }

        int intValue = generatedKeys.getInt(name);
        if (intValue != 0) {
            return Long.valueOf(intValue);
        }

        return null;
    }



}

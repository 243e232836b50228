/*
 * Builds SQL text and runs it over JDBC: creating tables from type definitions or from a
 * table-config Record, dropping and emptying tables, and reading rows into Record objects. The
 * public instance methods open a connection from the stored DataSourceConfig through SqlHelper and
 * close it themselves. The private static helpers work on a connection the caller passes in and
 * close only the Statement and ResultSet they create. For filtered reads, createSelectPrepared
 * writes the WHERE clause and readRecordsPrepared binds values in the same condition order. Both
 * skip conditions whose value is null, so placeholder positions line up.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SQLHelperOld {

    /**
     * Only the instance methods use this config, opening a fresh connection on each call; the
     * static helpers ignore it.
     */
    private DataSourceConfig dataSourceConfig;

    private static final String DELETE_FROM = "DELETE FROM";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS";
    /**
     * The trailing space lets callers append the table name directly, and ROWID aliased as ID
     * comes before all of the table's own columns.
     */
    private static final String SELECT_ALL_FROM_SQLITE = "SELECT ROWID as ID,* FROM ";

    public SQLHelperOld(DataSourceConfig dataSourceConfig) {
        this.dataSourceConfig = dataSourceConfig;
    }

    @Deprecated
    public void createTables(List<TypeDefinition> typeDefinitions) throws SQLException {

        Connection conn = SqlHelper.connect(dataSourceConfig);

        // The connection is closed in finally, but the first failing CREATE ends the loop, so
        // later definitions are not processed.
        try {
            // iterate tables
            for (TypeDefinition typeDefinition : typeDefinitions) {

                // System types get no table.
                if (typeDefinition.isSystemType()) {
                    continue;
                }

                StringBuilder sql = new StringBuilder();
                sql.append("CREATE TABLE " + typeDefinition.getName());

                // The id column is written first, then each writable attribute name, each one
                // preceded by a comma and a newline.
                sql.append(" (");

                // add system attributes
                sql.append(typeDefinition.getIdName() + " int NOT NULL");

                // create columns
                for (TypeAttribute attribute : TypeDefinitionInfo.getAttributesWritable(typeDefinition)) {
                    sql.append(",\n");
                    String name = attribute.getName();
                    sql.append(name);
                    sql.append(" ");
                }
                sql.append(")");

                Log.sql(sql.toString());
                SqlHelper.executeNonQuery(conn, sql.toString(), true);
            }
        } finally {
            SqlHelper.closeConnection(conn);
        }
    }

    @Deprecated
    public TypeDefinition getTypeDefinition(String typeName) throws SQLException {

        // A connection is opened and closed first, so a failure to connect surfaces before the
        // unconditional IllegalArgumentException below.
        SqlHelper.closeConnection(SqlHelper.connect(dataSourceConfig));

        throw new IllegalArgumentException("Creating a type from a table is currently not supported");
    }

    @Deprecated
    private static String getSqlValueString(TypeAttribute attribute, Record record) {
        // Renders one record attribute as an SQL literal: the three string types are quoted and
        // escaped through SqlHelper, LONG becomes plain digits, DATE and DATETIME are quoted after
        // DateUtils rendering, and BOOLEAN becomes 1 or 0.
        AttributeDataType dataType = attribute.getDataType();

        if (dataType == AttributeDataType.STRING_500 || dataType == AttributeDataType.STRING_4000
                || dataType == AttributeDataType.STRING_MEDIUM) {

            String value = record.getStringValue(attribute.getName());
            if (value == null) {
                // A null string becomes an empty quoted literal, whereas null dates and booleans
                // below become an unquoted null.
                return "''";
            } else {
                return "'" + SqlHelper.escapeString(value) + "'";
            }
        } else if (dataType == AttributeDataType.LONG) {
            return "" + record.getLongValue(attribute.getName());
        } else if (dataType == AttributeDataType.DATE) {
            Date date = record.getDateValue(attribute.getName());
            if (date == null) {
                return "null";
            }
            return "'" + DateUtils.renderDateForPersistence(date) + "'";
        } else if (dataType == AttributeDataType.DATETIME) {
            Date date = record.getDateValue(attribute.getName());
            if (date == null) {
                return "null";
            }
            return "'" + DateUtils.renderDateTimeForPersistence(date) + "'";
        } else if (dataType == AttributeDataType.BOOLEAN) {
            Boolean value = record.getBooleanValue(attribute.getName());
            if (value == null) {
                return "null";
            }
            if (value) {
                return "1";
            } else {
                return "0";
            }
        }
        // Any data type not handled above yields null rather than a literal.
        return null;
    }

    @Deprecated
    private void createTables(Record tablesConfig) throws Exception {

        Connection conn = SqlHelper.connect(dataSourceConfig);

        // iterate tables
        for (Record table : tablesConfig.getSubRecords("table")) {

            StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE " + table.getStringValue("name"));

            sql.append(" (");

            // create columns
            int i = 0;
            for (Record column : table.getSubRecords("column")) {

                // The counter puts a comma before every column except the first.
                if (i != 0) {
                    sql.append(",\n");
                }

                String name = column.getStringValue("name");
                String typeString = column.getStringValue("type");

                sql.append(name);
                sql.append(" ");

                // Each column must carry a type value, since a null type fails on equals here;
                // type strings not matched below add nothing after the column name.
                if (typeString.equals("string")) {
                    sql.append("varchar(500)");
                }
                if (typeString.equals("stringMedium")) {
                    sql.append("text");
                }
                if (typeString.equals("date")) {
                    sql.append("date");
                }
                if (typeString.equals("time")) {
                    sql.append("time");
                }
                if (typeString.equals("datetime")) {
                    sql.append("datetime");
                }
                i++;
            }

            sql.append(")");

            Log.sql(sql.toString());
            // Each table has its own try, so a failing CREATE is logged and the remaining tables
            // are still attempted.
            try {
                SqlHelper.executeNonQuery(conn, sql.toString(), true);
            } catch (Exception e) {
                Log.error("Error executing sql", e);
            }
        }

        SqlHelper.closeConnection(conn);
    }

    @Deprecated
    @SuppressWarnings("unused")
    private static Integer getInt(ResultSet rs, String columnName) throws SQLException {

        // getObject is checked first because getInt returns 0 for SQL NULL, so this keeps NULL
        // distinct from zero.
        Object object = rs.getObject(columnName);
        if (object == null) {
            return null;
        }

        return rs.getInt(columnName);
    }

    @Deprecated
    public static Long getNextId(Connection conn, String typeName) throws SQLException {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();

            rs = stmt.executeQuery("SELECT max(id) FROM " + typeName);

            if (rs.next()) {
                Long id = rs.getLong(1);
                return id + 1;
            }

            return 1L;
        } finally {
            // Close failures are swallowed, so they cannot replace the returned value or an
            // exception already in flight.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Deprecated
    private static List<String> getTableNames(Connection conn, String schema) throws SQLException {

        List<String> names = new ArrayList<String>();

        DatabaseMetaData md = conn.getMetaData();
        ResultSet rs = md.getTables(
                schema,
                null,
                null,
                null);

        try {
            while (rs.next()) {
                // Collects the TABLE_NAME column of every metadata row; the ResultSet is closed
                // even if reading fails.
                names.add(rs.getString("TABLE_NAME"));
            }
        } finally {
            rs.close();
        }

        return names;
    }

    @Deprecated
    private static List<Record> readRecords(Connection conn, Record config) throws SQLException {

        List<Record> records = new ArrayList<Record>();

        Statement stmt = null;
        ResultSet rs = null;

        String name = config.getStringValue("name");

        List<Record> subtypesConfig = config.getSubRecords("subtype");

        try {
            stmt = conn.createStatement();
            // query records
            rs = stmt.executeQuery(SELECT_ALL_FROM_SQLITE + name);

            while (rs.next()) {
                Record newRecord = readEntireRecord(rs, config);
                for (Record subtypeConfig : subtypesConfig) {

                    String subtypeName = subtypeConfig.getStringValue("type");

                    // The subtype's table config is looked up among the parent config's "table"
                    // sub-records, so config must be a child of the tables config.
                    Record subtypeTableConfig = config.getParentRecord()
                            .getSubRecordWithName("table", subtypeName);

                    Record containerRecord = new Record(subtypeName);
                    containerRecord.setParentRecord(newRecord);
                    readChildRecords(conn, subtypeTableConfig, newRecord.getId().longValue(), containerRecord);
                }
                records.add(newRecord);
            }
            return records;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }
    }

    @Deprecated
    private static List<Record> readRecordsPrepared(Connection conn, String selectSql, ReadConditions conditions, Record record,
            TypeDefinition typeDefinition) throws SQLException {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        List<Record> result = new ArrayList<Record>();

        List<AbstractCondition> isConditions = conditions.getAllIsConditions();

        try {
            stmt = conn.prepareStatement(selectSql);

            int i = 1;
            for (AbstractCondition condition : isConditions) {

                String name = condition.getAttributeName();
                Object value = condition.getValueObject();

                if (value == null) {
                    // nothing to set
                    continue;
                }

                TypeAttribute attribute = typeDefinition.getAttributeUser(name);
                SqlHelper.applyAttribute(attribute, stmt, record, i, null);
                i++;
            }

            Log.sql(selectSql);

            rs = stmt.executeQuery();

            // Column names are read once from the metadata before iterating rows.
            List<String> columnNames = getColumnNames(rs);
            while (rs.next()) {
                Record newRecord = readRecord(rs, columnNames, typeDefinition.getIdName());
                result.add(newRecord);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }

        return result;
    }

    @Deprecated
    private static List<Record> readRecords(Connection conn, String selectSql, String idName) throws SQLException {

        Statement stmt = null;
        ResultSet rs = null;

        List<Record> result = new ArrayList<Record>();

        try {
            stmt = conn.createStatement();

            rs = stmt.executeQuery(selectSql);

            List<String> columnNames = getColumnNames(rs);
            while (rs.next()) {
                Record newRecord = readRecord(rs, columnNames, idName);
                result.add(newRecord);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }

        return result;
    }

    @Deprecated
    private static boolean hasRecord(Connection conn, String selectSql) throws SQLException {

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();

            rs = stmt.executeQuery(selectSql);

            if (rs.next()) {
                return true;
            }
            return false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }
    }

    /**
     * Unlike createTables this does not skip system types; IF EXISTS keeps a missing table from
     * failing, and the first other failure stops the loop before the connection is closed.
     */
    public void dropTables(List<TypeDefinition> typeDefinitions) throws Exception {

        Connection conn = SqlHelper.connect(dataSourceConfig);

        try {
            // iterate tables
            for (TypeDefinition table : typeDefinitions) {

                StringBuilder sql = new StringBuilder();
                sql.append(DROP_TABLE + " " + table.getName());
                sql.append(";");

                Log.sql(sql.toString());
                SqlHelper.executeNonQuery(conn, sql.toString(), true);
            }
        } finally {
            SqlHelper.closeConnection(conn);
        }
    }

    /**
     * Table names are used verbatim; with no names a connection is still opened and closed but no
     * SQL runs.
     */
    public void deleteContent(String... tableNames) throws Exception {

        Connection conn = SqlHelper.connect(dataSourceConfig);

        try {
            // iterate tables
            for (String tableName : tableNames) {

                StringBuilder sql = new StringBuilder();
                sql.append(DELETE_FROM + " " + tableName);
                sql.append(";");

                Log.sql(sql.toString());
                SqlHelper.executeNonQuery(conn, sql.toString(), true);
            }
        } finally {
            SqlHelper.closeConnection(conn);
        }
    }

    @Deprecated
    private static String createSelectPrepared(String tablename, ReadConditions conditions, String orderBy) {

        StringBuilder sb = new StringBuilder();
        sb.append(SELECT_ALL_FROM_SQLITE + SqlHelper.getTableName(tablename));

        List<AbstractCondition> isConditions = conditions.getAllIsConditions();

        if (!isConditions.isEmpty()) {
            sb.append(" WHERE ");

            int i = 0;
            for (AbstractCondition condition : isConditions) {

                String name = condition.getAttributeName();
                Object value = condition.getValueObject();

                // The counter includes null-valued conditions, so AND separates every condition,
                // not just the bound ones.
                if (i != 0) {
                    sb.append(" AND ");
                }

                if (value == null) {
                    sb.append(SqlHelper.getFieldName(name) + " is null");
                } else {
                    sb.append(SqlHelper.getFieldName(name) + " =?");
                }
                i++;
            }
        }

        if (orderBy != null) {
            sb.append(" ORDER BY " + orderBy);
        }

        return sb.toString();
    }

    @SuppressWarnings("unused")
    @Deprecated
    private static List<Record> readChildRecords(Connection conn, Record childConfig, long parentId, Record parentRecord)
        throws SQLException {

        List<Record> records = new ArrayList<Record>();

        Statement stmt = null;
        ResultSet rs = null;

        String name = childConfig.getStringValue("name");

        try {
            stmt = conn.createStatement();

            String sql = null;
            Log.sql(sql);

            // query records
            rs = stmt.executeQuery(sql);

            // Each row is converted with the child config's columns and appended both to the
            // returned list and to parentRecord's sub-records.
            while (rs.next()) {
                Record newRecord = readEntireRecord(rs, childConfig);
                records.add(newRecord);
                parentRecord.addSubrecord(newRecord);
            }
            return records;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    rs = null;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlEx) {
                    stmt = null;
                }
            }
        }
    }

    @Deprecated
    private static Record readEntireRecord(ResultSet rs, Record recordConfig) throws SQLException {

        String valueName = recordConfig.getStringValue("valueName");
        if (valueName == null) {
            valueName = recordConfig.getStringValue("name");
        }
        Record newRecord = new Record(valueName);

        for (Record column : recordConfig.getSubRecords("column")) {
            String columnName = column.getStringValue("name");
            String columnType = column.getStringValue("type");

            if (columnType.equals("string") || columnType.equals("stringMedium")) {
                String value = rs.getString(columnName);
                newRecord.setStringValue(columnName, value);
            } else if (columnType.equals("date")) {
                Date value = rs.getDate(columnName);
                newRecord.setDateValue(columnName, value);
            } else if (columnType.equals("time")) {
                // getTime and getTimestamp return java.sql subclasses of java.util.Date, so they
                // store directly as date values.
                Date value = rs.getTime(columnName);
                newRecord.setDateValue(columnName, value);
            } else if (columnType.equals("datetime")) {
                Date value = rs.getTimestamp(columnName);
                newRecord.setDateValue(columnName, value);
            } else if (columnType.equals("long")) {
                Long value = getLong(rs, columnName);
                newRecord.setLongValue(columnName, value);
            } else if (columnType.equals("long")) {
                Long value = getLong(rs, columnName);
                newRecord.setLongValue(columnName, value);
            } else if (columnType.equals("boolean")) {
                // getBoolean returns false for SQL NULL, so NULL is stored as Boolean.FALSE.
                boolean value = rs.getBoolean(columnName);
                newRecord.setBooleanValue(columnName, Boolean.valueOf(value));
            }
        }

        return newRecord;
    }

    /**
     * Builds a Record named "none" from the given column names; every column other than idName is
     * copied as a string via getString.
     */
    private static Record readRecord(ResultSet rs, List<String> columnNames, String idName) throws SQLException {

        Record record = new Record("none");

        for (String columnName : columnNames) {

            if (columnName.equals(idName)) {
                record.setId(getLong(rs, idName));
            } else {
                record.setStringValue(columnName, rs.getString(columnName));
            }
        }
        return record;
    }

    private static List<String> getColumnNames(ResultSet rs) throws SQLException {

        List<String> columnNames = new ArrayList<String>();
        // get column names
        ResultSetMetaData md = rs.getMetaData();
        int col = md.getColumnCount();

        // ResultSetMetaData numbers columns from 1, hence the inclusive bounds.
        for (int i = 1; i <= col; i++) {
            String col_name = md.getColumnName(i);
            columnNames.add(col_name);
        }

        return columnNames;
    }

    private static Long getLong(ResultSet result, String column) throws SQLException {
        throw new IllegalArgumentException("Not implemented");
    }

}

/*
 * Base for SQL data sources that run callbacks against one cached connection kept in a
 * SqlDataSourceState. executeInConnection chooses transaction mode from the provider parameters'
 * auto-commit setting, and a separate variant forces a transaction. The core overload does three
 * things. It refuses to run after too many failed connects. It reuses the stored connection when
 * its mode matches; otherwise it finishes that connection (committing if it was transactional) and
 * opens a new one. When the callback throws SQLException, it closes the connection without
 * committing and rethrows. finishConnection commits and closes as requested and clears the stored
 * connection; createInsertPrepared builds the INSERT text for prepared writes.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IToStringCompact;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.parameter.DataSourceParameters;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public abstract class SqlBaseDataSource implements IToStringCompact {

    protected DataSourceConfig dataSourceConfig;
    protected DataSourceAux dataSourceAux;
    /**
     * Filled lazily by getParameters from the driver string; the constructor leaves it null.
     */
    protected DataSourceParameters parameters;

    /**
     * Holds the open connection and the failed-connect count across calls; this class replaces or
     * clears the connection stored there.
     */
    protected SqlDataSourceState state;

    public SqlBaseDataSource(DataSourceConfig config, DataSourceAux aux, SqlDataSourceState state) {
        this.dataSourceConfig = config;
        this.dataSourceAux = aux;

        this.state = state;
    }

    /**
     * The connection stays stored in state after the callback returns and is reused by the next
     * execution.
     */
    protected interface ExecutableSql<T> {
        public T execute(Connection conn) throws SQLException;
    }

    protected <T> T executeInConnection(ExecutableSql<T> executable) throws SQLException {

        // Example: when auto-commit is on, no transaction is requested.
        boolean transaction = !getParameters().isAutoCommit();

        return executeInConnection(executable, transaction);
    }

    protected <T> T executeInConnectionAsTransaction(ExecutableSql<T> executable) throws SQLException {
        return executeInConnection(executable, true);
    }

    protected <T> T executeInConnection(ExecutableSql<T> executable, boolean noAutoCommit) throws SQLException {

        // With a limit of 3, a call is refused once four consecutive connects have failed; within
        // this class the counter is reset only after a successful connect below.
        if (state.getConnectErrorsCount() > SqlDataSourceState.MAXIMUM_CONNECTION_FAIL_COUNT) {
            throw new SQLException("Failed to connect for "
                    + SqlDataSourceState.MAXIMUM_CONNECTION_FAIL_COUNT + " times");
        }

        // init connection if required
        Connection conn = state.getConnection();

        if (conn != null) {
            // check for transaction mode
            boolean isWithoutAutoCommit = !conn.getAutoCommit();
            // On a mode mismatch a transactional connection is committed before closing, while an
            // auto-commit one is closed without commit.
            if (isWithoutAutoCommit != noAutoCommit) {
                // close in the old mode
                if (isWithoutAutoCommit) {
                    // commit and close
                    finishConnection(true);
                } else {
                    finishConnection(false);
                }

                // no connection so that we start a new one in the new mode
                conn = null;
            }
        }

        if (conn == null) {
            try {
                conn = SqlHelper.connect(dataSourceConfig);
                state.setConnection(conn);

                // In auto-commit mode the driver's default setting is left untouched.
                if (noAutoCommit) {
                    conn.setAutoCommit(false);
                }

                state.resetConnectErrors();

            } catch (Exception e) {
                Log.warning("Failed to connect to database", e.getMessage());
                state.incrementConnectErrors();
                throw e;
            }
        }

        // The connection is left open here; pending work in transaction mode is committed later by
        // finishConnection or by a mode switch.
        try {
            return executable.execute(conn);
        } catch (SQLException e) {
            if (!Environment.IS_JUNIT_EXECUTION) {
                Log.error("Failed to execute statement", e);
            }
            // we got an error so we close the connection to get a new connection
            // for the next transaction
            finishConnection(false);
            throw e;
        }
    }

    protected void finishConnection() throws SQLException {
        Connection conn = state.getConnection();
        if (conn == null) {
            return;
        }

        // Commits only when the connection is not in auto-commit mode.
        boolean autoCommit = conn.getAutoCommit();
        finishConnection(!autoCommit);
    }

    protected void finishConnection(boolean commit) throws SQLException {
        Connection conn = state.getConnection();
        if (conn != null) {
            // commit and close connection (if exists)
            if (commit) {
                SqlHelper.commitConnection(conn);
            }
            SqlHelper.closeConnection(conn);

            // Clearing the stored connection makes the next executeInConnection connect anew.
            state.setConnection(null);
        }
    }

    protected DataSourceParameters getParameters() {
        if (parameters == null) {
            DataSourceBasicConstants.SqlProvider sqlProvider = DataSourceBasicConstants.getSqlProvider(dataSourceConfig.getDriverString());
            this.parameters = DataSourceParameters.getForSqlProvider(sqlProvider);
        }
        return parameters;
    }

    /**
     * Lists the writable attributes in order with one placeholder each, so callers bind parameters
     * 1..n in that order. For types with a parent, parenttype and parentid are appended with
     * literal values taken from the record. Example: attributes name and age plus a parent with id
     * 7 give "(name, age, parenttype, parentid)  VALUES (?, ?, <parent type literal>, 7)".
     */
    protected String createInsertPrepared(Record record, TypeDefinition typeDefiniton) {
        StringBuilder sb = new StringBuilder();

        List<TypeAttribute> attributesWritable = TypeDefinitionInfo.getAttributesWritable(typeDefiniton);

        sb.append("INSERT INTO " + SqlHelper.getTableName(typeDefiniton.getName()));

        sb.append(" (");

        int i = 0;
        for (TypeAttribute attribute : attributesWritable) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(SqlHelper.getFieldName(attribute.getName()));

            i++;
        }

        if (typeDefiniton.hasParent()) {
            sb.append(", ");
            sb.append(SqlHelper.getFieldName("parenttype"));
            sb.append(", ");
            sb.append(SqlHelper.getFieldName("parentid"));
        }

        sb.append(") ");

        sb.append(" VALUES ");
        sb.append("(");
        for (int j = 0; j < attributesWritable.size(); j++) {
            if (j > 0) {
                sb.append(", ");
            }
            sb.append("?");
        }
        if (typeDefiniton.hasParent()) {
            sb.append(", ");
            sb.append(SqlHelper.getStringValue(record.getParentTypeName()));
            sb.append(", ");
            sb.append(record.getParentId());
        }
        sb.append(")");

        return sb.toString();
    }

    @Override
    public String toStringCompact() {
        // Delegates to toString.
        return toString();
    }
}

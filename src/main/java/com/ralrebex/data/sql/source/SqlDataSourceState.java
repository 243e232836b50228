/*
 * Mutable holder for one JDBC connection and a counter of consecutive failed connects, which
 * SqlBaseDataSource reads and updates.
 */
package com.ralrebex.data.sql.source;

import java.sql.Connection;

public class SqlDataSourceState {

    /**
     * Connecting is refused once the count exceeds this, that is, at 4.
     */
    public static final int MAXIMUM_CONNECTION_FAIL_COUNT = 3;

    // holding the connection
    private Connection connection;

    // intermediate state
    private int connectErrorsCount;

    public SqlDataSourceState() {
        this.connection = null;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void incrementConnectErrors() {
        connectErrorsCount++;
    }

    public void resetConnectErrors() {
        connectErrorsCount = 0;
    }

    public int getConnectErrorsCount() {
        return connectErrorsCount;
    }
}

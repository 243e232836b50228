/*
 * Translates a JDBC driver class name into a SqlProvider value and tells which providers count as
 * SQL-connected; the result of getSqlProvider is the input that isSqlConnected takes.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to data source
 */
public class DataSourceBasicConstants implements IConstants {

    public static final String DRIVER_SQLITE = "org.sqlite.JDBC";
    public static final String DRIVER_MARIADB = "org.mariadb.jdbc.Driver";
    public static final String DRIVER_MYSQL = "mysql-internal-driver-reference";
    public static final String DRIVER_POSTGRESQL = "org.postgresql.Driver";
    public static final String DRIVER_MSSQL = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

    public static final String SQLITE = "sqlite";

    public enum SqlProvider {
        SQLite, PostgreSQL, MariaDB, MySQL, MsSQL
    }

    /**
     * Compares the driver string by exact equality against the five driver constants, e.g.
     * 'org.postgresql.Driver' yields PostgreSQL; null or any unlisted driver returns null.
     */
    public static SqlProvider getSqlProvider(String driver) {
        if (DRIVER_SQLITE.equals(driver)) {
            return SqlProvider.SQLite;
        } else if (DRIVER_MARIADB.equals(driver)) {
            return SqlProvider.MariaDB;
        } else if (DRIVER_MYSQL.equals(driver)) {
            return SqlProvider.MySQL;
        } else if (DRIVER_POSTGRESQL.equals(driver)) {
            return SqlProvider.PostgreSQL;
        } else if (DRIVER_MSSQL.equals(driver)) {
            return SqlProvider.MsSQL;
        }

        return null;
    }

    /**
     * True for PostgreSQL, MariaDB, MySQL and MsSQL; false for SQLite and for null, so an unknown
     * driver passed through getSqlProvider ends here as false.
     */
    public static boolean isSqlConnected(SqlProvider sqlProvider) {
        if (sqlProvider == SqlProvider.PostgreSQL) {
            return true;
        } else if (sqlProvider == SqlProvider.MariaDB) {
            return true;
        } else if (sqlProvider == SqlProvider.MySQL) {
            return true;
        } else if (sqlProvider == SqlProvider.MsSQL) {
            return true;
        }

        return false;
    }

}

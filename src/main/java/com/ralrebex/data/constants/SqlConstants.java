/*
 * Maps attribute data types to the column type strings used in Liquibase changes, with overrides
 * for particular databases, and names the SQL fragments and system tables used by the database
 * updater. getLiquibaseDataType checks the database-specific cases first and only then falls back
 * to the shared table built in the static block.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.DataConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants used in SQL operations
 */
public class SqlConstants {

    /**
     * Filled once in the static block below and only read afterwards, by getLiquibaseDataType; a
     * data type with no entry here yields null from that method unless a database override
     * applies.
     */
    private static final Map<DateConstants.AttributeDataType, String> LIQUIBASE_DATATYPE_STRINGS = new HashMap<>();

    static {
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.STRING_500, "varchar(500)");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.STRING_4000, "varchar(4000)");
        // Three string sizes share 'text' here; MySQL and MariaDB get distinct types for the two
        // largest in getLiquibaseDataType.
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.STRING_MEDIUM, "text");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.STRING_16_MB, "text");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.STRING_4_GB, "text");

        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.BOOLEAN, "boolean");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.DATE, "date");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.TIME, "time");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.DATETIME, "datetime");
        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.DOUBLE, "double");

        LIQUIBASE_DATATYPE_STRINGS.put(DateConstants.AttributeDataType.LONG, "bigint");
    }

    public static final String DATABASE_FILENAME = "data.db";

    public static final String INSERT_INTO = "INSERT INTO ";

    public static final String INSERT_VALUES = " VALUES ";

    public static final String DATABASE_UPDATER_LIQUIBASE = "RalreBex Database Updater";

    private static final String MS_SQL_STRING_TYPE = "nvarchar(max)";

    private static final String MARIADB_MYSQL_TEXT_16MB_TYPE = "MEDIUMTEXT";

    private static final String MARIADB_MYSQL_TEXT_4GB_TYPE = "LONGTEXT";

    public static final String SQLITE_SELECT_TABLES = "SELECT tbl_name FROM sqlite_master WHERE type = 'table'";

    /**
     * System tables start with this prefix, so the two Liquibase tables below are 'S_DB_UPDATE'
     * and 'S_DB_LOCK'.
     */
    public static final String PREFIX_SYSTEM_TABLE = "S";

    /**
     * Prefix for table(s) that use a reserved key word (often SQL keywords like 'Order')
     */
    public static final String PREFIX_RESERVED_NAME = "X_";

    public static final String LIQUIBASE_UPDATE_TABLE = PREFIX_SYSTEM_TABLE + "_DB_UPDATE";

    public static final String LIQUIBASE_LOCK_TABLE = PREFIX_SYSTEM_TABLE + "_DB_LOCK";

    /**
     * Order matters: for MsSQL, every type that DataConstants.isStringType accepts becomes
     * 'nvarchar(max)' before the table is read. For MySQL and MariaDB, only STRING_16_MB and
     * STRING_4_GB are overridden, to MEDIUMTEXT and LONGTEXT, and other types use the table, e.g.
     * MySQL with STRING_500 gives 'varchar(500)'. A null provider skips both overrides.
     */
    public static String getLiquibaseDataType(DateConstants.AttributeDataType attributeDataType,
            DataSourceBasicConstants.SqlProvider sqlProvider) {

        // special handling for MS SQL string datatypes
        if (sqlProvider == DataSourceBasicConstants.SqlProvider.MsSQL &&
                DataConstants.isStringType(attributeDataType)) {
            return MS_SQL_STRING_TYPE;

            // special handling for larger string datatypes for MariaDB and MySQL
        } else if (sqlProvider == DataSourceBasicConstants.SqlProvider.MySQL
                || sqlProvider == DataSourceBasicConstants.SqlProvider.MariaDB) {

            if (attributeDataType == DateConstants.AttributeDataType.STRING_16_MB) {
                return MARIADB_MYSQL_TEXT_16MB_TYPE;
            } else if (attributeDataType == DateConstants.AttributeDataType.STRING_4_GB) {
                return MARIADB_MYSQL_TEXT_4GB_TYPE;
            }
        }

        return LIQUIBASE_DATATYPE_STRINGS.get(attributeDataType);
    }
}

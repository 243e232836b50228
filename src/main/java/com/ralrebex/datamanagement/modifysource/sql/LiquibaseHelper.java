/*
 * Runs a Liquibase changelog file against the database described by a DataSourceConfig. The
 * config's driver string selects a Liquibase Database subclass, SqlHelper opens the JDBC
 * connection, and Liquibase resolves the changelog from its own folder and runs update. After
 * success the file and its parent folder can be deleted. Any failure is added to AppInfosErrors as
 * a DATABASE_ERROR, logged and rethrown.
 */
package com.ralrebex.datamanagement.modifysource.sql;

import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.sql.source.SqlHelper;

import java.io.File;
import java.sql.Connection;

import liquibase.Liquibase;
import liquibase.database.Database;
import liquibase.database.core.MSSQLDatabase;
import liquibase.database.core.MariaDBDatabase;
import liquibase.database.core.MySQLDatabase;
import liquibase.database.core.PostgresDatabase;
import liquibase.database.core.SQLiteDatabase;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.FileSystemResourceAccessor;

public class LiquibaseHelper {

  public static void executeChangelog(File changeLog, DataSourceConfig dsc, boolean isDeleteFiles) throws Exception {

    Log.debug("Execute change log", changeLog);

    // These JVM-wide properties rename Liquibase's tracking and lock tables to S_DB_UPDATE and
    // S_DB_LOCK. They are set on every call, before Liquibase is created, and stay in effect for
    // later runs in the process.
    System.setProperty("liquibase.databaseChangeLogTableName", "S_DB_UPDATE");
    System.setProperty("liquibase.databaseChangeLogLockTableName", "S_DB_LOCK");

    String driverString = dsc.getDriverString();

    Class<? extends Database> databaseTypeClass = getLiquibaseDriverClass(driverString);

    try {
      // Try-with-resources closes the connection after the update and the optional deletion, so
      // the file is deleted only after a successful update.
      try (Connection connection = SqlHelper.connect(dsc)) {
        // A null context runs every changeSet, whatever its context attribute says.
        String contextToExecute = null;
        executeLiquibase(changeLog, connection, databaseTypeClass, contextToExecute);
        if (isDeleteFiles) {
          FileUtils.deleteFileAndParent(changeLog);
        }
      }
    } catch (Exception ex) {
      AppError error = AppError.get(AppError.ErrorType.DATABASE_ERROR, "Failed to change/update database: " + ex.getMessage(), null);
      AppInfosErrors.add(error);
      Log.error("Error executing liquibase", ex);
      throw ex;
    }
  }

  private static void executeLiquibase(File changelog, Connection connection, Class<? extends Database> databaseTypeClass,
      String contextToExecute) throws InstantiationException, IllegalAccessException, LiquibaseException
   {
    JdbcConnection jdbcConnection = new JdbcConnection(connection);
    // The Database subclass is created through its no-argument constructor and is then bound to
    // the open JDBC connection.
    Database dbConnection = databaseTypeClass.newInstance();
    dbConnection.setConnection(jdbcConnection);

    // Resolve the change log relative to its own directory
    FileSystemResourceAccessor fileAccessor = new FileSystemResourceAccessor(new File[] { changelog.getParentFile() });


    // Initialize liquibase and run the update
    Liquibase liquibase = new Liquibase(changelog.getName(), fileAccessor, dbConnection);
    // -- execute
    liquibase.update(contextToExecute);
  }

  private static Class<? extends Database> getLiquibaseDriverClass(String driverString) {

    // Maps a JDBC driver class string to the matching Liquibase Database type; any other string
    // yields null.
    if ("org.sqlite.JDBC".equals(driverString)) {
      return SQLiteDatabase.class;
    }
    else if ("org.mariadb.jdbc.Driver".equals(driverString)) {
      return MariaDBDatabase.class;
    }
    else if ("mysql-internal-driver-reference".equals(driverString)) {
      return MySQLDatabase.class;
    }
    else if ("org.postgresql.Driver".equals(driverString)) {
      return PostgresDatabase.class;
    }
    else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driverString)) {
      return MSSQLDatabase.class;
    }

    return null;
  }

}

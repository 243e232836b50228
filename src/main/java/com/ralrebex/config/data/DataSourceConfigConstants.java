/*
 * Maps database provider names to JDBC driver class strings and to SqlProvider values, and back
 * again, and builds JDBC connection strings from stored data source settings.
 * getSqlProviderFromProvider goes from a name through getDataDriver to DataSourceBasicConstants,
 * so a name without a driver entry gives null there too. getSQLConnectionString assembles host,
 * port, instance and database name in a provider-specific layout and then calls addParameters for
 * the login. SQL Server takes its port after the instance and its database as a parameter; the
 * others put the database after the host or port.
 */
package com.ralrebex.config.data;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;

import java.io.File;

/**
 * sql provider names
 */
public class DataSourceConfigConstants implements IConstants {

  // database provider names
  public static final String PROVIDER_MARIADB    = "mariadb";
  public static final String PROVIDER_MYSQL      = "mysql";
  public static final String PROVIDER_SQLITE     = "sqlite";
  public static final String PROVIDER_POSTGRESQL = "postgresql";
  @Deprecated
  public static final String PROVIDER_MSSQL        = "sqlserver";

  /**
   * @param providerName
   * @return database driver string for given database provider name
   */
  public static String getDataDriver(String providerName) {
    if (PROVIDER_SQLITE.equals(providerName)) {
      return "org.sqlite.JDBC";
    }
    else if (PROVIDER_MARIADB.equals(providerName)) {
      return "org.mariadb.jdbc.Driver";
    }
    else if (PROVIDER_MYSQL.equals(providerName)) {
      return "mysql-internal-driver-reference";
    }
    else if (PROVIDER_POSTGRESQL.equals(providerName)) {
      return "org.postgresql.Driver";
    }
    else if (PROVIDER_MSSQL.equals(providerName)) {
      return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    }

    Log.warning("No data driver for database provider", providerName);
    return null;
  }

  public static SqlProvider getSqlProviderFromProvider(String providerName) {
    String driverString = getDataDriver(providerName);
    if (driverString == null) {
      return null;
    }
    return DataSourceBasicConstants.getSqlProvider(driverString);
  }

  /**
   * Reverse of the name lookup; a null provider, or one not listed here, gives null.
   */
  public static String getProviderName(SqlProvider sqlProvider) {
    if (sqlProvider == null) {
      return null;
    }

    if (sqlProvider == SqlProvider.SQLite) {
      return PROVIDER_SQLITE;
    }
    if (sqlProvider == SqlProvider.MariaDB) {
      return PROVIDER_MARIADB;
    }
    if (sqlProvider == SqlProvider.MySQL) {
      return PROVIDER_MYSQL;
    }
    if (sqlProvider == SqlProvider.PostgreSQL) {
      return PROVIDER_POSTGRESQL;
    }
    if (sqlProvider == SqlProvider.MsSQL) {
      return PROVIDER_MSSQL;
    }

    return null;
  }

  public static String getSQLConnectionString(File workingDirectory, DataSourceConfigValues configValues) {
    String providerName = configValues.getDatabaseProvider();
    String instanceName = configValues.getInstanceName();
    String databaseName = configValues.getDatabaseName();
    String servername = configValues.getServername();
    String login = configValues.getLogin();
    String password = configValues.getPassword();
    int port = configValues.getPort();

    // A SQLite database name is resolved against the working directory, so with no host the result
    // reads "jdbc:sqlite:" followed by the absolute path.
    if (PROVIDER_SQLITE.equals(providerName)) {
      File file = new File(workingDirectory, databaseName);
      databaseName = file.getAbsolutePath();
    }

    boolean isMsSQL = PROVIDER_MSSQL.equals(providerName);
    boolean hasHost = StringUtils.isValue(servername);
    // A port of zero or less, such as the -1 stored for a missing port, is left out of the URL.
    boolean hasPort = port > 0;
    boolean hasInstance = StringUtils.isValue(instanceName);
    boolean hasDatabaseName = StringUtils.isValue(databaseName);

    StringBuilder sb = new StringBuilder();
    sb.append("jdbc:");
    sb.append(providerName);
    if (hasHost) {
      sb.append(":");
      sb.append("//");
      sb.append(servername);
    }
    if (!isMsSQL && hasPort) {
      sb.append(":");
      sb.append(port);
    }
    if (hasInstance && isMsSQL) {
      sb.append("\\");
      sb.append(instanceName);
    }
    if (isMsSQL && hasPort) {
      sb.append(":");
      sb.append(port);
    }
    if (hasDatabaseName && !isMsSQL) {
      if (hasHost) {
        sb.append("/");
      }
      else {
        sb.append(":");
      }
      sb.append(databaseName);
    }
    addParameters(sb, isMsSQL, databaseName, login, password);

    return sb.toString();
  }

  /**
   * Adds nothing when there is neither an SQL Server database parameter nor a login value. Other
   * providers start with "?" and join user and password with "&"; SQL Server uses ";" before each
   * parameter.
   */
  private static void addParameters(StringBuilder sb, boolean isMsSQL, String databaseName, String login,
      String password) {
    boolean hasParameters = false;
    boolean hasDatabaseParameter = isMsSQL && (databaseName != null);
    if (hasDatabaseParameter) {
      hasParameters = true;
    }
    if (StringUtils.isValue(login)) {
      hasParameters = true;
    }
    if (!hasParameters) {
      return;
    }

    if (!isMsSQL) {
      sb.append("?");
    }
    if (hasDatabaseParameter) {
      sb.append(";");
      sb.append("databaseName=");
      sb.append(databaseName);
    }
    if (login != null) {
      if (isMsSQL) {
        sb.append(";");
      }
      sb.append("user=");
      sb.append(login);
      if (isMsSQL) {
        sb.append(";");
      }
      else {
        sb.append("&");
      }
      sb.append("password=");
      sb.append(password);
    }
  }

}

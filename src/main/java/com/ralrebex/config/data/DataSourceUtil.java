/*
 * Turns stored data-source settings into runtime DataSourceConfig objects and back, and supplies
 * display labels for each storage mode. A config record is first read into DataSourceConfigValues;
 * the values' type then picks one branch, which resolves the filename against the working
 * directory (or its parent) through getSourceFile and calls the matching DataSourceConfig factory.
 * createDataSourceConfigValues goes the other way, from TypeSettings to values. Every method is
 * static and no state is shared, and several paths return null to mean "no config", so callers
 * must check the result.
 */
package com.ralrebex.config.data;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.type.TypeSettings;

import java.io.File;

public class DataSourceUtil {

  /**
   * Returns null when the record has no "storage_mode".
   */
  public static DataSourceConfig createDataSourceConfig(File workingDirectory, String filename,
      com.ralrebex.common.data.Record configRecord) {
    // The persistence layer reads the record, and the filename passed in is handed on to it.
    DataSourceConfigValues values = DataSourceConfigPersistence.create(configRecord, filename);
    if (values == null) {
      return null;
    }

    return createDataSourceConfig(workingDirectory, values);
  }

  /**
   * Both arguments are needed: a null values object fails at getType(), and a null working
   * directory fails for XML_ONE_DIRECTORY, where getParentFile() is called on it.
   */
  public static DataSourceConfig createDataSourceConfig(File workingDirectory, DataSourceConfigValues values) {
    DataSourceType type = values.getType();
    String filename = values.getFilename();

    File directory = workingDirectory;
    if (type == DataSourceType.XML_MODULE_FILES) {
      File file = getSourceFile(directory, filename);
      // The module-files type is built by the one-file factory, with the same true flag that the
      // standalone-file branch passes to its own factory.
      return DataSourceConfig.createXmlOneFileSourceConfig(file, true);
    }
    else if (type == DataSourceType.XML_STANDALONE_FILE) {
      File file = getSourceFile(workingDirectory, filename);
      return DataSourceConfig.createXmlProjectFileSourceConfig(file, true);
    }
    else if (type == DataSourceType.XML_ONE_DIRECTORY) {
      // This type is resolved against the parent of the working directory, unlike the other
      // file-based types.
      File file = getSourceFile(directory.getParentFile(), filename);
      return DataSourceConfig.createXmlOneDirectorySourceConfig(file);
    }
    else if (type == DataSourceType.EXCEL) {
      File file = getSourceFile(directory, filename);
      return DataSourceConfig.createExcelSourceConfig(file);
    }
    else if (type == DataSourceType.KEY_VALUE) {
      File file = getSourceFile(directory, filename);
      return DataSourceConfig.createBinaryFileSourceConfig(file);
    }
    else if (type == DataSourceType.SQL) {
      // An SQL provider without a known driver yields no config at all.
      String driver = DataSourceConfigConstants.getDataDriver(values.getDatabaseProvider());
      if (driver == null) {
        return null;
      }

      // The connection string is worked out from the working directory and the full values,
      // separately from the file resolved below.
      String connectionString = DataSourceConfigConstants.getSQLConnectionString(workingDirectory, values);
      // With no filename, the SQL file is the working directory itself.
      File file = getSourceFile(workingDirectory, filename);

      // The whole values object is passed on as well as the derived driver, connection string and
      // file.
      return DataSourceConfig.createSQLSourceConfig(driver, connectionString, file, values);
    }
    else if (type == DataSourceType.WEBSERVICE) {
      String servername = values.getServername();
      // The webservice branch uses only the server name and path, so any filename in the values is
      // ignored.
      return DataSourceConfig.createWebspaceSourceConfig(servername, values.getServerpath());
    }

    // Unrecognized types give null.
    return null;
  }

  /**
   * SQL reuses the settings' own config object rather than building new values. WEBSERVICE and
   * unlisted types return null.
   */
  public static DataSourceConfigValues createDataSourceConfigValues(TypeSettings settings) {
    // The type comes from the settings' data-source config, so that config must be non-null, while
    // the filename comes from the settings themselves.
    DataSourceType dataSourceType = settings.getDataSourceConfig().getType();
    String filename = settings.getFilename();

    DataSourceConfigValues values = null;
    if (dataSourceType == DataSourceType.XML_MODULE_FILES || dataSourceType == DataSourceType.XML_STANDALONE_FILE
        || dataSourceType == DataSourceType.EXCEL || dataSourceType == DataSourceType.KEY_VALUE) {
      values = DataSourceConfigValues.create(dataSourceType, filename);
    }
    else if (dataSourceType == DataSourceType.XML_ONE_DIRECTORY) {
      // The one-directory type has its own factory that takes only the filename.
      values = DataSourceConfigValues.createXmlFiles(filename);
    }
    else if (dataSourceType == DataSourceType.SQL) {
      values = settings.getDataSourceConfig();
    }

    return values;
  }

  /**
   * Each mode maps to a fixed label key looked up for language ln. The driver string only matters
   * for SQL, and a null or unlisted mode falls through to null.
   */
  public static String getStorageModeText(L.Ln ln, DataSourceType storageMode, String driverString) {
    if (storageMode == DataSourceType.XML_STANDALONE_FILE) {
      return L.get(ln, "StorageModeXmlProjectFile");
    }
    else if (storageMode == DataSourceType.XML_MODULE_FILES) {
      return L.get(ln, "StorageModeXmlModuleFile");
    }
    else if (storageMode == DataSourceType.XML_ONE_DIRECTORY) {
      return L.get(ln, "StorageModeXmlFiles");
    }
    else if (storageMode == DataSourceType.KEY_VALUE) {
      return L.get(ln, "StorageModeBinary");
    }
    else if (storageMode == DataSourceType.EXCEL) {
      return L.get(ln, "StorageModeExcel");
    }
    else if (storageMode == DataSourceType.SQL) {
      // SQLite gets its own label, matched by the driver class name that getDataDriver returns for
      // it.
      if ("org.sqlite.JDBC".equals(driverString)) {
        return L.get(ln, "StorageSqlite");
      }
      return L.get(ln, "StorageModeSql");
    }
    else if (storageMode == DataSourceType.WEBSERVICE) {
      return L.get(ln, "StorageModeWebservice");
    }
    return null;
  }

  @Deprecated
  private static String getStorageDetailsDisplayText(DataSourceConfig dataSourceConfig) {
    DataSourceType type = dataSourceConfig.getType();
    if (type == DataSourceType.XML_MODULE_FILES || type == DataSourceType.XML_STANDALONE_FILE
        || type == DataSourceType.KEY_VALUE || type == DataSourceType.EXCEL) {
      return dataSourceConfig.getFile().getAbsolutePath();
    }
    else if (type == DataSourceType.XML_ONE_DIRECTORY) {
      return dataSourceConfig.getFile().getAbsolutePath();
    }
    else if (type == DataSourceType.WEBSERVICE) {
      return StringUtils.joinSpace(dataSourceConfig.getServername(), dataSourceConfig.getServerpath());
    }
    else if (type == DataSourceType.SQL) {
      return StringUtils.joinSpace(dataSourceConfig.getJdbcConnectionString(), dataSourceConfig.getDriverString());
    }

    // Unlike the other methods here, an unhandled type throws rather than returning null.
    throw new IllegalArgumentException("No text available for storage type: " + type);
  }

  /**
   * A null filename returns the directory itself, and an absolute name is used as it is. A
   * relative name is resolved against the directory, e.g. "data.xml" under "/work" gives
   * "/work/data.xml".
   */
  private static File getSourceFile(File globalDataDirectory, String configurationFilename) {
    if (configurationFilename == null) {
      return globalDataDirectory;
    }

    File created = new File(configurationFilename);
    // Whether a name counts as absolute follows the host platform's path rules, as defined by
    // java.io.File.
    if (created.isAbsolute()) {
      return created;
    }
    else {
      return new File(globalDataDirectory, configurationFilename);
    }
  }

}

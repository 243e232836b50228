/*
 * Inspects the new storage settings and the data source of the currently open project. It records
 * whether the target file exists, whether a SQLite database file for the target exists, and
 * whether the current source uses a connected SQL provider. Callers run analyse and then read the
 * getters. Before analyse runs, every flag is false and every file is null. The flags are only
 * ever set to true, never reset.
 */
package com.ralrebex.htmlclient.check;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.constants.DataSourceBasicConstants;

import java.io.File;

/**
 * Pre-check of the current and the new storage settings
 */
public class StoragePrecheck {

  private File sourceFile;
  private File targetFile;
  private File databaseFile;

  private boolean sourceIsSqlConnection = false;
  private boolean targetFileExists = false;
  private boolean databaseFileExists = false;


  /**
   * Both steps write only their own fields. analyseSource reads the open project's configuration
   * through ProjectsManager rather than the passed settings.
   */
  public void analyse(TypeSettings settingsNew) {

    analyseTarget(settingsNew);

    analyseSource(settingsNew);
  }

  public boolean getTargetFileExists() {
    return targetFileExists;
  }

  public boolean getDatabaseFileExists() {
    return databaseFileExists;
  }

  public File getTargetFile() {
    return targetFile;
  }

  public File getDatabaseFile() {
    return databaseFile;
  }

  public boolean getSourceIsSqlConnection() {
    return sourceIsSqlConnection;
  }

  private void analyseSource(TypeSettings settingsNew) {
    DataSourceConfig systemDataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();

    sourceFile = systemDataSourceConfig.getFile();

    // sourceIsSqlConnection becomes true only when the current configuration is SQL storage and
    // its provider maps to a provider that isSqlConnected accepts.
    if (systemDataSourceConfig.isSqlStorage()) {

      DataSourceConfigValues values = systemDataSourceConfig.getConfigValues();

      DataSourceBasicConstants.SqlProvider sqlProvider = DataSourceConfigConstants.getSqlProviderFromProvider(values.getDatabaseProvider());
      if (DataSourceBasicConstants.isSqlConnected(sqlProvider)) {
        sourceIsSqlConnection = true;
      }
    }
  }

  private void analyseTarget(TypeSettings settingsNew) {

    targetFile = settingsNew.getDataSourceFile();

    DataSourceConfigValues dataSourceConfig = settingsNew.getDataSourceConfig();
    // targetFile is already assigned at this point. Without config values, targetFileExists stays
    // false even if the file is on disk.
    if (dataSourceConfig == null) {
      return;
    }

    if (targetFile.exists()) {
      targetFileExists = true;
    }

    DataSourceType targetType = dataSourceConfig.getType();

    // Single-file storage needs no separate database file, so databaseFile and databaseFileExists
    // keep their previous values.
    if (dataSourceConfig.isSingleFileStorage()) {
      return;
    }

    if (targetType == DataSourceType.SQL) {

      DataSourceBasicConstants.SqlProvider sqlProvider = DataSourceConfigConstants.getSqlProviderFromProvider(dataSourceConfig.getDatabaseProvider());
      if (sqlProvider == DataSourceBasicConstants.SqlProvider.SQLite) {

        // The SQLite database name is resolved against the new settings' base directory. For
        // example, base "/data" and name "app.db" give /data/app.db. The file is stored whether or
        // not it exists.
        File databaseFile = new File(settingsNew.getBaseDirectory(), dataSourceConfig.getDatabaseName());
        if (databaseFile.exists()) {
          databaseFileExists = true;
        }
        this.databaseFile = databaseFile;
      }
    }
  }

}

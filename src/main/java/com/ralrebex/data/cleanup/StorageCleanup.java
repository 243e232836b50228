package com.ralrebex.data.cleanup;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.type.TypeSettings;

import java.io.File;

/**
 * Performs cleanup actions before storage configuration changes take place.
 */
public class StorageCleanup {

  /**
   * Perform cleanup actions before storage configuration changes take place.
   * 
   * @param settingsOld Storage settings before change
   * @param settingsNew Storage settings after change
   */
  public static void performCleanup(TypeSettings settingsOld, TypeSettings settingsNew) {
    DataSourceConfigValues dataSourceConfigOld = settingsOld.getDataSourceConfig();

    Log.debug("Perform cleanup", settingsOld, settingsNew);

    // if single file storage, delete the old file if new file is different
    // (if it is the same file no cleanup needed)
    if (settingsOld.isSingleFileStorage() || (dataSourceConfigOld.getType() == DataSourceType.SQL)) {
      deleteOldFileIfNotNew(settingsOld, settingsNew);
    }

    // This deletion runs when the old source is SQL. It uses the old database name and the old
    // base directory, and skips the file if the new settings use the same SQL database file.
    if (dataSourceConfigOld.getType() == DataSourceType.SQL) {
      // use the older definition
      String databaseName = dataSourceConfigOld.getDatabaseName();

      File fileDb = new File(settingsOld.getBaseDirectoryAsFile(), databaseName);
      DataSourceConfigValues dataSourceConfigNew = settingsNew.getDataSourceConfig();
      boolean isSameDb = dataSourceConfigNew != null
          && dataSourceConfigNew.getType() == DataSourceType.SQL
          && fileDb.equals(new File(settingsNew.getBaseDirectoryAsFile(), dataSourceConfigNew.getDatabaseName()));
      // Failures are logged and not rethrown, so the configuration change goes on.
      try {
        if (!isSameDb) {
          FileUtils.deleteFile(fileDb);
        }
      } catch (Exception e) {
        Log.error("Cannot delete file", e);
      }
    }
  }

  /**
   * File.equals compares abstract paths, not canonical ones. Two different spellings of the same
   * location count as different files.
   */
  private static void deleteOldFileIfNotNew(TypeSettings settingsOld, TypeSettings settingsNew) {
    File fileOld = new File(settingsOld.getBaseDirectoryAsFile(), settingsOld.getFilename());
    File fileNew = new File(settingsNew.getBaseDirectoryAsFile(), settingsNew.getFilename());
    boolean isEqualFile = fileOld.equals(fileNew);

    if (!isEqualFile) {
      // A false result from deleteFile is only logged.
      boolean done = FileUtils.deleteFile(fileOld);
      if (!done) {
        Log.error("Could not delete file", fileOld);
      }
    }
  }
}

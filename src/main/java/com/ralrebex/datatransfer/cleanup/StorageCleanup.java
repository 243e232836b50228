package com.ralrebex.datatransfer.cleanup;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.type.TypeSettings;

import java.io.File;

/**
 * Cleanup before storage data, performed when changing the data source.
 *
 * E.g. delete files when they are no longer needed after modify storage location.
 *
 */
public class StorageCleanup {

    /**
     * Removes old storage files after the data source settings changed. Failures are logged, never
     * thrown.
     */
    public static void performCleanup(TypeSettings settingsOld, TypeSettings settingsNew) {

        DataSourceConfigValues dataSourceConfigOld = settingsOld.getDataSourceConfig();

        Log.debug("Perform cleanup", settingsOld, settingsNew);

        // Single-file and SQL storage keep data in a named file under the base directory. It is
        // deleted only when the new settings resolve to a different file.
        if (settingsOld.isSingleFileStorage() || dataSourceConfigOld.getType() == DataSourceType.SQL) {
            deleteOldFileIfNotNew(settingsOld, settingsNew);
        }
        // For SQL, the file named after the database is deleted unless the new settings use the same one.
        if (dataSourceConfigOld.getType() == DataSourceType.SQL) {
            String databaseName = dataSourceConfigOld.getDatabaseName();
            File fileDb = new File(settingsOld.getBaseDirectoryAsFile(), databaseName);
            DataSourceConfigValues dataSourceConfigNew = settingsNew.getDataSourceConfig();
            boolean isSameDb = dataSourceConfigNew.getType() == DataSourceType.SQL
                    && isSameFile(fileDb, new File(settingsNew.getBaseDirectoryAsFile(), dataSourceConfigNew.getDatabaseName()));

            if (!isSameDb) {
                try {
                    FileUtils.deleteFile(fileDb);
                } catch (Exception e) {
                    Log.error("Cannot delete file", e);
                }
            }
        }
    }

    private static void deleteOldFileIfNotNew(TypeSettings settingsOld, TypeSettings settingsNew) {
        File fileOld = new File(settingsOld.getBaseDirectoryAsFile(), settingsOld.getFilename());
        File fileNew = new File(settingsNew.getBaseDirectoryAsFile(), settingsNew.getFilename());

        // Paths are compared in absolute, normalized form, so two spellings of the same location
        // count as the same file.
        boolean isEqualFile = isSameFile(fileOld, fileNew);
        if (!isEqualFile) {
            boolean done = FileUtils.deleteFile(fileOld);
            if (!done) {
                Log.error("Could not delete file", fileOld);
            }
        }
    }

    private static boolean isSameFile(File a, File b) {
        return a.toPath().toAbsolutePath().normalize().equals(b.toPath().toAbsolutePath().normalize());
    }

}

/*
 * Keeps a list of working directory paths in an XML config file, looked up first in the current
 * directory and then in the user's home directory. The loaded record, the file it came from and
 * its data source are held in static fields. Later reads therefore return the cached record, and
 * additions append to it and rewrite the same file. When no file was read, adding a path starts a
 * new record written to the current-directory file.
 */
package com.ralrebex.htmlclient.application;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;

import java.io.File;

@Deprecated
public class WorkingDirectoryManager {

    private final static String FILENAME_CONFIG = ".dataapp_working_dirs.cfg";
    private static IDataSource dataSource;

    private static File configFile = null;
    private static Record record = null;

    /**
     * @return Read record, or null if none found
     */
    public static Record readConfigFile() {

        File systemFile = getSystemConfigFile();
        File userFile = getUserConfigFile();

        // Once a record has been read, it is returned unchanged and neither file is read again.
        if (record == null) {
            if (systemFile.exists()) {
                configFile = systemFile;
                record = readConfigFile(systemFile);
            }
        }

        if (record == null) {
            if (userFile.exists()) {
                configFile = userFile;
                record = readConfigFile(userFile);
            }
        }

        return record;
    }

    public static void addConfigFile(String path) throws Exception {

        // Each entry is a directory record holding the path in a path sub record.
        Record recordNew = new Record("directory");
        recordNew.addSubrecord(new Record("path", path));

        writeConfigFile(recordNew);
    }

    public static File getConfigFile() {
        return configFile;
    }

    private static Record readConfigFile(File file) {

        if (!file.exists()) {
            return null;
        }

        dataSource = new XmlDataSource(file, false);

        return dataSource.getReadDataSource(true).readRoot(null);
    }

    private static void writeConfigFile(Record newRecord) {

        // Without a loaded record, the write creates a new root and targets the current-directory
        // file; otherwise dataSource still points at the file read last.
        if (record == null) {
            record = new Record("working_directories");

            configFile = getSystemConfigFile();
            dataSource = new XmlDataSource(configFile, false);
        }

        record.addSubrecord(newRecord);

        // A write failure is only logged, so addConfigFile returns normally and the in-memory
        // record keeps the new entry.
        try {
            dataSource.getWriteDataSource(true).writeRootRecord(record, null, null);
        } catch (Exception e) {
            Log.error("Error writing working directory configuration", e);
        }
    }

    private static File getSystemConfigFile() {

        return new File(".", FILENAME_CONFIG);
    }

    private static File getUserConfigFile() {

        File userHome = new File(System.getProperty("user.home"));

        return new File(userHome, FILENAME_CONFIG);
    }

}

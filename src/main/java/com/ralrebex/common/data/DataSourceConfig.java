/*
 * Describes how to reach one data source. The type is kept inside a DataSourceConfigValues, next
 * to whichever of file, JDOM document and JDBC driver and connection strings that type uses. Each
 * static create method builds an instance for one type and fills only its fields, leaving the rest
 * null or false; createForFile picks among them by file ending. Server name and path are read and
 * written through the values object, while the type flags, directory helpers and the two string
 * forms read the fields according to the type.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.interfaces.IToStringCompact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;

/**
 * Holds all information that allows to access a data source (file(s)), no matter which type.
 */
public class DataSourceConfig implements IToStringCompact {

    /**
     * Created with the constructor's type; the SQL and webservice creators replace it with another
     * instance, and getType then reads the type of that replacement.
     */
    private DataSourceConfigValues configValues = new DataSourceConfigValues();

    /**
     * Meaning depends on the type: a data file for the file-based types, the storage directory for
     * XML_ONE_DIRECTORY, and whatever file the caller passes for SQL.
     */
    private File file;
    private String moduleName;
    /**
     * Set only by the Document overload of createXmlProjectFileSourceConfig; a config made that
     * way has no file.
     */
    private Document document;
    private String driverString;
    private String jdbcConnectionString;
    private boolean sqlInitDone = false;
    /**
     * Only the XML standalone and module-file creators set this; every other creator leaves it
     * false.
     */
    private boolean stepDownToTypeRoot;

    /**
     * Static and shared: getSingleFileDataSourceTypes returns this same list, so a change made by
     * one caller is seen by all. The static block below fills it once.
     */
    private static List<DataSourceType> SINGLE_FILE_DATA_SOURCE_TYPES = new ArrayList<>();

    static {
        SINGLE_FILE_DATA_SOURCE_TYPES.add(DataSourceType.XML_STANDALONE_FILE);
        SINGLE_FILE_DATA_SOURCE_TYPES.add(DataSourceType.KEY_VALUE);
        SINGLE_FILE_DATA_SOURCE_TYPES.add(DataSourceType.EXCEL);
    }

    public DataSourceConfig(DataSourceType type) {
        configValues.setType(type);
    }

    // getters
    // =================================================================

    public DataSourceType getType() {
        return configValues.getType();
    }

    public File getFile() {
        return file;
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Cuts at the last dot: "data.xml" gives "data", "backup.tar.gz" gives "backup.tar", a name
     * without a dot is returned whole, and ".hidden" gives an empty string.
     */
    public String getFilenameWithoutEnding() {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int lastIndex = name.lastIndexOf(".");
        if (lastIndex == -1) {
            return name;
        }
        return name.substring(0, lastIndex);
    }

    public String getJdbcConnectionString() {
        return jdbcConnectionString;
    }

    public String getDriverString() {
        return driverString;
    }

    public boolean isStepDownToTypeRoot() {
        return stepDownToTypeRoot;
    }

    // Methods
    // =================================================================

    /**
     * @return for module files and standalone files the directory containing the file, for one-directory storage
     *         the file itself, otherwise null
     */
    public File getBaseDirectory() {
        // For the three file-based types, file is normally set. A standalone config built from a
        // Document has no file and gives null.
        DataSourceType type = getType();
        if (type == DataSourceType.XML_MODULE_FILES || type == DataSourceType.XML_STANDALONE_FILE) {
            return file == null ? null : file.getParentFile();
        } else if (type == DataSourceType.XML_ONE_DIRECTORY) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * isDirectory asks the file system, so a path that does not exist or is a regular file counts
     * as a file, and its parent directory is returned.
     */
    public File getDirectoryOfFile() {
        if (file == null) {
            return null;
        }
        if (file.isDirectory()) {
            return file;
        }
        return file.getParentFile();
    }

    // special Getters
    // =================================================================

    public String getServername() {
        if (configValues == null) {
            return null;
        }
        return configValues.getServername();
    }

    public void setServername(String servername) {
        if (configValues == null) {
            return;
        }
        configValues.setServername(servername);
    }

    public String getServerpath() {
        if (configValues == null) {
            return null;
        }
        return configValues.getServerpath();
    }

    public void setServerpath(String serverpath) {
        if (configValues == null) {
            return;
        }
        configValues.setServerpath(serverpath);
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean getSqlInitDone() {
        return sqlInitDone;
    }

    public void setSqlInitDone(boolean sqlInitDone) {
        this.sqlInitDone = sqlInitDone;
    }

    // type flags
    // =================================================================

    public DataSourceConfigValues getConfigValues() {
        return configValues;
    }

    public boolean isXmlProjectStorage() {
        DataSourceType type = getType();
        return type == DataSourceType.XML_STANDALONE_FILE;
    }

    public boolean isSqlStorage() {
        DataSourceType type = getType();
        return type == DataSourceType.SQL;
    }

    public boolean isKeyValueStorage() {
        DataSourceType type = getType();
        return type == DataSourceType.KEY_VALUE;
    }

    /**
     * DataSourceConfigValues.isSingleFileStorage delegates here. Only KEY_VALUE and
     * XML_STANDALONE_FILE return true, and null returns false.
     */
    public static boolean isSingleFileStorage(DataSourceType type) {
        if (type == DataSourceType.KEY_VALUE) {
            return true;
        }
        if (type == DataSourceType.XML_STANDALONE_FILE) {
            return true;
        }
        return false;
    }

    // static Creator-methods
    // =================================================================

    /**
     * Create DataSourceConfig for either binary, xml projects or excel file, depending on file ending
     */
    public static DataSourceConfig createForFile(File file, boolean stepDownToTypeRoot) {
        // The checks run in order, so a file accepted by an XML test is never tried as binary or
        // Excel. A file matching none gives null, which callers must handle.
        if (SystemConstants.isXmlApplFile(file) || SystemConstants.isXmlApplFileOld(file)
                || SystemConstants.isXmlFile(file)) {
            return createXmlProjectFileSourceConfig(file, stepDownToTypeRoot);
        } else if (SystemConstants.isBinaryFile(file)) {
            return createBinaryFileSourceConfig(file);
        } else if (SystemConstants.isExcelFile(file)) {
            return createExcelSourceConfig(file);
        }
        return null;
    }

    /**
     * Builds an XML_MODULE_FILES config, for which getBaseDirectory returns the directory holding
     * the file.
     */
    public static DataSourceConfig createXmlOneFileSourceConfig(File file, boolean stepDownToTypeRoot) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.XML_MODULE_FILES);
        config.file = file;
        config.stepDownToTypeRoot = stepDownToTypeRoot;
        return config;
    }

    public static DataSourceConfig createExcelSourceConfig(File file) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.EXCEL);
        config.file = file;
        return config;
    }

    public static DataSourceConfig createXmlProjectFileSourceConfig(File file, boolean stepDownToTypeRoot) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.XML_STANDALONE_FILE);
        config.file = file;
        config.stepDownToTypeRoot = stepDownToTypeRoot;
        return config;
    }

    /**
     * No file is stored, so getFile, getFilenameWithoutEnding, getDirectoryOfFile and
     * getBaseDirectory all return null for this config.
     */
    public static DataSourceConfig createXmlProjectFileSourceConfig(Document document, boolean stepDownToTypeRoot) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.XML_STANDALONE_FILE);
        config.document = document;
        config.stepDownToTypeRoot = stepDownToTypeRoot;
        return config;
    }

    /**
     * Here the file is the directory itself, and getBaseDirectory returns it unchanged.
     */
    public static DataSourceConfig createXmlOneDirectorySourceConfig(File file) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.XML_ONE_DIRECTORY);
        config.file = file;
        return config;
    }

    public static DataSourceConfig createBinaryFileSourceConfig(File file) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.KEY_VALUE);
        config.file = file;
        return config;
    }

    public static DataSourceConfig createSQLSourceConfig(
        String driverString,
        String jdbcConnectionString,
        File file,
        DataSourceConfigValues configValues) {

        // The values are cloned, so later changes to the caller's object do not reach this config.
        // Because getType reads the clone, the type reported is the one carried by the passed
        // values.
        DataSourceConfig config = new DataSourceConfig(DataSourceType.SQL);
        config.driverString = driverString;
        config.jdbcConnectionString = jdbcConnectionString;
        config.file = file;
        config.configValues = configValues.getClone();
        return config;
    }

    public static DataSourceConfig createWebspaceSourceConfig(String servername, String serverpath) {
        DataSourceConfig config = new DataSourceConfig(DataSourceType.WEBSERVICE);
        // The constructor's values object is replaced by a fresh WEBSERVICE one before the server
        // name and path are stored in it through the setters.
        config.configValues = new DataSourceConfigValues(DataSourceType.WEBSERVICE);
        config.setServername(servername);
        config.setServerpath(serverpath);
        return config;
    }

    @Override
    public String toString() {
        // Multi-line form that lists these fields whatever the type; the type and config values
        // are not included.
        StringBuilder builder = new StringBuilder();
        builder.append(" DataSourceConfig [");
        builder.append("file=");
        builder.append(file);
        builder.append(",\n  document=");
        builder.append(document);
        builder.append(",\n  driverString=");
        builder.append(driverString);
        builder.append(",\n  jdbcConnectionString=");
        builder.append(jdbcConnectionString);
        builder.append(",\n  stepDownToTypeRoot=");
        builder.append(stepDownToTypeRoot);
        builder.append(",\n  moduleName=");
        builder.append(moduleName);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public String toStringCompact() {
        // Shorter form that picks the fields by type: nothing beyond the module name for
        // webservice, driver and connection strings for SQL, and file and step-down flag for every
        // other type.
        StringBuilder builder = new StringBuilder();
        builder.append("DataSourceConfig ");
        builder.append("moduleName=");
        builder.append(moduleName);
        DataSourceType type = getType();
        if (type == DataSourceType.WEBSERVICE) {
            // no further details for webservice
        } else if (type == DataSourceType.SQL) {
            builder.append(",\n driverString=");
            builder.append(driverString);
            builder.append(",\n jdbcConnectionString=");
            builder.append(jdbcConnectionString);
        } else {
            builder.append(",\n file=");
            builder.append(file);
            builder.append(",\n stepDownToTypeRoot=");
            builder.append(stepDownToTypeRoot);
        }
        return builder.toString();
    }

    /**
     * @return data source types that are considered single file/document
     */
    public static List<DataSourceType> getSingleFileDataSourceTypes() {
        return SINGLE_FILE_DATA_SOURCE_TYPES;
    }

}

package com.ralrebex.common.data;

/**
 * The data source type defines in which format the data are persisted.
 */
public enum DataSourceType {

    // >> Storage types
    // =================================================================

    /** Single xml data file */
    XML_STANDALONE_FILE,

    /** Binary data file (serialized objects) */
    KEY_VALUE,

    /** Relational DB (sql) */
    SQL,

    // >> Further types
    // =================================================================

    EXCEL,

    /** Multiple files with module-name prefix (xml-module-files) */
    XML_MODULE_FILES,

    /** Multiple files in one directory */
    XML_ONE_DIRECTORY,

    /** Webservice */
    WEBSERVICE;

    // __________________________________________________________________

    public boolean isXml() {
        // Only XML_STANDALONE_FILE counts. XML_MODULE_FILES and XML_ONE_DIRECTORY return false.
        return this == XML_STANDALONE_FILE;
    }

    /**
     * Only KEY_VALUE counts as binary.
     */
    public boolean isBinary() {
        return this == KEY_VALUE;
    }

}

package com.ralrebex.common.constant.config;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Basic configuration related constants
 */
public class BasicConfigConstants implements IConstants {

    /** basic yes for <"yes"|"no"> configuration value choice */
    public static final String YES = "yes";
    /** basic no for <"yes"|"no"> configuration value choice */
    public static final String NO = "no";

    /**
     * Key for entry which indicates current entity which is read from configuration file.
     *
     * PARAMETER
     */
    public static final String CURRENT_TYPE_KEY = "_current_type";

    /**
     * Key for attribute names which has been collected during reading from configuration file.
     *
     * PARAMETER
     */
    public static final String ATTRIBUTE_NAMES_KEY = "_attribute_names";

    /**
     * Name of root element of config file
     *
     * PARAMETER
     */
    public static final String ROOT_ELEMENT_NAME = "_root";

    /**
     * Name for "project" element of config file
     *
     * PARAMETER
     */
    public static final String A_PROJECT = "project";

    /**
     * Storage type in configuration file: <b>standalone XML file</b>
     *
     * No SQL database usage, complete file load/save at once,
     * usable up to a few MBs of data.
     *
     * Never change this, only older values may be used for backward compatibility!
     *
     * @deprecated use {@link #STORAGE_MODE_PROJECT_XMLFILE}
     */
    @Deprecated
    public static final String STORAGE_MODE_XMLFILE = "xmlfile";

    /**
     * Storage type in configuration file: <b>proprietary binary files format</b>
     *
     * Never change this, only older values may be used for backward compatibility!
     */
    public static final String STORAGE_MODE_BINARY = "binaryfile";

    /**
     * Storage type in configuration file: <b>standalone XML file, project dump XML format</b>
     *
     * No SQL database usage, complete file load/save at once,
     * usable up to a few MBs of data.
     *
     * Never change this, only older values may be used for backward compatibility!
     *
     * PARAMETER
     */
    public static final String STORAGE_MODE_PROJECT_XMLFILE = "project_xmlfile";

    /**
     * Storage type in configuration file: <b>JDBC SQL database</b>
     *
     * Never change this, only older values may be used for backward compatibility!
     */
    public static final String STORAGE_MODE_JDBC = "jdbc";

    /**
     * @param storageMode
     * @return true if the given storage mode is for a XML file (standalone XML file lke structure, no SQL)
     *
     * @see {@link #STORAGE_MODE_XMLFILE}
     * @see {@link #STORAGE_MODE_PROJECT_XMLFILE}
     */
    public static boolean isXmlStandaloneFile(String storageMode) {
        // The deprecated "xmlfile" is still accepted next to "project_xmlfile", so configurations
        // using the old value keep the standalone XML mode. The constant is on the left of equals,
        // so a null mode gives false.
        if (STORAGE_MODE_XMLFILE.equals(storageMode)) {
            return true;
        }
        // Comparison is exact and case-sensitive, e.g. "Project_XmlFile" is not recognised.
        if (STORAGE_MODE_PROJECT_XMLFILE.equals(storageMode)) {
            return true;
        }
        return false;
    }

    /**
     * @param storageMode
     * @return true if the given storage mode is for a JDBC SQL database
     *
     * @see {@link #STORAGE_MODE_JDBC}
     */
    public static boolean isSqlFile(String storageMode) {
        // Only "jdbc" counts as SQL. "binaryfile" is neither XML nor SQL for these two checks.
        if (STORAGE_MODE_JDBC.equals(storageMode)) {
            return true;
        }
        return false;
    }
}

package com.ralrebex.common.constant;

import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.misc.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Various constants
 */
public class SystemConstants implements IConstants {

    /** @deprecated use config information only instead */
    @Deprecated
    public static String SYSTEM_MODULE_NAME = "SYSTEM_MODULE";

    /** @deprecated use config information only instead */
    @Deprecated
    public static String SYSTEM_MODULE_WRITE = "_system_work";

    /** Prefix for internal types for the system (on system level) */
    public static String SYSTEM_TYPES_PREFIX = "_";

    public static String DATATYPE_MODULES = "modules";

    /**
     * Ending of an XML file
     *
     * It means "XML file", hence containing plain XML text,
     * usable up to few megabytes as a XML file,
     * not using SQL for storage.
     *
     * Never change this, only older values may be used for backward compatibility!
     *
     * @see {@link #isXmlFile(File)}
     */
    public static final String XMLFILE_ENDING = ".xml";

    /**
     * Ending of a XML project file
     *
     * It means "application/project XML file", hence containing plain XML text
     * being a complete project dump with all types,
     * usable up to few megabytes as a XML file,
     * not using SQL for storage.
     *
     * Never change this, only older values may be used for backward compatibility!
     *
     * @see {@link #isXmlApplFile(File)}
     */
    public static final String XML_PROJECT_FILE_ENDING = ".apl";

    /**
     * Ending of a binary storage file
     *
     * It means "application/project .ap",
     * hence a binary data storage file with modules contained
     * in separate files and directories.
     * <p>
     * Never change this, only older values may be used for backward compatibility!
     *
     * @see {@link #isBinaryFile(File)}
     */
    public static final String BINFILE_ENDING = ".ap";

    /**
     * Ending of an old XML projet file
     *
     * It means "application/project XML file experimental",
     * hence containing plain XML text
     * being a complete project dump with all types,
     * usable up to few megabytes as a XML file,
     * not using SQL for storage.
     * <p>
     * Never change this, only older values may be used for backward compatibility!
     *
     * @see {@link #isXmlApplFileOld(File)}
     */
    public static final String XML_PROJECT_FILE_ENDING_OLD = ".apx";

    /**
     * Ending of an xlsx file
     *
     * Never change this, only older values may be used for backward compatibility!
     *
     */
    public static final String EXCEL_ENDING = ".xlsx";

    public static final String COMMAND_SUBDIR = "commands";


    /**
     * Only these three data source types have an ending. getFileForDataSource builds its name from
     * this map, so other types must not be passed to it.
     */
    private static Map<DataSourceType, String> endings = new HashMap<>();
    static {
        // Standalone XML maps to ".xml", not to the project ending ".apl".
        endings.put(DataSourceType.XML_STANDALONE_FILE, XMLFILE_ENDING);
        endings.put(DataSourceType.KEY_VALUE, BINFILE_ENDING);
        endings.put(DataSourceType.EXCEL, EXCEL_ENDING);
    }

    /**
     * Get the file corresponding to the given filename, including a suitable ending, depending on the data source.
     * Do not use this method if there is no relation between the filename and file!
     *
     * @param dir
     * @param filename
     * @param type
     * @return
     */
    public static File getFileForDataSource(File dir, String filename, DataSourceType type) {
        // A null filename gives null. A null dir is accepted by java.io.File, which then uses the
        // filename alone.
        if (filename == null) {
            return null;
        }
        return new File(dir, filename + endings.get(type));
    }

    /**
     * @param file
     * @see {@link #XMLFILE_ENDING}
     */
    public static boolean isXmlFile(File file) {
        // The name is lowercased before the check, so "DATA.XML" matches. This only works while
        // the ending constants stay lowercase.
        return file.getName().toLowerCase().endsWith(XMLFILE_ENDING);
    }

    /**
     * @param file
     * @see {@link #XML_PROJECT_FILE_ENDING}
     */
    public static boolean isXmlApplFile(File file) {
        return file.getName().toLowerCase().endsWith(XML_PROJECT_FILE_ENDING);
    }

    /**
     * @param file
     * @see {@link #XML_PROJECT_FILE_ENDING}
     *
     * @deprecated use {@link #XML_PROJECT_FILE_ENDING} instead
     */
    @Deprecated
    public static boolean isXmlApplFileOld(File file) {
        return file.getName().toLowerCase().endsWith(XML_PROJECT_FILE_ENDING_OLD);
    }

    /**
     * @param file
     * @see {@link #BINFILE_ENDING}
     */
    public static boolean isBinaryFile(File file) {
        return file.getName().toLowerCase().endsWith(BINFILE_ENDING);
    }

    /**
     * @param file
     * @see {@link #EXCEL_ENDING}
     */
    public static boolean isExcelFile(File file) {
        return file.getName().toLowerCase().endsWith(EXCEL_ENDING);
    }

    /**
     * @param file
     * @see {@link #XML_PROJECT_FILE_ENDING}
     * @see {@link #BINFILE_ENDING}
     */
    public static boolean isApplicationFile(File file) {
        // Only ".apl" and ".ap" count as application files. ".xml", ".apx" and ".xlsx" do not.
        return isXmlApplFile(file) || isBinaryFile(file);
    }

    /**
     * Return the filename without any known ending. Mostly used to get a module name from a filename.
     *
     * @param filename
     * @return
     */
    public static String getFilenameWithoutEndings(String filename) {
        // Only the ".apl", ".ap" and ".xml" endings are passed here. ".apx" and ".xlsx" stay on
        // the name.
        filename = StringUtils.removeEnding(filename, XML_PROJECT_FILE_ENDING);
        filename = StringUtils.removeEnding(filename, BINFILE_ENDING);
        filename = StringUtils.removeEnding(filename, XMLFILE_ENDING);
        return filename;
    }
}

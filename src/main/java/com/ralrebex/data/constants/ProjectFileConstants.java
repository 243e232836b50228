/*
 * Fixes the file names a project uses and decides, by exact name, whether a file is one of the
 * system XML files.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to the project filename
 *
 */
public class ProjectFileConstants implements IConstants {

    public static final String FILENAME_WITHOUT_ENDING_PROJECT_DEFAULT = "New";

    /**
     * Appends the given ending to 'New' unchanged, so the caller supplies the dot, e.g. '.apl'
     * gives 'New.apl'.
     */
    public static String getDefaultFilename(String fileEnding) {
        return FILENAME_WITHOUT_ENDING_PROJECT_DEFAULT + fileEnding;
    }

    /**
     * Evaluates to 'New.apl' during class initialisation; the prefix is a compile-time constant,
     * so it is already set when this call runs.
     */
    public static final String FILENAME_PROJECT_DEFAULT = getDefaultFilename(".apl");

    public static final String FILENAME_MODULEFILE_DEFAULT = "Default.xml";

    /**
     * the single module configuration file of a module
     */
    public static final String FILENAME_MODULE_CONFIGURATION = "configuration.xml";

    /**
     * current project user preference / display settings
     */
    public static final String FILENAME_USERPREF = "UserPref.xml";

    /**
     * user configuration file
     */
    public static final String FILENAME_USERCONFIG = "UsersConfig.xml";

    /**
     * project settings file
     */
    public static final String FILENAME_PROJECT_SETTINGS = "ProjectSettings.xml";

    /**
     * project GUI state storage file
     */
    public static final String FILENAME_PROJECT_STATE = "ProjectState.xml";

    /**
     * user data storage file
     */
    public static final String FILENAME_PROJECT_DATA = "ProjectData.xml";

    /**
     * licenses storage file
     */
    public static final String FILENAME_LICENSES = "Licenses.xml";

    /**
     * Exact, case-sensitive comparison against six names: UserPref.xml, UsersConfig.xml,
     * ProjectSettings.xml, ProjectState.xml, ProjectData.xml and Licenses.xml. Null, a name with a
     * directory part, Default.xml and configuration.xml all return false, and so does
     * 'userpref.xml'.
     */
    public static boolean isSystemXmlFile(String filename) {

        if (FILENAME_USERPREF.equals(filename)) {
            return true;
        }

        if (FILENAME_USERCONFIG.equals(filename)) {
            return true;
        }

        if (FILENAME_PROJECT_SETTINGS.equals(filename)) {
            return true;
        }

        if (FILENAME_PROJECT_STATE.equals(filename)) {
            return true;
        }

        if (FILENAME_PROJECT_DATA.equals(filename)) {
            return true;
        }

        if (FILENAME_LICENSES.equals(filename)) {
            return true;
        }

        return false;
    }

}

package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to a project in Settings
 *
 */
public class ProjectConstants implements IConstants {

    /**
     * Key of the project name entry in Settings.
     */
    public static final String NAME = "name";

    public static String SOURCE_FILENAME = "filename";

}

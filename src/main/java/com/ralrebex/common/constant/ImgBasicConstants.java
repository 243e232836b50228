/*
 * Builds relative paths to bundled images, icons and selection pictures from a file name. The
 * resource-access variants ask Environment.isWeb() and add the prefix "classpath:/" in the web
 * case, so the same name is loaded from the classpath there and as a relative path otherwise.
 * Every method except getAppImage returns null for a null name.
 */
package com.ralrebex.common.constant;

import com.ralrebex.common.app.Environment;

/**
 * Basic image constants
 */
public class ImgBasicConstants {

    /** directory for icons by default */
    public static final String ICONS_DEFAULT_DIR = "icons";

    /**
     * It has a slash at both ends so it joins directly with "resources/img" and the name. For
     * example, "a.png" gives "resources/img/points/export/a.png".
     */
    private static final String SUBDIR_POINTS = "/points/export/";

    /**
     * @param sub
     * @return a application image
     */
    public static String getAppImage(String sub) {
        return "resources/img/" + sub;
    }

    /**
     * @param name
     * @return a icon image
     */
    public static String getIcon(String name) {
        if (name == null) {
            return null;
        }

        return "resources/icons/" + name;
    }

    /**
     * @param name
     * @return a icon image
     */
    public static String getIconResourceAccess(String name) {
        if (name == null) {
            return null;
        }

        if (Environment.isWeb()) {
            return "classpath:/resources/icons/" + name;
        }
        return "resources/icons/" + name;
    }

    public static String getSelectImageResourceAccess(String name) {
        if (name == null) {
            return null;
        }

        if (Environment.isWeb()) {
            return "classpath:/resources/select/" + name;
        }
        return "resources/select/" + name;
    }

    public static String getPointsOrBarImageResourceAccess(String name) {
        if (name == null) {
            return null;
        }

        if (Environment.isWeb()) {
            return "classpath:/resources/img" + SUBDIR_POINTS + name;
        }
        return "resources/img" + SUBDIR_POINTS + name;
    }

}

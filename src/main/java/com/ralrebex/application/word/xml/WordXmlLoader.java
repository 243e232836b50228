/*
 * Loads two XML fragment resources once, when the class is first initialized, and exposes their
 * text through public static strings for code that builds Word XML.
 */
package com.ralrebex.application.word.xml;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;

import java.io.InputStream;

public class WordXmlLoader {

    /**
     * Read word template xml components
     */
    public static String ANNOTATION_COLOR_STR = null;

    public static String ANNOTATION_LABEL_STR = null;

    static {

        init();
    }

    private static void init() {

        // The resource names are relative, so getResourceAsStream looks them up in this class's
        // package. A read failure is logged, not thrown, and any field not yet assigned stays
        // null.
        try {

            ANNOTATION_COLOR_STR = readFileString("annotation_color_fragment.xml");
            ANNOTATION_LABEL_STR = readFileString("annotation_label_fragment.xml");
        }
        catch (Exception e) {

            Log.error("Failed to read xml components", e);
        }
    }

    private static String readFileString(String filename) throws Exception {

        InputStream is = WordXmlLoader.class.getResourceAsStream(filename);

        return FileUtils.readStreamToString(is);
    }
}

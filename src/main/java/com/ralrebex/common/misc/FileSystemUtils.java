/*
 * Helpers that turn file names and paths into strings for other uses: a sanitized filename, a path
 * with doubled backslashes for JavaScript, and a file URL string.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;

public class FileSystemUtils implements IUtil {

    public static String makeValidFilename(String filename) {
        // Every character other than letters, digits, underscore, dot and hyphen becomes an
        // underscore, e.g. "a b/c.txt" gives "a_b_c.txt".
        return filename.replaceAll("[^a-zA-Z0-9_.-]", "_");
    }

    public static String escapcePathForJs(String path) {
        return path.replace("\\", "\\\\");
    }

    /**
     * Provides a proper url string for a file URL on all platforms.
     * 
     * @param file
     * @return
     */
    public static String getURLString(File file) {
        URI uri = file.toURI();

        String path = null;
        try {
            // On a MalformedURLException the error is logged and null is returned.
            path = uri.toURL().toExternalForm();
        } catch (MalformedURLException e) {
            Log.error("Error creating URL", e);
        }

        return path;
    }

}

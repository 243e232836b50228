/*
 * Loads text resources relative to a given class and keeps them in memory, keyed by filename.
 * getJsFile returns the stored text unless forceLoad is set; a forced call rereads the resource
 * and leaves the stored entry unchanged. read streams the resource as UTF-8 into a string and then
 * normalizes its newlines through StringUtils. A read error yields null, which is never stored, so
 * the next call tries again. The map is a plain HashMap with no synchronization.
 */
package com.ralrebex.common.cache;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class FilesCache {

    /**
     * Maps each filename to its newline-normalized text. Entries are only added, never removed.
     */
    private Map<String, String> files = new HashMap<>();

    private Class<?> resourceDir;

    /**
     * @param resourceDir class used to look up the resources
     */
    public FilesCache(Class<?> resourceDir) {
        this.resourceDir = resourceDir;
    }

    public String getJsFile(String filename, boolean forceLoad) {
        // Skipping the cache here means a later unforced call still returns the older stored text.
        if (forceLoad) {
            return read(filename);
        }

        String filetext = files.get(filename);

        if (filetext == null) {
            filetext = read(filename);
            if (filetext != null) {
                files.put(filename, filetext);
            }
        }

        return filetext;
    }

    private String read(String filename) {
        InputStream is = resourceDir.getResourceAsStream(filename);
        // A missing resource throws instead of returning null, so null from this method means only
        // a read error.
        if (is == null) throw new IllegalArgumentException("File not found in resources: " + filename);
        StringWriter writer = null;

        try {
            writer = new StringWriter();
            IOUtils.copy(is, writer, "UTF-8");
        } catch (IOException e) {
            Log.error("Error reading file", filename, e);
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.error("Error closing writer", filename, e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.error("Error closing input stream", filename, e);
                }
            }
        }

        if (writer == null) return null;
        String theString = writer.toString();

        theString = StringUtils.replaceNewlinesToSimpleNewline(theString);

        return theString;
    }
}

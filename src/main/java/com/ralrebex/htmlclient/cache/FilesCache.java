package com.ralrebex.htmlclient.cache;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Class for read and hold files from resources
 */
public class FilesCache {

  private Map<String, String> files;
  private Class<?> resourceDir;


	/**
	 * Resources are looked up relative to this class, so callers pass a class that sits next to
	 * the files or use absolute paths.
	 */
	public FilesCache(Class<?> resourceDir) {
    this.files = new HashMap<String, String>();

    this.resourceDir = resourceDir;
  }

  /**
   * @param filename name of the file, or relative path including filename
   * @param forceLoad read the file again without using or filling the cache
   * @return contents of file
   */
  public String getJsFile(String filename, boolean forceLoad) {
    // A forced load neither reads nor updates the cache, so an entry cached earlier stays as it
    // was.
    if (forceLoad) {
      return read(filename);
    }

    String filetext = files.get(filename);
    if (filetext == null) {
      filetext = read(filename);
      // Only successful reads are cached. A read that failed with an IOException returns null and
      // is retried on the next call.
      if (filetext != null) {
        files.put(filename, filetext);
      }
    }
    return filetext;
  }

  /**
   * @param filename name of the file, or relative path including filename
   * @return contents of file
   */
  private String read(String filename) {
    // A name without a leading "/" resolves against the package of resourceDir. A missing file
    // throws instead of returning null.
    InputStream is = resourceDir.getResourceAsStream(filename);
    if (is == null) {
      throw new IllegalArgumentException("File not found in resources: " + filename);
    }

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

    if (writer == null) {
      return null;
    }

    String theString = writer.toString();
    // The cache and every caller get the text after this newline replacement, not the raw
    // resource.
    theString = StringUtils.replaceNewlinesToSimpleNewline(theString);
    return theString;
  }

}

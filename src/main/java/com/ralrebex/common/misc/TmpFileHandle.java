package com.ralrebex.common.misc;

import com.ralrebex.common.log.Log;

import java.io.File;
import java.io.IOException;

/**
 * Tracks one temp file at a time in a given directory. Each createFile replaces the handle to the
 * previous file.
 */
public class TmpFileHandle {

  private File directory;
  private File tmpFile;
  private String ending = ".xml";

  /**
   * @param directory Directory where tmp file is located
   */
  public TmpFileHandle(File directory) {
    super();
    this.directory = directory;
  }

  /**
   * Create tmp file
   *
   * @param filenamePrefix Prefix of file name
   * @return created file
   */
  public File createFile(String filenamePrefix) {
    try {
      FileUtils.mkdirs(directory);
      // The name is prefix, then a generated part, then ".xml". The prefix must have at least
      // three characters.
      tmpFile = File.createTempFile(filenamePrefix, ending, directory);
    } catch (IOException e) {
      Log.error("Cannot create temp file", e);
      // On failure the handle is cleared, so remove does nothing afterwards.
      tmpFile = null;
    }
    return tmpFile;
  }

  /**
   * Remove tmp file
   */
  public void remove() {
    if(tmpFile != null && tmpFile.exists()) {
      FileUtils.deleteFile(tmpFile);
      // The directory is removed only if this was its last file.
      FileUtils.deleteDirectoryIfEmpty(directory);
    }
  }

}

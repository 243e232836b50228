/*
 * Wraps IBinAccess seeks so each move can be logged as "from->to" when Debug.LOG_SEEK is set; the
 * skip variants move forward from the current position by a fragment's length rather than to an
 * absolute position.
 */
package com.ralrebex.data.binary.file.basic;

import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.fragment.BinFragment;

import java.io.IOException;

public class Seek {

  public static void seek(IBinAccess access, long position) throws IOException {
    long start = access.getFilePosition();
    access.seek(position);

    if (Debug.LOG_SEEK) {
      System.out.println(start + "->" + position);
    }
  }

  /**
   * Skip by full object
   *
   * @param access
   * @param fragment Object with length to skip
   * @throws IOException
   */
  public static void skip(IBinAccess access, BinFragment fragment) throws IOException {
    // Logging follows Debug.LOG_SEEK; skipSilent never logs.
    skip(access, fragment, false);
  }

  public static void skipSilent(IBinAccess access, BinFragment fragment) throws IOException {
    skip(access, fragment, true);
  }

  // by content
  public static void skip(IBinAccess access, BinFragment fragment, boolean silent) throws IOException {
    long pos = access.getFilePosition();
    // Relative move: at position 200 with a fragment of length 36, the pointer lands at 236.
    access.seek(pos + fragment.getLength());

    if (!silent && Debug.LOG_SEEK) {
      long end = access.getFilePosition();
      System.out.println(pos + "->" + end);
    }
  }

}

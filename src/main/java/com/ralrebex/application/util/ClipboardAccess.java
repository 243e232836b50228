/*
 * Holds one replaceable, process-wide clipboard accessor. get installs a basic implementation
 * backed by ClipboardUtil when none is set, and setClipboardAccess swaps in any other
 * IClipboardAccess.
 */
package com.ralrebex.application.util;

import com.ralrebex.common.misc.ClipboardUtil;

public class ClipboardAccess {

  /**
   * While this is null, the next get installs the default; passing null to setClipboardAccess
   * brings that behaviour back.
   */
  private static IClipboardAccess INST = null;

  public static IClipboardAccess get() {
    if(INST == null) {
      INST = new ClipboardAccessBasic();
    }

    return INST;
  }

  public static void setClipboardAccess(IClipboardAccess clipboard) {
    INST = clipboard;
  }

  public static interface IClipboardAccess {

    void setText(String text);

    String getText();

  }

  private static class ClipboardAccessBasic implements IClipboardAccess {

    @Override
    public void setText(String text) {
      ClipboardUtil.setClipboardContents(text);
    }

    @Override
    public String getText() {
      return ClipboardUtil.getClipboardContents();
    }

  }

}

/*
 * Checks the document and app data directory lookups against fixed Windows paths of one test
 * machine. The two forced-OS cases replace the os.name property so getAppDataDirectory(true) takes
 * its MAC or fallback branch, and they restore the property before asserting.
 */
package com.ralrebex.common.misc;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class SystemUtilTest {

  private static String OS_SYSTEM_PROPERTY = "os.name";

  @Test
  public void testGetUserDocumentsDirectory() {
    File file = SystemUtil.getUserDocumentsDirectory();
    Assert.assertEquals("C:\\Users\\testuser\\Documents", file.getAbsolutePath());
  }

  @Test
  public void testGetAppDataDirectory() {
    File file = SystemUtil.getAppDataDirectory(false);
    Assert.assertEquals("C:\\ProgramData", file.getAbsolutePath());
  }

  @Test
  public void testGetAppDataDirectory_MAC() {

    String originalValue = System.getProperty(OS_SYSTEM_PROPERTY);
    // "MAC" makes the uppercased name match, so the result is user.home plus Library/Application
    // Support.
    System.setProperty(OS_SYSTEM_PROPERTY, "MAC");

    File file = SystemUtil.getAppDataDirectory(true);

    System.setProperty(OS_SYSTEM_PROPERTY, originalValue);

    Assert.assertEquals("C:\\Users\\testuser\\Library\\Application Support", file.getAbsolutePath());
  }

  @Test
  public void testGetAppDataDirectory_LINUX() {

    String originalValue = System.getProperty(OS_SYSTEM_PROPERTY);
    // "NUX" contains no MAC, so the result comes from Environment.getUserConfigDir().
    System.setProperty(OS_SYSTEM_PROPERTY, "NUX");

    File file = SystemUtil.getAppDataDirectory(true);

    System.setProperty(OS_SYSTEM_PROPERTY, originalValue);

    Assert.assertEquals("C:\\Users\\testuser\\.innolist", file.getAbsolutePath());
  }
}

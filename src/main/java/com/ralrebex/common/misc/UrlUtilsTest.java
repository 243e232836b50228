/*
 * Checks UrlUtils on decoding a UTF-8 URL-encoded string and on turning a file URL back into the
 * File it came from.
 */
package com.ralrebex.common.misc;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

public class UrlUtilsTest {

  @Test
  public void testDecodeUrlUTF8() {

    String encoded = "";
    String expected = "[\"inhalt\",\"Wörter\"]";

    String decoded = UrlUtils.decodeUrlUTF8(encoded);

    // check
    Assert.assertEquals(expected, decoded);
  }

  @Test
  public void testGetFileFromUrl() throws MalformedURLException {
    File file = new File("C:\\Program Files (x86)\\OpenList Manager");
    // Going through toURI gives a file URL with the spaces percent-encoded, so the conversion back
    // must decode them for the assertions to hold.
    URL url = file.toURI().toURL();

    // test
    File fileOut = UrlUtils.getFileFromUrl(url);
    String absolutePath = fileOut.getAbsolutePath();

    // check
    Assert.assertEquals(file, fileOut);
    Assert.assertEquals("C:\\Program Files (x86)\\OpenList Manager", absolutePath);
  }
}

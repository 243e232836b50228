/*
 * Checks that RequestUtil.isUserAgentMobile accepts a phone Firefox agent carrying a "mobile"
 * token and rejects two Android tablet agents without it.
 */
package com.ralrebex.application.util;

import org.junit.Assert;
import org.junit.Test;

public class RequestUtilTest {

  @Test
  public void testIsMobileUser() {

    String shiftPhone5_2 =
      "mozilla/5.0 (android 5.1.1; mobile; rv:55.0) gecko/55.0 firefox/55.0";
    String tables_asus_browser =
      "mozilla/5.0 (linux; u; android 4.3; de-de; me302c build/jss15q) applewebkit/534.50" +
        " (khtml, like gecko) version/4.0 safari/534.30";
    String tables_asus_chrome =
      "mozilla/5.0 (linux; u; android 4.3; de-de; me302c build/jss15q) applewebkit/537.36" +
        " (khtml, like gecko) chrome/59.0.3071.125 safari/537.36";

    Assert.assertTrue(RequestUtil.isUserAgentMobile(shiftPhone5_2));
    // Both tablet strings name Android but have no mobile token, so both the stock browser and
    // Chrome must count as not mobile.
    Assert.assertFalse(RequestUtil.isUserAgentMobile(tables_asus_browser));
    Assert.assertFalse(RequestUtil.isUserAgentMobile(tables_asus_chrome));
  }

}

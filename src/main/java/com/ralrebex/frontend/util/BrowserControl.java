/*
 * Exposes one static, settable implementation of an interface that runs browser scripts and builds
 * cookie and session calls.
 */
package com.ralrebex.frontend.util;

/**
 * Trigger JavaScript actions in the browser
 */
public class BrowserControl {

    public interface IBrowserControl {

        public Object executeScript(String script);

        public String getSetCookieCall(String name, String value);

        public String getSetSessionCall(String name, String value);
    }

    public static IBrowserControl browserControl;

}

package com.ralrebex.htmlclient.utils;

/**
 * JavaScript Document for Java JsEngine
 */
public class JsDocument {

    /**
     * Accepts any arguments and does nothing, so scripts can register handlers.
     */
    public void on(Object ... objects) {

    }

    public void log(String text) {
        System.out.println ( "# " + text );
    }

}

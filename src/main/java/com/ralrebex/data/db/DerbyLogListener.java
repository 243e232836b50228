/*
 * DEV_NULL does not discard what is written: each byte is appended as one char to a static buffer
 * shared by every caller, and getDbLog returns everything collected so far.
 */
package com.ralrebex.data.db;

import java.io.OutputStream;

/**
 * Listener for Derby SQL log
 */
public class DerbyLogListener {

    private static StringBuilder databaseLog = new StringBuilder();

    public final static OutputStream DEV_NULL = new OutputStream() {
        @Override
        public void write(int b) {
            databaseLog.append((char) b);
        }
    };

    /**
     * @return collected log output
     */
    public static String getDbLog() {
        return databaseLog.toString();
    }
}

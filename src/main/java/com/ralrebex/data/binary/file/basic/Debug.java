package com.ralrebex.data.binary.file.basic;

/**
 * Change properties in this file for debugging purposes to log the file writing/reading methods.
 *
 * The values here can be changed as needed by the developer.
 *
 * Logging is disabled unless LOG_ANY is set.
 */
public class Debug {

    public static boolean LOG_ANY = false;
    public static boolean LOG_WRITE = true;
    public static boolean LOG_READ = true;
    public static boolean LOG_SEEK = true;
    public static boolean WRITE_STDOUT_DEBUG = true;
    public static boolean WRITE_STDOUT_TIME = true;

    static {
        // Runs once when the class is first used, so only LOG_ANY set in the source takes effect.
        // WRITE_STDOUT_TIME is not cleared here or in setLogsEnable.
        if (!LOG_ANY) {
            LOG_WRITE = false;
            LOG_READ = false;
            LOG_SEEK = false;
            WRITE_STDOUT_DEBUG = false;
        }
    }
    public static void disableLogs() {
        setLogsEnable(false);
    }

    public static void enableLogs() {
        setLogsEnable(true);
    }

    /**
     * Turns the four flags on or off even when LOG_ANY is false.
     */
    public static void setLogsEnable(boolean enable) {
        LOG_WRITE = enable;
        LOG_READ = enable;
        LOG_SEEK = enable;
        WRITE_STDOUT_DEBUG = enable;
    }

}

/*
 * Stopwatch that keeps one static start time shared by all callers. start() must come before
 * endMS, endS or writeEndMS. Each of these measures from the most recent start without resetting
 * it, so several end calls after one start give growing durations.
 */
package bin.util;

import com.ralrebex.data.binary.file.basic.Debug;

/**
 * Time Helper
 */
public class T {

    private static long start;

    public static void start() {
        // The start and end markers are printed only when Debug.WRITE_STDOUT_TIME is set.
        if (Debug.WRITE_STDOUT_TIME)
        {
            System.out.println(".. start ..");
        }
        start = System.currentTimeMillis();
    }

    public static long endMS() {
        if (Debug.WRITE_STDOUT_TIME)
        {
            System.out.println(".. end ..");
        }
        long end = System.currentTimeMillis();
        return end - start;
    }

    public static String endS() {
        long result = endMS();
        // Converts milliseconds to seconds with two decimals in the default locale, so 1234 ms
        // gives "1.23".
        return String.format("%.2f", result / 1000.0);
    }

    public static void writeEndMS()
    {
        System.out.println(endMS());
    }

}

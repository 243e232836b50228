/*
 * Measures elapsed wall-clock milliseconds for named sections. start records a timestamp under a
 * key; a later end for that key computes the duration, stores it, removes the pending start and
 * sends a formatted line to AppDebug, and also to standard output if enabled. Calls must be paired
 * per key: a second start before end throws, and end without start fails when the missing start
 * time is unboxed. The prefix/suffix overloads join both parts with a dot to form the key.
 */
package com.ralrebex.common.performance;

import com.ralrebex.common.debug.AppDebug;

import java.util.HashMap;
import java.util.Map;

public class PerformanceRating {

    private final String OUTPUT_MARKER = "### ";

    /**
     * Pending starts; a key has an entry only between its start and its end.
     */
    private Map<String, Long> startTimes = new HashMap<String, Long>();
    /**
     * Last measured duration per key; a repeated start/end cycle overwrites the earlier value.
     */
    private Map<String, Long> durations = new HashMap<String, Long>();
    private boolean writeToConsole;

    public PerformanceRating(boolean writeOutput) {
        this.writeToConsole = writeOutput;
    }

    public void start(String key) {
        long start = System.currentTimeMillis();
        // Rejecting a second start keeps a pending measurement from being silently replaced.
        if (startTimes.containsKey(key)) {
            throw new IllegalStateException("Start time exists: " + key);
        }
        startTimes.put(key, start);
    }

    public void start(String prefix, String suffix) {
        start(prefix + "." + suffix);
    }

    public void end(String key) {
        end(key, 1);
    }

    public void end(String key, int level) {
        end(key, level, null);
    }

    public void end(String key, int level, String infotext) {
        long end = System.currentTimeMillis();
        long start = startTimes.get(key);
        long diff = end - start;
        durations.put(key, diff);
        startTimes.remove(key);

        // Only levels 2 to 4 are indented, and only on the console; level 1 and any other value
        // print with no indent.
        if (writeToConsole) {
            if (level == 2) {
                System.out.print("  ");
            } else if (level == 3) {
                System.out.print("    ");
            } else if (level == 4) {
                System.out.print("      ");
            }
        }

        String timeString = diff + " ms";
        // Example: 2500 ms becomes "2 s 500 ms", while exactly 1000 stays "1000 ms".
        if (diff > 1000) {
            timeString = (diff / 1000) + " s " + (diff % 1000) + " ms";
        }

        String message = key + ": " + timeString + (infotext != null ? " " + infotext:"");
        AppDebug.addPerformanceMessage(message);
        if (writeToConsole) {
            System.out.println(OUTPUT_MARKER + message);
        }
    }

    public long getDuration(String key) {
        return durations.get(key);
    }

    public void addSeparator() {
        AppDebug.addPerformanceMessage("----------------------");
    }

    public void end(String prefix, String suffix) {
        end(prefix + "." + suffix);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, Long> duration: durations.entrySet()) {
            if (i > 0) {
                builder.append("\n");
            }
            builder.append(duration.getKey());
            builder.append(":\t\t");
            builder.append(duration.getValue());
            i++;
        }
        return builder.toString();
    }

}

/*
 * Prints warnings to standard output as the prefixed text followed by Arrays.toString of the
 * objects.
 */
package com.ralrebex.common.log;

import java.util.Arrays;

public class LogProviderOutput implements ILogProvider {

    @Override
    public void warning(String text, Object... objects) {

        System.out.println("WARNING: " + text + ", " + Arrays.toString(objects));

    }
}

/*
 * JUnit test that writes about 2 MB of random text to a log file, shrinks it with
 * FileUtils.limitTextfile and asserts the resulting size.
 */
package com.ralrebex.common.log;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.junit.Assert;
import org.junit.Test;

public class LogTest {

    @Test public void testCheckLogfile() throws UnsupportedEncodingException, IOException {

        File directory = JUnitTestsConstants.getOutputDirectory("log");

        File logFile = new File(directory, "log_reduced.log");

        // write 2 MB, then limit to 400 KB
        int kb400 = 400;
        int byteCount2Mb = 2048 * 1024;
        int byteCount400Kb = 1024 * kb400;
        int byteCount1Mb = 1024;

        FileUtils.writeToFile(logFile, StringUtils.getRandomStringFill(byteCount2Mb) + " END END END");

        // Receives the plain 400 rather than byteCount400Kb, while the assertion below expects the
        // multiplied byte count.
        FileUtils.limitTextfile(logFile, true, byteCount1Mb, kb400);

        long length = logFile.length();
        // Expected length is 1024 * 400 = 409600, compared with File.length() in bytes.
        Assert.assertEquals(byteCount400Kb, length);
    }

}

/*
 * Writes a JDOM document or a byte array to a file in up to four attempts, pausing for a growing
 * delay before each repeat. Exceptions are kept and retried, while any Error is reported and
 * rethrown at once. When every attempt fails, the last exception is recorded as an application
 * error through reportWriteError and wrapped in an IOException. Both write methods share the
 * attempt count and the delay schedule in waitOnRetry.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppError.ErrorType;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.performance.Measures;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Utility for fault-tolerant file write operations.
 * 
 */
public class FileUtilsWrite {

    /**
     * Counts the first attempt too, so there are three retries; waitOnRetry only has delays for
     * attempts 2 to 4, so a larger value would run later attempts with no pause.
     */
    private static final int WRITE_TRIES = 4;

    public static void writeDocumentRetry(Document document, Format format, File file) throws IOException {
        Throwable lastError = null;

        // Attempt 1 runs at once; before attempts 2, 3 and 4 the thread sleeps 200, 800 and 3000
        // ms, about 4 s in total before the last try.
        for (int i = 1; i <= WRITE_TRIES; i++) {
            if (i != 1) {
                // wait for retry
                waitOnRetry(i);
            }
            Log.inOut("Write document to file", file);

            XMLOutputter outputter = new XMLOutputter(format);
            // A new stream per attempt opens the file afresh, replacing any partial content from a
            // failed try, and try-with-resources closes it before the next attempt.
            try (FileOutputStream os = new FileOutputStream(file)) {
                Measures.start("Write", file);

                outputter.output(document, os);
                return;
            } catch (Throwable e) {
                // Errors such as OutOfMemoryError are never retried; only Exceptions reach the
                // retry path.
                if (e instanceof Error) {
                    reportWriteError(e, file);
                    throw (Error) e;
                }
                lastError = e;
                // retry
            } finally {
                Measures.end("Write", file);
            }
        }

        if (lastError != null) {
            reportWriteError(lastError, file);
            throw new IOException("Writing failed after " + WRITE_TRIES + " retries. Error: " + lastError.getMessage(),
                lastError);
        }
    }

    public static void writeToFileRetry(byte[] bytes, File file) throws IOException {
        Throwable lastError = null;

        for (int i = 1; i <= WRITE_TRIES; i++) {
            if (i != 1) {
                // wait for retry
                waitOnRetry(i);
            }
            Log.inOut("Writing bytes to file", file);

            try {
                // Any exception from FileUtils.writeToFile counts as a failed attempt and is
                // retried.
                FileUtils.writeToFile(bytes, file);
                // file has been written ok
                return;
            } catch (Throwable e) {
                if (e instanceof Error) {
                    reportWriteError(e, file);
                    throw (Error) e;
                }
                lastError = e;
                // retry
            }
        }

        if (lastError != null) {
            reportWriteError(lastError, file);
            throw new IOException("Writing bytes failed after " + WRITE_TRIES + " retries", lastError);
        }
    }

    private static void reportWriteError(Throwable e, File file) {
        ErrorType type = ErrorType.WRITE_FAILED;
        // OutOfMemoryError gets its own error type; every other failure counts as WRITE_FAILED.
        // The absolute path and the exception message go into the error.
        if (e instanceof OutOfMemoryError) {
            type = ErrorType.OUT_OF_MEMORY_READWRITE;
        }
        AppError error = AppError.get(type, file.getAbsolutePath(), e.getMessage());
        AppInfosErrors.add(error);
    }

    private static void waitOnRetry(int i) {
        int waitMs = 0;
        if (i == 2) {
            waitMs = 200;
        } else if (i == 3) {
            waitMs = 800;
        } else if (i == 4) {
            waitMs = 3000;
        }
        try {
            Log.info("Waiting for retry...", waitMs);
            // If interrupted, the pause ends early, the interruption is logged and the caller goes
            // on with the next attempt.
            Thread.sleep(waitMs);
        } catch (InterruptedException e) {
            Log.error("Waiting for retry interrupted", e);
        }
    }

}

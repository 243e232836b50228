/*
 * Writes primitives, strings and byte arrays through an IBinAccess at its current position,
 * recording each write's start and end when Debug.LOG_WRITE is on. Callers seek first; every
 * method here writes wherever the pointer already is. A single static WriteRun is kept for
 * monitoring and replaced by reset.
 */
package com.ralrebex.data.binary.file.basic;

import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.IBinAccess;

import java.io.IOException;

/**
 * Access methods to write values to the binary file.
 *
 * Called by controllers that access the binary file at a low level.
 */
public class Write {

    public static final boolean MONITORING = false;

    /**
     * Shared by all callers of this class; reset swaps in a new instance, so any reference already
     * taken from getRun keeps the old data.
     */
    private static WriteRun run = new WriteRun();

    public static void write(IBinAccess access, byte value) throws IOException {
        long pos = access.getFilePosition();

        access.writeByte(value);
        logWrite(access, value, pos, "byte");
    }

    public static void write(IBinAccess access, short value) throws IOException {
        long pos = access.getFilePosition();

        access.writeShort(value);
        logWrite(access, value, pos, "short");
    }

    public static void write(IBinAccess access, int value) throws IOException {
        long pos = access.getFilePosition();

        access.writeInt(value);
        logWrite(access, value, pos, "int");
    }

    public static void write(IBinAccess access, long value) throws IOException {
        long pos = access.getFilePosition();

        access.writeLong(value);
        logWrite(access, value, pos, "long");
    }

    public static void write(IBinAccess access, double value) throws IOException {
        long pos = access.getFilePosition();

        access.writeDouble(value);
        logWrite(access, value, pos, "double");
    }

    public static int write(IBinAccess access, String value) throws IOException {
        long pos = access.getFilePosition();

        // The bytes come from BinWriter.getStringBytes, so the encoding and any framing are
        // whatever that method produces.
        byte[] bytes = BinWriter.getStringBytes(value);
        access.write(bytes);

        logWrite(access, value, pos, "string");
        // The returned count is one more than the number of bytes written here.
        return bytes.length + 1;
    }

    public static void write(IBinAccess access, byte[] value) throws IOException {
        long pos = access.getFilePosition();

        access.write(value);
        logWrite(access, value.length, pos, "byte[]");
    }

    public static int getLength(String text) throws IOException {
        // Counts UTF-8 bytes, not characters: "é" gives 2 while its String length is 1.
        byte[] bytes = text.getBytes("UTF-8");
        return bytes.length;
    }

    private static void logWrite(IBinAccess access, Object value, long startPos, String type) throws IOException {
        if (Debug.LOG_WRITE) {
            // Subtracting one turns the position after the write into the last byte written, so an
            // int written at 50 logs as "50-53".
            long pos = access.getFilePosition() - 1;
            System.out.println("# " + startPos + "-" + pos + ": " + type + "=" + value);
        }
    }

    private static boolean isEmpty(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reset latest position updates
     */
    public static void reset() {
        run = new WriteRun();
    }

    public static WriteRun getRun() {
        return run;
    }

}

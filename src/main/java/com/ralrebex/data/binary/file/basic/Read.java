package com.ralrebex.data.binary.file.basic;

import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.content.BinPart;

import java.io.IOException;

/**
 * Access methods to read values from the binary file.
 *
 * Called by various classes accessing the file at a low level.
 */
public class Read {

    public static byte readByte(IBinAccess access) throws IOException {
        long pos = access.getFilePosition();
        byte value = access.readByte();
        logRead(access, value, pos, "byte");

        return value;
    }

    public static short readShort(IBinAccess access) throws IOException {
        long pos = access.getFilePosition();
        short value = access.readShort();
        logRead(access, value, pos, "short");

        return value;
    }

    public static int readInt(IBinAccess access) throws IOException {
        long pos = access.getFilePosition();
        int value = access.readInt();
        logRead(access, value, pos, "int");

        return value;
    }

    public static long readLong(IBinAccess access) throws IOException {
        long pos = access.getFilePosition();
        long value = access.readLong();
        logRead(access, value, pos, "long");

        return value;
    }

    public static double readDouble(IBinAccess access) throws IOException {
        long pos = access.getFilePosition();
        double value = access.readDouble();
        logRead(access, value, pos, "double");

        return value;
    }

    /**
     * length is a byte count. The bytes are decoded with the platform default charset.
     */
    public static String readString(IBinAccess access, int length) throws IOException {
        long pos = access.getFilePosition();
        byte[] buffer = new byte[length];
        access.readFully(buffer);

        String result = new String(buffer);

        logRead(access, result, pos, "string");
        return result;
    }

    /**
     * Reads exactly length bytes and decodes them as one object through BinReader.
     */
    public static Object readObject(IBinAccess access, int length) throws IOException {
        long pos = access.getFilePosition();
        byte[] buffer = new byte[length];
        access.readFully(buffer);

        BinPart part = new BinPart(buffer);
        Object result = BinReader.readObject(part);

        logRead(access, result, pos, "object");
        return result;
    }

    /**
     * Only the number of bytes is logged, not their content.
     */
    public static byte[] readBytes(IBinAccess access, int length) throws IOException {
        long pos = access.getFilePosition();
        byte[] buffer = new byte[length];
        access.readFully(buffer);

        logRead(access, buffer.length, pos, "bytes");
        return buffer;
    }

    /**
     * Read part of the file
     *
     * When reading from a specified file position, the 4 bytes denoting the length of the block
     * need to be skipped. And the content of length is read from the following bytes.
     *
     * @param access
     * @param pos Position of length in bin part
     * @param length Length of the content to be read
     * @return
     * @throws IOException
     */
    public static byte[] readPart(IBinAccess access, long pos, int length) throws IOException {
        long startPos = access.getFilePosition();

        // pos points at the 4-byte length prefix, which is skipped. For example, pos 1000 reads
        // content from 1004.
        long contentPos = pos + 4;

        access.seek(contentPos);
        byte[] result = new byte[length];
        try {
            access.readFully(result, 0, length);

        } catch (IOException e) {
            // A failed read returns null instead of throwing, so callers must check the result
            // before using it.
            e.printStackTrace();
            return null;
        }
        logRead(access, result.length, startPos, "byte[]");
        return result;
    }

    /**
     * Logs an inclusive byte range, so the end is the position after the read minus one. For
     * example, an int read at 10 logs 10-13.
     */
    private static void logRead(IBinAccess access, Object value, long startPos, String type) throws IOException {
        if (Debug.LOG_READ) {
            long pos = access.getFilePosition() - 1;
            System.out.println("> " + startPos + "-" + pos  + ": " + type + "=" + value);
        }
    }

}

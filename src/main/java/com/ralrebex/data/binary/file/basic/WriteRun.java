/*
 * Records which file positions have been written, and in which mode, so a run can be printed as
 * ranges or as a per-byte marker string. Positions are added one at a time or as inclusive ranges,
 * and each position may be recorded only once. An explicit full file length, when set, fixes how
 * far the marker string extends; otherwise the highest recorded position is used.
 */
package com.ralrebex.data.binary.file.basic;

import java.util.TreeMap;

/**
 * Optionally monitor write operations to the file. For debugging purposes.
 *
 * The information can be used to generate a pseudo file, which is a human-readable text
 * representation of what is expected to be written into a new file.
 */
public class WriteRun {

    public enum WriteMode {
        NORMAL, DELETE
    }

    // Marker for a byte written in delete mode, used for logging purposes.
    private byte WRITE_MODE_DELETE = (byte) 1;

    /**
     * A key's presence means the byte was written; its value is null for a normal write and
     * WRITE_MODE_DELETE for a delete write.
     */
    private TreeMap<Long, Byte> bytesWritten = new TreeMap<Long, Byte>();
    /**
     * -1 means unset, so getByteMarkerFile falls back to the highest recorded position.
     */
    private Long fullFileLength = -1l;

    public void written(Long from, Long to, WriteMode writeMode) {
        // Both ends are included: from 5 to 7 records positions 5, 6 and 7.
        for (long b = from; b <= to; b++) {
            written(b, writeMode);
        }
    }

    public void setFullFileLength(long length) {
        fullFileLength = length;
    }

    private void written(Long b, WriteMode writeMode) {
        if (bytesWritten.containsKey(b)) {
            // Recording the same position twice throws, so overlapping writes in one run are
            // rejected.
            throw new IllegalArgumentException("Byte bereits geschrieben: " + b);
        }
        if (writeMode == WriteMode.NORMAL) {
            bytesWritten.put(b, null);
        } else {
            bytesWritten.put(b, WRITE_MODE_DELETE);
        }
    }

    @Override
    public String toString() {
        // Collapses the positions into alternating "Written" and "Empty" runs, each line giving
        // the first and last position of its run.
        StringBuilder sb = new StringBuilder();

        Long max = 0l;
        for (Long b : bytesWritten.keySet()) {
            max = Math.max(max, b);
        }

        boolean written = true;
        long lastChange = 0;
        for (long i = 0; i < max; i++) {
            boolean writtennow = bytesWritten.containsKey(i);

            if (written != writtennow) {
                if (writtennow) {
                    sb.append("Empty: " + lastChange + "-" + (i - 1) + "\n");
                } else {
                    sb.append("Written: " + lastChange + "-" + (i - 1) + "\n");
                }
                lastChange = i;
            }
            written = writtennow;
        }
        if (written) {
            sb.append("Written: " + lastChange  + "-" + max + "\n");
        } else {
            sb.append("Empty: " + lastChange  + "-" + max + "\n");
        }

        return sb.toString();
    }

    public String getByteMarkerFile(boolean withEmptyMarks) {
        StringBuilder sb = new StringBuilder();

        Long max = 0l;

        // An explicit file length wins over the recorded positions, so trailing bytes never
        // written still appear as "0".
        if (fullFileLength != -1) {
            max = fullFileLength;
        } else {
            for (Long b : bytesWritten.keySet()) {
                max = Math.max(max, b);
            }
        }

        boolean written = true;
        // Goes up to and including max, giving max + 1 characters plus any line breaks.
        for (long i = 0; i <= max; i++) {
            boolean writtennow = bytesWritten.containsKey(i);

            // With empty marks, a line break comes before each switch between written and
            // unwritten: written {1, 2} with max 3 gives "\n0\nww\n0".
            if (withEmptyMarks && written != writtennow) {
                sb.append("\n");
            }
            Byte marker = bytesWritten.get(i);
            // Normal writes print "w", delete writes "x" and unwritten positions "0".
            if (writtennow) {
                if (marker == null) {
                    sb.append("w");
                } else if (marker == WRITE_MODE_DELETE) {
                    sb.append("x"); // delete
                }
            } else {
                sb.append("0"); // empty
            }
            written = writtennow;
        }

        return sb.toString();
    }
}

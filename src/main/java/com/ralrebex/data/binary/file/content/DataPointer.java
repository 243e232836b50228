/*
 * Immutable pairing of a file offset with a data length; both are set only by the constructor.
 */
package com.ralrebex.data.binary.file.content;

public class DataPointer {

    private long offset;
    private long dataLength = -1;

    public DataPointer(long offset, long dataLength) {
        this.offset = offset;
        this.dataLength = dataLength;
    }

    public long getOffset() {
        return offset;
    }

    public long getDataLength() {
        return dataLength;
    }

}

package com.ralrebex.data.binary.file.content;

/**
 * Some range of the file, with given offset and given size.
 *
 */
public abstract class FileRange {

    protected long offset;
    protected int bufferSize;
    /**
     * Starts at 0; no code in this class changes it.
     */
    protected int internalOffset = 0;

    public FileRange(long offset, int bufferSize) {
        this.offset = offset;
        this.bufferSize = bufferSize;
    }

    public long getOffset() {
        return offset;
    }

    public int getInternalOffset() {
        return internalOffset;
    }

    /**
     * End is exclusive: offset 100 with bufferSize 50 ends at 150.
     */
    public long getEnd() {
        return offset + bufferSize;
    }

}

package com.ralrebex.data.binary.file.content;

import com.ralrebex.common.interfaces.IIdentifier;
import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;

import java.io.IOException;

/**
 * This is a part of the binary file.
 *
 * It contains the content of the value along with its key.
 */
public class BinPart implements IIdentifier {

    /**
     * Position in file where the part starts, at its stored length
     */
    private long offset = -1;

    /**
     * Length of object, where [0, length] is where we have data.
     */
    private int length = 0;

    private String key;

    // The actual data
    private byte[] bytes;

    /**
     * Create from the bytes of an object
     *
     * @param bytes
     */
    public BinPart(byte[] bytes) {
        // Leaves key unset and offset at -1 until setOffset is called.
        this.bytes = bytes;
        this.length = bytes.length;
    }

    public BinPart(String keyParam) {
        // Expects "key:offset". A key containing ':' loses everything after the first colon. A
        // missing offset throws, and length stays 0 until readMetadata.
        String[] parts = keyParam.split(":");
        this.key = parts[0];
        this.offset = Long.valueOf(parts[1]);
    }

    /**
     * Create for an object to be written to the file
     *
     * @param key
     * @param bytes
     */
    public BinPart(String key, byte[] bytes) {
        this.key = key;
        this.bytes = bytes;
        this.length = bytes.length;
    }

    /**
     * Read the metadata of this part.
     *
     * Set the length from the information in the file at the offset position.
     *
     * @param access
     */
    public void readMetadata(IBinAccess access) throws IOException {
        // Reads the 4-byte length prefix at offset. The file position ends just before the
        // content.
        access.seek(offset);
        int length2 = Read.readInt(access);

        length = length2;
    }

    public void makeEmptySpace() {
        // Spaces of the same length keep the stored key width. isFreeSpace then returns true.
        String spaces = BinWriter.getSpacesString(key.length());
        this.key = spaces;
    }

    public boolean isFreeSpace() {
        // Any key that trims to empty counts as free, including an empty key.
        return key.trim().isEmpty();
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long getEnd() {
        // The end includes the 4-byte length prefix. For example, offset 1000 and length 20 give
        // 1024, the first byte after the part.
        return offset + 4 + length;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "BinPart [offset=" + offset + ", length=" + length + ", bytes=" + (bytes != null ? bytes.length : 0)
                + ", key='" + key + "']";
    }

    public void setBytes(byte[] bytes) {
        // A length of 0 accepts any size. Otherwise the new bytes may be shorter than the part but
        // not longer.
        if (length != 0 && length < bytes.length) {
            throw new IllegalArgumentException("Bytes given do not fit the part: length=" + length + ", newbytes="
                + bytes.length);
        }
        this.bytes = bytes;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getIdentifierName() {
        return key;
    }
}

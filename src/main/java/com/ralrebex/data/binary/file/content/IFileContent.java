package com.ralrebex.data.binary.file.content;

/**
 * A content which is part of a file.
 *
 */
public interface IFileContent {

    /**
     * @return Offset is the position in the file
     */
    public long getOffset();

    /**
     * Sets the position in the file where this content starts, as later returned by getOffset.
     */
    public void setOffset(long newOffset);

    /**
     * @return End-pos (exclusively) is the position in the file
     */
    public long getEnd();

    /**
     * @return The length of the content
     */
    public int getLength();

}

/*
 * Common contract for reading and writing primitive values and byte arrays at a seekable position.
 * It is implemented in two ways: directly on a file, or on an in-memory buffer that is saved when
 * close is called.
 */
package com.ralrebex.data.binary.file;

import java.io.IOException;

public interface IBinAccess {

	void writeByte(byte value) throws IOException;

	void writeShort(short value) throws IOException;

	void writeInt(int value) throws IOException;

	void writeLong(long value) throws IOException;

	void writeDouble(double value) throws IOException;

	void write(byte[] bytes) throws IOException;

	byte readByte() throws IOException;

	short readShort() throws IOException;

	int readInt() throws IOException;

	long readLong() throws IOException;

	double readDouble() throws IOException;

	void readFully(byte[] result) throws IOException;

	void readFully(byte[] result, int offset, int length) throws IOException;

	long getFilePosition() throws IOException;

	void seek(long position) throws IOException;

	long length() throws IOException;

	void close() throws IOException;

	/**
	 * Returns the content written so far; in the buffer implementation it ends at the current
	 * position.
	 */
	byte[] getBytes();

	void resetPositions();

}

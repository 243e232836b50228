/*
 * Reads and writes primitive values and byte arrays in one of two modes. If built with a
 * RandomAccessFile, every call goes to that file. Otherwise it works on an in-memory buffer with a
 * current position and the furthest position written. The buffer doubles as needed, and on close
 * it is trimmed to that furthest position and written, compressed if requested, to the file. Typed
 * reads and writes share one helper, which picks the width from the boxed type and encodes through
 * DataInput/DataOutput streams in big-endian order, as RandomAccessFile does.
 */
package com.ralrebex.data.binary.file;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.CompressUtil;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtilsWrite;
import com.ralrebex.common.misc.JavaUtil;
import com.ralrebex.common.misc.JavaUtil.JavaType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Wrapper for read and write methods of binary data.
 * Replaces a {@link RandomAccessFile}.
 * <p>
 * The final transformation to file is done on close
 */
public class BinAccess implements IBinAccess {

	/**
	 * Non-null selects file mode; every public method checks this first and returns straight after
	 * delegating.
	 */
	private RandomAccessFile randomAccess;

	private File file;
	private boolean compressed = true;

	private boolean readonly = false;

	/**
	 * Positions are cast to int when used on the buffer, so buffer mode is limited to int-sized
	 * content.
	 */
	private byte[] bytes;
	private long pos = 0;
	/**
	 * Furthest byte written or loaded; close writes exactly this many bytes.
	 */
	private long endPos = 0;

	/**
	 * Set by every buffer write; without it close writes nothing.
	 */
	private boolean hasChanges = false;

	/**
	 * Only the boxed type of these values matters: read uses it to choose the width, and the value
	 * 1 is never used.
	 */
	private static Byte byteIndicator = 1;
	private static Short shortIndicator = 1;
	private static Integer intIndicator = 1;
	private static Long longIndicator = 1L;
	private static Double doubleIndicator = 1.0;

	public BinAccess(RandomAccessFile access) {
		this.randomAccess = access;
	}

	/**
	 * @param file
	 * @param bytes
	 * @param compressed
	 * @param readonly
	 */
	public BinAccess(File file, byte[] bytes, boolean compressed, boolean readonly) {
		this.file = file;
		this.bytes = bytes;
		this.compressed = compressed;
		this.readonly = readonly;

		// Content of an existing file counts as already present, so close keeps all of it even if
		// nothing was appended; for a new or null file endPos stays 0 and only written bytes are
		// saved.
		if (file != null && file.exists()) {
			this.endPos = bytes.length;
		}
	}

	/** @return file position */
	@Override
	public long getFilePosition() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.getFilePointer();
		}
		return pos;
	}

	/** Set file position */
	@Override
	public void seek(long position) throws IOException {
		// In buffer mode there is no bounds check; a later write beyond the buffer grows it and
		// leaves any gap filled with zeros.
		if (isRandomAccess()) {
			randomAccess.seek(position);
			return;
		}

		// store position
		pos = position;
	}

	@Override
	public void writeByte(byte value) throws IOException {
		if (isRandomAccess()) {
			randomAccess.writeByte(value);
			return;
		}

		write(value);
	}

	@Override
	public void writeShort(short value) throws IOException {
		if (isRandomAccess()) {
			randomAccess.writeShort(value);
			return;
		}

		write(value);
	}

	@Override
	public void writeInt(int value) throws IOException {
		if (isRandomAccess()) {
			randomAccess.writeInt(value);
			return;
		}

		write(value);
	}

	@Override
	public void writeLong(long value) throws IOException {
		if (isRandomAccess()) {
			randomAccess.writeLong(value);
			return;
		}

		write(value);
	}

	@Override
	public void writeDouble(double value) throws IOException {
		if (isRandomAccess()) {
			randomAccess.writeDouble(value);
			return;
		}

		write(value);
	}

	@Override
	public void write(byte[] bytes) throws IOException {
		if (isRandomAccess()) {
			randomAccess.write(bytes);
			return;
		}

		writeBytes(bytes);
	}

	@Override
	public byte readByte() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.readByte();
		}

		// In buffer mode a read beyond the buffer grows it first, so it returns zeros and does not
		// throw EOFException.
		return (byte) read(byteIndicator);
	}

	@Override
	public short readShort() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.readShort();
		}

		return (short) read(shortIndicator);
	}

	@Override
	public int readInt() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.readInt();
		}

		return (int) read(intIndicator);
	}

	@Override
	public long readLong() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.readLong();
		}

		return (long) read(longIndicator);
	}

	@Override
	public double readDouble() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.readDouble();
		}

		return (double) read(doubleIndicator);
	}

	@Override
	public void readFully(byte[] result, int offset, int length) throws IOException {
		if (isRandomAccess()) {
			randomAccess.readFully(result, offset, length);
			return;
		}

		readBytes(result, length);
	}

	@Override
	public void readFully(byte[] result) throws IOException {
		if (isRandomAccess()) {
			randomAccess.readFully(result);
			return;
		}

		int length = result.length;
		readBytes(result, length);
	}

	@Override
	public long length() throws IOException {
		if (isRandomAccess()) {
			return randomAccess.length();
		}

		return bytes.length;
	}

	@Override
	public void close() throws IOException {
		// In buffer mode nothing is written when the instance is read-only or has had no buffer
		// writes.
		if (isRandomAccess()) {
			randomAccess.close();
			return;
		}

		if (readonly) {
			return;
		}

		if (!hasChanges) {
			return;
		}

		// copy values to final array
		byte[] subset = Arrays.copyOf(bytes, (int) endPos);

		if (compressed) {
			byte[] compressedBytes = CompressUtil.compress(subset);
			int compressed = compressedBytes.length;
			int uncompressed = subset.length;
			Log.debug("Compressed: " + uncompressed + " -> " + compressed);
			FileUtilsWrite.writeToFileRetry(compressedBytes, file);
		} else {
			Log.debug("Write binary file", file.getAbsolutePath(), DoubleUtil.renderKb(subset.length / 1024.0));
			FileUtilsWrite.writeToFileRetry(subset, file);
		}
	}

	/**
	 * Boxing makes the value's type select the width and the encoder; for example writeShort at
	 * pos 10 needs 12 bytes, stores two big-endian bytes at 10 and 11, and moves pos to 12.
	 */
	private void write(Object value) throws IOException {
		JavaType javaType = JavaUtil.getJavaType(value);

		int length = 0;
		if (javaType.isByte()) {
			length = Byte.BYTES;
		} else if (javaType.isShort()) {
			length = Short.BYTES;
		} else if (javaType.isInt()) {
			length = Integer.BYTES;
		} else if (javaType.isLong()) {
			length = Long.BYTES;
		} else if (javaType.isDouble()) {
			length = Double.BYTES;
		}

		// Grows the buffer before the copy below, which would otherwise overflow the array.
		ensureSize(length);
		try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(length);
				DataOutputStream dos = new DataOutputStream(outputStream);) {
			if (javaType.isByte()) {
				dos.writeByte((byte) value);
			} else if (javaType.isShort()) {
				dos.writeShort((short) value);
			} else if (javaType.isInt()) {
				dos.writeInt((int) value);
			} else if (javaType.isLong()) {
				dos.writeLong((long) value);
			} else if (javaType.isDouble()) {
				dos.writeDouble((double) value);
			}

			byte[] newBytes = outputStream.toByteArray();
			System.arraycopy(newBytes, 0, bytes, (int) pos, length);
			movePointer(length);

			hasChanges = true;
		}
	}

	/**
	 * Example: readInt at pos 4 copies bytes 4 to 7, decodes them big-endian and leaves pos at 8,
	 * with endPos at least 8.
	 */
	private Object read(Object typeIndicator) throws IOException {
		JavaType javaType = JavaUtil.getJavaType(typeIndicator);

		int length = 0;
		if (javaType.isByte()) {
			length = Byte.BYTES;
		} else if (javaType.isShort()) {
			length = Short.BYTES;
		} else if (javaType.isInt()) {
			length = Integer.BYTES;
		} else if (javaType.isLong()) {
			length = Long.BYTES;
		} else if (javaType.isDouble()) {
			length = Double.BYTES;
		}

		ensureSize(length);
		byte[] bytesToRead = Arrays.copyOfRange(bytes, (int) pos, (int) (pos + length));

		try (
				ByteArrayInputStream bis = new ByteArrayInputStream(bytesToRead);
				DataInputStream in = new DataInputStream(bis);
				) {
			Object result = null;

			if (javaType.isByte()) {
				result = in.readByte();
			} else if (javaType.isShort()) {
				result = in.readShort();
			} else if (javaType.isInt()) {
				result = in.readInt();
			} else if (javaType.isLong()) {
				result = in.readLong();
			} else if (javaType.isDouble()) {
				result = in.readDouble();
			}

			movePointer(length);

			return result;
		}
	}

	private void writeBytes(byte[] newBytes) throws IOException {
		int length = newBytes.length;
		ensureSize(length);

		System.arraycopy(newBytes, 0, bytes, (int) pos, length);
		movePointer(newBytes.length);

		hasChanges = true;
	}

	private void readBytes(byte[] target, int length) throws IOException {
		ensureSize(length);

		System.arraycopy(bytes, (int) pos, target, 0, length);
		movePointer(length);
	}

	/**
	 * Grows by doubling until pos plus additional fits: a 200-byte buffer at pos 198 asked for 8
	 * more becomes 400 bytes.
	 */
	private void ensureSize(int additional) {
		if (isRandomAccess()) {
			return;
		}

		int newSize = (int) (pos + additional);
		while (bytes.length < newSize) {
			// an empty buffer must still grow
			int newBufferSize = Math.max(bytes.length * 2, 1);
			byte[] newBuffer = new byte[newBufferSize];
			System.arraycopy(bytes, 0, newBuffer, 0, bytes.length);
			this.bytes = newBuffer;
		}
	}

	/**
	 * Keeps endPos at the highest position reached, so seeking back and overwriting does not
	 * shorten the saved content.
	 */
	private void movePointer(int length) {
		pos += length;
		endPos = Math.max(endPos, pos);
	}

	/** Is the instance based on a {@link RandomAccessFile} */
	private boolean isRandomAccess() {
		return (randomAccess != null);
	}


	@Override
	public void resetPositions() {
		pos = 0;
		endPos = 0;
	}

	@Override
	public byte[] getBytes() {
		byte[] newBytes = new byte[(int) pos];
		System.arraycopy(bytes, 0, newBytes, 0, (int) pos);
		return newBytes;
	}

	@Deprecated
	public static BinAccess create(RandomAccessFile access) {
		return new BinAccess(access);
	}

	public static BinAccess create(File file,  byte[] bytes, boolean compressed, boolean readonly) {
		return new BinAccess(file, bytes, compressed, readonly);
	}

}

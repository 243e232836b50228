package com.ralrebex.data.binary.file.serialize.raw;

import java.util.Arrays;

/**
 * Object representing the raw content of a subrecord in a file, but not yet deserialized.
 */
public class SubrecordRaw extends BaseRaw {

	private int dataLength = 0;
	private byte[] data = null;

	/**
	 * Serialized size is the 2-byte descriptor length, the 4-byte data length, then the descriptor
	 * and data bytes. For example, a 10-byte descriptor with 8 data bytes gives 2 + 4 + 10 + 8 =
	 * 24.
	 */
	public int getFullLength() {
		int length = 0;
		// length value length
		length += 2;
		// data length value
		length += 4;
		length += descriptorLength;
		length += dataLength;

		return length;
	}

	/**
	 * data must not be null, since its length is read at once.
	 */
	public void setData(byte[] data) {
		this.data = data;
		// value: 4 bytes
		dataLength = data.length;
	}

	public byte[] getData() {
		return data;
	}

	public int getDataLength() {
		return dataLength;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SubrecordRaw [descriptorLength=");
		builder.append(descriptorLength);
		builder.append(",\n dataLength=");
		builder.append(dataLength);
		builder.append(",\n descriptorString=");
		builder.append(descriptorString);
		builder.append(",\n data=");
		builder.append(Arrays.toString(data));
		builder.append("]");
		return builder.toString();
	}

}

/*
 * Top-level raw record, adding a version byte and an options byte to the descriptor and subrecords
 * kept by BaseRaw.
 */
package com.ralrebex.data.binary.file.serialize.raw;

/**
 * Object representing the raw content of a record in a file, but not yet deserialized.
 */
public class RecordRaw extends BaseRaw {

	private int fullLength = 0;
	/**
	 * Defaults are version 1 and options 0 until the setters replace them.
	 */
	private byte versionByte = 1;
	private byte optionsByte = 0;

	public void setVersionByte(byte versionByte) {
		this.versionByte = versionByte;
	}

	public void setOptionsByte(byte optionsByte) {
		this.optionsByte = optionsByte;
	}

	public byte getVersionByte() {
		return versionByte;
	}

	public byte getOptionsByte() {
		return optionsByte;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RecordRaw [fullLength=");
		builder.append(fullLength);
		builder.append(",\n versionByte=");
		builder.append(versionByte);
		builder.append(",\n optionsByte=");
		builder.append(optionsByte);
		builder.append(",\n descriptorLength=");
		builder.append(descriptorLength);
		builder.append(",\n descriptorString=");
		builder.append(descriptorString);
		builder.append("]");
		return builder.toString();
	}

}

/*
 * Base node of the raw record tree: a descriptor string with its cached encoded length, plus an
 * ordered list of child SubrecordRaw nodes that RawUtil fills recursively.
 */
package com.ralrebex.data.binary.file.serialize.raw;

import com.ralrebex.data.binary.file.BinWriter;

import java.util.ArrayList;
import java.util.List;

/**
* Object representing the raw content of a record in a file, but not yet deserialized.
*/
public class BaseRaw {

	protected short descriptorLength = 0;
	protected String descriptorString = null;

	protected List<SubrecordRaw> subrecords = new ArrayList<SubrecordRaw>();

	public void setDescriptor(String descriptorString) {
		this.descriptorString = descriptorString;
		// 2 bytes
		descriptorLength = (short) BinWriter.getStringBytes(descriptorString).length;
	}

	public void addSubrecord(SubrecordRaw subrecord) {
		subrecords.add(subrecord);
	}

	/**
	 * Returns the live list, so changes made by the caller alter this node.
	 */
	public List<SubrecordRaw> getSubrecords() {
		return subrecords;
	}

	public short getDescriptorLength() {
		return descriptorLength;
	}

	public String getDescriptorString() {
		return descriptorString;
	}

}

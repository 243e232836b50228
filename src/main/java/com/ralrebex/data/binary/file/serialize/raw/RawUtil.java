/*
 * Converts between a Record tree and its raw form in both directions. getRaw and toRecord each
 * handle the top node's descriptor, then hand off to a pair of mirror-image recursive
 * addSubrecords overloads that walk children depth-first in list order. Only subrecords carry a
 * value as bytes; the top node carries just its descriptor and children.
 */
package com.ralrebex.data.binary.file.serialize.raw;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.serialize.RecordDescriptor;
import com.ralrebex.data.binary.file.serialize.RecordDescriptorWrite;
import com.ralrebex.data.binary.file.serialize.RecordSerializeCommon;

public class RawUtil {

	/**
	 * Create a raw structure from a record
	 */
	public static RecordRaw getRaw(Record record) {
		RecordRaw raw = new RecordRaw();

		String descriptorString = RecordDescriptorWrite.getDescriptorString(record);
		raw.setDescriptor(descriptorString);

		addSubrecords(record, raw);

		return raw;
	}

	/**
	 * Create a record from a raw structure
	 */
	public static Record toRecord(RecordRaw raw) {
		Record record = new Record();

		RecordDescriptor recordDescriptor = new RecordDescriptor(raw.getDescriptorString());
		recordDescriptor.applyDescriptorToRecord(record);

		addSubrecords(raw, record);

		return record;
	}

	/**
	 * Each child becomes a SubrecordRaw holding its descriptor and value bytes. It is added to the
	 * target before recursing, so child order is kept at every level.
	 */
	private static void addSubrecords(Record record, BaseRaw target) {
		for (Record subrecord : record.getSubrecords()) {
			Object value = subrecord.getValueObject();

			SubrecordRaw subrecordRaw = new SubrecordRaw();

			String descriptorSubrecord = RecordDescriptorWrite.getDescriptorString(subrecord);
			subrecordRaw.setDescriptor(descriptorSubrecord);

			byte[] data = RecordSerializeCommon.getBytesForValue(value);
			subrecordRaw.setData(data);

			target.addSubrecord(subrecordRaw);

			addSubrecords(subrecord, subrecordRaw);
		}
	}

	/**
	 * Reverses the other overload. The descriptor is applied first because its content type
	 * decides how the data bytes are decoded into a value.
	 */
	private static void addSubrecords(BaseRaw raw, Record target) {
		for (SubrecordRaw subrecordRaw : raw.getSubrecords()) {

			Record subrecord = new Record();

			RecordDescriptor subrecordDescriptor = new RecordDescriptor(subrecordRaw.getDescriptorString());
			subrecordDescriptor.applyDescriptorToRecord(subrecord);

			Object value = RecordSerializeCommon.getValueForBytes(subrecordRaw.getData(), subrecordDescriptor
					.getContentType());
			subrecord.setValue(value);

			target.addSubrecord(subrecord);

			addSubrecords(subrecordRaw, subrecord);
		}
	}

}

package com.ralrebex.data.transform;

import com.ralrebex.common.data.Record;

import java.util.List;

import org.json.JSONObject;

public class Record2Json {

	/**
	 * Only direct subrecords become JSON fields, keyed by type name, on one line (a reference field
	 * holds one such object per line); a later subrecord with the same type name replaces an
	 * earlier one.
	 */
	public static String transform(Record record) {

		List<Record> subrecords = record.getSubrecords();
		JSONObject object = new JSONObject();

		for (Record subrecord : subrecords) {
			object.put(subrecord.getTypeName(), subrecord.getValueObject());
		}

		return object.toString();
	}
}

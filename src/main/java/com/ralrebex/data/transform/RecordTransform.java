/*
 * Helpers that reshape Record objects: copying one while leaving out given attributes, building a
 * renamed record from plain and mapped values, numbering records, a single key=value lookup, and
 * attaching copied subrecords. The helpers share no state; transformAll simply applies the
 * per-record transform across a list.
 */
package com.ralrebex.data.transform;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordTransform {

	public static Record transform(Record orgRecord, String idAttributeToAdd, List<String> attributesIgnored) {

		Record copy = orgRecord.createCopy(attributesIgnored, null);
		return copy;
	}

	public static Record transform(Record orgRecord, String newName, String[] unmappedNames,
			HashMap<String, String> mappedNames) {

		Record newRecord = new Record(newName);
		newRecord.setId(orgRecord.getId());

		// Unmapped names are assigned first, then the mapped names in a second pass.
		newRecord.assignValues(orgRecord, unmappedNames);
		newRecord.assignValues(orgRecord, mappedNames);

		return newRecord;
	}

	public static List<Record> transformAll(List<Record> records, String newName, String[] unmappedNames,
			HashMap<String, String> mappedNames) {

		List<Record> transformedRecords = new ArrayList<>();

		for (Record org : records) {
			Record transformed = RecordTransform.transform(org, newName, unmappedNames, mappedNames);
			transformedRecords.add(transformed);
		}
		return transformedRecords;
	}

	public static void addIds(List<Record> records) {
		// Ids are set from 1 upward in list order, overwriting any existing ids.
		int i = 1;
		for (Record record : records) {
			record.setId((long) i);
			i++;
		}
	}

	public static Record find(List<Record> records, String condition) {

		// TODO: general query on record list

		String[] splitted = condition.split("=", 2);

		for (Record record : records) {

			if (splitted[1].equals(record.getStringValue(splitted[0]))) {
				return record;
			}
		}
		return null;
	}

	public static void addCopies(Record record, List<Record> subrecords) {

		// Each subrecord is copied before it is added, so the given list's records are not
		// themselves attached to the record.
		for (Record subrecord : subrecords) {

			Record copy = subrecord.createCopy();
			record.addSubrecord(copy);
		}
	}
}

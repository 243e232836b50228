/*
 * JUnit assertions on a Record's subrecords. Each one fetches the list by name with getSubRecords
 * and checks its values, its count or that it has entries.
 */
package com.ralrebex.common.utils;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;

import java.util.List;

import org.junit.Assert;

/**
 * Assert Record
 */
public class AssertRecord {

	/**
	 * Passes on the first subrecord whose attribute equals attrValue under EqualsUtil.isEqual.
	 * Only when none match does it print the record and fail.
	 */
	public static void hasSubrecordWithValue(Record record, String subrecordName, String attrName, String attrValue) {
		List<Record> subrecords = record.getSubRecords(subrecordName);
		for (Record subrecord : subrecords) {
			String valueFound = subrecord.getStringValue(attrName);
			if (EqualsUtil.isEqual(valueFound, attrValue)) {
				return;
			}
		}

		System.out.println(record);
		Assert.fail("Record misses subrecord: subrecordName=" + subrecordName + ", ATTR=" + attrName + "=" + attrValue);
	}

	public static void hasSubrecordCount(Record record, String subrecordName, int count) {
		List<Record> subrecords = record.getSubRecords(subrecordName);
		Assert.assertEquals("Invalid subrecord count", count, subrecords.size());
	}

	public static void hasSubrecord(Record record, String subrecordName) {
		List<Record> subrecords = record.getSubRecords(subrecordName);
		// An empty list fails the test. getSubRecords must not return null, or isEmpty throws.
		Assert.assertTrue("Record misses subrecord: " + subrecordName, !subrecords.isEmpty());
	}

}

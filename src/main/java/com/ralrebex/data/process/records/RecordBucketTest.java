/*
 * Checks that RecordBucket hands back its added records in portions: each test fills a new bucket,
 * then calls getNextPortion twice in a row and checks the size of each result. Up to 30 records
 * come back in one list, and a drained bucket yields null.
 */
package com.ralrebex.data.process.records;

import com.ralrebex.common.data.Record;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests
 */
public class RecordBucketTest {

	@Test
	public void testGetNextPortion() {
		RecordBucket set = new RecordBucket();
		set.addRecord(new Record(1, "demo"));
		set.addRecord(new Record(2, "demo"));

		List<Record> nextBucket1 = set.getNextPortion();
		List<Record> nextBucket2 = set.getNextPortion();

		Assert.assertEquals(2, nextBucket1.size());
		// Once every record has been handed out, the next call returns null, not an empty list.
		Assert.assertNull(nextBucket2);
	}

	@Test
	public void testGetNextPortion_29() {
		RecordBucket set = new RecordBucket();
		for (int i = 0; i < 29; i ++) {
			set.addRecord(new Record(i, "demo2"));
		}

		List<Record> nextBucket1 = set.getNextPortion();
		List<Record> nextBucket2 = set.getNextPortion();

		Assert.assertEquals(29, nextBucket1.size());
		Assert.assertNull(nextBucket2);
	}

	@Test
	public void testGetNextPortion_30() {
		RecordBucket set = new RecordBucket();
		for (int i = 0; i < 30; i ++) {
			set.addRecord(new Record(i, "demo2"));
		}

		List<Record> nextBucket1 = set.getNextPortion();
		List<Record> nextBucket2 = set.getNextPortion();

		// Thirty records still fit one portion, so 30 is the largest portion size.
		Assert.assertEquals(30, nextBucket1.size());
		Assert.assertNull(nextBucket2);
	}

	@Test
	public void testGetNextPortion_31() {
		RecordBucket set = new RecordBucket();
		for (int i = 0; i < 31; i ++) {
			set.addRecord(new Record(i, "demo2"));
		}

		List<Record> nextBucket1 = set.getNextPortion();
		List<Record> nextBucket2 = set.getNextPortion();

		// Thirty-one records split as 30 then 1, so the second call returns the leftover record.
		Assert.assertEquals(30, nextBucket1.size());
		Assert.assertEquals(1, nextBucket2.size());
	}

}

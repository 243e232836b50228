/*
 * Checks that RecordStats.create reports how many records it was given and, for each key, how many
 * records hold a value under that key.
 */
package com.ralrebex.data.stats;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.statistics.RecordStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordStatsTest {

	@Test
	public void testCreateStats() {

		List<Record> records = new ArrayList<>();

		Record one = new Record();
		Record two = new Record();
		Record three = new Record();

		one.setStringValue("AA", "11");
		two.setStringValue("AA", "22");
		three.setStringValue("AA", "33");

		// Only the second record gets BB, so BB is expected to count 1, while AA, which is set on
		// all three records, is expected to count 3.
		two.setStringValue("BB", "WERT");

		records.addAll(Arrays.asList(one, two, three));

		RecordStats stats = RecordStats.create(records);

		Assert.assertEquals(3, stats.getRecordCount());

		Assert.assertEquals(Integer.valueOf(3), stats.getValuesCount().get("AA"));
		Assert.assertEquals(Integer.valueOf(1), stats.getValuesCount().get("BB"));

	}
}

/*
 * Tests that RecordsComparator, built from a ReadSetting naming a field and a direction, orders
 * Records by that field's string value. Each test fills a list through a small factory, sorts it
 * with Collections.sort and checks every position.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.read.ReadSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordsComparatorTest {
	
	@Test
	public void testNaturalSorting() {
		// Ascending by the "titel" field, so each record built below carries only that field.
		ReadSetting settings = new ReadSetting("titel", "asc");
		RecordsComparator comparator = new RecordsComparator(settings);
		List<Record> records = new ArrayList<Record>();
		records.add(createRecord("Österreich"));
		records.add(createRecord("Übung"));
		records.add(createRecord("Untergang"));
		records.add(createRecord("Vorteil"));
		records.add(createRecord("Wetter"));
		records.add(createRecord("ddd"));
		records.add(createRecord("aaa"));
		records.add(createRecord("bbb"));
		// "bbb" and "BBB" differ only in case, and the expected order puts lower case first.
		records.add(createRecord("BBB"));
		Collections.sort(records, comparator);
		Assert.assertEquals("aaa", records.get(0).getStringValue("titel"));
		Assert.assertEquals("bbb", records.get(1).getStringValue("titel"));
		Assert.assertEquals("BBB", records.get(2).getStringValue("titel"));
		Assert.assertEquals("ddd", records.get(3).getStringValue("titel"));
		// The expected order puts umlauts beside their base letters, not after "z": "Österreich"
		// falls after "ddd" as if it began with O, and "Übung" precedes "Untergang" because after
		// a U-like first letter "b" sorts before "n".
		Assert.assertEquals("Österreich", records.get(4).getStringValue("titel"));
		Assert.assertEquals("Übung", records.get(5).getStringValue("titel"));
		Assert.assertEquals("Untergang", records.get(6).getStringValue("titel"));
		Assert.assertEquals("Vorteil", records.get(7).getStringValue("titel"));
		Assert.assertEquals("Wetter", records.get(8).getStringValue("titel"));
	}
	
	@Test
	public void testSortNumbersAsString() {
		// The prices are stored as strings, so the expected order is textual, not numeric.
		ReadSetting settings = new ReadSetting("preis", "asc");
		RecordsComparator comparator = new RecordsComparator(settings);
		List<Record> records = new ArrayList<Record>();
		records.add(createRecordPreis("850"));
		records.add(createRecordPreis("850"));
		records.add(createRecordPreis("750"));
		records.add(createRecordPreis("700"));
		records.add(createRecordPreis("670"));
		records.add(createRecordPreis("1100"));
		records.add(createRecordPreis("1400"));
		Collections.sort(records, comparator);
		// "1100" and "1400" come first because their leading '1' sorts before '6', '7' and '8',
		// despite being the largest numbers.
		Assert.assertEquals("1100", records.get(0).getStringValue("preis"));
		Assert.assertEquals("1400", records.get(1).getStringValue("preis"));
		Assert.assertEquals("670", records.get(2).getStringValue("preis"));
		Assert.assertEquals("700", records.get(3).getStringValue("preis"));
		Assert.assertEquals("750", records.get(4).getStringValue("preis"));
		Assert.assertEquals("850", records.get(5).getStringValue("preis"));
		// Both "850" records must survive the sort and end up next to each other at the end.
		Assert.assertEquals("850", records.get(6).getStringValue("preis"));
	}
	
	/**
	 * Builds a record with only "titel" set, the field the comparator reads in the first test.
	 */
	private static Record createRecord(String titel) {
		Record record = new Record();
		record.setStringValue("titel", titel);
		return record;
	}
	
	private static Record createRecordPreis(String preis) {
		Record record = new Record();
		record.setStringValue("preis", preis);
		return record;
	}
}

/*
 * Tests that RecordsOrderComparator sorts Records into the sequence given by a list of ids. Both
 * tests build records with ids 1 to 12 in ascending order, sort them with the comparator and
 * compare each position against an expected id list.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordsOrderComparatorTest {

	@Test
	public void testOrder_AlleWerteInListe() {
		
		List<Record> records = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			add(records, i);
		}
		
		// All twelve ids are listed, so the sorted records must match this list exactly.
		List<Long> idOrder = new ArrayList<>();
		idOrder.add(12l);
		idOrder.add(10l);
		idOrder.add(7l);
		idOrder.add(3l);
		idOrder.add(2l);
		idOrder.add(1l);
		idOrder.add(11l);
		idOrder.add(8l);
		idOrder.add(9l);
		idOrder.add(4l);
		idOrder.add(5l);
		idOrder.add(6l);
		
		RecordsOrderComparator comparator = new RecordsOrderComparator(idOrder);
		Collections.sort(records, comparator);
		
		for (Record record : records) {
		}
		
		int i = 0;
		for (Long id : idOrder) {
			Assert.assertEquals(id, records.get(i).getId());
			i++;
		}
	}

	@Test
	public void testOrder_Teilliste() {
		
		List<Record> records = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			add(records, i);
		}
		
		// Ids 4, 5, 6, 8 and 9 are left out of the order list.
		List<Long> idOrder = new ArrayList<>();
		idOrder.add(12l);
		idOrder.add(10l);
		idOrder.add(7l);
		idOrder.add(3l);
		idOrder.add(2l);
		idOrder.add(1l);
		idOrder.add(11l);
		
		// The expected order puts the unlisted ids first, still in their ascending input order,
		// and then the listed ids in list order.
		List<Long> expected = new ArrayList<>();
		expected.add(4l);
		expected.add(5l);
		expected.add(6l);
		expected.add(8l);
		expected.add(9l);
		expected.addAll(idOrder);
		
		RecordsOrderComparator comparator = new RecordsOrderComparator(idOrder);
		Collections.sort(records, comparator);
		
		for (Record record : records) {
		}
		
		int i = 0;
		for (Long id : expected) {
			Assert.assertEquals(id, records.get(i).getId());
			i++;
		}
	}

	private void add(List<Record> records, long id) {
		Record record = get(id);
		records.add(record);
	}
	
	/**
	 * Builds a record that has only an id set, since the comparator is given nothing but ids.
	 */
	private Record get(long id) {
		Record record = new Record();
		record.setId(id);
		return record;
	}
	
}

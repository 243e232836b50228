/*
 * Gathers the records of a set of data tables, including all nested subtables, whose date
 * attribute falls in a given year and month, and keys them by day of month. The result feeds the
 * timeline layout.
 */
package com.ralrebex.frontend.show.timeline;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TimelineUtil {

	/**
	 * Collects the records whose date attribute lies in the given month, grouped by day of month.
	 */
	public static TreeMap<Integer, List<Record>> getRecordsInDays(DataTables dataTables, DateTime currentMonth, String dayAttribute) {
		TreeMap<Integer, List<Record>> recordsInDays = new TreeMap<>();

		// A null attribute gives an empty map, which leaves the layout with no blocked cells.
		if (dayAttribute == null) {
			return recordsInDays;
		}

		int year = currentMonth.getYear();
		int month = currentMonth.getMonthOfYear();

		readRecordsInDays(dataTables, year, month, dayAttribute, recordsInDays);

		return recordsInDays;
	}

	private static void readRecordsInDays(DataTables dataTables, int year, int month, String dayAttribute,
			Map<Integer, List<Record>> recordsInDays) {

		// Subtables are read before this level's own tables, so within a day nested records come
		// first in the list.
		for (DataTables subtables : dataTables.getSubtables()) {
			readRecordsInDays(subtables, year, month, dayAttribute, recordsInDays);
		}
		for (DataTable table : dataTables.getTables()) {
			List<Record> records = table.getRecords();
			applyRecords(records, year, month, dayAttribute, recordsInDays);
		}
	}

	private static void applyRecords(List<Record> records, int year, int month, String dayAttribute,
			Map<Integer, List<Record>> recordsInDays) {

		for (Record record : records) {
			DateTime dateTime = record.getDateTimeValue(dayAttribute);
			// Records without a date are skipped.
			if (dateTime == null) {
				continue;
			}
			int recordYear = dateTime.getYear();
			int recordMonth = dateTime.getMonthOfYear();

			// Both year and month must match; the same month of another year is skipped.
			if (recordYear != year || recordMonth != month) {
				continue;
			}

			int dayOfMonth = dateTime.getDayOfMonth();
			MapUtils.addToLinkedListInMap(recordsInDays, dayOfMonth, record);
		}
	}
}

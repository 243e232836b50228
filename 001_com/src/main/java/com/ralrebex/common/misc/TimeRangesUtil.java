package com.ralrebex.common.misc;

import com.ralrebex.common.data.Record;

import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TimeRangesUtil {

  /**
   * @param records
   * @param currentMonth
   * @param dayAttribute
   * @return a time-sorted map of days of the month, mapped to the records belonging to that day
   */
  public static TreeMap<Integer, List<Record>> getRecordsInDays(List<Record> records, DateTime currentMonth, String dayAttribute) {

    // The TreeMap keeps days ascending. Days without matching records have no key.
    TreeMap<Integer, List<Record>> recordsInDays = new TreeMap<>();

    // A null month or attribute gives an empty map rather than an error.
    if (currentMonth == null || dayAttribute == null) {
      return recordsInDays;
    }

    int year = currentMonth.getYear();
    int month = currentMonth.getMonthOfYear();

    for (Record record : records) {
      DateTime dateTime = record.getDateTimeValue(dayAttribute);
      if (dateTime == null) {
        continue;
      }

      int recordYear = dateTime.getYear();
      int recordMonth = dateTime.getMonthOfYear();

      // Both year and month must match, so the same month in other years is excluded.
      if ((recordYear != year) || (recordMonth != month)) {
        continue;
      }

      int dayOfMonth = dateTime.getDayOfMonth();
      MapUtils.addToLinkedListInMap(recordsInDays, dayOfMonth, record);
    }
    return recordsInDays;
  }

}

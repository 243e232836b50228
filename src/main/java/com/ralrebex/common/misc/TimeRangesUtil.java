package com.ralrebex.common.misc;

import com.ralrebex.common.data.Record;

import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TimeRangesUtil {

  /**
   * Get all records, grouped by day
   *
   * @param records All Records
   * @param currentMonth Current Month
   * @param dayAttribute Day Attribute
   * @return Day -> List of records, grouped by days
   */
  public static TreeMap<Integer, List<Record>> getRecordsInDays(List<Record> records,
      DateTime currentMonth, String dayAttribute) {
    // A TreeMap so the days iterate in ascending order. A null month or attribute gives an empty
    // map.
    TreeMap<Integer, List<Record>> recordsInDays = new TreeMap<>();

    if(currentMonth == null) {
      return recordsInDays;
    }

    if(dayAttribute == null) {
      return recordsInDays;
    }

    int year = currentMonth.getYear();
    int month = currentMonth.getMonthOfYear();

    for(Record record : records) {
      DateTime dateTime = record.getDateTimeValue(dayAttribute);
      if(dateTime == null) {
        continue;
      }

      int recordYear = dateTime.getYear();
      int recordMonth = dateTime.getMonthOfYear();

      if(recordYear != year || recordMonth != month) {
        continue;
      }

      int dayOfMonth = dateTime.getDayOfMonth();

      MapUtils.addToLinkedListInMap(recordsInDays, dayOfMonth, record);
    }

    return recordsInDays;
  }
}

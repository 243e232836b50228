/*
 * Test assertions that compare Record objects field by field, plus builders for expected records.
 * Expected records list only the names they check, so fields found only in actual records are
 * ignored. checkFirstRow turns a table whose first row holds column names into named fields before
 * checking values.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;

import java.util.List;
import java.util.Map;

import org.junit.Assert;

/**
 * Some utils to be used by unit tests for asserting equality of data
 */
public class AssertUtils {

    /**
     * Compares position by position, but only over the expected list's indices, so actual records
     * past its size go unchecked.
     */
    public static void assertRecordsEqual(List<Record> recordsExpected, List<Record> recordsActual) {
        for (int i = 0; i < recordsExpected.size(); i++) {
            Record expected = recordsExpected.get(i);
            if (recordsActual.size() > i) {
                Record record = recordsActual.get(i);
                // Two nulls at the same index count as equal.
                if (expected == null && record == null) {
                    continue;
                }

                // Values are compared as strings, so each name of the expected record must read
                // the same from the actual one.
                for (String name : expected.getNames()) {
                    String valueExpected = expected.getStringValue(name);
                    String valueRecord = record.getStringValue(name);

                    Assert.assertEquals("Record mit Index " + i + " nicht wie erwartet. Name=" + name, valueExpected,
                            valueRecord);
                }
            } else {
                // Fails as soon as the actual list is too short to hold the current expected
                // index.
                Assert.fail("Ungültige Anzahl Records: " + recordsActual.size() + ", expected=" + recordsExpected.size());
            }
        }
    }

    /**
     * Passes when any actual record matches; values are compared with EqualsUtil, and id and type
     * name only when the expected record sets them.
     */
    public static void assertHasRecord(Record recordExpected, List<Record> recordsActual) {
        for (Record actual : recordsActual) {
            boolean equalsContent = true;

            for (String name : recordExpected.getNames()) {
                Object valueExpected = recordExpected.getValue(name);
                Object valueOfRecord = actual.getValue(name);

                if (EqualsUtil.isDifferent(valueExpected, valueOfRecord)) {
                    equalsContent = false;
                    break;
                }
            }

            if (equalsContent) {
                String expectedTypeName = recordExpected.getTypeName();

                Long expectedId = recordExpected.getId();
                if (expectedId != null) {

                    if (EqualsUtil.isDifferent(expectedId, actual.getId())) {
                        equalsContent = false;
                    }
                }

                if (expectedTypeName != null) {
                    if (EqualsUtil.isDifferent(expectedTypeName, actual.getTypeName())) {
                        equalsContent = false;
                    }
                }
            }

            // The first match returns; if none matches, the final assertEquals reports the
            // expected record against the whole list.
            if (equalsContent) {
                // fits
                return;
            }
        }

        // not found
        Assert.assertEquals("Record nicht gefunden", recordExpected, recordsActual);
    }

    public static void assertHasValue(Record record, String name, String expected) {
        String found = record.getStringValue(name);
        Assert.assertEquals("Record nicht gefunden", expected, found);
    }

    public static void assertValueContains(Record record, String name, String contained) {
        String found = record.getStringValue(name);
        Assert.assertNotNull("Record-Wert nicht gefunden", found);
        Assert.assertTrue("Record-Wert nicht gefunden", found.contains(contained));
    }

    public static Record getRecordExpected(String... values) {
        Record record = new Record();
        for (int i = 0; i < values.length; i++) {
            // Names are the indices as strings, so ("a", "b") gives {"0": "a", "1": "b"}.
            record.setStringValue(i + "", values[i]);
        }

        return record;
    }

    public static Record getRecordExpectedWithNames(String... values) {
        Record record = new Record();
        // Arguments are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // reading the last value.
        for (int i = 0; i < values.length; i = i + 2) {
            String name = values[i];
            String value = values[i + 1];
            record.setStringValue(name, value);
        }

        return record;
    }

    /**
     * Needs at least two records: row 0 maps column indices to names, row 1 holds the values.
     */
    public static void checkFirstRow(List<Record> tableContent, Map<String, String> namesAndValues) {
        Record header = tableContent.get(0);
        Record firstRow = tableContent.get(1);

        Record recordFull = new Record();
        // Reads at most 30 columns and stops at the first index without a header name; e.g. header
        // {"0": "id", "1": "name"} and row {"0": "7", "1": "x"} give {id: 7, name: x}.
        for (int i = 0; i < 30; i++) {
            String colName = i + "";
            String name = header.getStringValue(colName);
            String value = firstRow.getStringValue(colName);
            if (name == null) {
                break;
            } else {
                recordFull.setStringValue(name, value);
            }
        }

        for (Map.Entry<String, String> entry : namesAndValues.entrySet()) {
            String nameExpected = entry.getKey();
            String valueExpected = entry.getValue();

            assertHasValue(recordFull, nameExpected, valueExpected);
        }
    }

}

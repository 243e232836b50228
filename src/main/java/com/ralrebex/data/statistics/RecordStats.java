/*
 * Builds per-type value counts over the direct subrecords of a list of records. create walks each
 * record's subrecords and counts non-null values, and separately empty strings, by subrecord type
 * name. It then stores the number of top-level records.
 */
package com.ralrebex.data.statistics;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Statistics for a set of records (e.g. records of a type)
 */
public class RecordStats {

    private int recordCount;

    private Map<String, Integer> valuesCount;

    private Map<String, Integer> emptyValuesCount;

    public RecordStats() {
        super();
        // -1 marks a count that has not been set yet; create overwrites it.
        this.recordCount = -1;
        this.valuesCount = new HashMap<>();
        this.emptyValuesCount = new HashMap<>();
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public Map<String, Integer> getValuesCount() {
        return valuesCount;
    }

    public Map<String, Integer> getEmptyValuesCount() {
        return emptyValuesCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RecordStats [recordCount=");
        builder.append(recordCount);
        builder.append(",\n valuesCount=");
        builder.append(valuesCount);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Only one level is visited. Subrecords of subrecords are not counted, and the records
     * themselves add only to recordCount.
     */
    public static RecordStats create(List<Record> records) {
        RecordStats stats = new RecordStats();
        for (Record record : records) {
            List<Record> subrecords = record.getSubrecords();
            for (Record subrecord : subrecords) {
                // check for empty values
                Object value = subrecord.getValue();
                // An empty string is counted in both maps because it is also non-null. A "name"
                // subrecord holding "" adds to the count for "name" in each map.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (stringValue.isEmpty()) {
                        MapUtils.increment(stats.getEmptyValuesCount(), subrecord.getTypeName());
                    }
                }

                // Null values are skipped entirely, so a type whose values are all null gets no
                // entry in either map.
                if (value != null) {
                    MapUtils.increment(stats.getValuesCount(), subrecord.getTypeName());
                }
            }
        }
        // Counts only top-level records, so an empty list yields 0 rather than -1.
        stats.setRecordCount(records.size());
        return stats;
    }

}

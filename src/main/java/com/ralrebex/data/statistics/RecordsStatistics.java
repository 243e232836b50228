/*
 * Counts records per type name and gathers their ids per type. Two instances can be compared by
 * content.
 */
package com.ralrebex.data.statistics;

import com.ralrebex.common.data.Record;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RecordsStatistics {

    private Map<String, Integer> rootRecordsCounter;

    private Map<String, Set<Long>> recordsIdsForTypes;

    public RecordsStatistics() {
        rootRecordsCounter = new HashMap<>();
        recordsIdsForTypes = new HashMap<>();
    }

    /**
     * Both maps must match; equal counts with different id sets give false.
     */
    public boolean equalContent(RecordsStatistics other) {
        boolean recordCounts = rootRecordsCounter.equals(other.rootRecordsCounter);
        boolean recordIds = recordsIdsForTypes.equals(other.recordsIdsForTypes);
        return recordCounts && recordIds;
    }

    public Map<String, Integer> getRootRecordsCounter() {
        return rootRecordsCounter;
    }

    /**
     * The counter grows on every call while the id set keeps only unique ids. Adding the same
     * record twice gives a count of 2 but a single id.
     */
    public void addRecord(Record record) {
        String typeName = record.getTypeName();
        Integer value = rootRecordsCounter.get(typeName);
        if (value == null) {
            value = 1;
        } else {
            value++;
        }
        rootRecordsCounter.put(typeName, value);

        // Each type gets its own set on first use, and the set stays in the map for later calls.
        Set<Long> ids = recordsIdsForTypes.get(typeName);
        if (ids == null) {
            ids = new HashSet<>();
            recordsIdsForTypes.put(typeName, ids);
        }
        ids.add(record.getId());

    }

    @Override
    public String toString() {
        return "RecordsStatistics [rootRecordsCounter=" + rootRecordsCounter + ", recordsIdsForTypes="
                + recordsIdsForTypes + "]";
    }

}

/*
 * Tests whether a record matches a template. Every subrecord of the template needs a same-named
 * subrecord in the candidate with an equal value, and hour attributes are first snapped to a half
 * hour.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Accepts records whose subrecord values match those of a template record; hour attributes are matched by half hour.
 */
public class RecordAcceptor {

    private Record template = new Record();
    private Set<String> hourAttributes = new HashSet<>();
    /**
     * One flag for all hour attributes; each addHourAttribute call overwrites it, so the last call
     * decides the half for every attribute.
     */
    private boolean hourFirstHalf = false;

    public RecordAcceptor(Record template) {
        this.template = template;
    }

    public void addHourAttribute(String hourAttribute, boolean hourFirstHalf) {
        hourAttributes.add(hourAttribute);

        this.hourFirstHalf = hourFirstHalf;
    }

    public boolean accept(Record other) {
        List<Record> subrecords = template.getSubrecords();
        // An empty template has no subrecords to check, so every record is accepted.
        for (Record subrecord : subrecords) {
            String name = subrecord.getTypeName();
            Record found = other.getSubRecord(name);
            if (found == null) {
                return false;
            }
            Object templateValue = subrecord.getValueObject();
            Object recordValue = found.getValueObject();

            boolean isHourAttribute = hourAttributes.contains(name);
            if (isHourAttribute) {
                if (templateValue == null && recordValue == null) {
                    continue;
                }
                // Example with hourFirstHalf true: 10:17 becomes 10:00 before the comparison and
                // 10:42 is rejected. With false, 10:42 becomes 10:30 and 10:17 is rejected. Only
                // the minute is replaced, and the seconds stay as they were.
                Date recordDate = (Date) recordValue;
                DateTime recordDateTime = new DateTime(recordDate);
                int minutes = recordDateTime.getMinuteOfHour();
                if (hourFirstHalf) {
                    if (minutes >= 30) {
                        return false;
                    }
                    recordValue = recordDateTime.withMinuteOfHour(0).toDate();
                } else {
                    if (minutes < 30) {
                        return false;
                    }
                    recordValue = recordDateTime.withMinuteOfHour(30).toDate();
                }
            }

            if (EqualsUtil.isDifferent(templateValue, recordValue)) {
                return false;
            }
        }

        return true;
    }

}

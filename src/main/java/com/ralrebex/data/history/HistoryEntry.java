/*
 * Holds one changed attribute's name, display name, old and new value and data type, and turns
 * that data into a "_history" record. createRecord combines the entry with its HistoryGroup, which
 * supplies the action, time, target type, target id and user. A group with several entries
 * therefore yields one record per entry, and all of those records share the group's data.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants;

/**
 * One entry in history
 *
 */
public class HistoryEntry {

    private String name;
    private String displayName;
    private String oldValue;
    private String newValue;
    private AttributeDataType dataType;
    /**
     * Written to the record's difference flag and false unless setIsDifferenceOnly is called.
     */
    private boolean isDifferenceOnly = false;

    public HistoryEntry(String name, String displayName, String oldValue, String newValue, AttributeDataType dataType) {
        super();

        this.name = name;
        this.displayName = displayName;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.dataType = dataType;
    }

    /**
     * The group's history action must be set, because toString is called on it here.
     */
    public Record createRecord(HistoryGroup historyGroup) {

        Record record = new Record("_history");

        record.setStringValue(HistoryConstants.ATTRIBUTE_NAME, name);

        record.setStringValue("attrDisplayName", displayName);
        record.setStringValue(HistoryConstants.ACTION, historyGroup.getHistoryAction().toString());
        record.setDateValue("datetime", historyGroup.getCreatedDate());
        record.setStringValue(HistoryConstants.FOR_TYPE, historyGroup.getForType());
        record.setLongValue(HistoryConstants.FOR_ID, historyGroup.getForId());
        record.setStringValue("user", historyGroup.getUser());

        record.setBooleanValue(HistoryConstants.IS_DIFFERENCE, isDifferenceOnly);

        // The data type selects the target columns. STRING_MEDIUM values go to the text columns,
        // other long string types are only logged and not stored, and every other type goes to the
        // short columns. A null value leaves its column unset.
        if (dataType == AttributeDataType.STRING_MEDIUM) {
            if (oldValue != null) {
                record.setStringValue(HistoryConstants.OLD_VALUE_TEXT, oldValue.toString());
            }
            if (newValue != null) {
                record.setStringValue(HistoryConstants.NEW_VALUE_TEXT, newValue.toString());
            }
        } else if (DataConstants.isLongStringType(dataType)) {
            Log.warning("Cannot write history for string data type", dataType);
        } else {
            if (oldValue != null) {
                record.setStringValue(HistoryConstants.OLD_VALUE_SHORT, oldValue.toString());
            }
            if (newValue != null) {
                record.setStringValue(HistoryConstants.NEW_VALUE_SHORT, newValue.toString());
            }
        }

        return record;
    }

    /**
     * @param oldValue the oldValue to set
     */
    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    /**
     * @param newValue the newValue to set
     */
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    /**
     * @return the oldValue
     */
    public String getOldValue() {
        return oldValue;
    }

    /**
     * @return the newValue
     */
    public String getNewValue() {
        return newValue;
    }

    public void setIsDifferenceOnly(boolean isDifferenceOnly) {
        this.isDifferenceOnly = isDifferenceOnly;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryEntry [name=");
        builder.append(name);
        builder.append("\n displayName=");
        builder.append(displayName);
        builder.append("\n oldValue=");
        builder.append(oldValue);
        builder.append("\n newValue=");
        builder.append(newValue);
        builder.append("\n dataType=");
        builder.append(dataType);
        builder.append("]");
        return builder.toString();
    }

}

/*
 * Builds the inputs for HistoryManagerTest: history records of action CREATE or UPDATE, diffs
 * between records of the "dataformats" type, and HistoryGroups made from a list of history
 * records. Which value field a history record fills depends on whichever initial value setter was
 * called, so the setters have to run before records are built or diffs taken. getDiff with a null
 * source writes the initial value into one shared record that stays on the instance, while the two
 * update records are handed to callers to fill in. Every call to getDiff or createGroups uses a
 * fresh HistoryManager.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HistoryTestInstance {

    private static final String TYPE_NAME = "dataformats";

    /**
     * Shared by every instance and handed to the test's data source setup, so diffs and the data
     * source use the same type definitions.
     */
    private static TypeRegister register = TypeDefinitionTestdata.createDataformatsType();
    private static TypeDefinition typeDefinition = register.getTypeDefinition(TYPE_NAME);

    /**
     * A fixed creation time, so every create record has the same datetime.
     */
    private Date dateCreated = new DateTime(2017, 1, 2, 3, 4).toDate();

    /**
     * Reused as the diff source whenever getDiff gets a null source record.
     */
    private Record recordInitial = new Record(1L, TYPE_NAME);
    private Record recordUpdate1 = new Record(2L, TYPE_NAME);
    private Record recordUpdate2 = new Record(3L, TYPE_NAME);

    /**
     * Default matches the attribute constant in HistoryManagerTest.
     */
    private String attributeChanged = "text500";
    private String initialValue500 = null;
    private String initialValueText = null;

    public Record getHistoryRecordCreate() {
        return getHistoryRecordCreate(null, null);
    }

    /**
     * Fields are written in order, so a non-null newValue500 overrides newValueShort taken from
     * initialValue500; if both initial values are set, both value fields are filled. forid is
     * written only when given.
     */
    public Record getHistoryRecordCreate(Long forId, String newValue500) {
        Record record = new Record("_history");
        record.setStringValue("action", DataConstants.HistoryAction.CREATE.toString());
        record.setDateValue("datetime", dateCreated);
        record.setStringValue("attributeName", attributeChanged);
        if (initialValue500 != null) {
            record.setStringValue("newValueShort", initialValue500);
        }
        if (initialValueText != null) {
            record.setStringValue("newValueText", initialValueText);
        }
        if (newValue500 != null) {
            record.setStringValue("newValueShort", newValue500);
        }
        if (forId != null) {
            record.setLongValue("forid", forId);
        }
        return record;
    }

    public Record getHistoryRecordUpdate(String diffValue, DateTime dateTime) {
        return getHistoryRecordUpdate(null, null, diffValue, dateTime);
    }

    /**
     * diffValue goes to newValueShort, newValueText, both or neither, depending on which initial
     * values are set; newValue500 then overrides newValueShort. A null dateTime leaves datetime
     * unset.
     */
    public Record getHistoryRecordUpdate(Long forId, String newValue500, String diffValue, DateTime dateTime) {
        Record record = new Record("_history");
        record.setStringValue("action", DataConstants.HistoryAction.UPDATE.toString());
        if (dateTime != null) {
            record.setDateValue("datetime", dateTime.toDate());
        }
        record.setStringValue("attributeName", attributeChanged);
        if (initialValue500 != null) {
            record.setStringValue("newValueShort", diffValue);
        }
        if (initialValueText != null) {
            record.setStringValue("newValueText", diffValue);
        }
        record.setBooleanValue("isDiff", true);
        if (newValue500 != null) {
            record.setStringValue("newValueShort", newValue500);
        }
        if (forId != null) {
            record.setLongValue("forid", forId);
        }
        return record;
    }

    public String getDiff(Record fromRecord, Record updateRecord) throws Exception {

        // If both initial values are set, the text value wins, since it is written second to the
        // same attribute.
        if (fromRecord == null) {
            fromRecord = recordInitial;
            if (initialValue500 != null) {
                fromRecord.setStringValue(attributeChanged, initialValue500);
            }
            if (initialValueText != null) {
                fromRecord.setStringValue(attributeChanged, initialValueText);
            }
        }

        HistoryManager manager = new HistoryManager();

        // Passes null as the second argument and takes the second group of the returned pair as
        // the update side.
        Pair<HistoryGroup, HistoryGroup> diff = manager.getDiff(DataTestEnvironment.getContext(), null,
                fromRecord, updateRecord, typeDefinition);

        // Reads only the first entry of that group, so a change is expected to yield at least one
        // entry of type HistoryEntry.
        HistoryEntry entry = (HistoryEntry) diff.getSecond().getEntries().get(0);
        String newValue = entry.getNewValue();
        return newValue;
    }

    /**
     * The create record goes first, followed by the updates in order, as the tests expect the
     * groups in this order.
     */
    public List<HistoryGroup> createGroups(Record recordCreated, Record update1, Record update2) {
        List<Record> historyRecords = new ArrayList<Record>();
        historyRecords.add(recordCreated);
        historyRecords.add(update1);
        // Only update2 is optional; update1 is always added, even if null.
        if (update2 != null) {
            historyRecords.add(update2);
        }

        HistoryManager manager = new HistoryManager();
        List<HistoryGroup> created = manager.createGroups(historyRecords, null, false);
        return created;
    }

    /**
     * @param attributeChanged
     *            the attributeChanged to set
     */
    public void setAttributeChanged(String attributeChanged) {
        this.attributeChanged = attributeChanged;
    }

    /**
     * @param initialValue500
     *            the initialValue500 to set
     */
    public void setInitialValue500(String initialValue500) {
        this.initialValue500 = initialValue500;
    }

    /**
     * @param initialValueText
     *            the initialValueText to set
     */
    public void setInitialValueText(String initialValueText) {
        this.initialValueText = initialValueText;
    }

    /**
     * @return the recordUpdate1
     */
    public Record getRecordUpdate1() {
        return recordUpdate1;
    }

    /**
     * @return the recordUpdate2
     */
    public Record getRecordUpdate2() {
        return recordUpdate2;
    }

    /**
     * Read by HistoryManagerTest's class setup to start the data source.
     */
    public static TypeRegister getTypeRegister() {
        return register;
    }

}

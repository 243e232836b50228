/*
 * Gathers all entries of one change to one object, together with the user, time, target type,
 * target id and action. Entries are added through addHistoryEntry and read back through
 * getEntries, which returns the live list. createRecordForCreate, getAttributeNames and
 * toStringCsv each derive a record, a name set or a semicolon-separated line from this shared
 * state. The action must be set before toStringCsv is called or before an entry's createRecord
 * uses this group.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.DataConstants.HistoryAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data for a history group, which consists of one or more HistoryEntry
 *
 */
public class HistoryGroup {

    private Date createdDate;
    private String forType;
    private Long forId;
    private String user;

    /**
     * getEntries returns this list itself, so changes made by callers affect this group.
     */
    private List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
    /**
     * Stays null until setHistoryAction is called, and toStringCsv calls name() on it without a
     * null check.
     */
    private HistoryAction historyAction = null;
    private Record record;
    private Record refRecord;

    public void addHistoryEntry(HistoryEntry historyEntry) {
        entries.add(historyEntry);
    }

    /**
     * @return the forType
     */
    public String getForType() {
        return forType;
    }

    /**
     * @param forType the forType to set
     */
    public void setForType(String forType) {
        this.forType = forType;
    }

    /**
     * @return the forId
     */
    public Long getForId() {
        return forId;
    }

    /**
     * @param forId the forId to set
     */
    public void setForId(Long forId) {
        this.forId = forId;
    }

    /**
     * @return the createdDate
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate the createdDate to set
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return the historyAction
     */
    public HistoryAction getHistoryAction() {
        return historyAction;
    }

    /**
     * @param changeAction the changeAction to set
     */
    public void setHistoryAction(HistoryAction changeAction) {
        this.historyAction = changeAction;
    }

    /**
     * @return the entries
     */
    public List<HistoryEntry> getEntries() {
        return entries;
    }

    /**
     * @return the record
     */
    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    /**
     * @return the user
     */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setRefRecord(Record refRecord) {
        this.refRecord = refRecord;
    }

    /**
     * @return the refRecord
     */
    public Record getRefRecord() {
        return refRecord;
    }

    /**
     * Builds an untyped record with one string attribute per entry, named after the entry and
     * holding its new value. Old values and data types are not used.
     */
    public Record createRecordForCreate() {

        Record record = new Record();

        for (HistoryEntry historyEntry : entries) {
            record.setStringValue(historyEntry.getName(), historyEntry.getNewValue());
        }

        return record;
    }

    /**
     * Duplicate attribute names collapse into one, and the HashSet keeps no entry order.
     */
    public Set<String> getAttributeNames() {

        Set<String> attributeNames = new HashSet<String>();

        for (HistoryEntry historyEntry : entries) {
            attributeNames.add(historyEntry.getName());
        }

        return attributeNames;
    }

	/**
	 * Format is action;forType;forId;user;date, with the date rendered for Ln.de. Null type, id or
	 * user appear as the text null, while a null action throws.
	 */
	public String toStringCsv() {

		StringBuilder sb = new StringBuilder();

		sb.append(historyAction.name());
		sb.append(";");
		sb.append(forType);
		sb.append(";");
		sb.append(forId);
		sb.append(";");
		sb.append(user);
		sb.append(";");
		sb.append(DateUtils.renderDatetime(Ln.de, createdDate));

		return sb.toString();
	}

    /**
     * Entries are framed by dashed lines, and each entry prints through its own multi-line
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryGroup [createdDate=");
        builder.append(createdDate);
        builder.append("\n forType=");
        builder.append(forType);
        builder.append("\n forId=");
        builder.append(forId);
        builder.append("\n user=");
        builder.append(user);
        builder.append("\n entries=");
        builder.append("\n---\n");
        builder.append(entries);
        builder.append("\n---");
        builder.append("\n historyAction=");
        builder.append(historyAction);
        builder.append("\n record=");
        builder.append(record);
        builder.append("\n refRecord=");
        builder.append(refRecord);
        builder.append("]");
        return builder.toString();
    }

}

/*
 * Collects records waiting to be inserted for one type and user, together with access history and
 * date update flags that the consuming code reads back. Records are appended in order to a single
 * list, and the size of that list decides whether the set counts as a high count change.
 */
package com.ralrebex.data.process.sets;

import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.process.sets.base.AbstractCrudSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for multiple pending Insert operations.
 */
public class InsertSet extends AbstractCrudSet {

	/**
	 * getNewRecords returns this live list, so changes made through that reference alter the
	 * pending inserts.
	 */
	private List<Record> newRecords = new ArrayList<Record>();
	private IDataContext context;	
	private boolean applyAccessHistory = true;
	private boolean updateDatetimes = true;

	public InsertSet(String projectName, String typeName, String username) {
		this.projectName = projectName;
		this.typeName = typeName;
		this.username = username;
	}
	
	/**
	 * This constructor sets context and leaves projectName unset, while the first constructor
	 * leaves context null.
	 */
	public InsertSet(IDataContext context, String typeName, String username) {
		this.context = context;
		this.typeName = typeName;
		this.username = username;		
	}

	public void addRecord(Record payloadRecord) {
		newRecords.add(payloadRecord);
	}

	public void addRecords(List<Record> records) {
		newRecords.addAll(records);
	}

	public List<Record> getNewRecords() {
		return newRecords;
	}
	
	public boolean getUpdateDatetimes() {
		return updateDatetimes;
	}
	
	public void setUpdateDatetimes(boolean updateDatetimes) {
		this.updateDatetimes = updateDatetimes;
	}

	public PageContext createPageContext() {
		return PageContext.create(typeName, null, username);
	}

	@Override
	public boolean isInsert() {
		return true;
	}
	
	@Override
	public boolean isHighCountChange() {
		// The check is strictly greater than 50, so 50 records give false and 51 give true.
		return newRecords.size() > 50;
	}
	
	public IDataContext getContext() {
		return context;
	}

	public void setApplyAccessHistory(boolean applyAccessHistory) {
		this.applyAccessHistory = applyAccessHistory;
	}
	
	public boolean getApplyAccessHistory() {
		return applyAccessHistory;
	}
}

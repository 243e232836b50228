/*
 * Gathers records waiting to be updated in a RecordBucket and carries the context, selected cells,
 * value map and flags that the updating code reads back. The size of the bucket decides whether
 * the set counts as a high count change. Both flags start as true until they are set otherwise.
 */
package com.ralrebex.data.process.sets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.process.records.RecordBucket;
import com.ralrebex.data.process.sets.base.AbstractCrudSet;

import java.util.List;
import java.util.Map;

/**
 * Holder for multiple pending Update operations.
 */
public class UpdateSet extends AbstractCrudSet {

	private IDataContext context = null;
	private RecordBucket recordsBucket = new RecordBucket();
	/**
	 * This stays null until setSelectedCells is called, because the constructor does not
	 * initialise it, values or ln.
	 */
	private Map<Long, List<String>> selectedCells;
	private Map<String,Object> values;
	private boolean applyAccessHistory = true;
	private boolean applyRecordChangedDate = true;
	private L.Ln ln;
	
	public UpdateSet(IDataContext context, String projectName, String typeName, String username) {
		this.context = context;
		this.projectName = projectName;
		this.typeName = typeName;
		this.username = username;
	}
	
	/**
	 * Each record goes into the bucket created with the set, and getRecordsBucket returns that
	 * same bucket directly.
	 */
	public void addUpdate(Record record) {
		recordsBucket.addRecord(record);
	}

	public Map<Long, List<String>> getSelectedCells() {
		return selectedCells;
	}
	
	public void setSelectedCells(Map<Long, List<String>> selectedCells) {
		this.selectedCells = selectedCells;
	}
	
	public Map<String,Object> getValues() {
		return values;
	}
	
	public void setValues(Map<String,Object> values) {
		this.values = values;
	}
	
	public RecordBucket getRecordsBucket() {
		return recordsBucket;
	}

	public void setLn(L.Ln ln) {
		this.ln = ln;
	}
	
	public L.Ln getLn() {
		return ln;
	}

	public void setApplyAccessHistory(boolean applyAccessHistory) {
		this.applyAccessHistory = applyAccessHistory;
	}
	
	public boolean getApplyAccessHistory() {
		return applyAccessHistory;
	}

	public void setApplyRecordChangedDate(boolean applyRecordChangedDate) {
		this.applyRecordChangedDate = applyRecordChangedDate;
	}
	
	public boolean getApplyRecordChangedDate() {
		return applyRecordChangedDate;
	}
	
	@Override
	public boolean isUpdate() {
		return true;
	}

	public IDataContext getContext() {
		return context;
	}
	
	@Override
	public boolean isHighCountChange() {
		// The count comes from the bucket rather than from a list, so a bucket of 51 records gives
		// true and 50 gives false.
		return recordsBucket.getSize() > 50;
	}
}

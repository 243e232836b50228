/*
 * Holds a query's record source, optional filter, sort and group settings, and whether deleted
 * records are included.
 */
package com.ralrebex.application.meta;

import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;

/**
 * Query for records
 *
 */
public class RecordQuery {

	private RecordSource source;

	private AbstractFilterDef filter;

	private SortSettings sorting;
	
	private GroupSettings groupSettings;
	
	private boolean showDeleted = false;

	/**
	 * Short form with no filter, no grouping and deleted records hidden.
	 */
	public RecordQuery(RecordSource source, SortSettings sorting) {
		this(source, null, sorting, null, false);
	}

	public RecordQuery(RecordSource source, AbstractFilterDef filter, SortSettings sorting, GroupSettings groupSettings,
            boolean showDeleted) {
	    
		this.source = source;
		this.filter = filter;
		this.sorting = sorting;
		this.groupSettings = groupSettings;
		this.showDeleted = showDeleted;
		
	}

	public RecordSource getSource() {
		return source;
	}

	public AbstractFilterDef getFilter() {
		return filter;
	}

	public SortSettings getSorting() {
		return sorting;
	}

	public GroupSettings getGroupSettings() {
		return groupSettings;
	}

	/**
	 * The filter is the only field that can change after construction; the constructor fixes all
	 * the others.
	 */
	public void setFilter(AbstractFilterDef filter) {
		this.filter = filter;
	}

	/**
	 * Delegates to the source, so a null source fails here with a NullPointerException.
	 */
	public String getTypeName() {
		return source.getTypeName();
	}

    public boolean getShowDeleted() {
        return showDeleted;
    }

}

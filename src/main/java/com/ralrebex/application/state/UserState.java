package com.ralrebex.application.state;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.IFilterDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User state of a user session, which is not directly persisted.
 * The user state is associated with the session.
 */
public class UserState { 

	/**
	 * Holds the change_password flag, the error text and the tab selections, which are keyed as
	 * "tabs_" plus the type name.
	 */
	private Record misc = new Record("misc");
	private Record filterRecord = new Record("filter");
	private Record uploadsRecord = new Record("uploads");
	private Record uploadsAvailableRecord = new Record("uploadsAvailable");
	private Record listRecord = new Record("list");
	private Record searchRecord = new Record("search");
	private Record editDetailsRecord = new Record("edit_details");
	private Record exportRecord = new Record("export");
	private Record rightsRecord = new Record("rights");
	private Record mobileRecord = new Record("mobile");

	private Record transferRecord = new Record("transfer");

	/**
	 * Per-view maps keyed by view name. The getters return null for a view that was never set.
	 */
	private Map<String, Record> view2Basics = new HashMap<>();

	// conditions
	private Map<String, Record> view2SortSettings = new HashMap<>();
	private Map<String, Record> view2GroupSettings = new HashMap<>();
	private Map<String, Record> view2Filter = new HashMap<>();

	private List<String> sessionErrorMessages = new ArrayList<>();

	/**
	 * A new UserState starts on the first page. Because logout replaces the whole UserState, this
	 * is true again after logging in anew.
	 */
	private boolean isFirstPage = true;
	private boolean sessionInitDone = false;

	/**
	 * Resets the view based filters.
	 */
	public void resetViewFilters() {
		// Only filters are dropped; sorting, grouping and basic settings per view remain.
		view2Filter.clear();
	}

	/**
	 * Sets the filter record to persist the user filter state.
	 * @param record
	 */
	@Deprecated
	public void setFilterRecord(Record record) {
		this.filterRecord = record;
	}

	public Record getUploadsRecord() {
		return uploadsRecord;
	}

	public Record getUploadsAvailableRecord() {
		return uploadsAvailableRecord;
	}

	public Record getListRecord() {
		return listRecord;
	}

	public Record getSearchRecord() {
		return searchRecord;
	}

	public Boolean getChangePassword() {
		return misc.getBooleanValue("change_password");
	}

	public boolean getChangePasswordBoolean() {
		// A flag that was never set, or was reset to null, reads as false.
		Boolean value = misc.getBooleanValue("change_password");
		if (value == null) {
			return false;
		}
		return value;
	}

	public void setChangePassword(Boolean change) {
		misc.setBooleanValue("change_password", change);
	}

	public String getError() {
		return misc.getStringValue("error");
	}

	public void setError(String errortext) {
		misc.setStringValue("error", errortext);
	}

	/**
	 * Set the tab selection string for the given type. Typically this is a comma separated list, where the index
	 * numbers are the identifiers of the tabs which are open.
	 * 
	 * @param typeName
	 * @param selectionStr
	 */
	public void setTabSelection(String typeName, String selectionStr) {
		// A null selection is ignored and the previous selection is kept, so this cannot clear a
		// stored selection.
		if (selectionStr == null) {
			return;
		}
		// For type "task" with tabs 0 and 2 open, this stores "0,2" under key "tabs_task".
		misc.setStringValue("tabs_" + typeName, selectionStr);
	}

	/**
	 * Get the tab selection as string.
	 * 
	 * @param name
	 * @return
	 */
	public String getTabSelection(String name) {
		// The name must be the same type name used in setTabSelection, since both build the same
		// "tabs_" key.
		return misc.getStringValue("tabs_" + name);
	}


	public Record getEditDetailsRecord() {
		return editDetailsRecord;
	}

	/**
	 * @return filter record.
	 */
	@Deprecated
	public Record getFilterRecord() {
		return filterRecord;
	}

	/**
	 * @return filter
	 */
	@Deprecated
	public IFilterDef getFilter() {
		// A new filter definition wraps the record on every call.
		if (filterRecord == null) {
			return null;
		}
		return new FilterGroupDef(filterRecord);
	}

	/**
	 * @return true if this is first page after login (during current session)
	 */
	public boolean getIsFirstPage() {
		return isFirstPage;
	}

	/**
	 * @param isFirstPage
	 */
	public void setIsFirstPage(boolean isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	/**
	 * Sets the sorting data for a view.
	 * 
	 * @param viewName
	 * @param data
	 */
	public void setSorting(String viewName, Record data) {
		view2SortSettings.put(viewName, data);
	}

	/**
	 * @return true, if session init has been executed
	 */
	public boolean getSessionInitDone() {
		return sessionInitDone;
	}

	/**
	 * Sets the flag which marks that the session init has been executed.
	 * 
	 * @param sessionInitDone
	 */
	public void setSessionInitDone(boolean sessionInitDone) {
		this.sessionInitDone = sessionInitDone;
	}

	/**
	 * @param viewName
	 * @return sorting data for the given view
	 */
	public Record getSorting(String viewName) {
		return (view2SortSettings.get(viewName));
	}

	/**
	 * Sets the grouping data for a view.
	 * 
	 * @param viewName
	 * @param data
	 */
	public void setGrouping(String viewName, Record data) {
		view2GroupSettings.put(viewName, data);
	}

	/**
	 * @param viewName
	 * @return the grouping data for a view
	 */
	public Record getGrouping(String viewName) {
		return (view2GroupSettings.get(viewName));
	}

	/**
	 * Sets the filter data for a view.
	 * 
	 * @param viewName
	 * @param data
	 */
	public void setFilter(String viewName, Record data) {
		view2Filter.put(viewName, data);
	}

	/**
	 * @param viewName
	 * @return the filter data for a view
	 */
	public Record getFilter(String viewName) {
		return (view2Filter.get(viewName));
	}

	public Record getExportRecord() {
		return exportRecord;
	}

	public void setExportRecord(Record exportRecord) {
		this.exportRecord = exportRecord;
	}

	public Record getTransferRecord() {
		return transferRecord;
	}

	public boolean hasSessionErrorMessage() {
		return !sessionErrorMessages.isEmpty();
	}

	public List<String> getSessionErrorMessages() {
		// Returns the live list, so callers see and cause later changes.
		return sessionErrorMessages;
	}

	public void clearSessionErrorMessages() {
		sessionErrorMessages.clear();
	}

	public void addSessionErrorMessage(String message) {
		sessionErrorMessages.add(message);
	}

	public void addSessionErrorMessages(List<String> messages) {
		// ArrayList.addAll throws a NullPointerException for a null list.
		sessionErrorMessages.addAll(messages);
	}

	public Record getRightsRecord() {
		return rightsRecord;
	}

	public Record getMobileRecord() {
		return mobileRecord;
	}

	/**
	 * Stores a data set as view settings, for that view.
	 * The data will be the settings which are applied at this view. Examples:
	 *  - output column configuration
	 *  - output sort column
	 *  - etc.
	 * 
	 * @param viewName
	 * @param data
	 */
	public void setBasics(String viewName, Record data) {
		view2Basics.put(viewName, data);
	}

	/**
	 * @param viewName
	 * @return the basic settings for a view
	 */
	public Record getBasics(String viewName) {
		return (view2Basics.get(viewName));
	}

	@Override
	public String toString() {
		StringBuilder builder2 = new StringBuilder();
		builder2.append("\nUserState [misc=");
		builder2.append(misc);
		builder2.append(" filterRecord=");
		builder2.append(filterRecord);
		builder2.append(" uploadsRecord=");
		builder2.append(uploadsRecord);
		builder2.append(" uploadsAvailableRecord=");
		builder2.append(uploadsAvailableRecord);
		builder2.append(" listRecord=");
		builder2.append(listRecord);
		builder2.append(" searchRecord=");
		builder2.append(searchRecord);
		builder2.append(" editDetailsRecord=");
		builder2.append(editDetailsRecord);
		builder2.append(" view2Basics=");
		builder2.append(view2Basics);
		builder2.append("\n view2SortSettings=");
		builder2.append(view2SortSettings);
		builder2.append("\n view2GroupSettings=");
		builder2.append(view2GroupSettings);
		builder2.append("\n view2Filter=");
		builder2.append(view2Filter);
		builder2.append("\n isFirstPage=");
		builder2.append(isFirstPage);
		builder2.append("]");
		return builder2.toString();
	}

}

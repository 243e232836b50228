/*
 * Reads the filter parameters f_col, f_mode and f_value from the request and applies them to the
 * session's user state. A column given with a missing or empty value resets the view filters; a
 * column with a non-empty value becomes a filter record. getPageLoad returns a single space so
 * that including the bean renders almost nothing.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.data.Constants;
import com.ralrebex.web.beans.base.BaseBean;

/**
 * Bean to handle parameters with requests, such as filter settings.
 *
 */
@SuppressWarnings("all")
public class RequestBean extends BaseBean {

	public RequestBean(ContextBean contextBean) {
		super(contextBean);
	}

	/**
	 * Get dummy parameter value, so this bean can just be included to be active.
	 *
	 * @return
	 */
	public String getPageLoad() {
		return " ";
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

	@Deprecated
	public void handleFilter(SessionHandler sessionHandler) {
		com.ralrebex.common.data.Record filterRecord = null;
		if (resetFilter()) {
			sessionHandler.getUserState().resetViewFilters();
		} else {
			// Example: f_col=name and f_value=abc store a record; with f_col missing neither
			// branch changes the user state.
			filterRecord = getRequestFilterRecord();
			if (filterRecord != null) {
				sessionHandler.getUserState().setFilterRecord(filterRecord);
			}
		}
	}

	private com.ralrebex.common.data.Record getRequestFilterRecord() {
		String column = getStringParameter("f_col");
		String mode = getStringParameter("f_mode");
		String value = getStringParameter("f_value");

		// Mode is not checked, so the record may hold a null mode.
		if ((column != null) && (value != null) && !value.equals("")) {
			com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record("filter");
			record.setStringValue(Constants.FILTER_COLUMN, column);
			record.setStringValue(Constants.FILTER_MODE, mode);
			record.setStringValue(Constants.FILTER_VALUE, value);
			return record;
		}
		return null;
	}

	private boolean resetFilter() {
		String column = getStringParameter("f_col");
		String value = getStringParameter("f_value");

		// Example: f_col=name with f_value absent or empty returns true; a missing f_col always
		// returns false.
		if ((column != null) && ((value == null) || value.equals(""))) {
			return true;
		}
		return false;
	}

}

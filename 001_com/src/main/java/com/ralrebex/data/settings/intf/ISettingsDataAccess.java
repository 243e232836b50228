/*
 * Contract for reading the setting records of one type, sorted by a named field, within a data
 * context.
 */
package com.ralrebex.data.settings.intf;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;

import java.util.List;

public interface ISettingsDataAccess {

	public List<Record> getSettings(IDataContext dataContext, String type, String nameField) throws Exception;

}

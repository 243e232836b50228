package com.ralrebex.data.settings.intf;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;

import java.util.List;

/**
 * Data access API;
 * <p>
 * Handles settings.
 */
public interface ISettingsDataAccess {

	/**
	 * @param context
	 * @param name
	 * @param orderBy
	 *            attribute name to order by
	 * @return
	 * @throws Exception
	 */
	public List<Record> getSettings(IDataContext context, String name, String orderBy) throws Exception;

}

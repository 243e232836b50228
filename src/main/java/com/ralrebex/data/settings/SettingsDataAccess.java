/*
 * Reads application setting rows. getSettings looks up the _appsettings type definition, filters
 * on the name attribute and sorts ascending by the attribute the caller names, through the read
 * data source of the base class.
 */
package com.ralrebex.data.settings;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.BaseDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.settings.intf.ISettingsDataAccess;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Data access API;
 * <p>
 * Handles settings.
 */
public class SettingsDataAccess extends BaseDataAccess implements ISettingsDataAccess {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static ISettingsDataAccess instance = null;

	/**
	 * @see ISettingsDataAccess
	 * @return
	 */
	public static ISettingsDataAccess getInstance() {
		if (instance == null) {
			instance = new SettingsDataAccess();
		}
		return instance;
	}

	@Override
	public List<Record> getSettings(IDataContext context, String name, String orderBy) throws Exception {
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_appsettings");
		ReadSetting setting = new ReadSetting(orderBy, "asc");
		// readRecordsNoSubtypes restricts the read to the settings type itself, and getList
		// unwraps the result into a plain list.
		return getReadDataSource(context, true).readRecordsNoSubtypes(typeDefinition,
				new ReadConditions().addStringIsCondition("name", name),
				ReadSettings.get(setting)).getList();
	}

}

/*
 * Reads application settings. getSettings brings the read data source up to date, then loads
 * records of the _appsettings type definition whose name column equals the given type, sorted
 * ascending by the field the caller names.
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

public class SettingsDataAccess extends BaseDataAccess implements ISettingsDataAccess {

	private static ISettingsDataAccess instance = null;

	/**
	 * Creates one shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ISettingsDataAccess getInstance() {
		if (instance == null) {
			instance = new SettingsDataAccess();
		}
		return instance;
	}

	@Override
	public List<Record> getSettings(IDataContext dataContext, String type, String nameField) throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_appsettings");
		ReadSetting setting = new ReadSetting(nameField, "asc");
		// Passing true asks for an up-to-date read source, and subtypes of the definition are not
		// read.
		List<Record> recordsRead = getReadDataSource(dataContext, true).readRecordsNoSubtypes(typeDefinition,
			new ReadConditions().addStringIsCondition("name", type), ReadSettings.get(setting)).getList();
		return recordsRead;
	}

}

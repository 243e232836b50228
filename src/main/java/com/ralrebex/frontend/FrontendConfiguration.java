/*
 * Looks up display configurations by type name through ConfigAccess. A deprecated path also builds
 * a display config whose list settings are overwritten by a view's list configuration. The by-name
 * lookup calls the scoped lookup with mustExist false. It makes a second call only when the first
 * returns null, so its result may be null.
 */
package com.ralrebex.frontend;

import com.ralrebex.application.ApplicationConstants;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;

/**
 * Display configuration
 */
public class FrontendConfiguration {

	@Deprecated
    public static com.ralrebex.common.data.Record getDisplaySettings(String typeName) {
        return ConfigAccess.getInstance().getDisplayConfigRecord(typeName);
    }

    @Deprecated
    public static DisplayConfig createDisplayConfigMixed(ViewConfig viewConf) {
		String typeName = viewConf.getTypeName();
		// The view's type name selects the config, and a missing config raises
		// IllegalStateException instead of returning null.
		DisplayConfig config = getDisplayConfigOfType(typeName);
		if (config == null) {
			throw new IllegalStateException("No display config for type: " + typeName);
		}

		com.ralrebex.common.data.Record displayRecord = config.getSourceRecord();

		// mix in list values of the view
		RecordUtils.applyValuesOverwrite(viewConf.getListConfiguration(), displayRecord.getSubRecord("list"), null);

		// The source record's "list" sub-record has just received the view's list values, with
		// existing entries overwritten, and that record is wrapped in a fresh DisplayConfig.
		return new DisplayConfig(displayRecord);
	}

	/**
	 * @param typeName
	 * @return display config of the module scope, otherwise of the system scope
	 */
	public static DisplayConfig getDisplayConfigOfType(String typeName) {
		// The module-scope result is kept when non-null, and the system-scope call runs only as a
		// fallback.
		DisplayConfig found = getDisplayConfigOfType(ApplicationConstants.Scope.module, typeName, false);
		if (found == null) {
			found = getDisplayConfigOfType(ApplicationConstants.Scope.system, typeName, false);
		}
		if (found == null) {
			return null;
		}

		return found;
	}

	public static DisplayConfig getDisplayConfigOfType(ApplicationConstants.Scope scope, String typeName, boolean mustExist) {
		return ConfigAccess.getInstance().getDisplayConfigOfType(typeName, mustExist);
	}

}

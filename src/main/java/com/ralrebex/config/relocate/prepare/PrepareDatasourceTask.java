/*
 * Sets up the target data source of a relocation. performPrecheck opens the target and tests its
 * connection, posting start, error or end progress messages; prepareSystemTypes and
 * prepareModuleTypes then create table definitions for system and user types, and only for SQL
 * targets. Every step rebuilds the target DataSourceConfig from the new settings, and failures are
 * recorded on the shared TransferResults instead of being thrown.
 */
package com.ralrebex.config.relocate.prepare;

import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.relocate.RelocateUtil;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.state.StateMessage;
import com.ralrebex.data.state.TransferState;
import com.ralrebex.datatransfer.misc.DataSourceExt;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;

public class PrepareDatasourceTask {

	/**
	 * @return false if pre-check fails
	 */
	public static boolean performPrecheck(L.Ln ln, TypeSettings settingsNew, TransferResults result) {
		TransferState.addDetailsMessage(StateMessage.getStart(RelocateUtil.PROGRESS_KEY_PRECHECK));

		DataSourceConfig dataSourceConfigDest = createDatasourceConfig(settingsNew);
		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

		IMiscDataSource miscDataSource = dataSourceDest.getMiscDataSource(true);
		String testConnectionError = miscDataSource.testConnection();
		// A non-null text from testConnection is taken as the failure reason; it is stored on the
		// result and posted as an error message, and the end message is then not sent.
		if (testConnectionError != null) {
			result.setHasError(testConnectionError);

			TransferState.addDetailsMessage(
			        StateMessage.getError(RelocateUtil.PROGRESS_KEY_PRECHECK, testConnectionError));
			return false;
		}

		TransferState.addDetailsMessage(StateMessage.getEnd(RelocateUtil.PROGRESS_KEY_PRECHECK));
		return true;
	}

	public static DataSourceConfig prepareSystemTypes(TypeSettings settingsNew, TransferResults result, L.Ln ln) {
		DataSourceConfig dataSourceConfigDest = createDatasourceConfig(settingsNew);

		DataSourceConfigValues dataSourceConfig = settingsNew.getDataSourceConfig();
		// System tables are created at most once per TransferResults: the init flag set below
		// makes later calls with the same result skip this block. An initSystemInTarget of false
		// or a non-SQL target skips it too.
		if (dataSourceConfig.getType() == DataSourceType.SQL && !result.isInitDataSourceDone()
				&& settingsNew.getInitSystemInTarget()) {
			String headingMessage = L.get(ln, "TransferCreateSystemTypes"); //$NON-NLS-1$
			TransferState.setHeadingMessage(headingMessage);

			TypeRegister systemTypes = SystemModule.getInstance().getTypeRegister().getPersistedTypesCopy();

			applyTypesToDataSource(systemTypes, dataSourceConfigDest, "System Tables", result, true);

			// The flag is set even when applyTypesToDataSource recorded an error, since that
			// method does not throw.
			result.setInitDataSourceDone(true);
		}

		return dataSourceConfigDest;
	}

	public static DataSourceConfig prepareModuleTypes(TypeSettings settingsNew, TypeRegister typeRegisterModule,
			TransferResults result, L.Ln ln) {
		DataSourceConfig dataSourceConfigDest = createDatasourceConfig(settingsNew);

		DataSourceConfigValues dataSourceConfig = settingsNew.getDataSourceConfig();

		// For non-SQL targets nothing is created and only the fresh config is returned.
		if (dataSourceConfig.getType() == DataSourceType.SQL) {
			String headingMessage = L.get(ln, "TransferCreateUserTypes"); //$NON-NLS-1$
			TransferState.setHeadingMessage(headingMessage);

			applyTypesToDataSource(typeRegisterModule, dataSourceConfigDest, "User Tables", result, false);
		}

		return dataSourceConfigDest;
	}

	public static DataSourceConfig createDatasourceConfig(TypeSettings settingsNew) {
		// A new config is built on each call, so the public steps do not share one instance.
		DataSourceConfigValues values = DataSourceUtil.createDataSourceConfigValues(settingsNew);
		return DataSourceUtil
				.createDataSourceConfig(settingsNew.getBaseDirectoryAsFile(), values);
	}

	private static void applyTypesToDataSource(TypeRegister typesRegister, DataSourceConfig dataSourceConfigDest,
	        String actionName, TransferResults result, boolean abortOnExisting) {
		// Any exception is logged and its message stored on result, so callers must check result
		// rather than catch.
		try {
			DataSourceHighLevelUtil.addTypeDefinitions(DataSourceExt.get(dataSourceConfigDest), actionName,
					typesRegister.getTypeDefinitions(), abortOnExisting, false);
		} catch (Exception e) {
			Log.error("Error creating type definition", e); //$NON-NLS-1$
			result.setHasError(e.getMessage());
		}
	}

}

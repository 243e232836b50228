package com.ralrebex.datatransfer.transfer;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.ContentConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.CopyDataSource;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Set;

/**
 * Data transfer of a module, copy data from one storage config to another.
 * 
 */
public class ModuleDataTransfer {

	/**
	 * Copy data (content) from one data storage to another
	 * 
	 * @param projectInst
	 *          Project whose content configuration is the source
	 * @param settingsOld
	 *          Configuration of old storage system (source for copy)
	 * @param settingsNew
	 *          Configuration of new storage system (target for copy)
	 * @param typeRegisterModule
	 *          Type information of data types of the given module
	 * @param dataSourceConfigDest
	 *          Data source configuration of the new system
	 * @param settings
	 *          Transfer settings for the copy
	 * @param result
	 *          Collection of copy activities per datatype
	 */
	public static void copyData(ProjectInst projectInst, TypeSettings settingsOld, TypeSettings settingsNew,
			TypeRegister typeRegisterModule, DataSourceConfig dataSourceConfigDest, TransferSettings settings,
			TransferResults result) {
		// Any exception is logged and stored in result instead of being thrown. Callers must check
		// result.hasError() to see failures.
		try {
			ContentConfig contentConfig = projectInst.getContent().getConfiguration();
			DataSourceConfig dataSourceConfigSrc = contentConfig.getDataSourceConfig();

			// attachments type of default module name, must have a type definition in the type register
			TypeDefinition typeDefinitionAttachments = MiscDataAccess.getInstance().getTypeDefinition("_attachment");

			// Attachments are handled first, when either copying files or only storing filenames
			// is requested.
			if (settings.getCopyFiles() || settings.getStoreFilenames()) {
				// copy attachments (only)
				CopyDataSource.copyFiles(typeRegisterModule, typeDefinitionAttachments, dataSourceConfigSrc,
						dataSourceConfigDest, settingsOld.getBaseDirectoryAsFile(), settingsNew.getBaseDirectoryAsFile(),
						settingsNew.getDatatypes(), settings, result);
			}

			// The returned root type names select the type definitions passed as root types to the
			// system data copy below.
			Set<String> rootTypeNames = CopyDataSource.copyTypes(typeRegisterModule, typeDefinitionAttachments,
					dataSourceConfigSrc, dataSourceConfigDest, settingsNew.getDatatypes(), result, settings.getLn());

			// copy system types
			if (!result.hasError()) {
				// Reached only if neither the file copy nor the type copy recorded an error.
				TypeRegister systemTypes = TypeRegister.get("system-types", projectInst.getTypeRegister().getSystemTypesOnly());
				TypeRegister rootTypes = TypeRegister.get("root-types", typeRegisterModule.getTypeDefinitions(rootTypeNames));

				CopyDataSource.copySystemData(systemTypes, typeRegisterModule, dataSourceConfigSrc, dataSourceConfigDest,
						rootTypes, settings, result);
			}
		} catch (Exception e) {
			Log.error("Error in changing storage mode", e);
			// The exception message becomes the error text. It is null for exceptions created
			// without a message.
			result.setHasError(e.getMessage());
		}
	}

}

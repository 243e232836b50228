/*
 * Carries out the content phase of a transfer. It prepares the old and new type settings along
 * with the changed types and the destination data source, optionally copies the records, and
 * writes the module type configuration. It then copies the view configurations and their
 * _config_content records for each type selected for copying. Every stage reports problems into
 * the shared TransferResults, and perform stops after any stage that left an error. The prepared
 * old settings and type changes stay in fields so the caller can read them after perform returns.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.intf.IModulePrepare;
import com.ralrebex.config.intf.IModuleWrite;
import com.ralrebex.config.relocate.init.ConfigPrepareSettings;
import com.ralrebex.config.relocate.prepare.PrepareDatasourceTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.write.ConfigWriteModule;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.access.IConfigAccess;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datatransfer.storage.PrepareStorageCenterTask;
import com.ralrebex.datatransfer.transfer.ModuleDataTransfer;

import java.util.List;
import java.util.Map;

public class TransferContentTask {

	private TypeSettings settingsOld;
	private TransferSettings settings;
	private TypeRegister typesChanges;


	public TransferContentTask(TransferSettings settings) {
		this.settings = settings;
	}

	public void perform(DataHandle handle, TypeSettings settingsNew, TransferResults result) throws Exception {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		IModulePrepare prepare = new ConfigPrepareSettings();
		// The pair holds the settings before the change and a register of the changed types; both
		// are kept for the getters below.
		Pair<TypeSettings, TypeRegister> prepared = prepare.prepare(settingsNew);
		settingsOld = prepared.getFirst();
		typesChanges = prepared.getSecond();
		StorageCenter storageCenterTarget = PrepareStorageCenterTask.createTarget(settingsNew);

		// Errors from preparing the destination come back through result rather than as
		// exceptions, hence the check straight after.
		DataSourceConfig dataSourceConfigDest = PrepareDatasourceTask.prepareModuleTypes(settingsNew, typesChanges,
		        result, settings.getLn());
		if (result.hasError()) {
			return;
		}

		// The data copy and the configuration write each turn their exceptions into a result error
		// carrying the message, so a failure there ends perform normally; exceptions from the view
		// copies below still reach the caller.
		try {
			if (settings.getCopyData()) {
				ModuleDataTransfer.copyData(projectInst, settingsOld, settingsNew, typesChanges, dataSourceConfigDest,
				        settings, result);
			}
		} catch (Exception e) {
			Log.error("Error copying data", e);
			result.setHasError(e.getMessage());
		}
		if (result.hasError()) {
			return;
		}

		try {
			IModuleWrite writeModule = new ConfigWriteModule();
			writeModule.writeTypes(typesChanges, settingsNew, storageCenterTarget, ConfigAccess.getInstance(), result);

		} catch (Exception e) {
			Log.error("Error writing module configuration", e);
			result.setHasError(e.getMessage());
		}
		if (result.hasError()) {
			return;
		}

		for (TypeDefinition typeDefinition : typesChanges.getTypeDefinitions()) {
			String typeName = typeDefinition.getName();
			// Types not chosen in the new settings are skipped, so their views are not copied.
			if (!settingsNew.copyDatatype(typeName)) {
				continue;
			}

			// copy type configuration
			TypeSettings oldType = new TypeSettings();
			// Only the type name is set, and copyViews reads nothing else from these settings.
			oldType.setTypeName(typeDefinition.getName());

			copyViews(handle, oldType, settings, dataSourceConfigDest, ConfigAccess.getInstance(), result);
		}

		// The view names that copyViews recorded across all types decide which _config_content
		// records are copied.
		List<String> viewsCopied = result.getViewsCopied();
		copyViewInfos(handle, dataSourceConfigDest, viewsCopied);
		if (result.hasError()) {
			return;
		}
	}


	/**
	 * Reads the type's view configurations through the handle, writes each accepted one as a _view
	 * record into the destination and records its name in result. A non-empty viewsCopied list in
	 * the settings acts as a filter: with views A and B and a filter of [B], only B is written,
	 * while an empty filter lets every view through.
	 */
	private static void copyViews(DataHandle handle, TypeSettings settingsOld, TransferSettings settings,
	        DataSourceConfig dataSourceConfigDest, IConfigAccess configAccess, TransferResults result) throws Exception {
		String typeNameOld = settingsOld.getTypeName();
		List<ViewConfig> viewConfigs = configAccess.getViewConfigurationsForType(handle, typeNameOld);

		TypeDefinition typeDefinitionView = MiscDataAccess.getInstance().getTypeDefinition("_view");

		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);
		IWriteDataSource writeDataSource = dataSourceDest.getWriteDataSource(true);

		for (ViewConfig viewConfig : viewConfigs) {
			String viewName = viewConfig.getName();

			List<String> viewsCopied = settings.getViewsCopied();
			if (!viewsCopied.isEmpty() && !viewsCopied.contains(viewName)) {
				continue;
			}

			// apply custom view label
			Map<String, String> viewLabels = settings.getViewLabels();
			String viewLabel = viewLabels.get(viewName);
			// A label mapped to the view name replaces the view's label before it is stored; views
			// without a mapping keep their own.
			if (viewLabel != null) {
				viewConfig.setLabel(viewLabel);
			}

			result.addViewCopied(viewName);

			// store config
			Record viewRecord = ViewConfigPersistence.asRecord(viewConfig);

			writeDataSource.insertRecord(viewRecord, null, typeDefinitionView, false);
		}

		// Runs once after every view of this type has been inserted through the same write source.
		writeDataSource.writeIfPossible();
	}


	/**
	 * Copies the _config_content records read with a forview condition for each copied view name
	 * into the destination, resetting each record's id before the insert.
	 */
	private static void copyViewInfos(DataHandle handle, DataSourceConfig dataSourceConfigDest, List<String> viewsCopied)
	        throws Exception {
		TypeDefinition typeDefinitionConfigContent = MiscDataAccess.getInstance().getTypeDefinition(
		        "_config_content");

		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);
		IWriteDataSource writeDataSource = dataSourceDest.getWriteDataSource(true);

		// Returns when no view was copied, so no read is issued.
		if (viewsCopied.isEmpty()) {
			return;
		}

		// read all view infos from the source
		ReadConditions conditions = new ReadConditions(false);
		for (String viewName : viewsCopied) {
			conditions.addStringIsCondition("forview", viewName);
		}
		List<Record> viewInfoRecords = handle.readRecords("_config_content", conditions);

		for (Record viewInfo : viewInfoRecords) {
			viewInfo.resetId();
			writeDataSource.insertRecord(viewInfo, null, typeDefinitionConfigContent, false);
		}
		writeDataSource.writeIfPossible();
	}

	public TypeSettings getSettingsOld() {
		return settingsOld;
	}

	public TypeRegister getTypesChanges() {
		return typesChanges;
	}

}

/*
 * Applies type and project edits to the open project's configuration. Type definitions are
 * rewritten through ConfigWriteType. Views bound to a type are created or moved to a renamed type.
 * A project's storage is initialised and its configuration written to a new location. All methods
 * use the storage center from the shared project data state and the config access singletons.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.module.ModifyTypeSettings;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.write.ConfigWriteProject;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datatransfer.storage.StorageCenterUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Updating the module data: config info, type definitions etc.
 *
 */
public class ModuleUpdater {

	public static void updateConfiguration(ModifyTypeSettings settings, TypeDefinition oldTypeDefinition,
			TypeDefinition newTypeDefinition) throws Exception {
		// Delegates fully to ConfigWriteType with old and new settings and definitions, and
		// exceptions propagate to the caller.
		new ConfigWriteType().updateConfiguration(settings.getSettingsOld(), settings.getSettingsNew(),
				oldTypeDefinition, newTypeDefinition, AppStateProjectData.get().getStorageCenter(),
				ConfigAccess.getInstance());
	}

	/**
	 * Update the view configuration.
	 * 
	 * @param settingsOld
	 * @param settingsNew
	 * @param editType
	 */
	public static void updateViewConfiguration(TypeSettings settingsOld, TypeSettings settingsNew, boolean editType) {
		String typeNameOld = settingsOld.getTypeName();
		String typeNameNew = settingsNew.getTypeName();
		String viewNameNew = settingsNew.getViewName();
		String menuItemText = settingsNew.getViewLabel();

		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigurationsForType(null, typeNameOld);
		// A type with no views gets one new view, named and labelled from the new settings.
		// Existing views are changed only when editType is true; otherwise nothing happens.
		if (viewConfigs.isEmpty()) {
			ViewConfig viewConfig = new ViewConfig(viewNameNew, typeNameNew, null, menuItemText);

			ConfigUpdateAccess.getInstance().addView(viewConfig);
		} else if (editType) {

			List<ViewConfig> newViewConfigs = new ArrayList<>();

			for (ViewConfig viewConfig : viewConfigs) {

				// Each view is deleted before the project is reopened. The edited objects are kept
				// in newViewConfigs and added again only after the reopen.
				ConfigUpdateAccess.getInstance().deleteView(viewConfig.getName());

				viewConfig.setTypeName(typeNameNew);
				// Name and label are replaced only when the type has exactly one view and the new
				// settings name one. With several views, only the type name changes.
				if (viewConfigs.size() == 1 && settingsNew.getViewName() != null) {
					if (viewNameNew != null) {
						viewConfig.setName(viewNameNew);
					}
					if (menuItemText != null) {
						viewConfig.setLabel(menuItemText);
					}
				}

				newViewConfigs.add(viewConfig);
			}

			ProjectsManager.reopenCurrentProject(true);

			for (ViewConfig viewConfig : newViewConfigs) {
				ConfigUpdateAccess.getInstance().addView(viewConfig);
			}
		}
	}

	/**
	 * Operation when project is saved into new target location.
	 * 
	 * @param settingsNew
	 * @return
	 * @throws Exception
	 */
	public static boolean saveProjectInTarget(TypeSettings settingsNew) throws Exception {
		// The storage center is initialised from the new settings before the configuration is
		// written into it. The method returns true whenever no exception is thrown.
		StorageCenterUpdate.initStorageCenter(settingsNew, AppStateProjectData.get().getStorageCenter());
		ConfigWriteProject.writeConfiguration(settingsNew, AppStateProjectData.get().getStorageCenter(), null);

		return true;
	}

}

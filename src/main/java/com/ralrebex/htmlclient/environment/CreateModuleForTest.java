/*
 * Prepares a test project: switches the working directory, saves the project, writes a
 * configuration for each registered type, then reloads configurations and opens the project by its
 * settings name.
 */
package com.ralrebex.htmlclient.environment;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdater;
import com.ralrebex.htmlclient.operations.projectmodule.WorkingDirectoryChange;

/**
 * Create module for testing
 * 
 */
public class CreateModuleForTest {

	public static void createProjectWithTypes(TypeSettings settingsOld, TypeRegister types) throws Exception {

		WorkingDirectoryChange.changeWorkingDir(settingsOld);

		ModuleUpdater.saveProjectInTarget(settingsOld);

		for (TypeDefinition type : types.getTypeDefinitions()) {
			// The same settings object goes in both settings positions, with null between; a new
			// writer is built for each type.
			new ConfigWriteType().updateConfiguration(settingsOld, settingsOld, null, type,
					AppStateProjectData.get().getStorageCenter(), ConfigAccess.getInstance());
		}

		// Placed after the loop, so configurations are reread only once every type has been
		// written.
		ProjectsManager.readProjectConfigurations();
		ProjectsManager.openProject(settingsOld.getProjectName(), true, true);
	}

}

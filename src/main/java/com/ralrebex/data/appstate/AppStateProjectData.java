/*
 * Holds project-wide state in one shared instance reached through get(): the name of the currently
 * open project, a type register created with the label "Project-global", and a storage center. The
 * register and storage center have getters but no setters, so every caller receives the same two
 * objects.
 */
package com.ralrebex.data.appstate;

import com.ralrebex.common.app.IAppState;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;

/**
 * The application state regarding all projects / items available
 */
public class AppStateProjectData implements IAppState {


	/*
	 * Meta
	 */

	private String currentProjectName = null;


	/*
	 * Data
	 */

	private TypeRegister typeRegister = new TypeRegister("Project-global");


	private StorageCenter storageCenter = new StorageCenter();

	/*
	 * Holder
	 */

	private static AppStateProjectData INSTANCE = new AppStateProjectData();


	public TypeRegister getTypeRegister() {
		return typeRegister;
	}

	public StorageCenter getStorageCenter() {
		return storageCenter;
	}

	public static AppStateProjectData get() {
		return INSTANCE;
	}


	public String getCurrentProjectName() {
		return currentProjectName;
	}


	/**
	 * No check is made; passing null puts the name back to its initial unset state.
	 */
	public void setCurrentProjectName(String currentProjectName) {
		this.currentProjectName = currentProjectName;
	}

}

/*
 * Gathers what a relocation needs from the currently open content and project, all during
 * construction. It snapshots the content's present storage as an old TypeSettings, rewrites the
 * new settings' datatypes to the requested root types plus their subtypes, and builds a register
 * of the project's user-only type definitions; the getters then only return those results.
 */
package com.ralrebex.config.relocate.init.tasks;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.ContentConfig;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;

import java.util.ArrayList;
import java.util.List;

public class PrepareContentSourceTask  {

	private ContentInst content;
	private List<String> datatypesAffected;
	private TypeSettings settingsOld;
	private TypeSettings settingsNew;
	private TypeRegister typeRegisterModule;

	public PrepareContentSourceTask(List<String> datatypes, TypeSettings settingsNew) {
		this.datatypesAffected = datatypes;
		this.settingsNew = settingsNew;
		
		prepare();
	}

	private void prepare() {
		// content must be set first, since both createSettingsOld and addSubtypes read it.
		this.content = ProjectsManager.getCurrentContent();
		settingsOld = createSettingsOld();
		addSubtypes();
		readModuleTypes();
		
	}

	private void readModuleTypes() {
		ProjectInst project = ProjectsManager.getCurrentInstance();
        TypeRegister typeRegisterProject = project.getTypeRegister();
        
        typeRegisterModule = TypeRegister.get("copy-for-save-as", typeRegisterProject.getTypeDefinitionsUserOnly());
	}

	private TypeSettings createSettingsOld() {
		ContentConfig moduleConfig = content.getConfiguration();
		DataSourceConfig dataSourceConfigSrc = moduleConfig.getDataSourceConfig();

		TypeSettings settingsOld = new TypeSettings();
		settingsOld.setBaseDirectory(ApplicationInst.getWorkingDirectory());
		settingsOld.setProjectName(ProjectsManager.getCurrentName());
		// The old settings reuse the content's storage values but take the filename from the
		// content's data source file, with the application's working directory as base.
		settingsOld.setStorageValues(dataSourceConfigSrc.getConfigValues(), dataSourceConfigSrc.getFile().getName());
		return settingsOld;
	}

	private void addSubtypes() {
		// Copying into a fresh list first matters: datatypesAffected may be settingsNew's own
		// list, which setDatatypes clears before adding. Example: roots [A] with subtypes [B, C]
		// become [A, B, C], and duplicates are kept.
		List<String> allTypes = new ArrayList<>();
		allTypes.addAll(datatypesAffected);

		List<String> subtypes = TypeRegisterTool.getSubtypeNamesForRootTypes(content.getTypeRegister(),
				datatypesAffected);
		allTypes.addAll(subtypes);

		settingsNew.setDatatypes(allTypes);
	}
	
	public ContentInst getModule() {
		return content;
	}
	
	public TypeRegister getTypeRegisterModule() {
		return typeRegisterModule;
	}

	public TypeSettings getSettingsOld() {
		return settingsOld;
	}
	
}

package com.ralrebex.data.webservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transfer object for project data
 * 
 */
public class ProjectDataTO implements Serializable {

	private static final long serialVersionUID = 8051042985166389658L;

	private String projectName;
	/**
	 * Starts as an empty list, so addModuleData works without calling setModuleData first. The
	 * getter returns this same list, so changes to it change this object.
	 */
	private List<ModuleDataTO> moduleData = new ArrayList<ModuleDataTO>();

	/**
	 * Get project name
	 * 
	 * @return
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Set project name
	 * 
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Add module data
	 * 
	 * @param item
	 */
	public void addModuleData(ModuleDataTO item) {
		moduleData.add(item);
	}

	/**
	 * Get module data
	 * 
	 * @return
	 */
	public List<ModuleDataTO> getModuleData() {
		return moduleData;
	}

	/**
	 * Set module data
	 * 
	 * @param moduleData
	 */
	public void setModuleData(List<ModuleDataTO> moduleData) {
		// Replaces the list reference. After passing null, addModuleData throws
		// NullPointerException.
		this.moduleData = moduleData;
	}

}

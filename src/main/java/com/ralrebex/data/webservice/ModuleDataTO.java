package com.ralrebex.data.webservice;

import java.io.Serializable;

import com.ralrebex.common.data.Record;

/**
 * Transfer object for module data
 * 
 */
public class ModuleDataTO implements Serializable {

	private static final long serialVersionUID = -6366763053866617815L;

	private String moduleName;

	/**
	 * Any of the three config records may be null.
	 */
	private Record basicsConfig;
	private Record typesConfig;
	private Record displayConfig;

	/**
	 * Get name of module
	 * 
	 * @return
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * Set name of module
	 * 
	 * @param moduleName
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Get basics config
	 * 
	 * @return
	 */
	public Record getBasicsConfig() {
		return basicsConfig;
	}

	/**
	 * Set basics config
	 * 
	 * @param basicsConfig
	 */
	public void setBasicsConfig(Record basicsConfig) {
		this.basicsConfig = basicsConfig;
	}

	/**
	 * Get types config
	 * 
	 * @return
	 */
	public Record getTypesConfig() {
		return typesConfig;
	}

	/**
	 * Set types config
	 * 
	 * @param typesConfig
	 */
	public void setTypesConfig(Record typesConfig) {
		this.typesConfig = typesConfig;
	}

	/**
	 * Get display config
	 * 
	 * @return
	 */
	public Record getDisplayConfig() {
		return displayConfig;
	}

	/**
	 * Set display config
	 * 
	 * @param displayConfig
	 */
	public void setDisplayConfig(Record displayConfig) {
		this.displayConfig = displayConfig;
	}

	/**
	 * Escapes each config record that is set, in place, before sending. A null config is skipped
	 * and stays null.
	 */
	public void beforeTransport() {
		if (basicsConfig != null) {
			basicsConfig.escape();
		}
		if (typesConfig != null) {
			typesConfig.escape();
		}
		if (displayConfig != null) {
			displayConfig.escape();
		}
	}

}

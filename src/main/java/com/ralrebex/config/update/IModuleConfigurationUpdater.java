/*
 * Declares the operations that read, add, replace, rename and delete a module's type and display
 * configuration records by type name, plus deprecated export and clearing operations.
 */
package com.ralrebex.config.update;

import com.ralrebex.common.data.Record;

/**
 * Manager for configuration of a module
 *
 */
public interface IModuleConfigurationUpdater {

	// type configurations

	Record getTypeConfiguration(String typeName);
	void addTypeConfiguration(Record record);
	void saveTypeConfiguration(String typeName, Record record);
	void renameType(String typeName, String newTypeName);
	void deleteTypeAttribute(String typeName, String attributeName);
	void deleteType(String typeName);
	/**
	 * Public so callers that change type records directly can persist them.
	 */
	void writeTypeConfigurations();

	// display configurations

	Record getDisplayConfiguration(String typeName);
	void setDisplayConfiguration(Record record);
	void deleteDisplayConfiguration(String typeName);
	void saveDisplayConfiguration(String typeName, Record record);

	// other

	@Deprecated
	Record getExportFormat();

	@Deprecated
	void clearContent();

}

/*
 * Contract for locating a module's latest saved state file and the file for its next state, keyed
 * by the module's file name.
 */
package com.ralrebex.datamanagement.config;

import java.io.File;

public interface IDataSourceConfigManager
{
	public boolean hasInitialCreation(String filename);

	public File getLastStateFile(String filename);

	public File getNextStateFile(String filename);
}

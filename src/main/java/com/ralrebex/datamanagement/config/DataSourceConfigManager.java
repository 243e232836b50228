/*
 * Finds numbered state files 1.xml, 2.xml and so on inside a per-module folder under the data
 * source working directory. The last state is the highest number reached counting up from 1
 * without a gap, and the next state is the first missing number, so both stay in step when files
 * are written in order. One shared instance is created on first use.
 */
package com.ralrebex.datamanagement.config;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.IOException;

public class DataSourceConfigManager implements IDataSourceConfigManager
{
	private static final int MAXIMUM_COUNT_CHANGES = 100000;

	private static DataSourceConfigManager instance;

	public static DataSourceConfigManager getInstance()
	{
		// Created on the first call and reused on later calls.
		if (instance == null)
		{
			instance = new DataSourceConfigManager();
		}
		return instance;
	}

	@Override
	public boolean hasInitialCreation(String filename)
	{
		return getLastStateFile(filename) != null;
	}

	@Override
	public File getLastStateFile(String filename)
	{
		File dir = getModuleDir(filename);
		if (!dir.exists())
		{
			return null;
		}

		File movable = null;

		// Stops at the first missing number, so with 1.xml, 2.xml and 4.xml present the result is
		// 2.xml, and with no 1.xml it is null.
		for (int i = 1; i < MAXIMUM_COUNT_CHANGES; i++)
		{
			String filenameMovable = i + ".xml";
			File file = new File(dir, filenameMovable);

			if (!file.exists())
			{
				break;
			}

			movable = file;
		}

		return movable;
	}

	@Override
	public File getNextStateFile(String filename)
	{
		File dir = getModuleDir(filename);

		try
		{
			// A failed folder creation is only logged; the loop still runs and returns a path
			// inside the missing folder.
			FileUtils.mkdirs(dir);
		}
		catch (IOException e)
		{
			// Exception caught and continued
			Log.error("Failed to create directory", dir, e);
		}

		for (int i = 1; i < MAXIMUM_COUNT_CHANGES; i++)
		{
			String filenameMovable = i + ".xml";
			File file = new File(dir, filenameMovable);
			if (!file.exists())
			{
				return file;
			}
		}

		// Reached only when 1.xml through 99999.xml all exist.
		return null;
	}

	private File getModuleDir(String filenameModule)
	{
		File workingDir = ApplicationInst.getWorkingDirectoryDataSource();
		return new File(workingDir, filenameModule);
	}
}

/*
 * Locates the storage file of a project from a file or from a directory with an optional path and
 * module name, builds a DataSourceConfig for it and from that a data source. readDataSourceConfig
 * fills the config. createDataSource returns null without a config, so the two must run in that
 * order, as get(directory, ...) and isReadableProject do. Fields fill step by step, and getters
 * return null until the step that sets them has run.
 */
package com.ralrebex.data.files;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.constant.config.BasicConfigConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.misc.DataUtilsIO;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;

import java.io.File;

public class FileAnalysis
{
	private File directory = null;

	private String filename = null;

	private String potentialName = null;

	private File file = null;

	private DataSourceType dataSourceType = null;

	private DataSourceConfig dataSourceConfig = null;

	/**
	 * Set only by isReadableProject; createDataSource returns its result without storing it here.
	 */
	private IDataSource dataSource = null;



	public FileAnalysis(File directory, String filename, String potentialName )
	{
		this.directory = directory;
		this.filename = filename;
		this.potentialName = potentialName;
	}

	/**
	 * Only an existing directory or file is taken: a null path, or one that is neither, leaves
	 * every field null, and isProjectFileOrDirectory then answers true.
	 */
	public FileAnalysis(File file )
	{
		if (file == null)
		{
			return;
		}
		if (file.isDirectory())
		{
			this.directory = file;
		}
		if (file.isFile())
		{
			this.directory = file.getParentFile();
			this.file = file;
		}
	}

	// no need to call separately if already called get()
	public void readDataSourceConfig()
	{
		// Stays true for a file given up front; after a search it is true only when
		// configuration.xml was the match.
		Boolean stepDown = true;

		if (this.file == null)
		{
			Pair<File,Boolean> fileInfo = getExistingFile(this.directory, this.filename, this.potentialName);
			if (fileInfo.getFirst() == null)
			{
				// none found
				return;
			}
			this.file = fileInfo.getFirst();
			stepDown = fileInfo.getSecond();
		}

		this.dataSourceConfig = DataSourceConfig.createForFile(this.file, stepDown);
	}

	// no need to call separately if already called get()
	public IDataSource createDataSource()
	{
		if (this.dataSourceConfig == null)
		{
			return null;
		}

		return AbstractDataSource.createDataSource(this.dataSourceConfig);
	}

	// valid project or empty directory
	public boolean isProjectFileOrDirectory()
	{
		// With no file the answer is true without any check on the directory, even when directory
		// is null too.
		if (this.file != null)
		{
			if (this.file.exists())
			{
				boolean isProjectXml = SystemConstants.isXmlApplFile(this.file) 
						|| SystemConstants.isXmlApplFileOld(this.file);
				boolean isAnyXml = SystemConstants.isXmlFile(this.file);

				if (isProjectXml || isAnyXml || SystemConstants.isBinaryFile(this.file))
				{
					// file exists
					return true;
				}
			}

			// not a file or file does not exist
			return false;
		}
		else
		{
			// assume is ok, is a directory
			return true;
		}
	}

	public boolean isReadableProject()
	{
		// Runs the lookup itself, so it works on a fresh instance; the data source built here is
		// kept in dataSource.
		readDataSourceConfig();

		this.dataSource = createDataSource();
		if (this.dataSource == null)
		{
			return false;
		}

		// only for single file storage
		if (!this.dataSourceConfig.isXmlProjectStorage() && !this.dataSourceConfig.isKeyValueStorage())
		{
			return false;
		}

		// Reads the root record named project; a project counts as readable only if that record
		// exists and has children.
		Record projectRecord = this.dataSource.getReadDataSource(true).readRoot("project");
		if (projectRecord == null)
		{
			return false;
		}

		return projectRecord.hasChildren();
	}

	private DataSourceType getTypeFromFile(File file)
	{
		if (SystemConstants.isXmlApplFile(file)
			|| SystemConstants.isXmlApplFileOld(file)
			|| SystemConstants.isXmlFile(file))
		{
			Record record = DataUtilsIO.readRecord(file);
			if (record != null)
			{
				Record projectRecord = record.getSubRecord("project");
				if (projectRecord != null)
				{
					String storageMode = projectRecord.getStringValue("storage_mode");

					// Only the standalone XML and SQL modes end here; an XML file with another or
					// no storage_mode falls through to the binary and Excel checks below.
					if (BasicConfigConstants.isXmlStandaloneFile(storageMode))
					{
						return DataSourceType.XML_STANDALONE_FILE;
					}
					else if (BasicConfigConstants.isSqlFile(storageMode))
					{
						return DataSourceType.SQL;
					}
				}
			}

			if (file != null)
			{
				// A missing XML file yields null here, before the binary and Excel checks and the
				// warning.
				if (!file.exists())
				{
					return null;
				}
			}
		}

		if (SystemConstants.isBinaryFile(file))
		{
			return DataSourceType.KEY_VALUE;
		}

		if (SystemConstants.isExcelFile(file))
		{
			return DataSourceType.EXCEL;
		}

		Log.warning("Cannot read type from file", file);
		return null;
	}

	private void readType()
	{
		this.dataSourceType = getTypeFromFile(this.file);
	}

	public DataSourceType getDataSourceType()
	{
		return this.dataSourceType;
	}

	public File getDirectory()
	{
		return this.directory;
	}

	public boolean isFile()
	{
		return this.file != null && this.file.exists();
	}

	public boolean isDirectory()
	{
		return this.file == null && this.directory != null;
	}

	public File getFile()
	{
		return this.file;
	}

	/**
	 * Takes the file as given, without the existence checks of the File constructor, and points
	 * directory at its parent.
	 */
	public void setFile(File file)
	{
		this.directory = file.getParentFile();
		this.file = file;
	}

	public DataSourceConfig getDataSourceConfig()
	{
		return this.dataSourceConfig;
	}

	/**
	 * Returns the storage file and whether the config should step down into subdirectories. An
	 * explicit filePath is resolved against directory and nothing else is tried. Without one,
	 * configuration.xml wins with step-down true. Failing that, each single-file type is tried in
	 * order with the module name, and the first existing file wins with step-down false. The file
	 * in the pair is null when nothing exists.
	 */
	private static Pair<File,Boolean> getExistingFile(File directory, String filePath, String moduleName)
	{
		if (filePath != null)
		{
			File file = new File(directory, filePath);
			if (file.exists())
			{
				return Pair.get(file, false);
			}

			return Pair.get(null, false);
		}
		else
		{
			File configFile = new File(directory, "configuration.xml");
			if (configFile.exists())
			{
				boolean containsSubDirectories = true;
				
				return Pair.get(configFile, containsSubDirectories);
			}

			// otherwise: no subdirectories
			
			for (DataSourceType dataSourceType : DataSourceConfig.getSingleFileDataSourceTypes())
			{
				File file = SystemConstants.getFileForDataSource(directory, moduleName, dataSourceType);
				
				if (file.exists())
				{
					return Pair.get(file, false);
				}
			}
		}

		return Pair.get(null, false);
	}

	public static FileAnalysis get(File directory, String filePath, String moduleName)
	{
		FileAnalysis analysis = new FileAnalysis(directory, filePath, moduleName);

		analysis.readDataSourceConfig();

		analysis.createDataSource();

		return analysis;
	}

	public static FileAnalysis get(File file)
	{
		// Only records the file or directory; unlike the three-argument get, no config is read.
		return new FileAnalysis(file);
	}

	public static DataSourceType getDataSourceType(File file)
	{
		// Starts empty and uses setFile so type detection runs on the file even when the
		// constructor would drop it.
		FileAnalysis analysis = new FileAnalysis(null);
		analysis.setFile(file);

		analysis.readType();
		return analysis.getDataSourceType();
	}

}

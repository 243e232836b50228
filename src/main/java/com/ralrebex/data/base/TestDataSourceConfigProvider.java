/*
 * Builds an SQLite data source configuration from a directory that holds an .apl configuration
 * file and a .db database file.
 */
package com.ralrebex.data.base;

import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;

public class TestDataSourceConfigProvider implements ITestHelper {

	public static DataSourceConfig createDataSourceConfigSqlite(File directory) throws Exception {

		// Only the first match for each extension is used.
		File configFile = FileUtils.getFirstFile(directory, ".apl");

		File dbFile = FileUtils.getFirstFile(directory, ".db");

		String dbPath = dbFile.getAbsolutePath();
		// For example, a database at /x/data.db gives the URL jdbc:sqlite:/x/data.db.
		String jdbcUrl = "jdbc:sqlite:" + dbPath;

		DataSourceConfigValues sqlConfig = DataSourceConfigValues.createSql(configFile.getName(), "sqlite", null, dbFile
			.getName(), null, null);

		DataSourceConfig dataSourceConfig = DataSourceConfig.createSQLSourceConfig("org.sqlite.JDBC", jdbcUrl,
			configFile, sqlConfig);

		return dataSourceConfig;
	}
}

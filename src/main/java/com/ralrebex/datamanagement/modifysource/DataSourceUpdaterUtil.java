/*
 * Chooses the updater implementation for a data source from the type in its config. The XML types
 * build an XmlDataSourceUpdater from the config, SQL builds a SqlDataSourceUpdater that also gets
 * the temporary directory, and Excel and key-value build updaters that take no arguments. Any
 * other type ends in an IllegalArgumentException, so callers get either an updater or an
 * exception, never null.
 */
package com.ralrebex.datamanagement.modifysource;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.datamanagement.modifysource.binfile.BinfileDataSourceUpdater;
import com.ralrebex.datamanagement.modifysource.excel.ExcelDataSourceUpdater;
import com.ralrebex.datamanagement.modifysource.sql.SqlDataSourceUpdater;
import com.ralrebex.datamanagement.modifysource.xml.XmlDataSourceUpdater;

import java.io.File;

public class DataSourceUpdaterUtil {

	// factory method to create an updater for the given data source type
	public static IDataSourceUpdater createDataSourceUpdater(DataSourceConfig config, File tempDir) {
		if (config.getType() == DataSourceType.XML_MODULE_FILES
				|| config.getType() == DataSourceType.XML_STANDALONE_FILE) {
			return new XmlDataSourceUpdater(config);
		}
		else if (config.getType() == DataSourceType.XML_ONE_DIRECTORY) {
			return new XmlDataSourceUpdater(config);
		}
		else if (config.getType() == DataSourceType.XML_STANDALONE_FILE) {
			return new XmlDataSourceUpdater(config);
		}
		else if (config.getType() == DataSourceType.SQL) {
			// Only the SQL updater receives tempDir; the other branches ignore it.
			return new SqlDataSourceUpdater(config, tempDir);
		}
		else if (config.getType() == DataSourceType.EXCEL) {
			return new ExcelDataSourceUpdater();
		}
		else if (config.getType() == DataSourceType.KEY_VALUE) {
			return new BinfileDataSourceUpdater();
		}
		else {
			// The message carries the unmatched type so the failing config can be identified.
			throw new IllegalArgumentException("Invalid data source: " + config.getType());
		}
	}
	
}

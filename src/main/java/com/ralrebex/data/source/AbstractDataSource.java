/*
 * Base for data source implementations. Subclasses fill the protected read, write, history, misc
 * and meta sources, and this class hands them out, optionally running ensureUpToDate first so the
 * meta data source can refresh the data. createDataSource picks the concrete class from the
 * configured DataSourceType, with all three XML kinds sharing XmlDataSource.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.source.impl.SqlDataSource;
import com.ralrebex.data.source.impl.WebserviceDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

import java.io.IOException;

/**
 * Basic data source item.
 */
public abstract class AbstractDataSource implements IDataSource {

	protected IReadDataSource readDataSource = null;
	protected IWriteDataSource writeDataSource = null;
	protected IHistoryDataSource historyDataSource = null;
	protected IMiscDataSource miscDataSource = null;
	protected IMetaDataSource metaDataSource = null;
	protected DataSourceConfig dataSourceConfig;

	public static IDataSource createDataSource(DataSourceConfig config) {
		if (config.getType() == DataSourceType.XML_MODULE_FILES) {
			return new XmlDataSource(config);
		} else if (config.getType() == DataSourceType.XML_STANDALONE_FILE) {
			return new XmlDataSource(config);
		} else if (config.getType() == DataSourceType.XML_ONE_DIRECTORY) {
			return new XmlDataSource(config);
		} else if (config.getType() == DataSourceType.KEY_VALUE) {
			return new KeyValueDataSource(config);
		} else if (config.getType() == DataSourceType.SQL) {
			return new SqlDataSource(config);
		} else if (config.getType() == DataSourceType.EXCEL) {
			return new ExcelDataSource(config);
		} else if (config.getType() == DataSourceType.WEBSERVICE) {
			return new WebserviceDataSource(config);
		}
		// Any type not matched above ends here, with the config included in the message.
		throw new IllegalArgumentException("No data source available: " + config);
	}

	@Override
	public void persist() throws IOException {
		// by default, do nothing
	}

	@Override
	public IReadDataSource getReadDataSource(boolean checkUpToDate) {
		// Each getter returns its field as it is at that moment, so it stays null until a subclass
		// sets it; passing true first refreshes through ensureUpToDate.
		if (checkUpToDate) {
			ensureUpToDate();
		}
		return readDataSource;
	}

	@Override
	public IWriteDataSource getWriteDataSource(boolean checkUpToDate) {
		if (checkUpToDate) {
			ensureUpToDate();
		}
		return writeDataSource;
	}

	@Override
	public IHistoryDataSource getHistoryDataSource(boolean checkUpToDate) {
		if (checkUpToDate) {
			ensureUpToDate();
		}
		return historyDataSource;
	}

	@Override
	public IMiscDataSource getMiscDataSource(boolean checkUpToDate) {
		if (checkUpToDate) {
			ensureUpToDate();
		}
		return miscDataSource;
	}

	@Override
	public IMetaDataSource getMetaDataSource() {
		// Unlike the other getters this takes no checkUpToDate flag; the meta source is the one
		// ensureUpToDate itself calls.
		return metaDataSource;
	}

	@Override
	public DataSourceConfig getDataSourceConfig() {
		return dataSourceConfig;
	}

	@Override
	public void ensureUpToDate() {
		// Without a meta data source there is nothing to check, so the call does nothing.
		if (metaDataSource != null) {
			try {
				metaDataSource.ensureIsUpToDate();
			} catch (Exception e) {
				// Failures are logged and swallowed, so the getters still return the current
				// sources; the log entry is suppressed when running under JUnit.
				if (!Environment.IS_JUNIT_EXECUTION) {
					Log.error("Error updating data source", e);
				}
			}
		}
	}

	@Override
	public String toString() {
		// metaDataSource is left out of this text.
		StringBuilder builder = new StringBuilder();
		builder.append("AbstractDataSource [readDataSource=");
		builder.append(readDataSource);
		builder.append(",\n writeDataSource=");
		builder.append(writeDataSource);
		builder.append(",\n historyDataSource=");
		builder.append(historyDataSource);
		builder.append(",\n miscDataSource=");
		builder.append(miscDataSource);
		builder.append(",\n dataSourceConfig=");
		builder.append(dataSourceConfig);
		builder.append("]");
		return builder.toString();
	}

}

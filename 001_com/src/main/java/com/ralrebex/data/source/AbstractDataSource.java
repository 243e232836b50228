/*
 * Base for the storage back ends. A static factory picks the concrete data source class from a
 * config's type. Each instance holds read, write, history, misc and meta facets that subclasses
 * fill in. Four getters can first call ensureUpToDate, which asks the meta facet to refresh and
 * logs failures instead of throwing them.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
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

public abstract class AbstractDataSource implements IDataSource {

	/**
	 * Facets start null; subclasses assign them, and the getters return whatever is set, null
	 * included.
	 */
	protected IReadDataSource readDataSource = null;
	protected IWriteDataSource writeDataSource = null;
	protected IHistoryDataSource historyDataSource = null;
	protected IMiscDataSource miscDataSource = null;
	protected IMetaDataSource metaDataSource = null;

	protected DataSourceConfig dataSourceConfig;

	/**
	 * Create a new data source according to the given storage config
	 */
	public static IDataSource createDataSource(DataSourceConfig config) {

		// create according to configuration
		if (config.getType() == DataSourceConfig.DataSourceType.XML_MODULE_FILES) {
			// All three XML layouts map to XmlDataSource, which receives the whole config.
			return new XmlDataSource(config);
		}
		if (config.getType() == DataSourceConfig.DataSourceType.XML_STANDALONE_FILE) {
			return new XmlDataSource(config);
		}
		if (config.getType() == DataSourceConfig.DataSourceType.XML_ONE_DIRECTORY) {
			return new XmlDataSource(config);
		}

		if (config.getType() == DataSourceConfig.DataSourceType.KEY_VALUE) {
			return new KeyValueDataSource(config);
		}
		if (config.getType() == DataSourceConfig.DataSourceType.SQL) {
			return new SqlDataSource(config);
		}
		if (config.getType() == DataSourceConfig.DataSourceType.EXCEL) {
			return new ExcelDataSource(config);
		}
		if (config.getType() == DataSourceConfig.DataSourceType.WEBSERVICE) {
			return new WebserviceDataSource(config);
		}

		// Any type value not matched above is rejected, with the config's text in the message.
		throw new IllegalArgumentException("No data source available: " + config);
	}

	@Override
	public void persist() throws IOException {
		// default: do nothing
		// subclass may write
	}

	@Override
	public IReadDataSource getReadDataSource(boolean ensureUpToDate) {
		// Each facet getter follows this pattern: refresh only when asked, then return the field.
		// false returns the field as it stands without touching the meta source.
		if (ensureUpToDate) {
			ensureUpToDate();
		}
		return readDataSource;
	}

	@Override
	public IWriteDataSource getWriteDataSource(boolean ensureUpToDate) {
		if (ensureUpToDate) {
			ensureUpToDate();
		}
		return writeDataSource;
	}

	@Override
	public IHistoryDataSource getHistoryDataSource(boolean ensureUpToDate) {
		if (ensureUpToDate) {
			ensureUpToDate();
		}
		return historyDataSource;
	}

	@Override
	public IMiscDataSource getMiscDataSource(boolean ensureUpToDate) {
		if (ensureUpToDate) {
			ensureUpToDate();
		}
		return miscDataSource;
	}

	/**
	 * This getter has no update flag; the meta facet is the object that ensureUpToDate itself
	 * drives.
	 */
	@Override
	public IMetaDataSource getMetaDataSource() {
		return metaDataSource;
	}

	@Override
	public DataSourceConfig getDataSourceConfig() {
		return dataSourceConfig;
	}

	@Override
	public void ensureUpToDate() {
		// With no meta facet set, nothing is checked and the call returns at once.
		if (metaDataSource != null) {
			try {
				// Any exception from the refresh is caught here, so callers carry on with possibly
				// stale data instead of failing.
				metaDataSource.ensureIsUpToDate();
			}
			catch (Exception e) {
				// Logging is suppressed only during JUnit runs; the exception is swallowed either
				// way.
				if (!Environment.IS_JUNIT_EXECUTION) {
					Log.error("Error updating data source", e);
				}
			}
		}
	}

	@Override
	public String toString() {
		// Lists four facets and the config; the meta facet is left out.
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

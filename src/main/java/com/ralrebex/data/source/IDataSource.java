package com.ralrebex.data.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

import java.io.IOException;

/**
 * Interface for a particular implementation of reading from and writing to a persistence
 */
public interface IDataSource {

	/**
	 * @param checkUpToDate
	 * @return
	 */
	public IReadDataSource getReadDataSource(boolean checkUpToDate);

	/**
	 * @param checkUpToDate
	 * @return
	 */
	public IWriteDataSource getWriteDataSource(boolean checkUpToDate);

	/**
	 * @param checkUpToDate
	 * @return
	 */
	public IHistoryDataSource getHistoryDataSource(boolean checkUpToDate);

	/**
	 * @param checkUpToDate
	 * @return
	 */
	public IMiscDataSource getMiscDataSource(boolean checkUpToDate);

	/**
	 * @return
	 */
	public IMetaDataSource getMetaDataSource();

	/**
	 * @return
	 */
	public DataSourceConfig getDataSourceConfig();

	/**
	 * Auxiliary stuff (additional implementation specific calls)
	 */
	public DataSourceAux getDataSourceAux();

	/**
	 * Reset any additional cache information, to make sure everything is properly reloaded
	 */
	@Deprecated
	public void resetCache();

	/**
	 * Persist (any) data to persistence.
	 *
	 * @throws IOException
	 */
	public void persist() throws IOException;

	/**
	 * Checks the state of the backing data source and refreshes data if necessary.
	 */
	public void ensureUpToDate();

}

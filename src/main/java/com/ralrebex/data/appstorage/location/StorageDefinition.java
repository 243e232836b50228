/*
 * Pairs a data source with an optional file path and passes the access calls on to that source.
 * Read, write and misc access take the caller's up-to-date flag. History access always passes
 * false. Neither constructor checks for null, so with a null source every access call throws a
 * NullPointerException.
 */
package com.ralrebex.data.appstorage.location;

import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

/**
 * Description of a storage place
 */
public class StorageDefinition {

	/**
	 * File path, optional.
	 */
	private String path;

	/** Data source to use for this storage */
	private IDataSource dataSource = null;

	/**
	 * Leaves path null, so getPath returns null for definitions made this way.
	 */
	public StorageDefinition(IDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public StorageDefinition(IDataSource dataSource, String path) {
		this.dataSource = dataSource;
		this.path = path;
	}

	public IReadDataSource getReadDataSource(boolean checkUpToDate) {
		return dataSource.getReadDataSource(checkUpToDate);
	}

	public IWriteDataSource getWriteDataSource(boolean checkUpToDate) {
		return dataSource.getWriteDataSource(checkUpToDate);
	}

	/**
	 * The up-to-date check is always turned off for history access; callers cannot ask for it.
	 */
	public IHistoryDataSource getHistoryDataSource() {
		return dataSource.getHistoryDataSource(false);
	}

	public IMiscDataSource getMiscDataSource(boolean checkUpToDate) {
		return dataSource.getMiscDataSource(checkUpToDate);
	}

	public IMetaDataSource getMetaDataSource() {
		return dataSource.getMetaDataSource();
	}

	public IDataSource getDataSource() {
		return dataSource;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return "StorageDefinition [path=" + path + ", dataSource=" + dataSource + "]";
	}

}

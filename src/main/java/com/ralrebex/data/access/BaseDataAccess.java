/*
 * Gives data access classes shared helpers for finding data sources. Each lookup asks the storage
 * center of AppStateProjectData for a source matching the given context. When that returns null,
 * it asks again with an empty DataContext created once per instance. The read, write and history
 * lookups log when both attempts fail. The misc and meta lookups return null silently.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.history.HistoryManager;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

import java.util.Date;

public class BaseDataAccess implements ObjectCache.ICacheValueProvider<DataContext>
{
	/**
	 * Each instance has its own HistoryManager, which subclasses reach through this protected
	 * field.
	 */
	protected final HistoryManager historyManager = new HistoryManager();

	/**
	 * This context is built once in the constructor and serves only as the fallback key for the
	 * storage center lookups.
	 */
	private DataContext dataContextEmpty;

	public BaseDataAccess()
	{
		this.dataContextEmpty = DataContext.create();
	}

	/**
	 * A null context returns null at once, without trying the fallback. Otherwise the fallback is
	 * tried and a warning is logged if it also fails.
	 */
	protected IReadDataSource getReadDataSource(IDataContext context, boolean checkUpToDate)
	{
		if(context == null)
		{
			return null;
		}

		IReadDataSource source = AppStateProjectData.get().getStorageCenter().getReadDataSource(context, checkUpToDate);
		if(source == null)
		{
			source = AppStateProjectData.get().getStorageCenter().getReadDataSource(dataContextEmpty, checkUpToDate);
		}
		if(source == null)
		{
			Log.warning("Data source not found", context);
		}
		return source;
	}

	/**
	 * This works like getReadDataSource, but a missing write source is logged as critical rather
	 * than as a warning.
	 */
	protected IWriteDataSource getWriteDataSource(IDataContext context, boolean checkUpToDate)
	{
		if(context == null)
		{
			return null;
		}

		IWriteDataSource source = AppStateProjectData.get().getStorageCenter()
			.getWriteDataSource(context, checkUpToDate);
		if(source == null)
		{
			source = AppStateProjectData.get().getStorageCenter().getWriteDataSource(dataContextEmpty, checkUpToDate);
		}
		if(source == null)
		{
			Log.critical("Data source not found", context);
		}

		return source;
	}

	/**
	 * Unlike the read and write lookups, there is no early return on a null context; the context
	 * is passed to the storage center as it is.
	 */
	protected IHistoryDataSource getHistoryDataSource(IDataContext context)
	{
		IHistoryDataSource source = AppStateProjectData.get().getStorageCenter().getHistoryDataSource(context);
		if(source == null)
		{
			source = AppStateProjectData.get().getStorageCenter().getHistoryDataSource(dataContextEmpty);
		}
		if(source == null)
		{
			Log.warning("Data source not found", context);
		}
		return source;
	}

	/**
	 * Falls back to the empty context but logs nothing, so callers must handle a null result
	 * themselves.
	 */
	protected IMiscDataSource getMiscDataSource(IDataContext context, boolean checkUpToDate)
	{
		IMiscDataSource source = AppStateProjectData.get().getStorageCenter().getMiscDataSource(context, checkUpToDate);
		if(source == null)
		{
			source = AppStateProjectData.get().getStorageCenter().getMiscDataSource(dataContextEmpty, checkUpToDate);
		}
		return source;
	}

	protected IMetaDataSource getMetaDataSource(IDataContext context)
	{
		IMetaDataSource source = AppStateProjectData.get().getStorageCenter().getMetaDataSource(context);
		if(source == null)
		{
			source = AppStateProjectData.get().getStorageCenter().getMetaDataSource(dataContextEmpty);
		}
		return source;
	}

	/**
	 * The key is ignored, and every call returns a new DataContext.
	 */
	@Override
	public DataContext getValue(String key)
	{
		return DataContext.create();
	}

	/**
	 * Delegates to the MiscDataAccess singleton, so all subclasses see the same type register.
	 */
	protected TypeRegister getTypeRegister()
	{
		return MiscDataAccess.getInstance().getTypeRegister();
	}

	/**
	 * Copies the cre date value from oldRecord onto newRecord, so newRecord takes the old record's
	 * insert timestamp.
	 */
	protected void copyInsertDate(Record oldRecord, Record newRecord)
	{
		Date insertTimestamp = oldRecord.getDateValue("cre");
		newRecord.setDateValue("cre", insertTimestamp);
	}
}

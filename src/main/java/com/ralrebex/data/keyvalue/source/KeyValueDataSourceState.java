/*
 * Bundles what the key-value data-source classes work on for one file: the storage strategy for
 * the binary file, the lock strategy on that file, the time state used to detect changes,
 * auxiliary data and the decoded-record cache. The read, meta, misc and history sources are each
 * constructed with a state of this type, so any of them given the same instance sees the same
 * cache and strategy. The persistent file facts are read through the strategy on each call.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.data.keyvalue.source.strategy.IKeyValueStrategy;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileKeyValueStrategy;
import com.ralrebex.data.lock.LockStrategyFileSystem;
import com.ralrebex.data.lock.intf.ILockStrategy;
import com.ralrebex.data.meta.MetaTimeState;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IDataSourceState;

import java.io.File;

public class KeyValueDataSourceState implements IDataSourceState {

	private File file;
	private IKeyValueStrategy strategy;
	private MetaTimeState metaTimeState = new MetaTimeState();
	private ILockStrategy lockStrategy;
	private DataSourceAux dataSourceAux;
	private KeyRecordCache keyRecordCache = new KeyRecordCache();

	public KeyValueDataSourceState(File file) {
		this.file = file;
		this.dataSourceAux = new DataSourceAux();
		// The binary-file strategy always opens with its default mode; no other strategy or mode
		// can be chosen through this constructor.
		this.strategy = new BinFileKeyValueStrategy(file, BinFileKeyValueStrategy.DEFAULT_MODE);
		this.lockStrategy = new LockStrategyFileSystem(file);
	}

	public IKeyValueStrategy getStrategy() {
		return strategy;
	}

	public File getFile() {
		return file;
	}

	public ILockStrategy getLockStrategy() {
		return lockStrategy;
	}

	public DataSourceAux getDataSourceAux() {
		return dataSourceAux;
	}

	public KeyRecordCache getKeyRecordCache() {
		return keyRecordCache;
	}

	@Override
	public MetaTimeState getMetaTimeState() {
		return metaTimeState;
	}

	/**
	 * Read from the strategy at each call, unlike metaTimeState, which holds values recorded
	 * earlier, such as the length stored after a write.
	 */
	@Override
	public long getPersistentLastModified() {
		return strategy.getPersistentLastModified();
	}

	@Override
	public long getFileLength() {
		return strategy.getPersistentFileLength();
	}

	@Override
	public String getFileHashMD5() {
		return strategy.getFileHashMD5();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("KeyValueDataSourceState [file=");
		builder.append(file);
		builder.append(",\n strategy=");
		builder.append(strategy);
		builder.append(",\n metaTimeState=");
		builder.append(metaTimeState);
		builder.append(",\n lockStrategy=");
		builder.append(lockStrategy);
		builder.append(",\n dataSourceAux=");
		builder.append(dataSourceAux);
		builder.append("]");
		return builder.toString();
	}

}

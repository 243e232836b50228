/*
 * Holds the per-source state of an XML data source: its configuration, the storage strategy and
 * lock strategy chosen from the configured source type, a MetaTimeState, and a DataSourceAux. The
 * constructor picks single-file storage for the module-file and standalone-file types and
 * single-directory storage for the one-directory type, and rejects every other type. The file
 * timestamp, length and MD5 hash are read through the storage strategy. The XML data source
 * classes, such as XmlBaseDataSource and XmlMetaDataSource, use this object to share these pieces.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.interfaces.IToStringCompact;
import com.ralrebex.data.lock.LockStrategyFileSystem;
import com.ralrebex.data.lock.intf.ILockStrategy;
import com.ralrebex.data.meta.MetaTimeState;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IDataSourceState;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;
import com.ralrebex.data.xml.source.strategy.singlefile.SingleFileXmlStorage;

/**
 * Data Source State for XML Implementation.
 */
public class XmlDataSourceState implements IToStringCompact, IDataSourceState {

	protected DataSourceConfig config;

	/**
	 * Created with the state, so every object that gets it through getMetaTimeState() reads and
	 * updates the same time values.
	 */
	private MetaTimeState metaTimeState = new MetaTimeState();

	// strategy
	private IXmlStorageStrategy storageStrategy;

	private ILockStrategy lockStrategy;

	// aux data
	private DataSourceAux dataSourceAux;

	public XmlDataSourceState(DataSourceConfig config) {

		this.config = config;

		this.dataSourceAux = new DataSourceAux();

		DataSourceType dataSourceType = config.getType();
		if (dataSourceType == DataSourceType.XML_MODULE_FILES || dataSourceType == DataSourceType.XML_STANDALONE_FILE) {
			// The single-file strategy gets the configured file, the configured document and the
			// flag that tells it whether to step down to the type root.
			this.storageStrategy = new SingleFileXmlStorage(config.getFile(), config.getDocument(),
							config.isStepDownToTypeRoot());

			// Without a file, lockStrategy stays null, so getLockStrategy() returns null for this
			// configuration and callers must allow for that.
			if (config.getFile() == null) {
				// no file, no lock strategy
			}
			else {
				this.lockStrategy = new LockStrategyFileSystem(config.getFile());
			}
		}
		else if (dataSourceType == DataSourceType.XML_ONE_DIRECTORY) {
			this.storageStrategy = new SingleDirectoryXmlStorage();
			// The base directory is set after construction because the directory strategy's
			// constructor takes no arguments.
			this.storageStrategy.setBaseDirectory(config.getBaseDirectory());

			// Locking is on the base directory as a whole, not on a single file.
			this.lockStrategy = new LockStrategyFileSystem(config.getBaseDirectory());
		}
		else {
			// Any type not matched above is rejected here, so a constructed state always has a
			// storage strategy.
			throw new IllegalArgumentException("Unsupported data source type: " + dataSourceType);
		}
	}

	public DataSourceConfig getConfig() {
		return config;
	}

	public IXmlStorageStrategy getStorageStrategy() {
		return storageStrategy;
	}

	public DataSourceAux getDataSourceAux() {
		return dataSourceAux;
	}

	public ILockStrategy getLockStrategy() {
		return lockStrategy;
	}

	@Override
	public MetaTimeState getMetaTimeState() {
		return metaTimeState;
	}

	@Override
	public long getPersistentLastModified() {
		return storageStrategy.getPersistentLastModified();
	}

	@Override
	public long getFileLength() {
		return storageStrategy.getPersistentFileLength();
	}

	@Override
	public String getFileHashMD5() {
		return storageStrategy.getFileHashMD5();
	}

	@Override
	public String toString() {
		return "XmlDataSourceState [config=" + config + ", storageStrategy=" + storageStrategy + "]";
	}

	@Override
	public String toStringCompact() {
		return "XmlDataSourceState [config=" + config.toStringCompact() + ", storageStrategy=" + storageStrategy + "]";
	}

}

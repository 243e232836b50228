/*
 * Exposes a stored source's last-modified time, length, MetaTimeState and MD5 hash string.
 */
package com.ralrebex.data.source.intf;

import com.ralrebex.data.meta.MetaTimeState;

public interface IDataSourceState {

    public long getPersistentLastModified();

    public long getFileLength();

    public MetaTimeState getMetaTimeState();

    public String getFileHashMD5();
}

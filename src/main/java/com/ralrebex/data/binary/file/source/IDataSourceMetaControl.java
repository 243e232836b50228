/*
 * Contract for taking and releasing path locks and bringing source state up to date.
 */
package com.ralrebex.data.binary.file.source;

public interface IDataSourceMetaControl {

	boolean setLock(String path, Long timeoutTimestamp);

	boolean releaseLock(String path, Long lockId);

	boolean ensureIsUpToDate() throws Exception;

}

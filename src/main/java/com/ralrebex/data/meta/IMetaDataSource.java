package com.ralrebex.data.meta;

import com.ralrebex.data.lock.intf.ILockStrategy;

import org.joda.time.DateTime;

/**
 * Meta data of a data source: freshness check, project configuration state, and the lock strategy
 * guarding writes.
 */
public interface IMetaDataSource {

	/**
	 * Make sure the datasource is up to date.
	 * - Should be checked before performing a write.
	 * - The datasource should be safed from multiple user writes,
	 *   i.e. there should be no function to perform a write,
	 *        that could result in a data loss (that affects "unrelated" data).
	 *   - An overall write (i.e. whole data source) should be safed from any other writes,
	 *     i.e. by being in lock (if more than one instance is allowed at any given time)
	 *   - A single entity record write must be safed from other writes of "unrelated" data,
	 *     i.e. have the same id, or the data source should prevent any write to an "unrelated"
	 *     record, i.e. by not allowing any write
	 * - Reset meta information
	 * - Cleanup using file removal
	 *
	 * @return true, if data source has changed
	 * @see cleanupIfNecessary()
	 */
	boolean ensureIsUpToDate() throws Exception;

	/**
	 * Check whether the configuration state as stored (files), differs from the applied state.
	 * Should only be used to detect manual changes to files outside the application.
	 */
	boolean hasConfigurationChange() throws Exception;

	/**
	 * Called after own write, to ensure no reload during check up, and update the write/update time stamp.
	 */
	void updateStateAfterWrite();

	/**
	 * Stored and applied configuration state are kept apart; hasConfigurationChange compares the
	 * two.
	 */
	void readProjectConfigState() throws Exception;

	void applyProjectConfigState() throws Exception;

	void writeProjectConfigState() throws Exception;

	/**
	 * Cleanup if necessary
	 * @see ensureIsUpToDate()
	 */
	void cleanupIfNecessary() throws Exception;

	/**
	 * Get the lock strategy that is used for this data source
	 */
	ILockStrategy getLockStrategy();

	/**
	 * Get the most recent date time that is known for any
	 * change happening to a data storage state.
	 */
	DateTime getStorageStateDateTime();

}

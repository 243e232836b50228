package com.ralrebex.data.copy;

import com.ralrebex.data.find.ReadConditions;

/**
 * Provides information to copy data from source data set to destination data set.
 * 
 */
public interface ICopyDataInfoProvider {

	/**
	 * Get read conditions for copying of data for a particular type and id
	 */
	public ReadConditions getReadConditions(String typeName, Long id);

	/**
	 * Prepare for store
	 */
	public boolean prepareRecordOnStore(String typeName, com.ralrebex.common.data.Record record);

}

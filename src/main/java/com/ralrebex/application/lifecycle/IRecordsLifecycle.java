package com.ralrebex.application.lifecycle;

import com.ralrebex.common.data.RecordId;

/**
 * Notifications on records beyond basic create/delete/modify
 *
 */
public interface IRecordsLifecycle {

    /**
     * Indicate a single record was updated
     * 
     * Not relevant for data manipulation on full type, like import
     * 
     * @param recordId
     */
    public void recordUpdated(RecordId recordId);

}

/*
 * Defines per-record locking owned by a user key: a base directory is set first, then setLock,
 * hasLock and releaseLock each act on one record.
 */
package com.ralrebex.datamanagement.lock;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface ILockStrategy {

    /**
     * Sets the base directory to use
     */
    void setBaseDirectory(File directory);

    /**
     * Declares RecordLockedException for the case where the record is already locked under another
     * key.
     */
    void setLock(Record forRecord, String userKey) throws RecordLockedException, IOException;

    boolean hasLock(Record record, String userKey) throws UnsupportedEncodingException, IOException;

    void releaseLock(Record record, String userKey);

}

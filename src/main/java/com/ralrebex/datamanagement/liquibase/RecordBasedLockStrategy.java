/*
 * Implements ILockStrategy without keeping any lock state: setBaseDirectory and releaseLock do
 * nothing, and hasLock reports false for every record. setLock only builds a local record_lock
 * Record with fixed id 1 holding the record's type name, id and user key, then lets it go, so it
 * never throws RecordLockedException.
 */
package com.ralrebex.datamanagement.liquibase;

import com.ralrebex.common.data.Record;
import com.ralrebex.datamanagement.lock.ILockStrategy;
import com.ralrebex.datamanagement.lock.RecordLockedException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Idea for lock strategy based on Record.
 * Not working at the moment.
 */
@Deprecated
public class RecordBasedLockStrategy implements ILockStrategy {

    @Override
    public void setBaseDirectory(File directory) {
    }

    @Override
    public void setLock(Record forRecord, String userKey) throws RecordLockedException, IOException {

        Record lock = new Record("record_lock");
        lock.setId(1L);

        lock.addChild("typeName", forRecord.getTypeName());
        lock.addChild("id", forRecord.getIdString());
        lock.addChild("userKey", userKey);

    }

    @Override
    public boolean hasLock(Record record, String lockKey) throws UnsupportedEncodingException, IOException {
        return false;
    }

    @Override
    public void releaseLock(Record record, String lockKey) {
    }

}

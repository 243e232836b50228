/*
 * Keeps each lock as a file under one base directory, named by the record's lock key and
 * containing the owning user key. setBaseDirectory must be called before the other methods, since
 * every file path is resolved against it. setLock first asks hasLock, then tries to create the
 * file and throws RecordLockedException if it already holds another key. hasLock reads that file
 * back and compares keys, and releaseLock deletes it.
 */
package com.ralrebex.datamanagement.lock;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.misc.RecordIdentify;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Lock strategy that stores all locks in one place.
 */
public class OneDirectoryLockStrategy implements ILockStrategy {

    private File baseDirectory;

    /** Sets the base directory to use */
    @Override
    public void setBaseDirectory(File directory) {
        this.baseDirectory = directory;
    }

    @Override
    public void setLock(Record forRecord, String userKey) throws RecordLockedException, IOException {

        // Locking again with the owning key returns at once, so repeated calls by the same user
        // succeed.
        boolean hasLock = hasLock(forRecord, userKey);
        if (hasLock) {
            return;
        }

        String recordKey = RecordIdentify.getRecordLockKey(forRecord);

        // check if record is already locked
        File file = new File(baseDirectory, recordKey);
        FileUtils.mkdirsOfParent(file);
        // createNewFile creates the file and checks that it did not already exist in one atomic
        // step; false means another lock file is already there.
        if (!file.createNewFile()) {

            String line = FileUtils.readFileLine(file);

            // A file holding the same key is not an error; execution falls through and rewrites
            // it.
            if (!userKey.equals(line)) {
                throw new RecordLockedException();
            }
        }

        // The stored key is what hasLock and later setLock calls compare against.
        FileUtils.writeToFile(file, userKey);
    }

    @Override
    public boolean hasLock(Record record, String userKey) throws UnsupportedEncodingException, IOException {

        String recordKey = RecordIdentify.getRecordLockKey(record);

        File file = new File(baseDirectory, recordKey);

        // A lock file holding a different key also yields false, so this reports ownership rather
        // than whether the record is locked at all.
        if (file.exists()) {

            String line = FileUtils.readFileLine(file);

            if (userKey.equals(line)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public void releaseLock(Record record, String userKey) {

        String recordKey = RecordIdentify.getRecordLockKey(record);

        File file = new File(baseDirectory, recordKey);
        // Deleting the file frees the record; the next setLock can then create it again.
        FileUtils.deleteFile(file);
    }

}

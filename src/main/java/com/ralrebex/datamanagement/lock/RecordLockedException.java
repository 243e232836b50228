package com.ralrebex.datamanagement.lock;

/**
 * Exception, if trying to lock already locked record.
 */
public class RecordLockedException extends Exception {

    /**
     * Thrown by setLock when another user key holds the record; carries no message.
     */
    private static final long serialVersionUID = 8283645720668297486L;

}

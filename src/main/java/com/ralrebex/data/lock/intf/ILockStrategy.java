package com.ralrebex.data.lock.intf;

import com.ralrebex.common.data.context.IDataContext;

import java.io.File;

public interface ILockStrategy {

	/**
	 * Returns whether this caller now holds the lock.
	 */
	boolean setLockGlobal(IDataContext dataContext);

	boolean releaseLockGlobal();

	/**
	 * Release lock without any checks - cleanup only.
	 */
	boolean releaseLockManualGlobal();

	String getLockObject();

	/**
	 * Get lock file - may be null
	 */
	File getLockFile();
}

/*
 * Guards a data file or directory with a lock file that exists only while the lock is held.
 * setLockGlobal claims it with createNewFile, retrying with pauses; on timeout it records the
 * failure in the shared LockFailedStatus and calls any registered LockFailedSolution. While that
 * status is set, setLockGlobal returns false at once. releaseLockGlobal deletes the file and
 * throws if deletion fails.
 */
package com.ralrebex.data.lock;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.lock.intf.ILockStrategy;

import java.io.File;
import java.io.IOException;

public class LockStrategyFileSystem implements ILockStrategy {

	/**
	 * Pause in milliseconds between attempts; with COUNTER_TIMEOUT 40 the loop makes 41 attempts,
	 * each failure followed by a sleep, so a timeout takes about 41 × 200 ms = 8.2 s.
	 */
	private static int DEFAULT_SLEEP = 200;
	private static int COUNTER_TIMEOUT = 40;

	private File lockFile;


	/**
	 * A directory gets datasource.lock inside it; a file such as data.xml gets data.xml.lock
	 * beside it.
	 */
	public LockStrategyFileSystem(File dataFile) {

		if (dataFile.isDirectory()) {
			this.lockFile = new File(dataFile, "datasource.lock");
		}
		else {
			this.lockFile = new File(dataFile.getParentFile(), dataFile.getName() + ".lock");
		}
	}

	@Override
	public boolean setLockGlobal(IDataContext dataContext) {

		if (AppStateUsers.get().getLockFailedStatus().hasFailedLock()) {
			return false;
		}

		int counter = 0;

		boolean lockSet = false;

		File parentDirectory = lockFile.getParentFile();

		// If the parent cannot be created, the call returns false without setting the failure
		// status.
		if (!parentDirectory.exists()) {
			boolean directoryCreated = false;
			try {
				directoryCreated = FileUtils.mkdirs(parentDirectory);
			}
			catch (IOException e) {
				Log.error("Failed to create directory", parentDirectory, e);
			}
			if (!directoryCreated) {
				Log.error("Could not created directory for data source", parentDirectory.getAbsolutePath(), lockFile);
				return false;
			}
		}

		do {

			boolean created = false;
			try {
				// createNewFile returns false when the file already exists, meaning another holder
				// has the lock, so the loop waits and retries.
				created = lockFile.createNewFile();
			}
			catch (IOException e) {

				Log.warning("Error aquiring lock", lockFile);

				// An IOException is logged and retried like a held lock; only a SecurityException
				// here ends the attempt early.
				try {
					boolean canWrite = lockFile.canWrite();
					if (!canWrite) {
						Log.warning("No write permissions for file", lockFile);
					}
					else {
						Log.warning("Application has write permission for file", lockFile);
					}
				}
				catch (SecurityException e1) {
					// could not assert permissions
					Log.error("No write permissions for file, SecurityException", lockFile, e1);
					return false;
				}
			}

			if (created) {
				lockSet = true;
				break;
			}

			try {
				Thread.sleep(DEFAULT_SLEEP);
			}
			catch (InterruptedException e) {
				Log.error("Sleep interrupted", e);
			}

			counter++;
		}
		while(counter <=  COUNTER_TIMEOUT);

		if (!lockSet) {

			// From here on setLockGlobal returns false immediately until lockSolved is called.
			AppStateUsers.get().getLockFailedStatus().setLockFailed(dataContext);
			if (LockFailedSolution.hasImpl()) {
				LockFailedSolution.instance.solveLock();
			}

			Log.warning("Could not aquire lock - timeout");
			return false;
		}

		return true;
	}

	@Override
	public boolean releaseLockGlobal() {

		// A missing file counts as already released.
		if (!lockFile.exists()) {
			Log.warning("No lock present", lockFile.getAbsolutePath());
			return true;
		}

		boolean done = lockFile.delete();

		if (!done) {
			throw new IllegalStateException("Could not delete file: " + lockFile.getAbsolutePath());
		}

		return done;
	}

	@Override
	public boolean releaseLockManualGlobal() {
		return lockFile.delete();
	}

	@Override
	public String getLockObject() {
		return lockFile.getAbsolutePath();
	}

	@Override
	public File getLockFile() {
		return lockFile;
	}
}

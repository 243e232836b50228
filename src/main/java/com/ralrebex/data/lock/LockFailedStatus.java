/*
 * Records the data context of a failed lock; LockStrategyFileSystem refuses every new lock while
 * hasFailedLock is true, until lockSolved clears both fields.
 */
package com.ralrebex.data.lock;

import com.ralrebex.common.data.context.IDataContext;

public class LockFailedStatus {

	private IDataContext dataContextFailed;
	private boolean isLockFailed = false;

	public void setLockFailed(IDataContext dataContext) {

		this.dataContextFailed = dataContext;
		this.isLockFailed = true;
	}

	public boolean hasFailedLock() {
		return isLockFailed;
	}

	public IDataContext getDataContextFailed() {
		return dataContextFailed;
	}

	public void lockSolved() {

		this.dataContextFailed = null;
		this.isLockFailed = false;
	}

}

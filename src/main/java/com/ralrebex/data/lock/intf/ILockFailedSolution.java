package com.ralrebex.data.lock.intf;

/**
 * Interface to interrupt execution and move to solution when lock fails (failover)
 */
public interface ILockFailedSolution {

	/**
	 * Called after the lock failure is recorded, before setLockGlobal returns false.
	 */
	void solveLock();
}

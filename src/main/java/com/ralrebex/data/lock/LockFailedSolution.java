/*
 * Static hook: LockStrategyFileSystem calls solveLock on instance after a lock timeout, if one is
 * set.
 */
package com.ralrebex.data.lock;

import com.ralrebex.data.lock.intf.ILockFailedSolution;

public class LockFailedSolution {

	public static ILockFailedSolution instance = null;
	
	public static boolean hasImpl() {
		
		return instance != null;
	}
}

/*
 * Outcome of a lock attempt: get builds a fresh LOCK_DONE or LOCK_FAILED result carrying the data
 * source, while getNoLockAvailable returns one shared instance.
 */
package com.ralrebex.data.lock;

import com.ralrebex.data.meta.IMetaDataSource;

public class LockResult {

	public static enum LockResultType {
		NO_LOCKING_AVAILABLE,
		LOCK_DONE,
		LOCK_FAILED;
	}

	/**
	 * Its metaDataSource is never set, so getMetaDataSource returns null for it.
	 */
	private static LockResult RESULT_NO_LOCK_AVAILABLE = new LockResult(LockResultType.NO_LOCKING_AVAILABLE);

	private LockResultType type;

	private IMetaDataSource metaDataSource;

	protected LockResult(LockResultType type) {
		this.type = type;
	}

	public IMetaDataSource getMetaDataSource() {
		return metaDataSource;
	}

	/**
	 * False for both LOCK_FAILED and NO_LOCKING_AVAILABLE; isNoLockAvailable tells them apart.
	 */
	public boolean isLocked() {
		return type == LockResultType.LOCK_DONE;
	}

	public boolean isNoLockAvailable() {
		return type == LockResultType.NO_LOCKING_AVAILABLE;
	}

	public static LockResult get(boolean locked, IMetaDataSource metaDataSource) {
		LockResult result = new LockResult(locked ? LockResultType.LOCK_DONE : LockResultType.LOCK_FAILED);
		result.metaDataSource = metaDataSource;
		return result;
	}

	public static LockResult getNoLockAvailable() {
		return RESULT_NO_LOCK_AVAILABLE;
	}


}

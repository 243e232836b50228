/*
 * Static helpers that find the lock strategy of the meta data source behind a data context and use
 * it to take, release or query the global lock. A context without a meta data source has no
 * locking: taking yields a no-lock result, manual release reports success, and the lock object is
 * null.
 */
package com.ralrebex.data.process;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.lock.LockResult;
import com.ralrebex.data.meta.IMetaDataSource;

public class DataHandlePerformer {

    public static LockResult getLockForChanges(IDataContext dataContext) {

        // find right lock strategy
        IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
        // Treated as missing lock capability rather than an error, so DataHandle proceeds without
        // a lock.
        if (metaDataSource == null) {
            if (!Environment.IS_JUNIT_EXECUTION) {
                Log.debug("### No locking strategy defined", dataContext);
            }
            return LockResult.getNoLockAvailable();
        }

        // try to aquire lock
        boolean success = metaDataSource.getLockStrategy().setLockGlobal(dataContext);
        // The meta data source is kept in the result so the lock can later be released through the
        // same strategy.
        if (success) {
            return LockResult.get(true, metaDataSource);
        } else {
            return LockResult.get(false, metaDataSource);
        }
    }

    public static boolean releaseLockForChanges(IMetaDataSource metaDataSource) {

        return metaDataSource.getLockStrategy().releaseLockGlobal();
    }

    public static boolean releaseLockManualForChanges(IDataContext dataContext) {

        // find right locking strategy
        IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
        if (metaDataSource != null) {

            // try to release lock
            return metaDataSource.getLockStrategy().releaseLockManualGlobal();
        }
        // Nothing to release counts as success.
        return true;
    }

    public static String getLockFailedObject(IDataContext dataContext) {

        // find right locking strategy
        IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
        if (metaDataSource != null) {

            // get the locked object
            return metaDataSource.getLockStrategy().getLockObject();
        }

        return null;
    }

}

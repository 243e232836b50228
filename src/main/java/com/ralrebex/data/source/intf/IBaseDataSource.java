/*
 * Shared base interface for data source parts, declaring resetCache and extending
 * IToStringCompact.
 */
package com.ralrebex.data.source.intf;

import com.ralrebex.common.interfaces.IToStringCompact;

public interface IBaseDataSource extends IToStringCompact {

    /**
     * Reset internal caches.
     */
    public void resetCache();

}

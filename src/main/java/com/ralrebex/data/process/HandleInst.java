/*
 * Wraps either a DataHandle or a data context; each factory sets one field and leaves the other
 * null, and isHandle tells which one is present.
 */
package com.ralrebex.data.process;

import com.ralrebex.common.data.context.IDataContext;

/**
 * Holds either a data handle or a data context.
 */
public class HandleInst {

    private DataHandle handle = null;
    private IDataContext dataContext = null;

    public DataHandle getHandle() {
        return handle;
    }

    /**
     * A null handle passed to get also reads as not a handle.
     */
    public boolean isHandle() {
        return handle != null;
    }

    public IDataContext getDataContext() {
        return dataContext;
    }

    public static HandleInst get(DataHandle handle) {
        HandleInst inst = new HandleInst();
        inst.handle = handle;
        return inst;
    }

    public static HandleInst get(IDataContext dataContext) {
        HandleInst inst = new HandleInst();
        inst.dataContext = dataContext;
        return inst;
    }

}

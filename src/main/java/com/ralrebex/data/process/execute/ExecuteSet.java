/*
 * Routes a CRUD set to the insert or update executor after casting it to the matching set class;
 * the two checks are independent, so a set reporting both kinds runs both and one reporting
 * neither does nothing.
 */
package com.ralrebex.data.process.execute;

import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteInsertSet;
import com.ralrebex.data.process.execute.sets.ExecuteUpdateSet;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.process.sets.base.ICrudSet;

/**
 * Execute a data set
 */
public class ExecuteSet {

    public static void execute(DataHandle handle, ICrudSet set) throws Exception {

        if (set.isInsert()) {
            InsertSet insertSet = (InsertSet) set;
            ExecuteInsertSet.execute(handle, insertSet);
        }
        if (set.isUpdate()) {
            UpdateSet updateSet = (UpdateSet) set;
            ExecuteUpdateSet.execute(handle, updateSet);
        }
    }

}

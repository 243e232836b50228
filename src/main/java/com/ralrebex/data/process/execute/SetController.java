/*
 * Runs insert and update sets on their own DataHandle, opened in try-with-resources so that it is
 * closed after the changes are performed. Each set is added to the handle as a change and applied
 * by performChanges, and update sets are first prepared against the handle. Any exception is
 * logged and not rethrown, so callers get no signal of failure.
 */
package com.ralrebex.data.process.execute;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.prepare.PrepareUpdateSet;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.data.process.sets.UpdateSet;

public class SetController {

    /**
     * Perform and handle insert set.
     *
     * @param insert
     */
    public static void performInserts(InsertSet insert) {

        IDataContext dataContext = insert.getContext();
        // An insert set without its own context gets a newly created DataContext.
        if (dataContext == null) {
            dataContext = DataContext.create();
        }

        try (DataHandle handle = DataHandle.create(dataContext, insert.createPageContext())){

            handle.addChange(insert);
            handle.performChanges();

        } catch (Exception e) {
            Log.error("Error running insert batch", e);
        }
    }

    /**
     * Perform and handle normal value changes.
     *
     * @param updateSet
     */
    public static void performValues(UpdateSet updateSet) {

        try (DataHandle handle = DataHandle.create(updateSet.getContext(), updateSet.getUsername())){

            PrepareUpdateSet.prepare(handle, updateSet);

            handle.addChange(updateSet);

            handle.performChanges();

        } catch (Exception e) {
            Log.error("Error running update batch", e);
        }
    }
}

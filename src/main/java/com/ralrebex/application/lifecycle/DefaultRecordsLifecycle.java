/*
 * Records listener that empties the cached user rights when an updated record's type is a user or
 * role type; other updates are ignored.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.common.data.RecordId;

public class DefaultRecordsLifecycle implements IRecordsLifecycle {

    @Override
    public void recordUpdated(RecordId recordId) {
        String typeName = recordId.getTypeName();

        if (CmdInfo.isUserOrRoleType(typeName)) {
            ApplicationLifecycleUtil.clearUserRightsCache();
        }
    }

}

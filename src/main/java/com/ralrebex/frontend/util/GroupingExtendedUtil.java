package com.ralrebex.frontend.util;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.details.GroupConfigUtil;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;

public class GroupingExtendedUtil implements IUtil {

    /**
     * Returns null without a current view. A grouping the user saved wins; otherwise non-empty view
     * settings are used as a clone. If neither exists, an empty GroupSettings is returned. The data
     * types of the type are applied to the result in every case.
     */
    public static GroupSettings getEffectiveGrouping(ContextHandler contextBean) {
        ViewConfig viewConfig = contextBean.getCurrentView();
        if (viewConfig != null) {
            GroupSettings result = new GroupSettings();

            com.ralrebex.common.data.Record groupingRecord = contextBean.getUserState().getGrouping(viewConfig.getName());
            if (groupingRecord != null) {
                GroupSettings settings = GroupConfigUtil.createFromSource(groupingRecord);
                result = settings;

            } else {
                GroupSettings viewGroupSettings = viewConfig.getGroupSettings();
                if ((viewGroupSettings != null) && ! viewGroupSettings.isEmpty()) {
                    result = viewGroupSettings.getClone();
                }
            }

            TypeDefinition typeDefinition = contextBean.getTypeDefinition();
            result.applyDataTypes(typeDefinition);

            return result;
        }

        return null;
    }

}

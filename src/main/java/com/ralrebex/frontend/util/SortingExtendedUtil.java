/*
 * Works out the sort settings for the context's current view. A sorting record saved for the view
 * in the user state wins over a clone of the view's configured settings. The type's data types are
 * then applied to whichever settings were chosen.
 */
package com.ralrebex.frontend.util;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;

public class SortingExtendedUtil implements IUtil {


    public static SortSettings getEffectiveSorting(ContextHandler contextBean) {
        ViewConfig viewConfig = contextBean.getCurrentView();
        if (viewConfig != null) {
            SortSettings result = null;

            String typeName = contextBean.getCurrentType();
            // Returns no sorting when the current type differs from the view's type, so the view's
            // settings are not applied to another type.
            if (Utils.equalsNot(typeName, viewConfig.getTypeName())) {
                // the view belongs to a different type
                return null;
            }

            com.ralrebex.common.data.Record sortingRecord = contextBean.getUserState().getSorting(viewConfig.getName());
            if (sortingRecord != null) {
                result = new SortSettings(sortingRecord);
            } else {
                SortSettings viewSortSettings = viewConfig.getSortSettings();
                if (viewSortSettings != null) {
                    result = viewSortSettings.cloneObj();
                }
            }

            // The result stays null when there is neither a saved record nor view settings, and
            // data types are applied only to a result that was found.
            if (result != null) {
                TypeDefinition typeDefinition = contextBean.getTypeDefinition();
                result.applyDataTypes(typeDefinition);
            }

            return result;
        }

        return null;
    }

}

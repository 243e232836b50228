/*
 * Works out which columns a type's list view shows, using the list part of that type's display
 * configuration.
 */
package com.ralrebex.application.util;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.data.config.ShowList;

import java.util.List;

/**
 * Columns shown
 */
public class ColumnsUtil implements IUtil {

  /**
   * Returns null both when no show list exists for the view or the main view and when the list's
   * columns are empty, so callers need only check for null.
   */
  public static List<String> getColumnsShown(String typeName, String viewName) {
    List<String> columnsToShow = null;

    DisplayConfigList listConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true).getListConfig();
    // The method name implies a fallback to the main show list when the view has none; the lookup
    // itself happens in the display config.
    ShowList showList = listConfig.getShowListForViewOrMain(viewName);

    if (showList != null) {
      columnsToShow = showList.getColumns();
      if (columnsToShow != null && columnsToShow.isEmpty()) {
        columnsToShow = null;
      }
    }

    return columnsToShow;
  }

}

/*
 * Builds per-subtype sort settings from the sorting a user has saved. getReadSettings walks the
 * table sections in the type's details display config and asks readSorting for the saved sort
 * string of each section's subtype. For each subtype with a saved sort, it creates a ReadSetting
 * that carries the field and direction together with the subtype's field types. Subtypes without a
 * saved sort get no entry.
 */
package com.ralrebex.application.util;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Sorting
 */
public class SortingUtil {


  /**
   * An empty ReadSettings result means none of the table subtypes has a stored sort.
   */
  public static ReadSettings getReadSettings(DataHandle handle, String typeName, String username) throws Exception {
    // The display config is requested with false here, while ColumnsUtil passes true for the same
    // lookup.
    DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, false);

    ReadSettings readSettings = new ReadSettings();

    for (TableSectionConfig tableConfig : displayConfig.getDetailsConfig().getTableSections()) {
      String subtypeName = tableConfig.getTypeName();

      Pair<String, String> sorting = readSorting(handle, typeName, username, subtypeName);
      if (sorting != null) {
        ReadSetting readSetting = new ReadSetting(subtypeName);

        TypeDefinition subtype = MiscDataAccess.getInstance().getTypeDefinition(subtypeName);

        readSetting.addSortSetting(sorting.getFirst(), sorting.getSecond());
        // setFieldTypes takes the subtype's definition, so the subtype must be known to
        // MiscDataAccess.
        readSetting.setFieldTypes(subtype);

        readSettings.add(readSetting);
      }
    }

    return readSettings;
  }

  public static Pair<String, String> readSorting(DataHandle handle, String typeName, String username,
      String subtypeName) throws Exception {
    // The stored value is a single string holding the field and the direction separated by a
    // space.
    String orderBy = UserSettingsUtil.readSorting(handle, username, typeName, subtypeName);

    if (StringUtils.isValue(orderBy)) {
      // The value is split at the space, so "name DESC" becomes ("name", "DESC").
      return Pair.createStringSplitted(orderBy, " ");
    }

    // Returned when StringUtils.isValue rejects the stored value, for example when nothing was
    // saved.
    return null;
  }

}

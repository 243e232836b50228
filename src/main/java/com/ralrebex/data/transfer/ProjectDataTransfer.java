/*
 * Copies project-level records between two data sources by type name: user preferences, users with
 * their roles and rights, navigation configurations and notifications. Each public method
 * delegates to copyAll, which hands the type name and an optional filter to
 * RecordsCopyUtil.copyAllRecords. A null filter is passed for types that are copied in full.
 */
package com.ralrebex.data.transfer;

import com.ralrebex.data.copy.RecordsCopyUtil;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.source.IDataSource;

import java.util.List;

public class ProjectDataTransfer {

  public static void copyUserpref(IDataSource dataSourceSrc, IDataSource dataSourceDest)
    throws Exception {
    ReadConditions readConditions = getAppsettingsConditions();
    String typeName = "_userpref";
    copyAll(dataSourceSrc, dataSourceDest, typeName, readConditions, null);
  }

  public static void copyUsersAndRoles(IDataSource dataSourceSrc, IDataSource dataSourceDest,
    List<String> datatypes, TransferResults results) throws Exception {

    // Only this first call is given the TransferResults; the role and right copies pass null in
    // its place.
    copyAll(dataSourceSrc, dataSourceDest, "_users", null, results);
    copyAll(dataSourceSrc, dataSourceDest, "_user-role", null, null);
    ReadConditions readConditions = getUserRightsConditions(datatypes);
    String typeName = "_user-right";
    copyAll(dataSourceSrc, dataSourceDest, typeName, readConditions, null);
  }

  public static void copyNavConfigs(IDataSource dataSourceSrc, IDataSource dataSourceDest) throws Exception {
    copyAll(dataSourceSrc, dataSourceDest, "_navigation", null, null);
  }

  public static void copyNotifications(IDataSource dataSourceSrc, IDataSource dataSourceDest) throws Exception {
    copyAll(dataSourceSrc, dataSourceDest, "_notification", null, null);
  }

  private static void copyAll(IDataSource dataSourceSrc, IDataSource dataSourceDest, String typeName,
          ReadConditions readConditions, TransferResults results)
    throws Exception {

    RecordsCopyUtil.copyAllRecords(dataSourceSrc, dataSourceDest, typeName, readConditions, results);
  }

  /**
   * Builds a two-part filter for _userpref records. The first part is a group built with false
   * that lists six allowed settingtype values. The second is a group built with true that excludes
   * records whose tag marks a null user value. Both are added as subconditions of a default
   * ReadConditions.
   */
  private static ReadConditions getAppsettingsConditions() {
    ReadConditions conditions = new ReadConditions();

    ReadConditions conditionsSettings = new ReadConditions(false);
    conditionsSettings.addStringIsCondition("settingtype", "user_design");
    conditionsSettings.addStringIsCondition("settingtype", "navigation_visible");
    conditionsSettings.addStringIsCondition("settingtype", "content_options_visible");
    conditionsSettings.addStringIsCondition("settingtype", "page_header_visible");
    conditionsSettings.addStringIsCondition("settingtype", "recent_icons_used");
    conditionsSettings.addStringIsCondition("settingtype", "list_multi_selection");

    // skip values tagged as null
    ReadConditions conditionIsNotNull = new ReadConditions(true);
    conditionIsNotNull.addStringIsNotCondition("tag", "---USER_VALUE_IS_NULL---");

    conditions.addSubcondition(conditionsSettings);
    conditions.addSubcondition(conditionIsNotNull);

    return conditions;
  }

  /**
   * Builds a filter, constructed with false, with two subconditions on fortype: one matching a
   * null fortype and one listing each given datatype. The datatypes list must not be null because
   * the loop iterates it. An empty list leaves the second group with no conditions.
   */
  private static ReadConditions getUserRightsConditions(List<String> datatypes) {
    ReadConditions conditions = new ReadConditions(false);

    ReadConditions conditionIsNull = new ReadConditions();
    conditionIsNull.addStringIsCondition("fortype", null);
    conditions.addSubcondition(conditionIsNull);

    ReadConditions conditionsTypeNames = new ReadConditions(false);
    for (String datatype : datatypes) {
      conditionsTypeNames.addStringIsCondition("fortype", datatype);
    }
    conditions.addSubcondition(conditionsTypeNames);

    return conditions;
  }

}

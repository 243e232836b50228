/*
 * Reads the records of the current type for a grouped list, filtered by search text and the view
 * filter, sorted by the group column first and split into groups. getTables does the reading once
 * per bean instance, caching its list in dataTables, and later calls return that list unchanged.
 * Read order comes from getReadSettings, which looks up the same list display settings as
 * getTables.
 */
package com.ralrebex.web.beans;

import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GroupedTableBean extends BaseTableBean {

  public GroupedTableBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {
    return null;
  }

  /**
   * Null means not built yet; getTables fills it on its first call, so user settings are stored
   * and sort info read only once per instance.
   */
  List<DataTable> dataTables = null;

  public List<DataTable> getTables() throws Exception {

    if (dataTables == null) {
      dataTables = new ArrayList<>();

      // Both run before the records are read and before getReadSettings is called for that read.
      storeUserSettings();
      readSortInfo();

      String ownUser = getStringParameter("own");
      String searchName = getStringParameter("find");

      String typeName = getTypeName();

      com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);

      ReadConditions conditions = new ReadConditions(false, false);

      String searchColumns = typeLayoutConfig.getSubRecord("list").getStringValue("searchColumns");

      String columnWidths = typeLayoutConfig.getSubRecord("list").getStringValue("columnWidths");

      String groupby = typeLayoutConfig.getSubRecord("list").getStringValue("groupby");
      String groupsOrder = typeLayoutConfig.getSubRecord("list").getStringValue("groupsOrder");

      String displayPattern = typeLayoutConfig.getStringValue("displayPattern");

      String orderColumn = typeLayoutConfig.getSubRecord("list").getStringValue("orderColumn");

      // With a find parameter, each comma separated search column gets a like condition on the
      // search text; without one, no search condition is added.
      if (searchName != null) {
        List<String> columns = Utils.splitByComma(searchColumns, true);
        for (String column : columns) {
          conditions.addStringLikeCondition(column, searchName);
        }
      }
      // The view filter is applied after the search conditions, and its result replaces the
      // conditions object.
      conditions = applyViewFilter(conditions);

      Long userId = null;
      if ("1".equals(ownUser)) {
        // TODO get from login user name
      }

      List<com.ralrebex.common.data.Record> records = ReadDataAccess.getInstance().readRecords(createUserContext(),
          typeName, userId, conditions, getReadSettings());

      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
      RenderUtils.getInstance().getForeignLinks(typeDefinition);

      // The read sorted by groupby first, so records with the same group value arrive next to each
      // other when they are grouped here.
      List<List<com.ralrebex.common.data.Record>> groups = DataUtils.createGroups(records, groupby);

      // A configured groupsOrder, such as "b,a", reorders the groups; without it the ascending
      // read order stands.
      if (groupsOrder != null) {
        List<String> order = Utils.splitByComma(groupsOrder, true);
        DataUtils.orderGroups(order, groupby, groups);
      }

    }

    return dataTables;
  }

  /**
   * Returns the groupby value of the first record, or null for an empty group.
   */
  private String getGroupName(List<com.ralrebex.common.data.Record> recordsInGroup, String groupby) {
    for (com.ralrebex.common.data.Record record : recordsInGroup) {
      return record.getStringValue(groupby);
    }
    return null;
  }

  private ReadSettings getReadSettings() {

    String typeName = getTypeName();
    com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);
    String groupby = typeLayoutConfig.getSubRecord("list").getStringValue("groupby");
    String orderColumn = typeLayoutConfig.getSubRecord("list").getStringValue("orderColumn");

    ReadSetting sortSettings = getSqlReadSetting();

    // The group column always sorts first, ascending, so each group comes out as one run of
    // records.
    ReadSetting groupSettings = new ReadSetting(groupby, "asc");

    ReadSettings result = new ReadSettings();
    result.add(groupSettings);

    // After the group, a configured orderColumn wins and is sorted as a LONG value; only without
    // it does the user's sort setting apply, and with neither, records are ordered by group alone.
    if (orderColumn != null) {
      ReadSetting sortSetting = ReadSetting.createSorting(orderColumn, true, DataConstants.JavaDataType.LONG, true);
      result.add(sortSetting);
    }
    else if (sortSettings != null) {
      result.add(sortSettings);
    }

    return result;
  }

}

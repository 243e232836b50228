/*
 * Configures a table of records of one type, placed inside a details layout. It is read either
 * from a configuration record or built from just a type name and title. It holds the displayed
 * columns, their labels, which columns render as links, optional grouping and whether editing and
 * deleting are allowed. Its type name is what getPartForPath in the base class matches path steps
 * against.
 */
package com.ralrebex.configclasses.details;

import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.dataclasses.access.RecordAccessConfig;

import java.util.ArrayList;
import java.util.List;

public class TableSectionConfig extends AbstractComponentConfig {

  private String heading;

  private String typeName;

  private String orderColumn;

  private List<String> columns = new ArrayList<>();

  private LookupMap columnNames = new LookupMap();

  private List<String> columnsAsLink;

  private GroupBySetting groupSettings = null;

  private RecordAccessConfig accessConfig = null;


  public TableSectionConfig(com.ralrebex.common.data.Record config) {
    heading = config.getStringValue("title");
    typeName = config.getStringValue("container");
    orderColumn = config.getStringValue("orderColumn");

    // Comma-separated values become lists, and the false argument is passed through to
    // Utils.splitByComma.
    columns = Utils.splitByComma(config.getStringValue("columns"), false);
    columnNames = new LookupMap(config.getStringValue("columnNames"));
    columnsAsLink = Utils.splitByComma(config.getStringValue("columnsAsLink"), false);

    // A single "*" means every listed column is shown as a link, so it is replaced with a copy of
    // columns.
    if ((columnsAsLink.size() == 1) && (columnsAsLink.get(0).equals("*"))) {
      columnsAsLink.clear();
      columnsAsLink.addAll(columns);
    }

    // Grouping exists only when a "group" sub-record is present. Otherwise groupSettings stays
    // null.
    com.ralrebex.common.data.Record groupRecord = config.getSubRecord("group");
    if (groupRecord != null) {
      String by = groupRecord.getStringValue("by");
      String column = groupRecord.getStringValue("column");

      groupSettings = new GroupBySetting(column, by, true);
    }

    // Access settings
    Boolean editDisabled = config.getBooleanValueParsed("editIsDisabled");
    // A missing or unparseable flag counts as not disabled, so edit and delete are allowed by
    // default.
    if (editDisabled == null) {
      editDisabled = false;
    }
    Boolean deleteDisabled = config.getBooleanValueParsed("deleteIsDisabled");
    if (deleteDisabled == null) {
      deleteDisabled = false;
    }

    // The record stores disabled flags while the access config takes allowed flags, hence the
    // negation.
    accessConfig = new RecordAccessConfig(!editDisabled, !deleteDisabled);
  }


  /**
   * Here columns stays empty, while columnsAsLink, groupSettings and accessConfig stay null.
   */
  public TableSectionConfig(String typeName, String title) {
    this.typeName = typeName;
    this.heading = title;
  }


  public String getHeading() {
    return heading;
  }


  public String getTypeName() {
    return typeName;
  }


  public List<String> getColumns() {
    return columns;
  }


  public LookupMap getColumnNames() {
    return columnNames;
  }


  @Deprecated
  public List<String> getColumnsAsLink() {
    return columnsAsLink;
  }


  public String getOrderColumn() {
    return orderColumn;
  }


  public GroupBySetting getGroupSettings() {
    return groupSettings;
  }


  public RecordAccessConfig getAccessConfig() {
    return accessConfig;
  }


  public void setHeading(String heading) {
    this.heading = heading;
  }


  @Override
  public String getTypeIdentifier() {
    return "table";
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TableSectionConfig [heading=");
    builder.append(heading);
    builder.append(",\n typeName=");
    builder.append(typeName);
    builder.append(",\n orderColumn=");
    builder.append(orderColumn);
    builder.append(",\n columns=");
    builder.append(columns);
    builder.append(",\n columnNames=");
    builder.append(columnNames);
    builder.append(",\n columnsAsLink=");
    builder.append(columnsAsLink);
    builder.append(",\n groupSettings=");
    builder.append(groupSettings);
    builder.append(",\n accessConfig=");
    builder.append(accessConfig);
    builder.append("]");
    return builder.toString();
  }
}

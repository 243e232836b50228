/*
 * Builds Liquibase changelog XML fragments as generic Record trees: column definitions, addColumn,
 * dropColumn and a conditional dropTable. Table and column names are mapped through SqlHelper
 * before they are written. Every element built here gets the dbchangelog xmlns child from
 * addNamespaces, so it is written in the Liquibase namespace. Callers in this package put these
 * fragments into changeSets and a databaseChangeLog.
 */
package com.ralrebex.datamanagement.modifysource.sql;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.constants.SqlConstants;
import com.ralrebex.data.sql.source.SqlHelper;
import com.ralrebex.data.types.TypeAttribute;

public class LiquibaseConfigHelper {

  /**
   * Builds a column element from a type attribute, with its Liquibase type taken from SqlConstants
   * for the given provider. An id attribute also gets a constraints child with nullable=false and
   * primaryKey=true, plus autoIncrement=true on the column.
   */
  public static com.ralrebex.common.data.Record getColumn(TypeAttribute attr, DataSourceBasicConstants.SqlProvider sqlProvider) {
    DateConstants.AttributeDataType dataType = attr.getDataType();

    String string = SqlConstants.getLiquibaseDataType(dataType, sqlProvider);
    com.ralrebex.common.data.Record column = new com.ralrebex.common.data.Record("column");
    addNamespaces(column);

    boolean isSqLite = sqlProvider == DataSourceBasicConstants.SqlProvider.SQLite;
    // SQLite only turns a primary key into an auto-incrementing rowid alias when its declared type
    // is exactly INTEGER, so the provider mapping is overridden for id columns there.
    if (attr.isIdAttribute() && isSqLite) {
      string = "INTEGER";
    }

    String colName = SqlHelper.getFieldNameNoEscape(attr.getName());
    column.addAttribute("name", colName);
    column.addAttribute("type", string);

    if (attr.isIdAttribute()) {
      com.ralrebex.common.data.Record columnConstr = column.addChild("constraints");
      columnConstr.addAttribute("nullable", "false");
      columnConstr.addAttribute("primaryKey", "true");
      addNamespaces(columnConstr);
      column.addAttribute("autoIncrement", "true");
    }

    return column;
  }

  /**
   * Wraps one column, built by the name-based getColumn overload, in an addColumn change on the
   * table named by change.
   */
  public static com.ralrebex.common.data.Record getAddColumn(String change, String attrName, DateConstants.AttributeDataType dataType,
      DataSourceBasicConstants.SqlProvider sqlProvider) {

    String typeStr = SqlConstants.getLiquibaseDataType(dataType, sqlProvider);

    com.ralrebex.common.data.Record addColumn = new com.ralrebex.common.data.Record("addColumn");

    com.ralrebex.common.data.Record column = getColumn(attrName, dataType, sqlProvider);

    setTableName(addColumn, change);

    setColParam(column, "name", attrName);
    column.addAttribute("type", typeStr);

    addColumn.addSubrecord(column);

    addNamespaces(addColumn);
    addNamespaces(column);

    return addColumn;
  }

  public static com.ralrebex.common.data.Record getColumn(String attrName, DateConstants.AttributeDataType dataType,
      DataSourceBasicConstants.SqlProvider sqlProvider) {

    String string = SqlConstants.getLiquibaseDataType(dataType, sqlProvider);
    com.ralrebex.common.data.Record column = new com.ralrebex.common.data.Record("column");
    setColParam(column, "name", attrName);
    column.addAttribute("type", string);

    addNamespaces(column);

    return column;
  }

  /**
   * Drop table if it exists, no error if it does not exist
   */
  public static void addDropTable(com.ralrebex.common.data.Record changeSet, String tableName) {
    // With onFail CONTINUE, Liquibase skips the whole changeSet when the table is missing. It
    // neither fails the update nor marks the changeSet as run, so the drop is tried again on a
    // later update.
    com.ralrebex.common.data.Record preConditions = changeSet.addChild("preConditions");
    preConditions.addAttribute("onFail", "CONTINUE");
    com.ralrebex.common.data.Record tableExists = preConditions.addChild("tableExists");
    setTableName(tableExists, tableName);

    com.ralrebex.common.data.Record dropTable = changeSet.addChild("dropTable");
    setTableName(dropTable, tableName);

    addNamespaces(changeSet);
    addNamespaces(preConditions);
    addNamespaces(tableExists);
    addNamespaces(dropTable);
  }

  public static com.ralrebex.common.data.Record getDropColumn(String changeName, String attrName) {

    com.ralrebex.common.data.Record dropColumn = new com.ralrebex.common.data.Record("dropColumn");

    setTableName(dropColumn, changeName);
    setColParam(dropColumn, "columnName", attrName);
    addNamespaces(dropColumn);

    return dropColumn;
  }

  // --------------------------------------------------

  public static void setTableName(com.ralrebex.common.data.Record column, String change) {
    // Every generated change maps its table name through SqlHelper.getTableName, so creates,
    // renames, drops and preconditions all name a type's table the same way.
    column.addAttribute("tableName", SqlHelper.getTableName(change));
  }

  public static void setTableParam(com.ralrebex.common.data.Record element, String key, String tableName) {
    element.addAttribute(key, SqlHelper.getTableName(tableName));
  }

  public static void setColParam(com.ralrebex.common.data.Record element, String key, String attributeName) {
    // Column names use SqlHelper's unescaped field-name form, the same form getColumn(attr) uses
    // for the columns it creates.
    element.addAttribute(key, SqlHelper.getFieldNameNoEscape(attributeName));
  }

  // --------------------------------------------------

  public static void addNamespaces(com.ralrebex.common.data.Record rec) {
    // The xmlns child is written as a namespace declaration, not as a nested element.
    rec.addChild("xmlns", "http://www.liquibase.org/xml/ns/dbchangelog")
        .setWriteAsNamespace();
  }

}

/*
 * Builds Liquibase preConditions blocks that skip a changeSet when the table or column it would
 * create already exists. Each block wraps a tableExists or columnExists check in not, with onFail
 * MARK_RAN. An existing object therefore makes Liquibase record the changeSet as executed without
 * running it.
 */
package com.ralrebex.datamanagement.modifysource.sql;

import com.ralrebex.data.types.TypeDefinition;

public class LiquibasePrecheckHelper {

  public static com.ralrebex.common.data.Record getTableNotExisting(TypeDefinition typeDefinition) {

    com.ralrebex.common.data.Record preconditions = new com.ralrebex.common.data.Record("preConditions");
    preconditions.setStringValueAsAttribute("onFail", "MARK_RAN");

    com.ralrebex.common.data.Record not = preconditions.addChild("not");
    com.ralrebex.common.data.Record tableExists = not.addChild("tableExists");

    LiquibaseConfigHelper.addNamespaces(preconditions);
    LiquibaseConfigHelper.addNamespaces(not);
    LiquibaseConfigHelper.addNamespaces(tableExists);

    // The table name is the type definition's name, mapped by setTableName in the same way as in
    // createTable.
    LiquibaseConfigHelper.setTableName(tableExists, typeDefinition.getName());

    return preconditions;
  }

  public static com.ralrebex.common.data.Record getColumnNotExisting(String tableName, String colName) {

    com.ralrebex.common.data.Record preconditions = new com.ralrebex.common.data.Record("preConditions");
    preconditions.setStringValueAsAttribute("onFail", "MARK_RAN");

    com.ralrebex.common.data.Record not = preconditions.addChild("not");
    com.ralrebex.common.data.Record columnExists = not.addChild("columnExists");

    LiquibaseConfigHelper.addNamespaces(preconditions);
    LiquibaseConfigHelper.addNamespaces(not);
    LiquibaseConfigHelper.addNamespaces(columnExists);

    LiquibaseConfigHelper.setTableName(columnExists, tableName);
    // colName goes through the same unescaped mapping that addColumn uses, so the check looks for
    // the exact column the changeSet adds.
    LiquibaseConfigHelper.setColParam(columnExists, "columnName", colName);

    return preconditions;
  }

}

/*
 * Applies a list of type-definition diffs to an SQL database by writing them into one Liquibase
 * changelog file and running it. For each diff, apply collects the changeSets from
 * getDiffChangeSets: create, drop or alter a table, plus constraint renames on PostgreSQL. It
 * writes them to changes.xml in the temp directory and passes the file to LiquibaseHelper. Module
 * renames and moves leave the database alone: they go to an XmlDataSourceUpdater that edits the
 * project's .xml configuration through its own data source, which the constructor creates.
 */
package com.ralrebex.datamanagement.modifysource.sql;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.constants.SqlConstants;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.datamanagement.diff.TypeAttributeDiff;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;
import com.ralrebex.datamanagement.modifysource.xml.XmlDataSourceUpdater;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helper for updating a database schema based on configuration: local storage is .xml based
 */
public class SqlDataSourceUpdater implements IDataSourceUpdater {

  protected File tempBaseDir;

  /**
   * Passed to LiquibaseHelper as isDeleteFiles; when true, the changelog and its parent folder are
   * removed after a successful run.
   */
  private boolean deleteChangeLogOnSuccess = true;

  private XmlDataSourceUpdater configFileUpdater = null;


  public SqlDataSourceUpdater(DataSourceConfig dsc, File tempDir) {

    // create the underlying .xml updater to then update the file changes as well
    DataSourceConfig xmlConfig = DataSourceConfig.createXmlProjectFileSourceConfig(dsc.getFile(), dsc.isStepDownToTypeRoot());

    // The XML config points at the same project file and step-down setting as the SQL config.
    configFileUpdater = new XmlDataSourceUpdater(xmlConfig);
    // The delegated module operations act on configDataSource, which reads that XML config,
    // instead of on the data source passed to them.
    this.configDataSource = AbstractDataSource.createDataSource(xmlConfig);

    this.tempBaseDir = tempDir;
  }

  private IDataSource configDataSource;

  @Override
  public void apply(IDataSource dataSource, List<TypeDefinitionDiff> typeDefinitionDiff) throws Exception {

    DataSourceConfig dsc = dataSource.getDataSourceConfig();

    // The hashCode of the first diff, or 0 for an empty list, is used only in the generated
    // changelog id.
    int hashCode = 0;
    if (!typeDefinitionDiff.isEmpty()) {
      hashCode = typeDefinitionDiff.get(0).hashCode();
    }

    // create change set
    File file = new File(tempBaseDir, "changes.xml");

    writeDiffs(dsc, typeDefinitionDiff, file, hashCode);

    try {
      boolean isDeleteFiles = deleteChangeLogOnSuccess;

      LiquibaseHelper.executeChangelog(file, dsc, isDeleteFiles);

    } catch (Exception ex) {
      // A failed run deletes the changelog and its parent folder whatever deleteChangeLogOnSuccess
      // says, and then rethrows; LiquibaseHelper has already recorded the error.
      Log.error("Error executing change log", ex);
      FileUtils.deleteFileAndParent(file);
      throw ex;
    }
  }

  /**
   * Puts every diff's changeSets, in list order, under one databaseChangeLog and writes it as XML
   * to file.
   */
  private static void writeDiffs(DataSourceConfig dsc, List<TypeDefinitionDiff> typeDefinitionDiff, File file, int hashCode) {

    com.ralrebex.common.data.Record changeLog = createChangeLog(typeDefinitionDiff, hashCode);

    for (TypeDefinitionDiff e : typeDefinitionDiff) {
      List<com.ralrebex.common.data.Record> changeSets = getDiffChangeSets(dsc, e);
      for (com.ralrebex.common.data.Record changeSet : changeSets) {
        changeLog.addSubrecord(changeSet);
      }
    }

    RecordWriter.writeRecordIgnoreTypeDefinition(changeLog, file, true);
  }

  /**
   * Templates for the PostgreSQL rename changeSets: %1 becomes the new table name, %2 the old
   * constraint or index name and %3 the new one.
   */
  private static final String RENAME_CONSTRAINT_POSTGRESQL = "ALTER TABLE %1 RENAME CONSTRAINT %2 TO %3";

  private static final String RENAME_INDEX_POSTGRESQL = "ALTER INDEX %2 RENAME TO %3";

  private static final String RENAME_CONSTRAINT_MSSQL = "sp_rename %2, %3";

  /**
   * The logicalFilePath defaults to db_update_<timestamp>_hash<hash>; for example, a first diff
   * with hash 42 gives an id ending in _hash42. A unique first diff uses its diff name instead.
   * Liquibase identifies a changeSet by this path together with its author and id, so a
   * timestamped path gives each run distinct records, while a unique diff name stays the same
   * across runs.
   */
  private static com.ralrebex.common.data.Record createChangeLog(List<TypeDefinitionDiff> typeDefinitionDiff, int hashCode) {

    String id = "db_update_" + DateUtils.renderDateTimeMsSimple(new Date()) + "_hash" + hashCode;

    TypeDefinitionDiff first = ListUtils.getFirst(typeDefinitionDiff);
    if (first != null && first.isUnique()) {
      id = first.getDiffName();
    }

    return createEmptyLog(id);
  }

  private static List<com.ralrebex.common.data.Record> getDiffChangeSets(DataSourceConfig dsc, TypeDefinitionDiff typeDefinitionDiff) {

    // Each diff gets one changeSet, with a fixed author and the diff name as its id. The new and
    // deleted cases return it at once; otherwise the rename and attribute changes fill it.
    com.ralrebex.common.data.Record changeSet = createChangeSet("RalreBex Database Updater", typeDefinitionDiff.getDiffName());

    DataSourceBasicConstants.SqlProvider sqlProvider = DataSourceBasicConstants.getSqlProvider(dsc.getDriverString());

    boolean isPostgreSQL = (sqlProvider == DataSourceBasicConstants.SqlProvider.PostgreSQL);
    boolean isMsSQL = (sqlProvider == DataSourceBasicConstants.SqlProvider.MsSQL);
    boolean hasGlobalConstraints = isPostgreSQL || isMsSQL;

    // CASE 1: new type
    if (typeDefinitionDiff.isNew()) {

      // optional precondition for new table

      if (!typeDefinitionDiff.getAbortOnExisting()) {
        // Unless the diff must abort on an existing table, a MARK_RAN precondition skips the
        // create and records it as run when the table is already there. Without the precondition,
        // an existing table makes the createTable fail.
        com.ralrebex.common.data.Record preconditions = LiquibasePrecheckHelper.getTableNotExisting(typeDefinitionDiff.getAfter());
        changeSet.addSubrecord(preconditions);
      }

      // create state

      com.ralrebex.common.data.Record createState = getCreateTable(typeDefinitionDiff.getAfter(), sqlProvider);

      changeSet.addSubrecord(createState);

      return List.of(changeSet);
    }

    // CASE 2: deleted type
    else if (typeDefinitionDiff.isDeleted()) {

      // The drop uses the name from before the change, under a CONTINUE precondition, so a table
      // that is already gone only skips the changeSet.
      LiquibaseConfigHelper.addDropTable(changeSet, typeDefinitionDiff.getBefore().getName());

      return List.of(changeSet);
    }

    // CASE 3: modified type, name changed?

    String nameOld = null;
    String nameNew = null;

    // The table rename is added first, so every attribute change after it can address the table by
    // its new name.
    if (typeDefinitionDiff.isNameChanged()) {
      nameOld = typeDefinitionDiff.getOldName();
      nameNew = typeDefinitionDiff.getNewName();

      com.ralrebex.common.data.Record renameTable = changeSet.addChild("renameTable");

      LiquibaseConfigHelper.addNamespaces(renameTable);
      LiquibaseConfigHelper.setTableParam(renameTable, "oldTableName", nameOld);
      LiquibaseConfigHelper.setTableParam(renameTable, "newTableName", nameNew);
    }

    // CASE 4: check attribute diffs

    for (TypeAttributeDiff e : typeDefinitionDiff.getAttributeDiffs()) {

      // Each attribute diff yields at most one change, chosen in the order added, renamed, type
      // changed, deleted. A diff that is both renamed and retyped gets only the renameColumn,
      // whose columnDataType carries the new type.
      if (e.isNewAttribute()) {

        if (e.getAddNotExistingPrecondition()) {

          com.ralrebex.common.data.Record preconditions = LiquibasePrecheckHelper.getColumnNotExisting(typeDefinitionDiff.getNewName(),
              e.getNewName());
          changeSet.addSubrecord(preconditions);
        }

        com.ralrebex.common.data.Record colAdd = LiquibaseConfigHelper.getAddColumn(typeDefinitionDiff.getNewName(), e.getNewName(),
            e.getNewType(), sqlProvider);
        changeSet.addSubrecord(colAdd);

        Log.infoConditional("config", "New attribute added", e);
      }
      else if (e.isRenamed()) {

        String newTypeName = SqlConstants.getLiquibaseDataType(e.getNewType(), sqlProvider);

        com.ralrebex.common.data.Record renameColumn = changeSet.addChild("renameColumn");
        LiquibaseConfigHelper.addNamespaces(renameColumn);
        LiquibaseConfigHelper.setColParam(renameColumn, "oldColumnName", e.getOldName());
        LiquibaseConfigHelper.setColParam(renameColumn, "newColumnName", e.getNewName());
        renameColumn.addAttribute("columnDataType", newTypeName);
        LiquibaseConfigHelper.setTableName(renameColumn, typeDefinitionDiff.getNewName());

        Log.infoConditional("config", "Attribute renamed", e);
      }
      else if (e.isTypeChanged()) {

        String newTypeName = SqlConstants.getLiquibaseDataType(e.getNewType(), sqlProvider);

        com.ralrebex.common.data.Record modifyDataType = changeSet.addChild("modifyDataType");
        LiquibaseConfigHelper.addNamespaces(modifyDataType);
        modifyDataType.addAttribute("newDataType", newTypeName);
        LiquibaseConfigHelper.setColParam(modifyDataType, "columnName", e.getNewName());
        LiquibaseConfigHelper.setTableName(modifyDataType, typeDefinitionDiff.getNewName());

        Log.infoConditional("config", "Attribute type changed", e);
      }
      else if (e.isDeleteAttribute()) {

        // A deleted column is addressed by its old name, on the table's new name.
        com.ralrebex.common.data.Record changeDropColumn = LiquibaseConfigHelper.getDropColumn(typeDefinitionDiff.getNewName(),
            e.getOldName());
        changeSet.addSubrecord(changeDropColumn);

        Log.infoConditional("config", "Attribute removed", e);
      }
    }

    List<com.ralrebex.common.data.Record> changeSets = new ArrayList<>();
    changeSets.add(changeSet);

    // DBMS-specific adjustments for table rename

    if (typeDefinitionDiff.isNameChanged()) {

      // PostgreSQL keeps constraint and index names when a table is renamed, so two extra
      // changeSets rename the primary-key constraint and its index after the new table name.
      if (isPostgreSQL) {
        com.ralrebex.common.data.Record changeSet2 = getChangeSetRenameConstraintInPostgres(RENAME_CONSTRAINT_POSTGRESQL, false,
            typeDefinitionDiff.getDiffName(), 0, nameOld, nameNew, "PK_", "");
        com.ralrebex.common.data.Record changeSet3 = getChangeSetRenameConstraintInPostgres(RENAME_INDEX_POSTGRESQL, true,
            typeDefinitionDiff.getDiffName(), 1, nameOld, nameNew, "", "_pkey");
        changeSets.add(changeSet2);
        changeSets.add(changeSet3);
      }
    }

    return changeSets;
  }

  /**
   * Builds a changeSet with id diffName_constraint_<number> that holds one raw SQL statement;
   * failOnError=false lets the update go on if that statement fails. For example, with nameOld
   * orders and nameNew invoices, the constraint call gives ALTER TABLE invoices RENAME CONSTRAINT
   * PK_ORDERS TO PK_INVOICES. The index call gives ALTER INDEX "ORDERS_pkey" RENAME TO
   * "INVOICES_pkey".
   */
  private static com.ralrebex.common.data.Record getChangeSetRenameConstraintInPostgres(String sqlTextP, boolean withQuotes,
      String diffName, int number, String nameOld, String nameNew, String prefix, String suffix) {

    com.ralrebex.common.data.Record changeSet = createChangeSet("RalreBex Database Updater", diffName + "_constraint_" + number);
    changeSet.addAttribute("failOnError", "false");
    com.ralrebex.common.data.Record sql = changeSet.addChild("sql");
    LiquibaseConfigHelper.addNamespaces(sql);

    String sqlText = sqlTextP;
    // Names are upper-cased before the prefix and suffix are added. The quotes keep that mixed
    // case in PostgreSQL, which would otherwise fold the identifier to lower case.
    String oldName = (withQuotes ? "\"" : "") + prefix + nameOld.toUpperCase() + suffix + (withQuotes ? "\"" : "");
    String newName = (withQuotes ? "\"" : "") + prefix + nameNew.toUpperCase() + suffix + (withQuotes ? "\"" : "");

    sqlText = sqlText.replace("%1", nameNew);
    sqlText = sqlText.replace("%2", oldName);
    sqlText = sqlText.replace("%3", newName);

    sql.setStringValue(sqlText);

    return changeSet;
  }

  private static com.ralrebex.common.data.Record getCreateTable(TypeDefinition typeDefinition,
      DataSourceBasicConstants.SqlProvider sqlProvider) {

    com.ralrebex.common.data.Record createTable = new com.ralrebex.common.data.Record("createTable");

    LiquibaseConfigHelper.addNamespaces(createTable);
    LiquibaseConfigHelper.setTableName(createTable, typeDefinition.getName());

    // A type with a parent gets parenttype (STRING_500) and parentid (LONG) columns ahead of its
    // own attributes.
    if (typeDefinition.hasParent()) {

      com.ralrebex.common.data.Record columnParentType = LiquibaseConfigHelper.getColumn("parenttype",
          DateConstants.AttributeDataType.STRING_500, sqlProvider);
      com.ralrebex.common.data.Record columnParentId = LiquibaseConfigHelper.getColumn("parentid", DateConstants.AttributeDataType.LONG,
          sqlProvider);

      createTable.addSubrecord(columnParentType);
      createTable.addSubrecord(columnParentId);
    }

    // Columns follow in the order TypeDefinitionInfo returns them; getColumn(attr) makes the id
    // attribute the auto-increment primary key.
    for (TypeAttribute attr : TypeDefinitionInfo.getUserAndSystemAttributesNotIdDisplay(typeDefinition, true)) {

      com.ralrebex.common.data.Record column = LiquibaseConfigHelper.getColumn(attr, sqlProvider);
      createTable.addSubrecord(column);
    }

    return createTable;
  }

  private static com.ralrebex.common.data.Record createChangeSet(String author, String id) {

    com.ralrebex.common.data.Record changeSet = new com.ralrebex.common.data.Record("changeSet");

    LiquibaseConfigHelper.addNamespaces(changeSet);

    // author and id are written as XML attributes of the changeSet element, not as child elements.
    changeSet.addChild("author", author).setWriteAsAttribute();
    changeSet.addChild("id", id).setWriteAsAttribute();

    return changeSet;
  }

  private static com.ralrebex.common.data.Record createEmptyLog(String changeLogName) {

    com.ralrebex.common.data.Record dbChangeLog = new com.ralrebex.common.data.Record("databaseChangeLog");
    dbChangeLog.setKeyString("");
    // Liquibase records executed changeSets under logicalFilePath instead of the temp file's path.
    dbChangeLog.addAttribute("logicalFilePath", changeLogName);

    addRootNamespaces(dbChangeLog);

    return dbChangeLog;
  }

  private static void addRootNamespaces(com.ralrebex.common.data.Record dbChangeLog) {

    // Besides the default namespace, the next key joins the xsi prefix, the XML Schema instance
    // URI and the attribute name with '|' to name the xsi:schemaLocation attribute. That attribute
    // points the dbchangelog namespace at its 2.0 schema.
    dbChangeLog.addChild("xmlns", "http://www.liquibase.org/xml/ns/dbchangelog").setWriteAsNamespace();

    //@formatter:off
    dbChangeLog.addChild("xsi"
      + "|" + "http://www.w3.org/2001/XMLSchema-instance"
      + "|" + "schemaLocation",
      "http://www.liquibase.org/xml/ns/dbchangelog http://www.liquibase.org/xml/ns/dbchangelog/dbchangelog-2.0.xsd")
    .setWriteAsAttribute();
    //@formatter:on
  }


  // ---------------------------

  public void setDeleteChangeLogOnSuccess(boolean deleteChangeLogOnSuccess) {
    this.deleteChangeLogOnSuccess = deleteChangeLogOnSuccess;
  }

  // ---------------------------
  // Delegate to the underlying configuration updater
  // ---------------------------

  @Override
  public void renameModule(IDataSource dataSource, String moduleNameOld, String moduleNameNew) throws Exception {

    // The delegates use configDataSource and ignore the dataSource argument, so only the XML
    // configuration changes.
    configFileUpdater.renameModule(configDataSource, moduleNameOld, moduleNameNew);
  }

  @Override
  public void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameSource, String targetModule) throws Exception {

    configFileUpdater.moveToModule(configDataSource, typeMoved, moduleNameSource, targetModule);
  }

}

/*
 * Saves a grid of cells posted from an editable table, either as row edits to an existing type or,
 * when "changeStructure" is set, as a new type built from the posted columns. applyCreateTable
 * runs the steps in a fixed order: prepareCommand settles column names and writes them back into
 * the command, createFieldDefinitions and createRecords read them, and createRecords keys every
 * cell by its column index string. In structure mode createTypeDefinition and the merge are
 * applied to the data source and configuration. prepareRecords then renames index keys to
 * attribute names, parses typed values and presets filter values, and addRecords inserts or
 * updates. The next command is kept in a field and read through getFollowingCommand after handle
 * returns.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.application.project.module.ModifyTypeSettings;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.util.ColumnsUtil;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.constants.ValidationConstants;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.TypeDefinitionMerge;
import com.ralrebex.data.misc.ValidationUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteInsertSet;
import com.ralrebex.data.process.execute.sets.ExecuteUpdateSet;
import com.ralrebex.data.process.prepare.RecordSaveMisc;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeAttributeInfo;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ColorSelectDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.LinkFieldDefinition;
import com.ralrebex.data.types.fields.NumberFieldDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.SliderDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSelectionListDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.htmlclient.controls.ext.EditTableControl;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;
import com.ralrebex.htmlclient.operations.operators.ViewOperations;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdater;
import com.ralrebex.htmlclient.util.ModifyRecordUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationHandlerEditInTable extends AbstractOperationHandler {

  private ContextHandler contextBean;

  /**
   * Next command for the caller. It is set on license expiry and on success, and cleared when
   * saving rows fails. Other early returns leave it as it was.
   */
  private Command followingCommand;

  public OperationHandlerEditInTable(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  @Override
  public ExecutionResult handle(Command command) {

    // Only the edit-in-table path is handled; every other command yields no operation.
    if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
      return applyCreateTable(command);
    }
    return ExecutionResult.getNoOperation();
  }

  private ExecutionResult applyCreateTable(Command command) {
    String columnTypesStr = command.getValue("columnTypesField");
    // Without the column type list there are no columns to process. getColCount later reparses
    // this same field, so the column count always equals the number of pairs parsed from it.
    if (columnTypesStr == null) {
      return ExecutionResult.getNoOperation();
    }

    // The license check comes before the rights check and reports success while redirecting to the
    // start page.
    if (LicenseManager.EXPIRED_ALL) {
      this.followingCommand = new Command(CommandPath.SHOW_START);
      return ExecutionResult.getSuccess();
    }

    // Row count posted by the table; createRecords visits rows 0 to maxRowIndex - 1 and reads each
    // cell by row and column index.
    long maxRowIndex = command.getValueAsLong("editInTableRowsCountField");

    boolean isEditType = command.getValueAsBoolean("changeStructure", false);

    // Keyed by column index as a string ("0", "1", ...), mapped to a field type name such as
    // "TextField", which createFieldDefinition and getDataType compare against.
    Map<String, String> typesMap = StringUtils.toPairHashLines(columnTypesStr);

    String userlogin = this.contextBean.getUserLogin();

    // command
    String currentType = command.getValue("edited-type-name");
    String forViewName = command.getValue("for_view");
    String tableTitle = command.getValue("table_title");

    List<String> columnsShown = ColumnsUtil.getColumnsShown(currentType, forViewName);

    // The write right is checked only when rows of the existing type are edited; a structure
    // change skips this check here.
    if (!isEditType && missingRightWrite(this.contextBean, currentType)) {
      return ExecutionResult.getRightMissing();
    }

    // settings
    ModifyTypeSettings settings = new ModifyTypeSettings();

    settings.setTypeNameOld(currentType);

    String viewNameOld = this.contextBean.getCurrentViewName();
    settings.setViewNameOld(viewNameOld);

    if (isEditType) {
      // The new type name comes from the table title. It is made a valid object name, lower-cased,
      // then made unique, first against reserved user names and then against existing types of the
      // current project.
      String newTypeName = ValidationUtil.makeValidObjectName(tableTitle).toLowerCase();
      newTypeName = StringUtils.getUnusedName(ValidationConstants.isReservedNamesForUserLowercase(),
          newTypeName);
      newTypeName = ProjectInfo.getUnusedTypeName(ProjectsManager.getCurrentInstance(),
          newTypeName);

      String newViewName = ViewConfigInfo.getNewUnusedViewNameForType(null, newTypeName);

      settings.setTypeNameNew(newTypeName);
      settings.setViewNameNew(newViewName);
      settings.setViewLabelNew(tableTitle);
    } else {
      // Without a structure change, old and new type names match, so records are saved to the
      // current type.
      settings.setTypeNameNew(settings.getTypeNameOld());
    }

    String typeNameNew = settings.getTypeNameNew();

    String typeNameOld = settings.getTypeNameOld();

    String projectName = settings.getProjectUsed();
    if (projectName == null) {
      projectName = ProjectsManager.hasCurrentInstance() ? ProjectsManager.getCurrentName()
          : "Default";
    }

    // filter
    AbstractFilterDef effectiveFilter = null;
    // The view filter is resolved only when a view is named; prepareRecordsApplyFilter uses it to
    // preset values on new rows.
    if (forViewName != null) {
      effectiveFilter = FilterExtendedUtil.getEffectiveFilter(this.contextBean, forViewName);
    }

    // type definition
    int colCount = getColCount(command);

    Map<Integer, String> fieldNamesForIndex = new HashMap<>();
    // Must run before createFieldDefinitions and createTypeDefinition, because in structure mode
    // it writes corrected column names back into the command, where those methods read them.
    prepareCommand(command, colCount, fieldNamesForIndex, isEditType);

    Map<Integer, FieldDefinition> fieldDefinitions = createFieldDefinitions(command, colCount, typesMap);
    // Null only when the "fieldDefinitions" JSON cannot be parsed; columns without a definition
    // just leave a gap in the map.
    if (fieldDefinitions == null) {
      return ExecutionResult.createErrorUnknown();
    }

    TypeDefinition oldTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeNameOld);

    List<Record> records = new ArrayList<>();
    // The existing type is passed only for row edits, so createRecords can fall back to that
    // type's field definitions for columns the posted data did not define.
    createRecords(typeNameNew, command, maxRowIndex, colCount, fieldDefinitions, records,
        isEditType ? null : oldTypeDefinition, fieldNamesForIndex);

    TypeDefinition typeDefinitionForRecords = oldTypeDefinition;

    TypeDefinitionDiff diff = null;

    if (isEditType) {

      // Built from the records so that columns without a title and without any cell value are left
      // out of the new type.
      TypeDefinition tableTypeDefinition = createTypeDefinition(command, fieldDefinitions, typesMap,
          typeNameNew, colCount, records);

      TypeDefinition mergedTypeDefinition = new TypeDefinitionMerge()
              .replaceWithNew(oldTypeDefinition, tableTypeDefinition);

      // create
      try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {

        try {
          diff = DataSourceHighLevelUtil.updateTypeDefinition(oldTypeDefinition, mergedTypeDefinition);
        } catch (Exception e) {
          Log.error("Error creating type definition", mergedTypeDefinition, e);
          return ExecutionResult.createErrorUnknown();
        }

        try {
          ModuleUpdater.updateConfiguration(settings, oldTypeDefinition, mergedTypeDefinition);
        } catch (Exception e) {
          Log.error("Error updating type configuration", mergedTypeDefinition, e);
        }

      } catch (Exception e) {
        Log.error("Failed to apply table changes", e);
        return ExecutionResult.createErrorUnknown();
      }

      // Records are parsed against the merged type in structure mode and against the old type
      // otherwise.
      typeDefinitionForRecords = mergedTypeDefinition;
    }

    // Runs in both modes, after any type change and before the project is reopened and records are
    // prepared and saved.
    ModuleUpdater.updateViewConfiguration(settings.getSettingsOld(), settings.getSettingsNew(), isEditType);

    ProjectsManager.reopenCurrentProject(true);

    prepareRecords(colCount, columnsShown, fieldNamesForIndex, typeDefinitionForRecords, records, effectiveFilter,
        isEditType);

    IDataContext dataContext = DataContext.create(null, typeNameNew);

    try {
      // addRecords wraps any save failure in IllegalStateException; clearing the next command
      // means no view is opened after the error.
      addRecords(dataContext, typeNameNew, records, settings.getViewNameUsed());
    } catch (IllegalStateException e) {
      this.followingCommand = null;
      return ExecutionResult.createErrorUnknown();
    }

    // diff is only set in structure mode; when the type name changed, the logged-in user's rights
    // are carried from the old name to the new one.
    if (diff != null && diff.isNameChanged()) {
      UserRightOperations.applyUserRightsForUser(userlogin, typeNameOld, typeNameNew);
    }

    this.contextBean.setSessionValue("create", false);

    // On success the view chosen by the settings is shown next.
    this.followingCommand = new Command(CommandPath.SHOW_VIEW)
        .setView(settings.getViewNameUsed());

    return ExecutionResult.getSuccess();
  }

  /**
   * Builds the user attributes of a new type, one per column, from the names and titles in the
   * command and the types in typesMap. It must run while records are still keyed by column index,
   * because columnHasValue looks values up by that key. Example: column 2 with an empty title and
   * no non-null cell in any record is skipped entirely. A column type that getDataType cannot map
   * throws IllegalStateException, which applyCreateTable does not catch.
   */
  private TypeDefinition createTypeDefinition(Command command,
      Map<Integer, FieldDefinition> fieldDefinitions, Map<String, String> typesMap,
      String typeName, int colCount, List<Record> records) {
    TypeDefinition typeDefinition = new TypeDefinition(typeName, false);

    for (int i = 0; i < colCount; i++) {
      String nameParam = EditTableControl.ATTRIBUTE_NAME_PREFIX + i;
      String columnName = command.getValue(nameParam);

      String titleParam = EditTableControl.ATTRIBUTE_TITLE_PREFIX + i;
      String columnLabel = command.getValue(titleParam);

      String indexString = "" + i;

      String columnType = typesMap.get(indexString);

      // special: when no values and no title, then not add empty column
      boolean columnHasValue = columnHasValue(records, i);
      // A column is kept if it has either a title or at least one value.
      if (!columnHasValue && StringUtils.isNotAValue(columnLabel)) {
        continue;
      }

      String attributeNameNew = columnName;

      // A missing, empty or literal "null" label falls back to the attribute name with a capital
      // first letter.
      if (columnLabel == null || columnLabel.isEmpty() || "null".equals(columnLabel)) {
        columnLabel = StringUtils.startWithCapital(attributeNameNew);
      }

      FieldDefinition field = fieldDefinitions.get(i);
      DateConstants.AttributeDataType dataType = getDataType(columnType);
      // getDataType returns null for any type string it does not list.
      if (dataType == null) {
        throw new IllegalStateException(
            "No data type defined: " + attributeNameNew + ", " + columnType + ", " + indexString);
      }

      TypeAttribute attribute = new TypeAttribute(attributeNameNew, columnLabel,
          dataType, field);

      typeDefinition.addUserAttribute(attribute);
    }

    return typeDefinition;
  }

  /**
   * Returns null only when the JSON array is missing or unparsable; otherwise each column gets
   * whatever createFieldDefinition returns, and null results are left out, so callers must expect
   * gaps.
   */
  private Map<Integer, FieldDefinition> createFieldDefinitions(Command command, int colCount, Map<String, String> typesMap) {
    Map<Integer, FieldDefinition> result = new HashMap<>();

    String fieldDefinitionsStr = command.getValue("fieldDefinitions");
    JSONArray jsonRoot = JsonUtils.parseArray(fieldDefinitionsStr);
    if (jsonRoot == null) {
      return null;
    }

    for (int i = 0; i < colCount; i++) {
      String nameParam = EditTableControl.ATTRIBUTE_NAME_PREFIX + i;
      String attributeNameNew = command.getValue(nameParam);

      String indexString = "" + i;
      String columnType = typesMap.get(indexString);

      FieldDefinition field = createFieldDefinition(i, columnType, attributeNameNew, jsonRoot);
      if (field != null) {
        result.put(i, field);
      }
    }

    return result;
  }

  private void renameRecordAttributeNames(List<Record> records, String oldName, String newName) {
    // Skipping equal names avoids needless work on every record when a column keeps its index as
    // its name.
    if (EqualsUtil.isEqual(oldName, newName)) {
      return;
    }

    for (Record record : records) {

      record.renameChildren(oldName, newName);

    }
  }

  // --- HELPER ---

  private boolean columnHasValue(List<Record> records, int index) {

    // Looks up the column by its index string, so this only works before
    // prepareRecordsRenameAttributes has run.
    for (Record record : records) {

      String orgName = "" + index;
      Object value = record.getValue(orgName);

      if (value != null) {
        return true;
      }
    }

    return false;
  }

  /**
   * Reparses the same field as applyCreateTable, so both agree on the column count.
   */
  private int getColCount(Command command) {
    String columnTypesStr = command.getValue("columnTypesField");
    Map<String, String> typesMap = StringUtils.toPairHashLines(columnTypesStr);
    return typesMap.size();
  }

  /**
   * Fills fieldNamesForIndex with the attribute name for each column index. The set starts with
   * the reserved user names, and each chosen name is added after use so that later columns cannot
   * take it again. In structure mode (isCreateTable receives isEditType) names go through
   * getValidAttributeName with a fallback of the localized default prefix plus the 1-based column
   * number, so column 0 falls back to prefix + "1". For row edits the posted names are used as
   * they are.
   */
  private void prepareCommand(Command command, int colCount, Map<Integer, String> fieldNamesForIndex,
      boolean isCreateTable) {
    L.Ln ln = contextBean.getLn();

    String prefix = L.get(ln, "NewFieldDefaultName");

    Set<String> columnNames = new HashSet<>();
    columnNames.addAll(ValidationConstants.isReservedNamesForUserLowercase());

    for (int i = 0; i < colCount; i++) {
      String columnKey = EditTableControl.ATTRIBUTE_NAME_PREFIX + i;
      String columnNameOrg = command.getValue(columnKey);

      String nameForNew = prefix + (i + 1);

      String columnNameUsed = null;

      if (isCreateTable) {
        String columnNameUsedLower = TypeAttributeInfo.getValidAttributeName(columnNames, columnNameOrg,
            nameForNew);

        columnNameUsed = columnNameUsedLower;

        // write back
        if (!EqualsUtil.isEqual(columnNameOrg, columnNameUsedLower)) {
          // Writing the corrected name back lets createFieldDefinitions and createTypeDefinition
          // see the same name recorded in fieldNamesForIndex.
          command.setData(columnKey, columnNameUsedLower);
        }

      } else {
        columnNameUsed = columnNameOrg;
      }

      fieldNamesForIndex.put(i, columnNameUsed);

      columnNames.add(columnNameUsed);
    }
  }

  /**
   * Builds one record per posted row, reading cell ids of the form VALUE_ID_PREFIX + row + "-" +
   * column and storing each value under its column index string. A row is kept if it carries a
   * record id or if at least one cell counts as a value. Example: a new row whose cells are all
   * empty or whitespace is dropped, but a row with an id is kept even when blank so its cleared
   * values can be saved.
   */
  private void createRecords(String typeName, Command command, long maxRowIndex, int colCount,
      Map<Integer, FieldDefinition> fieldDefinitions, List<Record> records, TypeDefinition typeDefinitionExisting,
      Map<Integer, String> fieldNamesForIndex) {
    for (int i = 0; i < maxRowIndex; i++) {

      Record record = new Record(typeName);

      boolean hasValue = false;

      for (int ii = 0; ii < colCount; ii++) {
        String fieldId = EditTableControl.VALUE_ID_PREFIX + i + "-" + ii;
        String value = command.getValue(fieldId);
        String columnName = "" + ii;

        FieldDefinition fieldDefinition = fieldDefinitions.get(ii);

        // if edit table, field definitions would not be set
        if (fieldDefinition == null && typeDefinitionExisting != null) {

          // For row edits the definition comes from the existing attribute named for this column,
          // which lets checkbox, points and slider handling below apply to existing columns too.
          String attributeName = fieldNamesForIndex.get(ii);

          TypeAttribute attributeExisting = typeDefinitionExisting.getAttributeUserAndSpecial(attributeName);
          if (attributeExisting != null) {
            fieldDefinition = attributeExisting.getFieldDefinition();
          }
        }

        boolean isValueIfNotNull = true;

        if (fieldDefinition != null) {
          if (fieldDefinition.isCheckboxField()) {

            // The edited column name is read from "name_" + index and is used to find the existing
            // checkbox attribute and its preselection.
            String columnNameInCommand = "name_" + ii;
            String columnNameEdited = command.getStringValue(columnNameInCommand);

            boolean checkboxHasValue = checkboxHasValue(typeDefinitionExisting, columnNameEdited, value);
            if (checkboxHasValue) {
              hasValue = true;
            }
            // Only checkboxHasValue decides whether a checkbox cell marks the row as filled; the
            // generic non-empty test below is turned off for it.
            isValueIfNotNull = false;
          } else if (fieldDefinition.isPointsSelection()) {
            PointsSelectionDefinition pointsSelection = (PointsSelectionDefinition) fieldDefinition;
            // A progress bar posting "0.0" is treated as untouched and stored as null.
            if (pointsSelection.isProgressbar() && "0.0".equals(value)) {
              value = null;
            }
          } else if (fieldDefinition.isSlider()) {
            SliderDefinition slider = (SliderDefinition) fieldDefinition;
            if (slider.getPreselection() != null) {
              // A slider left at its preselection, or at its from value when it has no
              // preselection, counts as untouched and is stored as null.
              if (EqualsUtil.isEqual(slider.getPreselection(), DoubleUtil.parseDouble(value))) {
                value = null;
              }
            } else if (EqualsUtil.isEqual(slider.getFromValue(), DoubleUtil.parseDouble(value))) {
              value = null;
            }
          }
        }

        // Whitespace-only cells do not mark the row as filled.
        if (isValueIfNotNull && value != null && !value.trim().isEmpty()) {
          hasValue = true;
        }

        // Only exactly empty strings become null; a whitespace-only value is stored as posted.
        if (value != null && value.isEmpty()) {
          value = null;
        }

        record.setStringValue(columnName, value);

      }

      // NOTE: coded: row-number
      Long recordId = command.getValueAsLong(EditTableControl.RECORD_ID_PREFIX + i);
      // The id is null for rows added in the table; addRecords inserts those and updates rows that
      // have an id.
      record.setId(recordId);

      if (recordId != null || hasValue) {
        records.add(record);
      }
    }
  }

  /**
   * Decides whether a checkbox cell counts as content. With no existing type, only "true" counts.
   * For an existing checkbox preselected by default, the meaning is inverted: checked gives false
   * and unchecked gives true. Without a preselection, checked gives true.
   */
  private boolean checkboxHasValue(TypeDefinition typeDefinitionExisting, String nameEdited, String value) {
    boolean isSelected = "true".equals(value);

    if (typeDefinitionExisting == null) {
      return isSelected;
    }

    // if existing field defaultSelected, must submit invert

    TypeAttribute attributeUser = typeDefinitionExisting.getAttributeUser(nameEdited);

    if (attributeUser != null && attributeUser.isCheckboxField()) {
      BooleanFieldDefinition definition = (BooleanFieldDefinition) attributeUser.getFieldDefinition();
      boolean preselection = definition.getDefaultSelected();
      if (preselection) { // invert is preselect
        if (isSelected) { // checked
          return false; // invert not there, so not counting as value
        }

        return true; // invert there
      }

      return isSelected; // does not have preselection
    }

    // Attributes that are missing or are not checkboxes never count as content, even when the
    // posted value is "true".
    return false;
  }

  /**
   * Simple column types are built directly from the name with fixed settings and need no JSON.
   * Selection and points types need the JSON entry whose "colIndex" equals the column index; a
   * missing entry logs a warning and returns null. Points, radio button and button types are
   * described in an "editField" sub-record and read by FieldDefinition.readFieldDefinition. Any
   * other type string returns null.
   */
  private FieldDefinition createFieldDefinition(int index, String modeStr, String name, JSONArray jsonRoot) {

    if ("TextField".equals(modeStr)) {
      return new TextFieldDefinition(name, 60);
    }
    if ("BooleanField".equals(modeStr)) {
      return new BooleanFieldDefinition(name, null);
    }
    if ("TextArea".equals(modeStr)) {
      return new TextAreaDefinition(name, 5, 60);
    }
    if ("DateField".equals(modeStr)) {
      return new DateFieldDefinition(name, null);
    }
    if ("LinkField".equals(modeStr)) {
      return new LinkFieldDefinition(name, -1);
    }
    if ("NumberField".equals(modeStr)) {
      return new NumberFieldDefinition(name, null);
    }
    if ("ColorSelect".equals(modeStr)) {
      return new ColorSelectDefinition(name, null);
    }

    JSONObject jsonObject = JsonUtils.findInArray(jsonRoot, "colIndex", index);
    if (jsonObject == null) {
      Log.warning("No field created", index, modeStr);
      return null;
    }

    if ("SingleSelectionList".equals(modeStr)) {
      String values = JsonUtils.getString(jsonObject, "values");

      Record record = new Record();
      record.setStringValue("values", values);

      FieldDetailSelectionListDefinition definition = new FieldDetailSelectionListDefinition(record);

      return new SelectionListDefinition(name, definition);
    }

    if ("SingleSelectionPoints".equals(modeStr)) {
      String fieldType = JsonUtils.getString(jsonObject, "field_type");
      String pointType = JsonUtils.getString(jsonObject, "point_type");
      String fromValue = JsonUtils.getString(jsonObject, "from_value");
      String toValue = JsonUtils.getString(jsonObject, "to_value");
      String stepSize = JsonUtils.getString(jsonObject, "step_size");
      Boolean showAllPoints = JsonUtils.getBoolean(jsonObject, "show_all_points");

      Record record = new Record();

      Record editField = record.addSubRecord("editField");

      editField.setStringValue("type", fieldType);
      editField.setStringValue("point_type", pointType);
      editField.setStringValue("from_value", fromValue);
      editField.setStringValue("to_value", toValue);
      editField.setStringValue("step_size", stepSize);
      // A missing "show_all_points" is stored as the text of a null Boolean.
      editField.setStringValue("show_all_points", "" + showAllPoints);

      return FieldDefinition.readFieldDefinition(record);
    }

    if ("SingleSelectionRadioButtons".equals(modeStr) || "SingleSelectionButtons".equals(modeStr)) {
      String fieldType = JsonUtils.getString(jsonObject, "field_type");
      String values = JsonUtils.getString(jsonObject, "values");

      Record record = new Record();

      // Unlike the points branch, these types also carry the field name as an attribute of the
      // record.
      record.setStringValueAsAttribute("name", name);
      Record editField = record.addSubRecord("editField");

      editField.setStringValue("type", fieldType);
      editField.setStringValue("values", values);

      return FieldDefinition.readFieldDefinition(record);
    }

    return null;
  }

  /**
   * Maps a posted field type to its storage type: selection and colour types to STRING_500, text,
   * text area and link to STRING_MEDIUM, and points and number to DOUBLE. Unlisted strings return
   * null, which createTypeDefinition rejects.
   */
  private DateConstants.AttributeDataType getDataType(String fieldTypeStr) {

    if ("SingleSelectionList".equals(fieldTypeStr) || "SingleSelectionRadioButtons".equals(fieldTypeStr)
        || "SingleSelectionButtons".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.STRING_500;
    }

    if ("ColorSelect".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.STRING_500;
    }

    if ("TextField".equals(fieldTypeStr) || "TextArea".equals(fieldTypeStr) || "LinkField".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.STRING_MEDIUM;
    }

    if ("BooleanField".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.BOOLEAN;
    }

    if ("DateField".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.DATE;
    }

    if ("SingleSelectionPoints".equals(fieldTypeStr) || "NumberField".equals(fieldTypeStr)) {
      return DateConstants.AttributeDataType.DOUBLE;
    }

    return null;
  }

  /**
   * The order matters: renaming must come first because parsing and filtering look values up by
   * attribute name rather than column index.
   */
  private void prepareRecords(int colCount, List<String> columnsShown, Map<Integer, String> fieldNamesForIndex,
      TypeDefinition typeDefinition, List<Record> records, AbstractFilterDef effectiveFilter, boolean isEditType) {

    prepareRecordsRenameAttributes(colCount, fieldNamesForIndex, records);

    prepareRecordsParseValues(typeDefinition, columnsShown, fieldNamesForIndex, records, isEditType);

    prepareRecordsApplyFilter(records, fieldNamesForIndex, effectiveFilter);
  }

  private void prepareRecordsRenameAttributes(int colCount, Map<Integer, String> fieldNamesForIndex,
      List<Record> records) {
    for (int i = 0; i < colCount; i++) {

      String indexString = "" + i;

      String attributeName = fieldNamesForIndex.get(i);

      // Moves each cell from its index key to the attribute name chosen in prepareCommand.
      renameRecordAttributeNames(records, indexString, attributeName);
    }
  }

  /**
   * Replaces the posted strings with typed values for each attribute of the type, limited to the
   * shown columns when that list is non-null. Dates and numbers are parsed with the user's locale,
   * while points and slider values use plain parsing. Each typed value replaces the string entry
   * after it is removed. Reference values are rewritten so their target column refers to the real
   * attribute name instead of a column position.
   */
  private void prepareRecordsParseValues(TypeDefinition typeDefinition, List<String> columnsShown,
      Map<Integer, String> fieldNamesForIndex, List<Record> records, boolean isEditType) {
    L.Ln ln = this.contextBean.getLn();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      String attributeName = attribute.getName();

      if (columnsShown != null && !columnsShown.contains(attributeName)) {
        continue;
      }

      if (attribute.isDateField()) {
        for (Record record : records) {
          String valueStr = record.getStringValue(attributeName);

          Date parsed = DateUtils.parseDateLocalUserInput(ln, valueStr);

          record.removeSubrecord(attributeName);
          record.setDateValue(attributeName, parsed);
        }
      }
      if (attribute.isCheckboxField()) {
        for (Record record : records) {
          String valueStr = record.getStringValue(attributeName);

          boolean parsed = BooleanUtil.parseBoolean(valueStr, false);

          record.removeSubrecord(attributeName);
          record.setBooleanValue(attributeName, parsed);
        }
      }
      if (attribute.isPointsSelection() || attribute.isSlider() || attribute.isNumberField()) {
        for (Record record : records) {
          String valueStr = record.getStringValue(attributeName);

          Double parsed = null;

          if (attribute.isNumberField()) {
            parsed = DoubleUtil.parseDoubleLocal(valueStr, ln);
          } else {
            parsed = DoubleUtil.parseDouble(valueStr);
          }

          record.removeSubrecord(attributeName);
          record.setDoubleValue(attributeName, parsed);
        }
      }

      if (attribute.isReference()) {
        for (Record record : records) {
          String valueStr = record.getStringValue(attributeName);
          // Empty reference cells are left untouched.
          if (valueStr == null) {
            continue;
          }

          List<String> jsonUpdated = new ArrayList<>();

          List<Reference> references = ReferencePersistence.fromSelection(StringUtils.splitByLine(valueStr));
          for (Reference reference : references) {

            String forAttribute = reference.getForattribute();

            String[] parts = forAttribute.split("-");
            // The column position is the second dash-separated part, so a target of "x-3" maps to
            // the attribute chosen for column 3; unreadable positions are logged and that
            // reference is dropped from the rewritten value.
            int colIndex = IntegerUtil.parseInteger(parts[1], -1);
            if (colIndex == -1) {
              Log.warning("Cannot read column index", reference);
              continue;
            }
            String actualColumnName = fieldNamesForIndex.get(colIndex);
            reference.setForattribute(actualColumnName);

            String jsonNew = ReferencePersistence.asJson(reference);
            jsonUpdated.add(jsonNew);
          }

          String newReferencesValue = StringUtils.joinNewline(jsonUpdated);
          record.setStringValue(attributeName, newReferencesValue);
        }
      }

    }
  }

  /**
   * Presets view filter values only on new rows (no id), passing the edited attributes so
   * ModifyRecordUtil can tell which values the user supplied; existing rows keep their values.
   */
  private void prepareRecordsApplyFilter(List<Record> records, Map<Integer, String> fieldNamesForIndex,
      AbstractFilterDef effectiveFilter) {
    if (effectiveFilter == null) {
      return;
    }

    String typeName = this.contextBean.getCurrentType();

    Collection<String> attributesEdited = fieldNamesForIndex.values();

    L.Ln ln = this.contextBean.getLn();

    for (Record record : records) {

      if (record.hasId()) {
        continue;
      }

      ModifyRecordUtil.applyViewSettings(ln, typeName, record, effectiveFilter.getAsGroup(), attributesEdited);
    }
  }

  // ---

  private void addRecords(IDataContext dataContext, String typeName,
      List<Record> records, String viewNameUsed) {

    // Collects the ids of updated rows and then of inserted rows, for the session "flashing"
    // value.
    List<Long> idsChanged = new ArrayList<>();

    String username = this.contextBean.getUsername();
    InsertSet insertSet = new InsertSet((String) null, typeName, username);

    // Filled by addIdsToView inside the handle and applied only after the handle is closed.
    ValueModel<Boolean> hasViewChanges = new ValueModel<>();

    try (DataHandle handle = DataHandle.create(dataContext,
        PageContext.create(typeName, viewNameUsed, username))) {

      UpdateSet updateSet = new UpdateSet(dataContext, ProjectsManager.getCurrentName(),
          typeName, username);

      // Row modifications are read before the loop changes records and applied after inserts and
      // updates have run.
      RecordSaveMisc.readRecordModifications(records);

      for (Record targetRecord : records) {

        if (targetRecord.hasId()) {
          // Existing rows are reloaded and given the posted values; only rows where that produced
          // changes are updated and reported.
          Record recordFound = handle.readRecord(targetRecord.getRecordId());

          boolean hasChanges = RecordUtils.applyValuesIgnoreHierarchy(targetRecord, recordFound);

          if (hasChanges) {
            updateSet.addUpdate(recordFound);

            idsChanged.add(targetRecord.getId());
          }
        } else {
          insertSet.addRecord(targetRecord);
        }
      }

      ExecuteInsertSet.execute(handle, insertSet);

      ExecuteUpdateSet.execute(handle, updateSet);

      RecordSaveMisc.applyRecordModifications(handle, records);

      List<Record> newRecords = insertSet.getNewRecords();

      // Inserted records are added to the context's current view so they show up there.
      ViewOperations.addIdsToView(handle, this.contextBean.getCurrentViewName(),
          RecordUtils.getRecordIds(newRecords), hasViewChanges);

      for (Record newRecord : newRecords) {
        idsChanged.add(newRecord.getId());
      }

      // Forcing the change flag makes performChanges run even when no insert or update was
      // recorded.
      handle.getChanges()
          .setForceHasChanges(true);

      handle.performChanges();

    } catch (Exception e) {
      Log.error("Error updating rows", records, e);
      // Every failure inside the handle is logged and rethrown as IllegalStateException, which
      // applyCreateTable turns into an error result.
      throw new IllegalStateException("Error updating rows", e);
    }

    ViewOperations.applyHasViewChanges(hasViewChanges);

    this.contextBean.setSessionValue("flashing", LongUtil.joinWithComma(idsChanged));
  }

  @Override
  public Command getFollowingCommand() {
    return this.followingCommand;
  }

}

/*
 * Builds the CSV text returned for three copy commands: one attribute's values for selected rows,
 * the list columns of selected rows, or one attribute of the record shown in details. getString
 * reads the separator, quote and heading options from the command and stores them in session data.
 * It then branches on the command path to a handler. Each handler reads its records by id through
 * DataHandle, loads their references in one call, and sends every cell through getValue. getValue
 * turns id-display and reference attributes into text and renders all other attributes.
 * handleCopySubtype is a public variant that works on records already in memory and uses default
 * copy settings.
 */
package com.ralrebex.htmlclient.request;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.read.ReferencesReader;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.copy_export.CopySettings;
import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.misc.ObjectCache.ICacheValueProvider;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.tool.CsvWriter;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.meta.RecordReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringRequestCommon {

  /**
   * Returns null for any command path not handled here. It also returns null for
   * COPY_COLUMN_VALUES without a rows parameter, because that branch falls through to the final
   * return.
   */
  public static String getString (ContextHandler contextHandler, IDataContext moduleContext, Ln ln, Command command,
    SessionHandler sessionHandler) {

    CopySettings settings = getCopySettings(command);
    // These values are stored before branching, so they reach the session on every path, including
    // paths that end up returning null. The heading flag is stored as "true" or "false" through
    // string concatenation.
    sessionHandler.getSessionData().setValue("_copy_add_headings", settings.getAddHeadings() + "");
    sessionHandler.getSessionData().setValue("_copy_values_separator", settings.getSeparatorModeString());
    sessionHandler.getSessionData().setValue("_copy_values_quote", settings.getQuoteModeString());

    if (command.equalsPath(CommandPath.COPY_COLUMN_VALUES)) {

      String selectedString = command.getStringValue("rows");
      String attributeName = command.getStringValue("attribute");
      // Column copies never get a heading row, whatever the command asked for. The session still
      // keeps the requested value, because it was written above.
      settings.setAddHeadings(false);

      if (selectedString != null) {
        List<Long> ids = IdUtils.getIdsFromSelectionString(selectedString);
        return handleCopyColumnValues(moduleContext, ln, settings, command.getType(), attributeName, ids);
      }
    }
    else if (command.equalsPath(CommandPath.COPY_ROW_VALUES)) {

      String selectedString = command.getStringValue("rows");
      // An empty rows value is treated as absent, so the view or current-record fallback below
      // applies instead of parsing an empty selection.
      if (selectedString != null && selectedString.isEmpty()) {
        selectedString = null;
      }
      String viewName = command.getViewName();

      List<Long> ids = new ArrayList<>();

      // Ids come from the explicit selection first, then from all records read for the view, then
      // from the single current record. If none of these applies, the list stays empty and no data
      // rows are written.
      if (selectedString != null) {
        ids = IdUtils.getIdsFromSelectionString(selectedString);
      }
      else if (viewName != null) {
        try {
          // A failed view read aborts the whole copy with null instead of copying a partial list.
          RecordReader reader = new RecordReader(contextHandler, false);
          RecordQueryResult result = reader.read();
          List<Record> records = result.getRecords();

          ids = RecordUtils.getRecordIds(records);
        }
        catch (Exception e) {
          Log.error("Error copying view records", e);
          return null;
        }
      }
      else {
        Long id = contextHandler.getCurrentId(command);
        if (id != null) {
          ids = Arrays.asList(id);
        }
      }

      return handleCopyRowValues(moduleContext, ln, settings, command.getType(), ids);
    }
    else if (command.equalsPath(CommandPath.COPY_DETAILS_VALUE)) {

      // A read error or a missing record gives "" on this path, while the other branches pass null
      // through.
      String value = handleCopyDetailsValue(moduleContext, ln, command);
      if (value == null) {
        return "";
      }
      return value;
    }

    return null;
  }

  /**
   * Returns null for an empty list. The type definition and the references are taken from the
   * first record's type, so every record is treated as that type. Each entry in columns names both
   * a writer column and the attribute looked up for that cell. For example, columns
   * ["name","city"] give one row per record holding those two rendered values.
   */
  public static String handleCopySubtype (IDataContext moduleContext, List<Record> records, Ln ln,
    List<String> columns) {

    if (records.isEmpty()) {
      return null;
    }

    RenderSettings renderSettings = RenderSettings.getForLn(ln);

    CsvWriter writer = new CsvWriter();
    writer.init(CopySettings.DEFAULT, columns);

    Record firstRecord = records.get(0);
    String typeName = firstRecord.getTypeName();

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

    // read the references for all record ids
    ReferenceSet references = ReferencesReader.readReferences(null, moduleContext, ln, typeName,
      RecordUtils.getRecordIds(records));

    for (Record record : records) {

      List<String> values = new ArrayList<>();

      for (String column : columns) {

        // An unknown column gives a null attribute, which getValue hands straight to the renderer.
        TypeAttribute typeAttribute = typeDefinition.getAttributeUserAndSpecial(column);

        String value = getValue(typeDefinition, typeAttribute, record, renderSettings, references);

        values.add(value);
      }

      writer.addRow(values);
    }

    return writer.getResultString();
  }

  /**
   * Output has one column named after the attribute. Records that fail to read or resolve to null
   * are skipped, so the result can have fewer rows than there are ids.
   */
  private static String handleCopyColumnValues (IDataContext module, Ln ln, CopySettings settings, String typeName,
    String attributeName, List<Long> ids) {

    CsvWriter writer = new CsvWriter();
    writer.init(settings, Arrays.asList(attributeName));

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
    TypeAttribute typeAttribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
    RenderSettings renderSettings = RenderSettings.getForLn(ln);

    ReferenceSet references = null;
    // References are loaded only for a reference attribute. Otherwise an empty set is passed, and
    // getValue never consults it for non-reference attributes.
    if (typeAttribute != null && typeAttribute.isReference()) {
      references = ReferencesReader.readReferences(null, module, ln, typeName, ids);
    }
    else {
      references = new ReferenceSet();
    }

    for (Long id : ids) {

      Record record = null;
      try {
        record = DataHandle.readRecord(module, RecordId.create(typeName, id));
      }
      catch (Exception e) {
        Log.error("Error reading record", e);
        continue;
      }

      if (record == null) {
        continue;
      }

      String value = getValue(typeDefinition, typeAttribute, record, renderSettings, references);

      writer.addRow(Arrays.asList(value));
    }

    return writer.getResultString();
  }

  /**
   * Columns are the type's list columns from its display config, falling back to the type
   * definition. Headings use the display names of those attributes, while cell lookups use the
   * attribute names.
   */
  private static String handleCopyRowValues (IDataContext module, Ln ln, CopySettings settings, String typeName,
    List<Long> ids) {

    DisplayConfig typeDisplayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

    List<String> attributeNames =
      DisplayConfigInfo.getListColumnsWithFallback(typeDefinition, typeDisplayConfig, null);
    List<String> displayNames = TypeDefinitionInfo.getDisplayNames(typeDefinition, attributeNames);

    RenderSettings renderSettings = RenderSettings.getForLn(ln);

    // Only the heading texts go through ensureUniqueEntries. attributeNames is left unchanged and
    // still drives the per-row lookups.
    displayNames = StringUtils.ensureUniqueEntries(displayNames);

    CsvWriter writer = new CsvWriter();
    writer.init(settings, displayNames);

    // Lookups by attribute name go through this cache, so repeated lookups of the same column
    // across records reuse its entry.
    ObjectCache<TypeAttribute> attributesCache = new ObjectCache<TypeAttribute>(new ICacheValueProvider<TypeAttribute>() {

      @Override
      public TypeAttribute getValue (String key) {
        return typeDefinition.getAttributeUserAndSpecial(key);
      }
    });

    // References for all ids are read once before the loop. getValue then picks out each record's
    // entries by id and attribute.
    ReferenceSet references = ReferencesReader.readReferences(null, module, ln, typeName, ids);

    for (Long id : ids) {

      Record record = null;
      try {
        record = DataHandle.readRecord(module, RecordId.create(typeName, id));
      }
      catch (Exception e) {
        Log.error("Error reading record", e);
        continue;
      }

      if (record == null) {
        continue;
      }

      List<String> values = new ArrayList<>();

      for (String attributeName : attributeNames) {

        TypeAttribute typeAttribute = attributesCache.getEntry(attributeName);
        String value = getValue(typeDefinition, typeAttribute, record, renderSettings, references);

        values.add(value);
      }

      writer.addRow(values);
    }

    return writer.getResultString();
  }

  /**
   * Reads the single record whose id the command carries and renders one attribute of it. A read
   * error or a missing record returns null. References are loaded only for that one record id.
   */
  private static String handleCopyDetailsValue (IDataContext module, Ln ln, Command command) {

    String typeName = command.getType();
    String attributeName = command.getStringValue("attribute");

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
    TypeAttribute typeAttribute = typeDefinition.getAttributeUserAndSpecial(attributeName);

    Record record = null;
    try {
      record = DataHandle.readRecord(module, RecordId.create(typeName, command.getIdFromString()));
    }
    catch (Exception e) {
      Log.error("Error reading record", attributeName, e);
      return null;
    }

    if (record != null) {

      ReferenceSet references =
        ReferencesReader.readReferences(null, module, ln, typeName, Arrays.asList(record.getId()));
      String value =
        getValue(typeDefinition, typeAttribute, record, RenderSettings.getForLn(ln), references);

      return value;
    }

    return null;
}

  /**
   * Headings default to true when the parameter is absent. Separator and quote mode strings are
   * mapped to their settings by ImportExportConstants.
   */
  private static CopySettings getCopySettings (Command command) {

    String separatorMode = command.getValue(ImportExportConstants.SEPARATOR_PARAM);
    String quoteMode = command.getValue(ImportExportConstants.QUOTE_PARAM);
    boolean addHeadings = command.getValueAsBoolean(ImportExportConstants.ADD_HEADINGS_PARAM, true);

    return CopySettings.create(
      addHeadings,
      ImportExportConstants.getSeparator(separatorMode),
      ImportExportConstants.getQuote(quoteMode)
    );
  }

  /**
   * An id-display attribute returns the record's id string. A reference attribute returns the
   * joined display texts of that record's references for the attribute. Everything else, including
   * a null attribute, is rendered by RenderUtils. A render error is logged and yields null as the
   * cell value.
   */
  private static String getValue (TypeDefinition typeDefinition, TypeAttribute typeAttribute, Record record,
    RenderSettings renderSettings, ReferenceSet references) {

    Long id = record.getId();

    if (typeAttribute != null) {

      String attributeName = typeAttribute.getName();

      if (typeAttribute.isIdDisplayAttribute()) {
        return record.getIdString();
      }
      else if (typeAttribute.isReference()) {

        // Matches on record id and attribute name inside the preloaded set, so references the
        // caller did not load produce no text.
        List<Reference> referencesForAttribute = ReferenceUtil.getForIdAndAttribute(
          references.getId2References(), id, attributeName);

        return ReferenceRenderer.joinReferencesDisplayTexts(referencesForAttribute, false);
      }
    }

    try {
      return RenderUtils.getInstance().renderValue(typeDefinition, record, typeAttribute, renderSettings);
    }
    catch (Exception e) {
      Log.error("Error rendering value", e);
      return null;
    }
  }

}

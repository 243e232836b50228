/*
 * Turns change history into FieldsOutputTable lists for display. History groups from
 * HistoryDataAccess are combined with ChangeEntry objects for records without create history, user
 * settings and attachments. These are sorted with a shared ChangesComparator and rendered one
 * table per entry by createTables. Three entry points cover the current record, all root types
 * with their subtypes, and each subtype of the current record. Results are cached on first call;
 * getDetailsTables and getProjectChangesTables share detailsTables, so whichever runs first fills
 * the cache that the other then returns.
 */
package com.ralrebex.frontend.pages;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.application.data.changes.ChangesOutput;
import com.ralrebex.application.data.history.HistoryTable;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.ChangeAction;
import com.ralrebex.data.DataConstants.HistoryAction;
import com.ralrebex.data.ModuleTypeConstants.UserSettingType;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.changes.ChangeEntry;
import com.ralrebex.data.changes.ChangesComparator;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.history.HistoryManager;
import com.ralrebex.data.misc.LabeledList;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HistoryBeanCommon {

  private ContextHandler contextHandler;

  /**
   * Cache filled by the first of getDetailsTables or getProjectChangesTables; it stays null until
   * one of them runs.
   */
  private List<FieldsOutputTable> detailsTables = null;
  private List<LabeledList<FieldsOutputTable>> subtypesTables = null;

  public HistoryBeanCommon(ContextHandler contextHandler) {
    super();
    this.contextHandler = contextHandler;
  }

  public List<FieldsOutputTable> getDetailsTables() throws Exception {
    if (detailsTables == null) {
      detailsTables = new ArrayList<>();

      List<HistoryGroup> historyGroups = readHistoryGroups();

      // Passing the current id makes readUserRecords check only this one record, and restricts
      // settings and attachments to it.
      List<ChangeEntry> changes = readAdditionalChanges(historyGroups, Arrays.asList(contextHandler.getCurrentType()),
              contextHandler.getCurrentId());

      changes.addAll(ChangeEntry.create(historyGroups));

      // The sort puts all sources in one order; createTables then inserts each table at the front,
      // so the output is the reverse of the sorted order.
      Collections.sort(changes, CHANGES_COMPARATOR);

      List<FieldsOutputTable> tables = createTables(changes, false);
      detailsTables.addAll(tables);
    }

    return detailsTables;
  }

  public List<FieldsOutputTable> getProjectChangesTables() throws Exception {
    if (detailsTables == null) {
      detailsTables = new ArrayList<>();

      // Only user and root types are read here; their subtypes are handled per type in the loop
      // below.
      List<TypeDefinition> rootTypes = MiscDataAccess.getInstance().getTypeRegister()
              .getTypeDefinitionsUserAndRootOnly();
      List<String> rootTypeNames = TypeDefinitionInfo.getTypeNames(rootTypes);

      List<HistoryGroup> rootHistory = HistoryDataAccess.getInstance().getHistoryGroupsOfTypes(
              contextHandler.getLn(), contextHandler.createContext(), rootTypeNames);

      // A null id makes every record of each root type a candidate, and reads all settings and
      // attachments of those types.
      List<ChangeEntry> changes = readAdditionalChanges(rootHistory, rootTypeNames, null);

      for (String typeName : rootTypeNames) {
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
        List<String> subtypeNames = typeDefinition.getSubtypes();
        // without type names the read has no condition and would return the whole history again
        if (subtypeNames.isEmpty()) {
          continue;
        }
        List<HistoryGroup> subtypeHistoryGroups = HistoryDataAccess.getInstance().getHistoryGroupsOfTypes(
                contextHandler.getLn(), contextHandler.createContext(), subtypeNames);
        List<ChangeEntry> subtypeChanges = readAdditionalChanges(subtypeHistoryGroups, subtypeNames, null);

        // Subtype history entries and their extra changes join the same list, so project changes
        // show root and subtype changes together.
        changes.addAll(ChangeEntry.create(subtypeHistoryGroups));
        changes.addAll(subtypeChanges);
      }

      // Root history is appended after the loop; its position does not matter because the whole
      // list is sorted next.
      changes.addAll(ChangeEntry.create(rootHistory));

      Collections.sort(changes, CHANGES_COMPARATOR);

      // True makes createTables read each record's current state to build a context title, because
      // entries here come from many records.
      List<FieldsOutputTable> tables = createTables(changes, true);
      detailsTables.addAll(tables);
    }

    return detailsTables;
  }

  public List<LabeledList<FieldsOutputTable>> getSubtypeTables() throws Exception {
    if (subtypesTables == null) {
      subtypesTables = new ArrayList<>();

      Long id = contextHandler.getCurrentId();
      String typeName = contextHandler.getCurrentType();

      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

      // One labeled list per subtype, titled with that subtype's display title, even when it has
      // no changes.
      for (String subtypeName : typeDefinition.getSubtypes()) {
        DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(subtypeName, true);

        List<HistoryGroup> historyGroups = HistoryDataAccess.getInstance().getHistoryGroupsOfSubtype(
                this.contextHandler.getLn(), contextHandler.createContext(), typeName, id, subtypeName);
        List<ChangeEntry> changesAll = readSubtypeChanges(historyGroups, subtypeName, typeName, id);

        List<FieldsOutputTable> tables = createTables(changesAll, false);

        LabeledList<FieldsOutputTable> labelList = new LabeledList<>(displayConfig.getTitle(), tables);

        subtypesTables.add(labelList);
      }
    }

    return subtypesTables;
  }

  public List<HistoryGroup> readHistoryGroups() throws Exception {
    // The record comes from the request session, not from the current type and id used elsewhere.
    RecordId recordId = contextHandler.createRecordIdFromRequestSession();

    return HistoryDataAccess.getInstance().getHistoryGroups(this.contextHandler.getLn(),
            contextHandler.createContext(), recordId, false);
  }

  private List<FieldsOutputTable> createTables(List<ChangeEntry> changeEntries, boolean addCurrentPatternStr)
          throws Exception {
    ArrayList<FieldsOutputTable> tables = new ArrayList<>();

    L.Ln ln = this.contextHandler.getLn();

    RenderContext renderContext = new RenderContext(ln, true);

    for (ChangeEntry entry : changeEntries) {
      String typeName = entry.getForType();
      Long forId = entry.getForId();
      // Display config and type definition are looked up by this name, so an entry without one
      // cannot be rendered and is skipped.
      if (typeName == null) {
        Log.warning("Invalid history entry, no type name", entry);
        continue;
      }

      String user = entry.getUser();
      Record historyRecord = entry.getRecord();
      Record userRecordCopy = null;

      DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
      String displayPattern = displayConfig.getDisplayPattern();

      HistoryAction historyAction = entry.getHistoryAction();
      String changeActionStr = getChangeActionString(ln, entry);

      // adapt for user records

      if (entry.isUserRecord()) {
        // The copy is what the user-record branch below renders.
        userRecordCopy = entry.getUserRecord().createCopy();
      }

      // The title is date, time and action text, followed by the user after non-breaking spaces;
      // with no date and no user it ends up null.
      String title = "";
      Date createdDate = entry.getCreatedDate();
      if (createdDate != null) {
        String timeString = DateUtils.renderDate(ln, createdDate) + " "
                + DateUtils.renderTime(ln, 3, createdDate);
        title = timeString + changeActionStr;
      }
      if (user != null) {
        title += "\u00a0" + L.get(ln, "By") + "\u00a0" + user;
      }
      if (title != null && title.isEmpty()) {
        title = null;
      }

      String contextTitle = null;
      // Reads the record as it is now; if that read returns null, the table gets no context title.
      if (addCurrentPatternStr && displayPattern != null) {
        Record record = DataHandle.readRecord(this.contextHandler.createContext(typeName),
                RecordId.create(typeName, forId));
        if (record != null) {
          String recordTitle = record.getFilledPattern(ln, displayConfig.getDisplayPattern(),
                  typeDefinition.getRenderInfo());
          contextTitle = recordTitle;
        }
      }

      FieldsOutputTable table = null;

      if (entry.isRecordHistory()) {
        // Updates use HistoryTable; the other branches use FieldsSet or ChangesOutput.
        if (historyAction == HistoryAction.UPDATE) {
          table = new HistoryTable(historyRecord, displayConfig.getDetailsConfig().getComponentsInContainer(),
                  typeDefinition, displayConfig.getDisplayTexts(null), title, renderContext);

          table.setChangeAction(ChangeAction.RECORD_UPDATE);
          table.setStringsOnly(true);
        }
        else if (historyAction == HistoryAction.CREATE || historyAction == HistoryAction.DELETE) {
          if (historyAction == HistoryAction.CREATE) {
            RecordId recordId = RecordId.create(typeName, forId);

            historyRecord = prepareHistoryRecordForCreate(ln, recordId, typeDefinition, historyRecord, createdDate);
          }

          table = new FieldsSet(historyRecord, displayConfig.getDetailsConfig().getComponentsInContainer(),
                  typeDefinition, displayConfig.getDisplayTexts(null), title, renderContext);

          table.setChangeAction(ChangeAction.RECORD_CREATE);
          table.setStringsOnly(true);
        }
      }
      else if (entry.isUserSetting()) {
        ChangesOutput changesOutput = new ChangesOutput(typeDefinition, displayConfig.getDisplayTexts(null), title,
                renderContext);
        changesOutput.setUserSetting(entry.getUserSetting());
        table = changesOutput;

        table.setChangeAction(ChangeAction.ANNOTATION);
        table.setStringsOnly(true);
      }
      else if (entry.isAttachment()) {
        ChangesOutput changesOutput = new ChangesOutput(typeDefinition, displayConfig.getDisplayTexts(null), title,
                renderContext);
        changesOutput.setAttachment(entry.getAttachment());
        table = changesOutput;

        table.setChangeAction(ChangeAction.ATTACHMENT);
        table.setStringsOnly(true);
      }
      else if (entry.isUserRecord()) {
        // Unlike the other branches, user records are not limited to strings, because their values
        // come from the live record copy.
        table = new FieldsSet(userRecordCopy, displayConfig.getDetailsConfig().getComponentsInContainer(), typeDefinition,
                displayConfig.getDisplayTexts(null), title, renderContext);

        table.setChangeAction(ChangeAction.RECORD_CREATE);
        table.setStringsOnly(false);
      }

      if (createdDate != null) {
        // The table date is the start of the entry's day in the default time zone, without the
        // time of day.
        DateTime dayMidnight = new DateTime(new DateTime(createdDate).toDateMidnight());
        table.setDate(dayMidnight);
      }

      table.setRecordId(RecordId.create(typeName, forId));
      table.setContextTitle(contextTitle);

      // Inserting at index 0 reverses the input: entries sorted as a, b, c give tables c, b, a.
      tables.add(0, table);
    }

    return tables;
  }

  /**
   * Later checks replace earlier text: an attachment wins over a setting type, which wins over the
   * history action. For example, an entry with a history action that is also an attachment gives "
   * - " plus the localized "Attachment". Setting types not listed keep the history text, or ""
   * when there is none.
   */
  private String getChangeActionString(L.Ln ln, ChangeEntry entry) {
    HistoryAction historyAction = entry.getHistoryAction();
    UserSettingType userSettingType = entry.getUserSettingType();

    String changeActionStr = "";
    if (historyAction != null) {
      changeActionStr = " - " + DataConstants.getHistoryActionText(ln, historyAction);
    }

    if (userSettingType != null) {
      if (userSettingType == UserSettingType.COMMENT || userSettingType == UserSettingType.ICON
              || userSettingType == UserSettingType.LABEL || userSettingType == UserSettingType.TAG) {
        changeActionStr = " - " + L.get(ln, "Annotation");
      }
      else if (userSettingType == UserSettingType.RECORD_COMMENT) {
        changeActionStr = " - " + L.get(ln, "Comment");
      }
    }

    if (entry.isAttachment()) {
      changeActionStr = " - " + L.get(ln, "Attachment");
    }
    return changeActionStr;
  }

  private Record prepareHistoryRecordForCreate(L.Ln ln, RecordId recordId, TypeDefinition typeDefinition,
          Record historyRecord, Date createdDate) throws Exception {
    // Creation and update dates are both set to the entry date before the merge, so they are
    // carried into the returned record.
    historyRecord.setDateValue("cre", createdDate);
    historyRecord.setDateValue("upd", createdDate);

    IDataContext context = contextHandler.createContext(recordId.getTypeName());
    Record record = DataHandle.readRecord(context, recordId);
    Record historyRecordNew = null;

    // If the record no longer exists, the merge starts from an empty record; otherwise from the
    // current record rendered as strings.
    if (record == null) {
      historyRecordNew = new Record();
    }
    else {
      HistoryManager manager = new HistoryManager();
      historyRecordNew = manager.getRecordRenderedAsStrings(ln, record, typeDefinition);
    }

    // The history values are applied onto historyRecordNew, and that record is returned in place
    // of the one passed in.
    RecordUtils.applyValuesOverwrite(historyRecord, historyRecordNew, null);

    return historyRecordNew;
  }

  /**
   * Gathers the three extra sources for the given types: records without create history, user
   * settings and attachments.
   */
  private List<ChangeEntry> readAdditionalChanges(List<HistoryGroup> historyGroups, List<String> typeNames, Long forId) {
    List<ChangeEntry> changes = new ArrayList<>();

    changes.addAll(readUserRecords(typeNames, forId, historyGroups));
    changes.addAll(readSettings(typeNames, forId));
    changes.addAll(readAttachmentsChanges(typeNames, forId));

    return changes;
  }

  private List<ChangeEntry> readSubtypeChanges(List<HistoryGroup> historyGroups, String subtypeName,
          String parentTypeName, Long parentId) throws Exception {
    List<ChangeEntry> changesAll = new ArrayList<>();

    ReadConditions condition = new ReadConditions();
    // Selects only subtype records under this parent, reading ids only, because each id is used
    // just to look up its own changes.
    condition.setParentId(parentTypeName, parentId);
    List<Record> subtypes = ReadDataAccess.getInstance().readRecords(this.contextHandler.createContext(), subtypeName,
            null, condition, ReadSettings.getIdsOnly());

    // The history groups are added once, while the extra changes are read per subtype record.
    changesAll.addAll(ChangeEntry.create(historyGroups));
    for (Record subtype : subtypes) {
      Long subtypeId = subtype.getId();
      List<ChangeEntry> changes = prepareSubtypeChanges(historyGroups, Arrays.asList(subtypeName), subtypeId);
      changesAll.addAll(changes);
    }

    Collections.sort(changesAll, CHANGES_COMPARATOR);

    return changesAll;
  }

  private List<ChangeEntry> prepareSubtypeChanges(List<HistoryGroup> historyGroups, List<String> typeNames, Long forId) {
    List<ChangeEntry> changes = new ArrayList<>();

    changes.addAll(readUserRecords(typeNames, forId, historyGroups));
    changes.addAll(readSettings(typeNames, forId));
    changes.addAll(readAttachmentsChanges(typeNames, forId));

    return changes;
  }

  private List<ChangeEntry> readUserRecords(List<String> typeNames, Long forId,
          List<HistoryGroup> historyGroupsExisting) {
    List<ChangeEntry> result = new ArrayList<>();

    // With an id only the first type name is used; the record is added only when no create entry
    // exists for it, so it does not appear twice.
    if (forId != null) {
      String typeName = ListUtils.getFirst(typeNames);

      RecordId recordId = RecordId.create(typeName, forId);

      boolean hasChanges = HistoryManager.hasCreateHistoryEntries(historyGroupsExisting, typeName, forId);
      if (hasChanges) {
        return result;
      }
      else {
        try {
          Record record = DataHandle.readRecord(this.contextHandler.createContext(typeName), recordId);
          if (record != null) {
            result.add(ChangeEntry.createForUserRecord(record));
          }
        }
        catch (Exception e) {
          // A failed read is logged and the record is left out rather than aborting the whole
          // history.
          Log.warning("Cannot read record for history", e.getMessage());
        }
      }

    }
    else {
      // Without an id, every record of each type is read by id first and in full afterwards; an
      // error stops the remaining records of that type only.
      for (String typeName : typeNames) {
        IDataContext context = this.contextHandler.createContext(typeName);

        try {
          List<Record> recordIds = DataHandle.readRecords(context, typeName, null, ReadSetting.getIdsOnly());
          for (Record recordId : recordIds) {
            boolean hasChanges = HistoryManager.hasCreateHistoryEntries(historyGroupsExisting, typeName, recordId.getId());
            if (hasChanges) {
              continue;
            }

            Record record = DataHandle.readRecord(context, recordId.getRecordId());
            result.add(ChangeEntry.createForUserRecord(record));
          }
        }
        catch (Exception e) {
          Log.error("Error reading record settings", e);
        }
      }
    }

    return result;
  }

  private List<ChangeEntry> readSettings(List<String> typeNames, Long forId) {
    List<ChangeEntry> result = new ArrayList<>();

    for (String typeName : typeNames) {
      ReadConditions conditions = new ReadConditions(true);
      conditions.addStringIsCondition("fortype", typeName);
      // With no id the condition matches on type alone, returning the settings of all records of
      // that type.
      if (forId != null) {
        conditions.addLongIsCondition("forid", forId);
      }
      try {
        List<Record> records = DataHandle.readRecords(this.contextHandler.createContext(typeName),
                "_usersetting", conditions);

        List<ChangeEntry> created = ChangeEntry.createForSettings(records);
        result.addAll(created);
      }
      catch (Exception e) {
        Log.error("Error reading record settings", e);
      }
    }

    return result;
  }

  private List<ChangeEntry> readAttachmentsChanges(List<String> typeNames, Long forId) {
    List<ChangeEntry> result = new ArrayList<>();

    for (String typeName : typeNames) {
      ReadConditions conditions = new ReadConditions(true);
      conditions.addStringIsCondition("fortype", typeName);
      // Same filtering as for settings: type always, id only when given.
      if (forId != null) {
        conditions.addLongIsCondition("forid", forId);
      }
      try {
        List<Record> records = DataHandle.readRecords(this.contextHandler.createContext(typeName),
                "_attachment", conditions);

        List<ChangeEntry> created = ChangeEntry.createForAttachments(records);
        result.addAll(created);
      }
      catch (Exception e) {
        Log.error("Error reading attachments", e);
      }
    }

    return result;
  }

  /**
   * One shared comparator instance serves every sort in this class.
   */
  private static ChangesComparator CHANGES_COMPARATOR = new ChangesComparator();

}

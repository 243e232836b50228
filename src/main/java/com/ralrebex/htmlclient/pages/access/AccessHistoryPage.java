/*
 * Builds the rendered lists for an access-history page: the current user's reads, the current
 * user's creates and updates, or creates and updates by all users. Each public method picks a mode
 * and scope and calls getElements. getElements gets enriched copies of "_access-history" records
 * from readAccessHistoryRecords, turns them into DataTables, rewrites the subtable titles as
 * relative dates through prepareTables, renders the tables as tiles and appends a reset link. Type
 * lookups in readAccessHistoryRecords go through per-call caches, so each type is resolved at most
 * once per list.
 */
package com.ralrebex.htmlclient.pages.access;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.data.render.RenderMode;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.renderer.DateRendererRelative;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.data.CreateDataTables;
import com.ralrebex.frontend.datasets.DataSetUtil;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.frontend.show.ItemsUtil;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The shared logic for the page "Access History"
 */
public class AccessHistoryPage {

    /**
     * Supplies the language, current command, username, login and locale, and writes the reset
     * link's command.
     */
    private ContextHandler contextHandler;

    /**
     * Chooses which action values the read filters on: Accessed matches READ only, and Changed
     * matches CREATE or UPDATE.
     */
    private enum Mode {
        Accessed,
        Changed
    }

    public AccessHistoryPage(ContextHandler contextHandler) {
        this.contextHandler = contextHandler;
    }

    /**
     * Lists the current user's reads; the reset link is sent with writeOperations "false".
     */
    public List<XElement> getReadList(int listLength) throws Exception {
        return getElements(Mode.Accessed, listLength, true, false);
    }

    /**
     * Lists the current user's creates and updates; the reset link is sent with writeOperations
     * "true".
     */
    public List<XElement> getChangedList(int listLength) throws Exception {
        return getElements(Mode.Changed, listLength, true, true);
    }

    /**
     * Lists creates and updates by all users, so the reset link also carries in_project "true".
     */
    public List<XElement> getGlobalHistory(int listLength) throws Exception {
        return getElements(Mode.Changed, listLength, false, true);
    }

    /**
     * A null read result gives an empty list, and an empty but non-null result is still rendered,
     * only without a reset link.
     */
    private List<XElement> getElements(Mode mode, int listLength, boolean userOnly, boolean writeOperations) throws Exception {

        List<XElement> result = new ArrayList<>();

        L.Ln ln = contextHandler.getLn();
        Command command = contextHandler.getCommand();

        List<Record> accessRecordCopiesModified = readAccessHistoryRecords(mode, listLength, userOnly);

        if (accessRecordCopiesModified == null) {
            return result;
        }

        // Sets access_time of the "_access-history" type to DATE_TIME rendering before the tables
        // are built from the copies.
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_access-history");
        typeDefinition.setRenderMode("access_time", RenderMode.DATE_TIME);

        DataTables tables = CreateDataTables.getTables(accessRecordCopiesModified, DataContext.createProjectState(),
                contextHandler.getLn(), "_access-history", null, null);

        // Must run after the tables exist, because it rewrites their subtable titles.
        prepareTables(tables, ln);

        // Renders every entry as a tile at zoom level 1.
        DisplayModeSettings displayMode = DisplayModeSettings.create(ViewMode.items, ItemType.TILES, ItemZoom.ZOOM_1);

        IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(contextHandler, contextHandler.getLocale(),
                "_access-history", displayMode, false, null);

        result.addAll(dataSetRenderer.renderSet(tables, ItemRenderSettings.get(false, false)));

        // The reset link is added only when at least one entry survived the rights and type
        // filtering.
        if (!accessRecordCopiesModified.isEmpty()) {

            result.add(new SpaceHtml(4).getElement());

            // The following command repeats the current action, subject and subject extension, so
            // that command runs again after the reset.
            Command commandReset = new Command(CommandPath.RESET_RECENT);
            commandReset.setData("writeOperations", writeOperations ? "true" : "false");
            commandReset.setFollowingCommand(new Command(command.getAction(), command.getSubject(),
                    command.getSubjectExt()));

            if (!userOnly) {
                commandReset.setData("in_project", "true");
            }

            // The localized "ResetLowercase" text is wrapped in square brackets and shown in the
            // minor-priority link style.
            LinkHtml resetLink = new LinkHtml(L.bracketsSquare(ln, "ResetLowercase"), contextHandler.writeCommand(commandReset));
            resetLink.setClassString("link_minor_priority");

            result.add(resetLink.getElement());

        }

        return result;
    }

    /**
     * Returns null when the underlying read returns null, otherwise a list of modified copies. A
     * limitToRecords of -1 means no limit.
     */
    private List<Record> readAccessHistoryRecords(Mode mode, int limitToRecords, boolean userOnly) throws Exception {

        L.Ln ln = contextHandler.getLn();

        ReadConditions conditionsMain = new ReadConditions(true);

        // Holds the READ action condition and the user condition. In Changed mode the
        // CREATE/UPDATE pair goes into its own subcondition attached directly to conditionsMain.
        ReadConditions subconditionBasics = new ReadConditions(true);

        if (mode == Mode.Accessed) {
            subconditionBasics.addStringIsCondition("action",
                    DataConstants.getChangeActionString(DataConstants.AccessAction.READ));
        } else if (mode == Mode.Changed) {
            ReadConditions subconditionActions = new ReadConditions(false);
            subconditionActions.addStringIsCondition("action",
                    DataConstants.getChangeActionString(DataConstants.AccessAction.CREATE));
            subconditionActions.addStringIsCondition("action",
                    DataConstants.getChangeActionString(DataConstants.AccessAction.UPDATE));
            conditionsMain.addSubcondition(subconditionActions);
        }

        if (userOnly) {
            subconditionBasics.addStringIsCondition("user", contextHandler.getUsername());
        }

        // In global Changed mode this subcondition stays empty, so it is left out rather than
        // attached empty.
        if (subconditionBasics.hasCondition()) {
            conditionsMain.addSubcondition(subconditionBasics);
        }

        List<Record> records = DataHandle.readRecords(DataContext.createProjectState(), "_access-history",
                conditionsMain, ReadSetting.createSorting("access_time", false, DataConstants.JavaDataType.DATE, false));

        if (records == null) {
            return null;
        }

        // The limit is applied before the rights and type filtering, so the result can be shorter
        // than the limit: with a limit of 10 and 3 of the first 10 entries unreadable, 7 remain.
        if (limitToRecords != -1 && records.size() > limitToRecords) {
            records = records.subList(0, limitToRecords);
        }

        // These caches are keyed by type name and live for this call only, so entries that share a
        // type reuse one lookup.
        ObjectCache<TypeDefinition> typeDefinitions = new ObjectCache<>(new ObjectCache.ICacheValueProvider<TypeDefinition>() {

            @Override
            public TypeDefinition getValue(String key) {
                return MiscDataAccess.getInstance().getTypeDefinition(key);
            }
        });

        // Can yield null for a type without a display config; it logs a warning, and the code
        // below checks for null before use.
        ObjectCache<DisplayConfig> displayConfigs = new ObjectCache<>(new ObjectCache.ICacheValueProvider<DisplayConfig>() {

            @Override
            public DisplayConfig getValue(String key) {
                DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(key);
                if (displayConfig == null) {
                    Log.warning("No display config for type", key);
                }
                return displayConfig;
            }
        });

        ObjectCache<TypeRenderInfo> renderInfos = new ObjectCache<>(new ObjectCache.ICacheValueProvider<TypeRenderInfo>() {

            @Override
            public TypeRenderInfo getValue(String key) {
                TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(key);
                if (typeDefinition == null) {
                    return null;
                }
                return typeDefinition.getRenderInfo();
            }
        });

        // Builds on the other two caches and calls getDetailsConfig on the display config, so it
        // is only requested when that config is non-null.
        ObjectCache<ShowItem> itemConfigs = new ObjectCache<>(new ObjectCache.ICacheValueProvider<ShowItem>() {

            @Override
            public ShowItem getValue(String key) {

                TypeDefinition typeDefinition = typeDefinitions.getEntry(key);
                DisplayConfig displayConfig = displayConfigs.getEntry(key);

                return ItemsUtil.createDefaultBlockConfig(typeDefinition, displayConfig.getDetailsConfig());
            }
        });

        // Caches the current login's read right per type, so each type is checked once per call.
        ObjectCache<Boolean> typeRights = new ObjectCache<>(new ObjectCache.ICacheValueProvider<Boolean>() {

            @Override
            public Boolean getValue(String typeName) {

                boolean hasRight = UserRights.hasRightReadForType(contextHandler.getUserLogin(), typeName);

                if (hasRight) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }
        });

        List<Record> recordsFiltered = new ArrayList<>();
        for (Record record : records) {
            String typeName = record.getStringValue("fortype");
            Long id = record.getLongValue("forid");
            String actionStr = record.getStringValue("action");
            AccessAction action = DataConstants.getChangeAction(actionStr);

            // Entries without a "fortype" value are dropped before any rights check.
            if (typeName == null) {
                continue;
            }

            boolean hasRight = typeRights.getEntry(typeName).booleanValue();
            if (!hasRight) {
                continue;
            }

            DisplayConfig displayConfig = displayConfigs.getEntry(typeName);
            TypeRenderInfo renderInfo = renderInfos.getEntry(typeName);

            Record recordChanged = null;
            // Deleted records are not read back, so recordChanged stays null for DELETE entries.
            if (action != AccessAction.DELETE) {
                IDataContext dataContext = DataContext.create(null, typeName);
                recordChanged = DataHandle.readRecord(dataContext, RecordId.create(typeName, id));
            }

            String recordTitle = "";

            String recordAction = "";
            // READ entries get an empty action text; only CREATE, UPDATE and DELETE get a
            // localized label.
            if (action == AccessAction.CREATE || action == AccessAction.UPDATE || action == AccessAction.DELETE) {
                recordAction = DataConstants.getChangeActionText(ln, action);
            }

            // The title uses the display config's pattern and falls back to the default block
            // config's title pattern. Without a display config, a null pattern is passed.
            if (recordChanged != null) {
                String displayPattern = null;
                if (displayConfig != null) {
                    displayPattern = displayConfig.getDisplayPattern();
                }
                if (displayPattern == null && displayConfig != null) {
                    // The type's default block config is built only when the display config has no
                    // display pattern. It gives the title pattern used instead.
                    ShowItem itemConfig = itemConfigs.getEntry(typeName);
                    displayPattern = itemConfig.getTitlePattern();
                }
                recordTitle = recordChanged.getFilledPattern(ln, displayPattern, renderInfo);
            }

            // Works on a copy so the read record is left as it is. The copy gains type,
            // recordTitle, recordAction and, when known, typeDisplayName.
            Record accessRecordCopy = record.createCopy();
            accessRecordCopy.setStringValue("type", typeName);
            if (recordChanged != null) {
                accessRecordCopy.setId(id);
            } else {
                accessRecordCopy.setId(null); // for deleted: no clickable link
                // A non-DELETE entry whose record can no longer be read gets a localized "deleted"
                // prefix in brackets before its still-empty title.
                if (action != AccessAction.DELETE) {
                    recordTitle = "[" + L.get(ln, "DeletedLowercase") + "] " + recordTitle;
                }
            }
            accessRecordCopy.setStringValue("recordTitle", recordTitle);
            accessRecordCopy.setStringValue("recordAction", recordAction);

            // typeDisplayName is left unset when the type has no display config.
            if (displayConfig != null) {
                accessRecordCopy.setStringValue("typeDisplayName", displayConfig.getTitle());
            }

            recordsFiltered.add(accessRecordCopy);
        }

        return recordsFiltered;
    }

    /**
     * Replaces each subtable's title display value with a date relative to now, in day scope.
     * Subtables without a title date keep their title.
     */
    private void prepareTables(DataTables tables, L.Ln ln) {

        List<DataTables> subtables = tables.getSubtables();

        // Taken once so that every subtable title is measured against the same instant.
        DateTime now = DateTime.now();
        for (DataTables subtable : subtables) {

            TitleInfo title = subtable.getTitle();
            DateTime other = title.getTitleDateTime();

            if (other == null) {
                continue;
            }
            String relative = DateRendererRelative.renderDateRelative(now, other, DateConstants.RelativeScope.DAYS, ln);

            title.setTitleDisplayValue(relative);
        }
    }
}

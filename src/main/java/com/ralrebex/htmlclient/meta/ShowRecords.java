/*
 * Builds the HTML content for a list of records of one type. The constructor prepares a
 * RecordQuery and, if asked, reads the records through RecordReader. render() then picks a
 * renderer from the display settings and resolves the columns. It turns the query result into a
 * tree of DataTables through RecordPrepare, publishes record and group counts as page data and a
 * JS snippet, optionally marks duplicate values, and hands the tree to the renderer.
 * findDuplicates, setRecords and setColumnsToShow only take effect if called before render().
 */
package com.ralrebex.htmlclient.meta;

import com.ralrebex.application.meta.RecordQuery;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.meta.RecordSource;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.config.MarkerDefinition;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.pages.FindDuplicatesPage;
import com.ralrebex.htmlclient.pages.FindDuplicatesPage.DuplicatesFound;
import com.ralrebex.htmlclient.parts.tables.CalendarViewRenderer;
import com.ralrebex.htmlclient.parts.tables.CanvasViewRenderer;
import com.ralrebex.htmlclient.parts.tables.ColumnsViewRenderer;
import com.ralrebex.htmlclient.parts.tables.DetailsViewRenderer;
import com.ralrebex.htmlclient.parts.tables.GridRenderer;
import com.ralrebex.htmlclient.parts.tables.IContentRenderer;
import com.ralrebex.htmlclient.parts.tables.NormalViewRenderer;
import com.ralrebex.htmlclient.parts.tables.TableRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Show records as table, in normal form, or as calendar
 * 
 */
public class ShowRecords {

    /**
     * Holds the type and sorting; when records are read, it is replaced by the reader's query,
     * whose type name and group settings render() uses.
     */
    private RecordQuery recordQuery;
    /**
     * Stays null until filled by a constructor read or by setRecords; addDuplicatesInfo reads
     * records from it.
     */
    private RecordQueryResult recordQueryResult;
    private ContextHandler contextHandler;
    /**
     * Only used by the table_simple renderer when there is no context handler.
     */
    private String onclickPattern;
    private DisplayModeSettings displaySettings;
    /**
     * Created anew on every render() call.
     */
    private IContentRenderer renderer;
    private boolean supportsEditing;
    /**
     * While null, prepareColumns fills it from the display config on the first render; setting it
     * beforehand skips that lookup.
     */
    private List<String> columnsToShow = null;
    private L.Ln ln;
    /**
     * Only the deprecated constructor assigns it; it is passed to the canvas and normal renderers.
     */
    private Locale locale;
    /**
     * Set by findDuplicates; while null, no duplicate markers are added.
     */
    private FindDuplicatesPage duplicatesPage;

    /**
     * A null tableTypeName falls back to the context's current type; that name and the effective
     * sorting are only kept when readRecords is false.
     */
    public ShowRecords(ContextHandler contextBean, DisplayModeSettings displaySettings,
            String tableTypeName, boolean readRecords, boolean supportsEditing) throws Exception {
        this.contextHandler = contextBean;
        this.displaySettings = displaySettings;
        this.ln = contextBean.getLn();
        this.supportsEditing = supportsEditing;

        SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextHandler);
        if (tableTypeName == null) {
            tableTypeName = contextHandler.getCurrentType();
        }

        this.recordQuery = new RecordQuery(new RecordSource(tableTypeName), sorting);

        if (readRecords) {
            // The reader gets the context and the ignore-grouping flag but not tableTypeName, so
            // its own query replaces the one built above.
            RecordReader reader = new RecordReader(contextHandler, displaySettings.getIgnoreGrouping());
            this.recordQueryResult = reader.read();
            this.recordQuery = reader.getRecordQuery();
        }
    }

    /**
     * @deprecated Most methods won't work with this instance from legacy code
     */
    @Deprecated
    public ShowRecords(L.Ln ln, String moduleName, String typeName, AbstractFilterDef filter, 
            DisplayModeSettings displaySettings, Locale locale, boolean supportsEditing) throws Exception {
        // Leaves contextHandler null, so render() needs setColumnsToShow first and skips page
        // data; records are only read when a filter is given, otherwise the query has no sorting
        // and there is no result.
        this.ln = ln;
        this.displaySettings = displaySettings;
        this.locale = locale;
        this.supportsEditing = supportsEditing;

        if (filter != null) {
            RecordReader reader = new RecordReader(typeName, filter, null);
            this.recordQueryResult = reader.read();
            this.recordQuery = reader.getRecordQuery();
        } else {
            this.recordQuery = new RecordQuery(new RecordSource(typeName), null);
        }
    }

    /**
     * The canvas flag is checked before the view mode; normal, table and items share
     * NormalViewRenderer. An unmatched mode logs and returns null, and render() then yields an
     * empty div.
     */
    private IContentRenderer createRenderer(DisplayModeSettings displaySettings) {
        ViewMode viewMode = displaySettings.getViewMode();
        if (displaySettings.getUseCanvas()) {
            return new CanvasViewRenderer(contextHandler, locale, supportsEditing, displaySettings, recordQuery.getTypeName());
        } 
        if (viewMode.isNormal() || viewMode.isTable() || viewMode.isItems()) {
            return new NormalViewRenderer(contextHandler, locale, supportsEditing, displaySettings, recordQuery.getTypeName());
        } else if (viewMode.isColumnsView()) {
            return new ColumnsViewRenderer(contextHandler, displaySettings);
        } else if (viewMode.isCalendar()) {
            return new CalendarViewRenderer(contextHandler, displaySettings);
        } else if (viewMode.isDetails()) {
            return new DetailsViewRenderer(contextHandler, displaySettings);
        } else if (viewMode == ViewMode.grid) {
            return new GridRenderer(contextHandler);
        } else if (viewMode == ViewMode.table_simple) {
            if (contextHandler != null) {
                return new TableRenderer(contextHandler);
            } else {
                return new TableRenderer(onclickPattern);
            }
        } else {
            Log.error("No Renderer available for display settings", displaySettings);
            return null;
        }
    }

    /**
     * Renderer and columns are resolved first because RecordPrepare needs columnsToShow; page
     * information and duplicate markers are attached to the table tree before the renderer reads
     * it. Returns a list with a single div.
     */
    public List<XElement> render() throws Exception {
        this.renderer = createRenderer(displaySettings);

        prepareColumns();

        List<XElement> result = new ArrayList<XElement>();

        Div contentDiv = new Div();

        // prepare the data as tree of tables
        RecordPrepare prepare = new RecordPrepare(ln, recordQuery, recordQueryResult, columnsToShow);
        DataTables tables = prepare.getDataTables();

        addPageInformation(tables, recordQuery.getGroupSettings());
        addDuplicatesInfo(tables);
        
        // render
        if (renderer != null) {
            contentDiv.addAll(renderer.render(tables));
        }

        result.add(contentDiv);
        return result;
    }
    
    /**
     * Must be called before render(), which performs the duplicate search.
     */
    public void findDuplicates(FindDuplicatesPage duplicatesPage) {
        this.duplicatesPage = duplicatesPage;
    }

    /**
     * Uses the show list of the current view, or the main list if the view has none.
     */
    private void prepareColumns() {
        if (columnsToShow != null) {
            // already set
            return;
        }

        String viewName = contextHandler.getCurrentViewName();
        DisplayConfig displayConfig = contextHandler.getDisplayConfig();

        DisplayConfigList listConfig = displayConfig.getListConfig();
        ShowList showListForView = listConfig.getShowListForViewOrMain(viewName);
        this.columnsToShow = showListForView.getColumns();
    }

    /**
     * Builds the text of the records label, the total, then one "title: count" line per non-empty
     * top-level group, up to 15. At the 16th group "(...)" is written once and the rest are
     * skipped; with 20 groups, 15 lines and "(...)" appear. Line breaks are written as the two
     * characters backslash and n because the text is inserted into a JS file.
     */
    private void addPageInformation(DataTables tables, GroupSettings groupSettings) {
        final int GROUPS_IN_LIST = 15;

        long recordsCount = tables.getRecordsCount();

        Record recordMetainfo = new Record();

        StringBuilder pageContent = new StringBuilder();
        pageContent.append(L.getColSp(ln, "RecordsCount"));
        pageContent.append(recordsCount);
        // Adds a blank line between the total and the group list, but only when there are groups.
        if (!tables.getSubtables().isEmpty()) {
            pageContent.append("\\n");
            pageContent.append("\\n");
        }
        // Only direct subtables are counted; empty groups are dropped, so they neither appear nor
        // raise numberOfGroups.
        List<Pair<String, Integer>> groupCounts = new ArrayList<Pair<String, Integer>>();
        for (DataTables table : tables.getSubtables()) {

            String title = table.getTitleValue();
            if (table.getRecordsCount() == 0) {
                continue;
            }
            groupCounts.add(Pair.get(title, table.getRecordsCount()));
        }

        // for html (js-options)
        Map<Integer, List<String>> groupTitles = new HashMap<>();
        addPageInformationGroupsRec(groupTitles, tables.getSubtables(), 0, groupSettings);
        applyPageInformationGroups(groupTitles, recordMetainfo);

        int numberOfGroups = groupCounts.size();

        int i = 0;
        for (Pair<String, Integer> groupCount : groupCounts) {

            if (i < GROUPS_IN_LIST) {
                String value = groupCount.getFirst();
                // A lone group without a title is not listed.
                if (value == null && numberOfGroups == 1) {
                    // single group without value, does not add value 
                    continue;
                }
                // Escaped for a single-quoted JS string, quotes replaced and newlines removed; a
                // null title that stays null prints the localized NoValue text.
                value = EscapeUtils.escapeForJavascriptSinglequoted(value);
                value = JsUtil.replaceQuotes(value, "\"");
                value = StringUtils.removeNewlines(value, true);
                if (value == null) {
                    pageContent.append(L.get(ln, "NoValue"));
                } else {
                    pageContent.append(value);
                }
                pageContent.append(": ");
                pageContent.append(groupCount.getSecond());
                pageContent.append("\\n");
            } else if (i == GROUPS_IN_LIST) {
                pageContent.append("(...)");
            }
            i++;
        }

        Record infoRecord = new Record("records-info");
        infoRecord.setLongValue("recordsCount", recordsCount);

        // Without a context handler, as in the deprecated constructor, nothing is published and
        // the built text is discarded.
        if (this.contextHandler != null) {
            this.contextHandler.setPageData("view-groups", recordMetainfo);
            this.contextHandler.setPageData("records-info", infoRecord);

            String pageInformationText = pageContent.toString();

            // The count and the text fill the placeholders of page_information.js.
            this.contextHandler.getJsCollectorEndOfFile().addFileContent("frame/page_information.js",
                    "%ITEM_COUNT%", "" + recordsCount, "%PAGE_CONTENT_INFORMATION%", pageInformationText);
        }
    }

    /**
     * Walks the group tree depth-first and collects the distinct titles of each level across all
     * branches. The level list is ordered by ListUtils.sortEntries against this call's titles,
     * then against the level's configured group order when GroupSettings has one.
     */
    private void addPageInformationGroupsRec(Map<Integer, List<String>> result, List<DataTables> tables, int level, 
            GroupSettings groupSettings) {

        // Each call creates its level entry even for an empty table list, so the level below the
        // deepest groups gets an empty list.
        List<String> levelContent = result.get(level);
        if (levelContent == null) {
            levelContent = new ArrayList<>();
            result.put(level, levelContent);
        }

        List<String> titlesInLevel = new ArrayList<>();
        for (DataTables table : tables) {
            String title = table.getTitleValue();
            // A title that appears under several parents is stored once per level.
            if (!levelContent.contains(title)) {
                levelContent.add(title);
            }
            titlesInLevel.add(title);

            addPageInformationGroupsRec(result, table.getSubtables(), level + 1, groupSettings);
        }

        // sort titles
        ListUtils.sortEntries(levelContent, titlesInLevel);

        if (groupSettings != null) {
            GroupBySetting groupSettingLevel = groupSettings.getSetting(level);
            if (groupSettingLevel != null) {

                String groupOrderLevel = groupSettingLevel.getGroupOrder();
                // The configured order string is split into keys and normalized with spaceToNull
                // and restoreParagraphSigns before it is used for sorting.
                List<String> groupNames = StringUtils.toKeyList(groupOrderLevel);
                ListUtils.spaceToNull(groupNames);
                StringUtils.restoreParagraphSigns(groupNames);

                ListUtils.sortEntries(levelContent, groupNames);
            }
        }
    }

    /**
     * Each title becomes a sub value under "group_" plus the level, such as group_0 or group_1,
     * keeping the level's order.
     */
    private void applyPageInformationGroups(Map<Integer, List<String>> result, Record recordMetainfo) {
        for (Map.Entry<Integer, List<String>> entry : result.entrySet()) {
            int level = entry.getKey();
            List<String> titles = entry.getValue();

            for (String title : titles) {
                recordMetainfo.addSubValue("group_"+level, title);
            }
        }
    }

    /**
     * For each attribute that has duplicate values, collects those values and marks them in every
     * table of the tree. Requires recordQueryResult to be set.
     */
    private void addDuplicatesInfo(DataTables tables) {
        if (duplicatesPage == null) {
            return;
        }

        duplicatesPage.read(recordQueryResult.getRecords());

        List<String> attributes = duplicatesPage.getAttributes();
        Map<String, DuplicatesFound> valueCounts = duplicatesPage.getValueCounts();

        for (String attribute : attributes) {

            DuplicatesFound duplicatesFound = valueCounts.get(attribute);
            if (duplicatesFound == null || duplicatesFound.isEmpty()) {
                continue;
            }

            List<String> allValues = new ArrayList<>();
            for (String value : duplicatesFound.getValues()) {
                Integer count = duplicatesFound.getCounts().get(value);

                allValues.add(value);

                Div content = new Div();
                Span spanTitle = new Span ("\"" + value + "\"" + ": " + count + " x");
                content.addElement(spanTitle);
                content.addElement(new Br());
            }

            applyToTables(tables, allValues, attribute);
        }
    }

    /**
     * Recurses into subtables before handling this level's own tables. The marker's type name
     * comes from the level being processed.
     */
    private void applyToTables(DataTables tables, List<String> allValues, String attribute) {
        String typeName = tables.getTypeName();

        List<DataTables> subtables = tables.getSubtables();
        for (DataTables subtable : subtables) {
            applyToTables(subtable, allValues, attribute);
        }

        List<DataTable> dataTables = tables.getTables();
        for (DataTable dataTable : dataTables) {

            MarkerDefinitions definitions = dataTable.getColorDefinitions();

            // Tables without marker definitions get an empty set, so the duplicate marker can
            // always be added.
            if (definitions == null) {
                dataTable.setColorDefinitions(new MarkerDefinitions());
                definitions = dataTable.getColorDefinitions();
            }

            // Existing markers for these values on the attribute are removed first, so each value
            // ends up with the one new colour marker.
            definitions.removeValues(attribute, allValues);

            MarkerDefinition newDefinition = new MarkerDefinition(null, typeName, attribute, "#FCEC9D", null, false);
            newDefinition.getValues().addAll(allValues);
            definitions.add(newDefinition);
        }
    }

    /**
     * Replaces any result read in the constructor; the new records are only shown if this is
     * called before render().
     */
    public void setRecords(List<Record> records) {
        this.recordQueryResult = new RecordQueryResult(records);
    }

    /**
     * A non-null list stops prepareColumns from reading the display config.
     */
    public void setColumnsToShow(List<String> columnsToShow) {
        this.columnsToShow = columnsToShow;
    }

    /**
     * Returns null when records were neither read nor set.
     */
    public RecordQueryResult getRecordQueryResult() {
        return this.recordQueryResult;
    }
}

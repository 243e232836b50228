/*
 * Reads every "_notification" record, oldest first, groups them into data tables through
 * CreateDataTables, and renders those tables as a flat list of elements. getElements runs
 * readRecords, builds the tables with a project-state data context and the handler's language,
 * then hands them to renderTables. Each table renderer gets the handler's context command.
 */
package com.ralrebex.htmlclient.pages.application;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.data.CreateDataTables;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "_notification" records as data tables, with each titled table preceded by a level-2
 * heading.
 */
public class NotificationsPage {

    /**
     * Source of the language and the current command, read both when building and when rendering
     * tables.
     */
    private ContextHandler contextBean;

    public NotificationsPage(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    public List<XElement> getElements() throws Exception {

        List<com.ralrebex.common.data.Record> records = readRecords();

        // Builds a fresh project-state context here, separate from the one readRecords creates.
        DataTables tables = CreateDataTables.getTables(records, DataContext.createProjectState(), contextBean.getLn(),
                "_notification", null, null);

        return renderTables(tables);
    }

    public List<XElement> renderTables(DataTables tables) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // Output keeps the order of tables.getTables().
        for (DataTable table : tables.getTables()) {

            // Tables without a title are rendered without a heading.
            if (table.getTitleValue() != null) {
                result.add(new HeadingHtml(table.getTitleValue(), 2, null).getElement());
            }

            // Every table yields one element whether titled or not. For example, three tables with
            // two titled give five elements, each heading directly before its table.
            result.add(
                    new DataTableRenderer(contextBean.getLn(), table, contextBean.getCommand().getContextCommand())
                            .getElement());
        }

        return result;
    }

    private List<com.ralrebex.common.data.Record> readRecords() throws Exception {

        // Empty conditions, so every notification record is read.
        ReadConditions conditions = new ReadConditions();

        // Oldest notifications first, sorted by "created".
        ReadSetting settings = new ReadSetting("created", "asc");

        return DataHandle.readRecords(DataContext.createProjectState(),
                "_notification", conditions, settings);
    }
}

/*
 * Renders each top-level group as its own small table, with a heading and one content row, and
 * places those tables side by side as cells of a single-row container table. Unlike the
 * single-table column view, every group carries its own heading, so a group whose content fails to
 * draw still shows its heading. Stored page adjustments are loaded into the shared display
 * settings first. For each group, the heading colour, the tooltip and the content cell colour are
 * then resolved from them.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.datasets.DataSetUtil;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.List;

/**
 * Draw column layout where grouping columns are separated in table cells in a row
 */
public class ColumnsViewSeparatedHtml extends BaseViewHtml implements IHasElement {

    private ContextHandler contextHandler;
    private DataTables dataTables;
    private DisplayModeSettings displaySettings;

    public ColumnsViewSeparatedHtml(ContextHandler contextHandler, DataTables dataTables, DisplayModeSettings displaySettings) {
        this.contextHandler = contextHandler;
        this.dataTables = dataTables;
        this.displaySettings = displaySettings;
    }

    @Override
    public XElement getElement() {
        XTable containerTable = new XTable();
        // Full width is turned off on both the container and the inner tables, so each group table
        // takes only the width its content needs.
        containerTable.setWidth100percent(false);
        containerTable.setClassString("columns_view_sep_container");
        RowHtml containerRow = containerTable.addRow();

        // The adjustments are loaded before any heading is built, so the colour lookups below find
        // them.
        readPageAdjustments(contextHandler.createContext(), contextHandler.getCurrentViewName(), displaySettings);

        IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(contextHandler, 
                contextHandler.getLocale(), contextHandler.getCurrentType(), displaySettings, true, null);

        TypeDefinition typeDefinition = contextHandler.getTypeDefinition();

        List<DataTables> mainColumns = dataTables.getSubtables();
        for(DataTables mainTable : mainColumns) {
            String attributeName = mainTable.getAttributeName();

            XTable table = new XTable();
            table.setWidth100percent(false);
            table.setClassString("columns_view_sep_table");

            String attributeDisplayName = GroupViewCommon.getAttrDisplayName(mainTable, typeDefinition);

            IHasElement groupTitle = GroupHtmlTool.renderGroupTitle(mainTable.getTitle(), attributeDisplayName, typeDefinition, mainTable.getRecordsCount(),
                    mainTable.getGroupStack(), false);

            // A null title value becomes "", so the tooltip reads for example "Status = " instead
            // of containing "null".
            String groupValueStr = mainTable.getTitleValue();
            if (groupValueStr == null) {
                groupValueStr = "";
            }
            // The colour lookup uses the persisted rendering of the group value, the same key
            // drawColumn uses for the content cell.
            String groupValueRaw = mainTable.getTitlePersistenceRendered();

            TableHeadingHtml heading = table.addHeader(groupTitle, "group-heading-th");
            heading.setTooltip(attributeDisplayName + " = " + groupValueStr);

            applyHeaderAdjustments(displaySettings, heading, attributeName, groupValueRaw);

            GroupHtmlTool.applyGroupInformation(mainTable.getGroupStack(), typeDefinition, null, heading.getExtraAttributes());

            RowHtml contentRow = table.addRow();

            // Errors are logged per group so the other groups still render. The group's table,
            // with its heading, is still added to the container below.
            try {
                GroupViewCommon.drawColumn(mainTable, contentRow, dataSetRenderer, displaySettings);
            } catch (Exception e) {
                Log.error("Error drawing column", e);
            }

            // Each group table becomes one cell of the container row, in subtable order.
            containerRow.addValue(table);
        }

        return containerTable.getElement();
    }

}

/*
 * Renders grouped data as one table. Its header row holds one heading per top-level group, and its
 * single body row holds one cell per group, so headings and content line up column by column.
 * Stored page adjustments are read into the shared display settings before the headings are built.
 * Both the headings and GroupViewCommon.drawColumn then take their colours from those settings.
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

public class ColumnsViewHtml extends BaseViewHtml implements IHasElement {

    private ContextHandler contextHandler;
    private DataTables dataTables;
    private DisplayModeSettings displaySettings;

    public ColumnsViewHtml(ContextHandler contextHandler, DataTables dataTables, DisplayModeSettings displaySettings) {
        this.contextHandler = contextHandler;
        this.dataTables = dataTables;
        this.displaySettings = displaySettings;
    }

    @Override
    public XElement getElement() {
        XTable table = new XTable();
        table.setClassString("columns_view_table");

        IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(contextHandler, 
                contextHandler.getLocale(), contextHandler.getCurrentType(), displaySettings, true, null);

        TypeDefinition typeDefinition = contextHandler.getTypeDefinition();

        // This must run before the header loop, because applyHeaderAdjustments and drawColumn look
        // up colours in displaySettings.
        readPageAdjustments(contextHandler.createContext(), contextHandler.getCurrentViewName(), displaySettings);

        List<DataTables> mainColumns = dataTables.getSubtables();

        for(DataTables mainTable : mainColumns) {
            String attributeName = mainTable.getAttributeName();

            String attributeDisplayName = GroupViewCommon.getAttrDisplayName(mainTable, typeDefinition);

            IHasElement groupTitle = GroupHtmlTool.renderGroupTitle(mainTable.getTitle(), attributeDisplayName, typeDefinition, mainTable.getRecordsCount(),
                    mainTable.getGroupStack(), false);

            // The display value is only used for the tooltip, for example "Status = Open". A null
            // value becomes an empty string so the tooltip never contains "null".
            String groupValueStr = mainTable.getTitleValue();
            if (groupValueStr == null) {
                groupValueStr = "";
            }
            // The colour lookup is keyed by the persisted form, not the display text. drawColumn
            // uses the same form for the content cell, so heading and cell get matching
            // adjustments.
            String groupValueRaw = mainTable.getTitlePersistenceRendered();

            TableHeadingHtml heading = table.addHeader(groupTitle, "group-heading-th");
            heading.setTooltip(attributeDisplayName + " = " + groupValueStr);

            applyHeaderAdjustments(displaySettings, heading, attributeName, groupValueRaw);

            GroupHtmlTool.applyGroupInformation(mainTable.getGroupStack(), typeDefinition, null, heading.getExtraAttributes());

        }

        RowHtml firstRow = table.addRow();
        // The loop variable shadows the field of the same name. Inside the loop it is each
        // subtable, visited in the same order as the headings.
        for(DataTables dataTables : mainColumns) {
            try {
                GroupViewCommon.drawColumn(dataTables, firstRow, dataSetRenderer, displaySettings);
            } catch (Exception e) {
                Log.error("Error drawing column", e);
            }
        }

        return table.getElement();
    }

}

/*
 * Renders a two-column table for the attribute named by the "attribute" request value. The records
 * read for it are grouped by that attribute, and each row shows one group's value and its record
 * count. The value cell carries a command that opens the table view of the current type.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Show a selection of values to filter a table view
 */
@Deprecated
public class FilterPage {

    private ContextHandler contextBean;

    public FilterPage(ContextHandler contextBean) {

        this.contextBean = contextBean;
    }

    public List<XElement> getElements() throws Exception {

        String attributeName = this.contextBean.getRequestData().getValue("attribute");

        List<Record> records = readRecords(attributeName);

        List<XElement> result = new ArrayList<>();

        // The map keys are the attribute values used as group names, and the rows follow the map's
        // iteration order.
        Map<String, RecordGroup> groups = RecordUtils.groupRecords(records, attributeName);

        XTable table = new XTable();
        // The table is not stretched to full width, so it only takes the space its two columns
        // need.
        table.setWidth100percent(false);

        table.addHeader("Wert", null);
        table.addHeader("Anzahl", null);

        for (Map.Entry<String, RecordGroup> entry : groups.entrySet()) {

            String groupName = entry.getKey();
            RecordGroup recordsInGroup = entry.getValue();
            FilterSettingDef filterDef = new FilterSettingDef(attributeName, AbstractFilterDef.FilterMode.equals, groupName);

            Command configureFilterCommand = new Command(CommandPath.SHOW_TABLE_VIEW);
            configureFilterCommand.setType(this.contextBean.getCurrentType());

            RowHtml rowHtml = table.addRow();
            rowHtml.addCell(new CellHtml(groupName, configureFilterCommand));
            // The count is turned into cell text by string concatenation, for example a group of 3
            // records shows "3".
            rowHtml.addCell(new CellHtml("" + recordsInGroup.getRecordCount()));
        }

        result.add(table.getElement());

        return result;
    }

    private List<Record> readRecords(String attributeName) throws Exception {

        this.contextBean.getCurrentType();

        return new ArrayList<Record>();
    }

}

/*
 * Shared pieces for the column views: drawColumn fills one content cell for a group, and
 * getAttrDisplayName resolves the heading label. The cell takes its background from the same group
 * adjustments used for headings. It then gets the group's stack attached as extra attributes and
 * is filled by the given data set renderer.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.meta.GroupAdjustment;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

public class GroupViewCommon {

    public static void drawColumn(DataTables dataTables, RowHtml firstRow,
            IDataSetRenderer dataSetRenderer, DisplayModeSettings displaySettings) throws Exception {

        String attributeName = dataTables.getAttributeName();
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTables.getTypeName());

        // The cell is added first, so the row gains it even if rendering below throws.
        CellHtml cell = firstRow.addCell();

        cell.setClassString(StringUtils.joinSpace("items_container", "column_content_td"));

        // apply group specific background color, if configured
        String valueRendered = dataTables.getTitle().getPersistenceRendered();
        GroupAdjustment groupAdjustment = displaySettings.getGroupAdjustment(attributeName, valueRendered);
        if (groupAdjustment != null) {
            cell.setStyle("background-color: " + groupAdjustment.getColorContent() + ";");
        }

        GroupHtmlTool.applyGroupInformation(dataTables.getGroupStack(), typeDefinition, null, cell.getExtraAttributes());
        // Group names are shown inside the items only when this group is itself split into valid
        // subgroups.
        boolean showGroupNames = dataTables.hasValidSubtables();
        // Passes the multiple-columns choice from the display settings and leaves the other flags
        // at their defaults.
        ItemRenderSettings itemRenderSettings = ItemRenderSettings.getDefault(showGroupNames, displaySettings.getShowMultipleColumns());

        cell.addContent(dataSetRenderer.renderSet(dataTables, itemRenderSettings));
    }

    public static String getAttrDisplayName(DataTables mainTable, TypeDefinition typeDefinition) {
        String attributeName = mainTable.getAttributeName();

        // Returns null when the table has no grouping attribute or when that attribute is not a
        // user attribute of the type.
        String attributeDisplayName = null;
        if (attributeName != null) {
            TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
            if (attribute != null) {
                attributeDisplayName = attribute.getDisplayName();
            }
        }

        return attributeDisplayName;
    }

}

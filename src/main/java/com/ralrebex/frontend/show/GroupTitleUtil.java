/*
 * Builds group title elements for grouped tables through GroupHtmlTool.renderGroupTitle. The type
 * definition is resolved by the table's type name, and the label comes from the grouped
 * attribute's display name. A title is only produced when the table has a title value, and
 * addTitleIfNoContent further limits this to subtables without content.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.List;

public class GroupTitleUtil {

    /**
     * Groups with content are skipped, so only empty groups get a standalone title appended to
     * result.
     */
    public static void addTitleIfNoContent(DataTables subtable, List<XElement> result) {
        if (subtable.hasContent()) {
            return;
        }

        IHasElement titleDiv = getTitleOfTable(subtable);
        if (titleDiv != null) {
            result.add(titleDiv.getElement());
        }
    }

    /**
     * Returns true only when a title was added, so the caller knows whether the group div got a
     * heading.
     */
    public static boolean addTitleToDiv(Div groupDiv, DataTable dataTable) {

        if (dataTable.getTitleValue() == null) {
            return false;
        }

        // The type definition comes from the shared MiscDataAccess instance, looked up by this
        // table's type name.
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());
        String attributeDisplayName = typeDefinition.getAttributeDisplayName(dataTable.getGroupAttributeName());

        IHasElement titleDiv = GroupHtmlTool.renderGroupTitle(
                dataTable.getTitle(), attributeDisplayName,
                typeDefinition, dataTable.getRecordsCount(), dataTable.getGroupStack(), false);

        groupDiv.addElement(titleDiv);

        return true;
    }

    private static IHasElement getTitleOfTable(DataTables subtable) {
        String title = subtable.getTitleValue();
        if (title == null) {
            return null;
        }

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(subtable.getTypeName());
        String attributeDisplayName = typeDefinition.getAttributeDisplayName(subtable.getAttributeName());

        // Differs from addTitleToDiv only in passing true as the last argument and in reading the
        // attribute name from the subtable.
        IHasElement titleDiv = GroupHtmlTool.renderGroupTitle(
                subtable.getTitle(), attributeDisplayName,
                typeDefinition,
                subtable.getRecordsCount(),
                subtable.getGroupStack(), true);

        return titleDiv;
    }

}

/*
 * Renders a subtype table for the edit view by overriding two hooks of the base subtype renderer.
 * The title hook wraps the table title in a page section followed by spacing. The info hook tags
 * the table element with attributes that identify it for editing. The position index given at
 * construction becomes part of that identifier, so tables of the same subtype can be told apart.
 */
package com.ralrebex.htmlclient.html.edit.subtype;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.page.PageSectionHtml;
import com.ralrebex.htmlclient.html.subtypes.SubtypePartHtml;
import com.ralrebex.htmlclient.html.table.XTable;

import org.jdom2.Element;

/**
 * HTML for subtypes in the edit view
 */
public class EditDetailsSubtypesHtml extends SubtypePartHtml {

    private int index;

    /**
     * Constructor
     *
     * @param ln
     * @param subtypePart
     * @param buttonBar
     * @param uploadsPrefix
     * @param index
     */
    public EditDetailsSubtypesHtml(L.Ln ln, SubtypePart subtypePart, ButtonBar buttonBar,
            String uploadsPrefix, int index) {
        // Only the localisation handle, subtype part and button bar reach the base class; its
        // remaining slots get null.
        super(ln, null, null, null, subtypePart, buttonBar, null);
        this.index = index;
    }

    @Override
    protected void addTitle(XTable xTable, SubtypeTable subtypeTable) {
        Div divTitle = new Div();
        PageSectionHtml pageSection = new PageSectionHtml(subtypeTable.getTitle());
        divTitle.addElement(pageSection);
        divTitle.addElement(new SpaceHtml(7));

        xTable.setTitleContent(divTitle);
    }

    @Override
    protected void addSubtypeInfo(Element element, SubtypeTable subtypeTable) {
        String parentTypeName = part.getTypeName();
        // Built from the stored index and the table's type name: index 3 with type name "Address"
        // gives "table:3:Address".
        element.setAttribute("edit_identifier", "table:" + index + ":" + subtypeTable.getTypeName());
        element.setAttribute("edit_context", "parenttype:" + parentTypeName);
        element.setAttribute("class", "form_show_subtype form_subtype_table");
    }
}

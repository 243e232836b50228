/*
 * Wraps a table in a div, collecting rows first and assembling them in getElement. Rows are added
 * either as ready elements or by calling getElement on row objects at the moment they are added,
 * so later changes to those objects do not show. An optional title becomes a header row whose cell
 * spans colCount columns. The id, extra content and visibility are applied to the surrounding div.
 */
package com.ralrebex.htmlclient.html.edit.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.table.TableRowHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Table <br>
 * (Older version.)
 */
@Deprecated
public class EditTableSectionGeneric extends BaseHtml implements IHasElement {

    private String classString = "detail view";
    private String tableStyle;
    private String id;
    private String title;
    /**
     * Rows only accumulate; getElement never clears them, so each call to getElement(List) appends
     * to what earlier calls added.
     */
    private List<Element> tableRows = new ArrayList<Element>();
    private int colCount;
    private String tableWidth;
    private Element extraContent;
    private boolean visible = true;

    /**
     * Constructor
     *
     * @param title
     * @param colCount
     * @param tableWidth
     */
    public EditTableSectionGeneric(String title, int colCount, String tableWidth) {
        this.title = title;
        this.colCount = colCount;
        this.tableWidth = tableWidth;
    }

    @Override
    public XElement getElement() {
        XElement divElement = new XElement("div");
        if (this.id != null) {
            divElement.setAttribute("id", this.id);
        }
        divElement.setAttribute("class", this.classString);

        if (this.extraContent != null) {
            // Extra content sits inside the div ahead of the table.
            divElement.addContent(this.extraContent);
        }

        Element table = create(divElement, "table");
        table.setAttribute("cellspacing", "0");

        if (this.tableWidth != null) {
        }

        // The title row is added before the data rows so it comes first in the table.
        addTitle(table);
        table.addContent(this.tableRows);

        if (!visible) {
            // A hidden section still stays in the markup, only with inline display none.
            appendStyle(divElement, "display: none;");
        }

        return divElement;
    }

    public XElement getElement(List<IHasElement> tableRowElements) {
        addTableRows(tableRowElements);

        return getElement();
    }

    public void addTableRow(Element tableRow) {
        this.tableRows.add(tableRow);
    }

    public void addTableRows(List<IHasElement> tableRowElements) {
        for (IHasElement hasElement : tableRowElements) {
            this.tableRows.add(hasElement.getElement());
        }
    }

    public void addTableRow(TableRowHtml tableRow) {
        this.tableRows.add(tableRow.getElement());
    }

    public void addTableRow(EditTableRow tableRow) {
        this.tableRows.add(tableRow.getElement());
    }

    /**
     * Add title row
     *
     * @param table
     */
    private void addTitle(Element table) {
        if (this.title != null) {
            Element tr = create(table, "tr");
            Element th = create(tr, "th");
            th.setAttribute("align", "left");
            // For the heading to span a row built by EditTableRow with fieldsInRow 2, colCount has
            // to be 4, two cells per field.
            th.setAttribute("colspan", "" + this.colCount);
            create(th, "h4", this.title);
        }
    }

    public void setTableStyle(String tableStyle) {
        this.tableStyle = tableStyle;
    }

    public void setExtraContent(Element extraContent) {
        this.extraContent = extraContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}

/*
 * Builds a titled panel as a JDOM element: a header div, then a bordered content div holding a
 * two-column label/value table followed by any subpanels. setFields and addSubpanel only collect
 * data, and getElement renders whatever has been collected by the time it is called. When a
 * command string is given, both the header and the table run it on click and the header gets a
 * hover class.
 */
package com.ralrebex.htmlclient.controls.ext;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.html.BaseHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class DetailsPanelHtml extends BaseHtml {

    private String title;
    private String commandString;
    private List<Pair<String, String>> rows = new ArrayList<>();
    private List<SubPanelHtml> subpanels = new ArrayList<>();

    public DetailsPanelHtml(String title, String commandString) {
        this.title = title;
        this.commandString = commandString;
    }

    /**
     * Arguments are read in pairs as label, text, e.g. ("Name", "A", "Size", "3") gives two rows.
     * An even count is required: with an odd count, fields[i + 1] is past the end and throws
     * ArrayIndexOutOfBoundsException. Rows accumulate across calls.
     */
    public void setFields(String... fields) {

        for (int i = 0; i < fields.length; i += 2) {
            String label = fields[i];
            String text = fields[i + 1];

            rows.add(new Pair<String, String>(label, text));
        }
    }

    public void addSubpanel(SubPanelHtml subpanel) {
        subpanels.add(subpanel);
    }

    public Element getElement() {

        XElement mainElement = new XElement("div");
        mainElement.setStyle("padding: 0px; max-width: 300px;");

        XElement div = create(mainElement, "div");
        if (commandString != null) {
            div.setAttribute("class", "h3Block h3BlockHover");
            div.setStyle("cursor: pointer;");
            addOnclick(div, commandString);
        } else {
            div.setAttribute("class", "h3Block");
        }
        div.setText(title);

        XElement contentElement = create(mainElement, "div");
        contentElement.setStyle("padding: 3px; "
                + "border-left: 1px solid #c2c2c2; border-right: 1px solid #c2c2c2; "
                + "border-bottom: 1px solid #c2c2c2;");

        XElement table = create(contentElement, "table");
        table.setAttribute("class", "details-table");

        for (Pair<String, String> row : rows) {
            Element tr = create(table, "tr");
            Element td1 = create(tr, "td");
            // A colon is appended to each label, e.g. "Name:".
            td1.setText(row.getFirst() + ":");
            td1.setAttribute("class", "details-label");

            Element td2 = create(tr, "td");
            td2.setText(row.getSecond());
            td2.setAttribute("class", "details-value");
        }

        // The table gets the same click command as the header, so a click anywhere on the rows
        // behaves like a click on the title.
        if (commandString != null) {
            addOnclick(table, commandString);
        }

        // Subpanels are placed inside the bordered content area after the table, in the order they
        // were added.
        for (SubPanelHtml subpanel : subpanels) {
            contentElement.addContent(subpanel.getElement());
        }

        return mainElement;
    }


}

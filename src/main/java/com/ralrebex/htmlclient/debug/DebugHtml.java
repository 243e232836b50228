/*
 * Renders a command as a table with class "debug": action, subject and subject extension, then a
 * "---" separator row, then one row per data entry.
 */
package com.ralrebex.htmlclient.debug;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.html.table.XTable;

import java.util.Map;

public class DebugHtml {

    public static XElement dump(Command command) {
        XTable table = new XTable();
        table.setClassString("debug");
        // Concatenating with "" turns a null value into the text "null" instead of passing null to
        // addRow.
        table.addRow("Action", ""+command.getAction());

        table.addRow("Subject", ""+command.getSubject());
        table.addRow("Subject Ext", ""+command.getSubjectExt());

        table.addRow("---", "---");

        for (Map.Entry<String, String> entry : command.getData().entrySet()) {
            table.addRow(entry.getKey(), entry.getValue());
        }

        return table.getElement();
    }

}

/*
 * Builds an edit form for saving the current export options as a named preset. The user's selected
 * preset name is read from the user project values. Eight export fields are copied from the
 * request into a new Record, and EditRecordTool renders the record as content only under
 * "_save_export_options".
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

/**
 * Helper for export settings
 */
public class MenuExtExportHelper {

    /**
     * @param data Request data.
     */
    public static XElement getSaveExportOptions(ContextHandler contextHandler, RequestData data) throws Exception {
        L.Ln ln = contextHandler.getLn();

        // The stored preset name prefills the title field; when there is none, the title stays
        // unset.
        String presetSelected = UserOperations.getUserProjectValue(contextHandler.getUsername(),
                "export_options_selected");

        com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();

        if (presetSelected != null) {
            record.setStringValue("title", presetSelected);
        }

        // values
        record.setStringValue("sheetword", data.getValue("sheetword"));
        record.setStringValue("templateword", data.getValue("templateword"));
        record.setStringValue("templateexcel", data.getValue("templateexcel"));
        record.setStringValue("orientation", data.getValue("orientation"));
        record.setStringValue("marginleft", data.getValue("marginleft"));
        record.setStringValue("marginright", data.getValue("marginright"));
        record.setStringValue("margintop", data.getValue("margintop"));
        record.setStringValue("marginbottom", data.getValue("marginbottom"));

        return EditRecordTool.getEditSystemTypeContentOnly(ln, null, record,
            "_save_export_options");
    }
}

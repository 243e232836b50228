/*
 * Adds hidden form fields that carry the current selection: one field per type name, named through
 * ParamConstants, and one "_SELECTION_FULL" field. All of them are added through
 * addHiddenFieldOnce with the same value.
 */
package com.ralrebex.htmlclient.parts.selection;

import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.List;

public class SelectionSupportUtil {

    public static void addSelectionHiddenFields(ContextHandler contextHandler, List<XElement> result,
            List<String> selectedTypeNames) {

        // Delegates with null as the value for every field.
        addSelectionHiddenFields(contextHandler, result, selectedTypeNames, null);
    }

    /**
     * Add fields to hold the current item/text selection, one field for each type and one for the full selection.
     */
    public static void addSelectionHiddenFields(ContextHandler contextHandler, List<XElement> result,
            List<String> selectedTypeNames, String selectedValue) {

        // With an empty type list, only the _SELECTION_FULL field is added.
        for (String typeName : selectedTypeNames) {
            String fieldName = ParamConstants.getSelectedRowsFieldName(typeName);
            contextHandler.getHtmlSnippets().addHiddenFieldOnce(result, fieldName, selectedValue);
        }

        contextHandler.getHtmlSnippets().addHiddenFieldOnce(result, "_SELECTION_FULL",
            selectedValue);
    }

}

/*
 * Builds a submitPage statement with three single-quoted arguments: the target URL, the field
 * names joined into one comma-separated string, and an arrays string. The two helpers each submit
 * one fixed field name.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.common.misc.StringUtils;

/**
 * Submit tool
 */
public class SubmitTool {

    public static String getSubmitJavascript(String targetUrl, String[] fieldsAdded, String arraysAdded) {
        // A null arraysAdded becomes an empty string, so the third argument is rendered as ''
        // rather than null.
        if (arraysAdded == null) {
            arraysAdded = "";
        }

        return Js.getCall("submitPage", targetUrl, StringUtils.joinComma(fieldsAdded), arraysAdded);
    }

    public static String getSubmitSelectedRowsJs(String typeName, String targetUrl) {
        return getSubmitJavascript(targetUrl, new String[] { ParamConstants.getSelectedRowsFieldName(typeName) }, null);
    }

    public static String getSubmitSelection(String targetUrl) {
        return getSubmitJavascript(targetUrl, new String[] { "_SELECTION_FULL" }, null);
    }

}

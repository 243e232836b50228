/*
 * Browser-side JavaScript bridge in which every query returns null, posted data is dropped and
 * script execution does nothing; only getValues returns a map, and its loop over the field names
 * adds no entries.
 */
package com.ralrebex.web.browser;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.html.js.IJsBridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserBridge implements IJsBridge {

    @Override
    public Object[] getFunctionResult(String functionName) {
        return null;
    }

    @Override
    public Object[] getFunctionResult(String functionName, List<String> fieldNames) {
        return null;
    }

    @Override
    public List<String> getArray(String arrayName, String arrayKey) {
        return null;
    }

    @Override
    public List<Pair<String, String>> getFunctionResultList(String functionName, List<String> fieldNames) {
        return null;
    }

    @Override
    public Map<String, Object> getValues(List<String> fieldNames, List<String> listValues,
            List<String> singleSelectionValues) {
        // A new map is created on every call, so callers get a non-null result even for an empty
        // field list.
        Map<String, Object> values = new HashMap<>();
        for (String id : fieldNames) {
        }
        return values;
    }

    @Override
    public void setCurrentPostData(Object[] values) {
    }

    @Override
    public Map<String, String> getCurrentPostData() {
        return null;
    }

    @Override
    public Object executeScript(String javascript) {
        return null;
    }

}

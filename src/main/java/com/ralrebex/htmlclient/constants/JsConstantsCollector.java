/*
 * Gathers script variable names and string values and renders them as JavaScript var statements;
 * for example, add("X", "a") yields var X = 'a';.
 */
package com.ralrebex.htmlclient.constants;

import java.util.HashMap;
import java.util.Map;

public class JsConstantsCollector {

    private Map<String, String> constants;
    private StringBuilder sb;

    public JsConstantsCollector() {
        constants = new HashMap<String, String>();
        sb = new StringBuilder();
    }

    public boolean isEmpty() {
        return constants.isEmpty();
    }

    public void add(String variable, String value) {
        constants.put(variable, value);
    }

    /**
     * Builds the text on the first call and caches it in sb, so entries added after that never
     * appear. Declaration order follows HashMap iteration, not insertion order.
     */
    public synchronized String getJsDeclaration() {
        if (sb.length() == 0) {

        	for (Map.Entry<String, String> entry : constants.entrySet()) {

        		sb.append("var " + entry.getKey() + " = '" + entry.getValue() + "';\n");
        	}

        }

        return sb.toString();
    }

}

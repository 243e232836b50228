/*
 * Groups scripts into lists keyed by their directory path and can drop system scripts; the TreeMap
 * returns the groups sorted by path, and each list keeps the input order.
 */
package com.ralrebex.script.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScriptFileUtil {

    public static Map<String, List<ScriptFile>> getScriptGroups(List<ScriptFile> scripts,
            boolean hideSystemScripts) {

        Map<String, List<ScriptFile>> result = new TreeMap<>();

        for (ScriptFile script : scripts) {
            if (hideSystemScripts && script.isSystemScript()) {
                continue;
            }

            String scriptPath = script.getPathToFile();
            // Scripts without a path share the "" group, which sorts before every other key.
            if (scriptPath == null) {
                scriptPath = "";
            }
            List<ScriptFile> list = result.get(scriptPath);
            if (list == null) {
                list = new ArrayList<>();
                result.put(scriptPath, list);
            }
            list.add(script);
        }

        return result;
    }

}

package com.ralrebex.script.util;

import com.ralrebex.common.misc.StringUtils;

import ralrebex.Value;
import ralrebex.system.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods used to support scripts.
 */
public class ScriptUtils {

    /**
     * Get values of a record as map.
     *
     * @param record
     * @return
     */
    public static Map<String, String> getRecordValues(ralrebex.Record record) {
        Map<String, String> result = new HashMap<>();
        List<Value> valuesAll = record.getValuesAll();

        for (Value value : valuesAll) {
            result.put(value.getName(), value.getText());
        }

        return result;
    }

    /**
     * Get string representation of file infos.
     *
     * @param fileInfos
     * @return
     */
    public static String getFileinfoStr(List<FileInfo> fileInfos) {
        StringBuilder sb = new StringBuilder();

        for (FileInfo fileInfo : fileInfos) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(fileInfo.getPresentationString());
        }

        return sb.toString();
    }

    /**
     * Get file infos from their string representation.
     *
     * @param fileInfoStr
     * @return
     */
    public static List<FileInfo> getFileinfos(String fileInfoStr) {
        List<String> lines = StringUtils.splitByLine(fileInfoStr);
        List<FileInfo> infos = new ArrayList<>();

        for (String line : lines) {
            FileInfo info = new FileInfo(null, null, line, null);
            infos.add(info);
        }

        return infos;
    }
}

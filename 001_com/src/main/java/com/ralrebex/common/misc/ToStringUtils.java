/*
 * Renders a map or an object array as one string, cutting String values longer than maxValueLength
 * and marking the cut with " (...)".
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ToStringUtils implements IUtil {

  public static String getString(Map<String, String> data, boolean multiline, int maxValueLength) {

    StringBuilder sb = new StringBuilder();

    // Sorting a copy of the keys makes the output independent of the map's iteration order.
    List<String> keysSorted = new ArrayList<String>(data.keySet());
    Collections.sort(keysSorted);

    for (String key : keysSorted) {
      if (sb.length() > 0) {
        if (multiline) {
          sb.append("\n");
        }
        else {
          sb.append(",");
        }
      }
      sb.append("  " + key + " = ");
      String value = data.get(key);
      if (value != null && value.length() > maxValueLength) {
        // With maxValueLength 10, a 12-character value keeps its first 5 characters plus " (...)",
        // 11 characters in all.
        value = value.substring(0, maxValueLength - 5) + " (...)";
      }
      sb.append(value);
    }

    return sb.toString();
  }

  public static String getString(Object[] objects, int maxValueLength) {

    StringBuilder sb = new StringBuilder();

    for (Object object : objects) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      // A null element fails instanceof and prints as null; non-String objects use their toString
      // without truncation.
      if (object instanceof String) {
        String value = (String) object;
        if (value != null && value.length() > maxValueLength) {
          value = value.substring(0, maxValueLength - 5) + " (...)";
        }
        sb.append(value);
      }
      else {
        sb.append(object);
      }
    }

    return sb.toString();
  }

}

/*
 * Formats a string map or an object array as a single string, shortening long string values to a
 * given length.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ToStringUtils implements IUtil {

  /**
   * Keys are sorted, so the output order does not depend on the map. Entries are joined by a
   * newline or a comma, and null values print as null. A value longer than maxValueLength keeps
   * its first maxValueLength - 5 characters plus " (...)": with 20, a 30-character value becomes
   * 15 characters plus the marker.
   */
  public static String getString(Map<String, String> data, boolean multiline, int maxValueLength) {
    StringBuilder sb = new StringBuilder();

    List<String> keysSorted = new ArrayList<>(data.keySet());
    Collections.sort(keysSorted);

    for(String key : keysSorted) {
      if(sb.length() > 0) {
        if(multiline) {
          sb.append("\n");
        } else {
          sb.append(",");
        }
      }
      sb.append("  " + key + " = ");

      String value = data.get(key);
      if(value != null && value.length() > maxValueLength) {
        value = value.substring(0, maxValueLength - 5) + " (...)";
      }
      sb.append(value);
    }

    return sb.toString();
  }


  /**
   * Only String elements are shortened. Other elements print through their toString, and null
   * elements print as null.
   */
  public static String getString(Object[] objects, int maxValueLength) {
    StringBuilder sb = new StringBuilder();

    for (Object object : objects) {
      if(sb.length() > 0) {
        sb.append(", ");
      }
      if (object instanceof String) {
        String value = (String) object;
        if (value != null && value.length() > maxValueLength) {
          value = value.substring(0, maxValueLength - 5) + " (...)";
        }
        sb.append(value);
      } else {
        sb.append(object);
      }
    }

    return sb.toString();
  }

}

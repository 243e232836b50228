/*
 * Serialises a filter tree into JavaScript text that assigns an object literal to "var filter".
 * Groups become objects with connected, invert, key and items, and settings become objects with
 * attributeName, operation, value and key. getDefString dispatches recursively, and one shared
 * counter is incremented at each node, so keys rise in depth-first visit order and every node gets
 * a distinct key.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.info.FilterDefInfo;

import java.util.List;

public class FilterWriterUtil implements IUtil {

  public static String writeToJs(FilterGroupDef rootGroup) {
    StringBuilder sb = new StringBuilder();

    ValueModel<Integer> counter = new ValueModel<Integer>(0);

    sb.append("var filter =");
    sb.append(getDefString(rootGroup, 0, counter));

    return sb.toString();
  }

  /**
   * Indent grows by one per nesting level, so the root group renders at indent 1. A def that is
   * neither a group nor a setting returns null, which the caller appends as "null".
   */
  private static String getDefString(AbstractFilterDef def, int indent, ValueModel<Integer> counter) {
    if (def.isGroup()) {
      return getGroupString((FilterGroupDef) def, indent + 1, counter);
    } else if (def.isSetting()) {
      return getSettingString((FilterSettingDef) def, indent + 1, counter);
    }

    return null;
  }

  private static String getGroupString(FilterGroupDef group, int indent, ValueModel<Integer> counter) {
    StringBuilder sb = new StringBuilder();

    FilterConnector connector = group.getConnector();
    List<AbstractFilterDef> settings = group.getSettings();

    add(sb, indent);
    sb.append("{\n");
    
    add(sb, indent);
    sb.append("connected: " + FilterDefInfo.getJavascriptContant(connector) + ",\n");
    
    add(sb, indent);
    sb.append("invert: " + group.getInvert() + ",\n");
    
    add(sb, indent);
    // The key is taken before the children are written, so a group's key is lower than the keys of
    // all its descendants.
    sb.append("key: " + counter.incrementInt() + ",\n");
    
    add(sb, indent);
    sb.append("items: [\n");

    for (AbstractFilterDef def : settings) {
      sb.append(getDefString(def, indent, counter));
    }

    add(sb, indent);
    sb.append("]\n");
    
    add(sb, indent);
    sb.append("}");
    // Only nested groups end with a comma, which separates them from their siblings in the
    // parent's items array. The root closes without one.
    if (indent > 1) {
      sb.append(",");
    }
    sb.append("\n");
    sb.append("\n");

    return sb.toString();
  }

  private static String getSettingString(FilterSettingDef setting, int indent, ValueModel<Integer> counter) {
    StringBuilder sb = new StringBuilder();

    String attributeName = setting.getAttributeName();
    String value = setting.getValue();
    FilterMode mode = setting.getMode();

    attributeName = escapeForJsString(attributeName);
    value = escapeForJsString(value);

    add(sb, indent);
    sb.append("{\n");
    
    add(sb, indent);
    sb.append("  attributeName: '" + attributeName + "',\n");
    
    add(sb, indent);
    sb.append("  operation: " + FilterDefInfo.getJavascriptContant(mode) + ",\n");
    
    add(sb, indent);
    // A null value is written as the JavaScript null literal, not as a quoted string.
    if (value == null) {
      sb.append("  value: null,\n");
    } else {
      sb.append("  value: '" + value + "',\n");
    }
    
    add(sb, indent);
    sb.append("  key: " + counter.incrementInt() + ",\n");
    
    add(sb, indent);
    sb.append("},\n");

    return sb.toString();
  }

  private static void add(StringBuilder sb, int indent) {
    for (int i = 0; i < indent; i++) {
      sb.append("  ");
    }
  }

  private static String escapeForJsString(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '\\':
          sb.append("\\\\");
          break;
        case '\'':
          sb.append("\\'");
          break;
        case '"':
          sb.append("\\\"");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\t':
          sb.append("\\t");
          break;
        default:
          if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

}

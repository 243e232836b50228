/*
 * Turns a comma-separated multi-select value into display text by looking up each key, preferring
 * keyBased and otherwise using groupDisplayValues, and joining the results with single spaces.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.interfaces.IUtil;

import java.util.List;
import java.util.Map;

public class ValuesRenderUtil implements IUtil {

  /**
   * Get the display value for a multi-select value.
   */
  public static String getMultiselectDisplayValue(String value, IHasKeyBasedValues keyBased, Map<String, String> groupDisplayValues) {

    if (value == null) {
      return null;
    }

    // optimization
    boolean containsComma = value.contains(",");
    // Without a comma the lookup result is returned as is, so an unknown key yields null rather
    // than the key; groupDisplayValues must be non-null whenever keyBased is null.
    if (!containsComma) {

      if (keyBased != null) {
        return keyBased.getDisplayValue(value);
      }

      return groupDisplayValues.get(value);
    }

    StringBuilder sb = new StringBuilder();
    List<String> keyParts = StringUtils.splitByComma(value);

    for (String part : keyParts) {

      String displayValue = null;

      if (keyBased != null) {
        displayValue = keyBased.getDisplayValue(part);
      } else {
        displayValue = groupDisplayValues.get(part);
      }

      if (sb.length() > 0) {
        sb.append(" ");
      }

      // Unknown keys fall back to the raw key, e.g. "a,b" with only a mapped to "Alpha" renders as
      // "Alpha b".
      if (displayValue != null) {
        sb.append(displayValue);
      } else {
        sb.append(part);
      }
    }

    return sb.toString();
  }
}

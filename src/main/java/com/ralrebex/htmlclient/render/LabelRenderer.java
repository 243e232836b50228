/*
 * Turns a label configuration into a styled div element. The shape string picks a size class and
 * an outline class, the optional colours become inline style rules, and the display text becomes
 * the div's text. A missing display text becomes a non-breaking space, so the label always has
 * some text.
 */
package com.ralrebex.htmlclient.render;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.helpers.LabelConfig;

public class LabelRenderer {

  private static final String CLASS_COMMON = "label_common";
  private static final String CLASS_COMMON_COMPACT = "label_common_compact";
  private static final String CLASS_COMMON_BIG1 = "label_common_big1";
  private static final String CLASS_COMMON_BIG2 = "label_common_big2";
  private static final String CLASS_ROUNDED = "label_shape_rounded";
  private static final String CLASS_FLAT = "label_shape_flat";

  public static Div render(LabelConfig config) {
    Div div = new Div();

    // The shape checks form separate if-chains, but the strings differ, so at most one pair of
    // classes is added. For example, "flat_big1" adds label_common_big1 and label_shape_flat. An
    // unknown or null shape adds no class at all.
    String shape = config.getShape();
    if ("rounded_compact".equals(shape)) {
      div.addClassName(CLASS_COMMON_COMPACT);
      div.addClassName(CLASS_ROUNDED);
    }
    else if ("flat_compact".equals(shape)) {
      div.addClassName(CLASS_COMMON_COMPACT);
      div.addClassName(CLASS_FLAT);
    }

    if ("rounded".equals(shape)) {
      div.addClassName(CLASS_COMMON);
      div.addClassName(CLASS_ROUNDED);
    }
    else if ("flat".equals(shape)) {
      div.addClassName(CLASS_COMMON);
      div.addClassName(CLASS_FLAT);
    }

    if ("rounded_big1".equals(shape)) {
      div.addClassName(CLASS_COMMON_BIG1);
      div.addClassName(CLASS_ROUNDED);
    }
    else if ("flat_big1".equals(shape)) {
      div.addClassName(CLASS_COMMON_BIG1);
      div.addClassName(CLASS_FLAT);
    }

    if ("rounded_big2".equals(shape)) {
      div.addClassName(CLASS_COMMON_BIG2);
      div.addClassName(CLASS_ROUNDED);
    }
    else if ("flat_big2".equals(shape)) {
      div.addClassName(CLASS_COMMON_BIG2);
      div.addClassName(CLASS_FLAT);
    }

    // Both colour values are put into the style text exactly as given, each ending with a
    // semicolon, so a config with both set gives two appended declarations.
    String color = config.getColor();
    if (color != null) {
      div.appendStyle("background-color: " + color + ";");
    }
    String textColor = config.getTextColor();
    if (textColor != null) {
      div.appendStyle("color: " + textColor + ";");
    }

    String displayText = config.getDisplay();
    // When StringUtils.isNotAValue reports no value, the div gets a non-breaking space instead of
    // the missing text.
    if (StringUtils.isNotAValue(displayText)) {
      displayText = "\u00A0";
    }

    div.setText(displayText);

    return div;
  }

}

/*
 * Substitutes values into text patterns where each placeholder is written in braces.
 */
package com.ralrebex.common.renderer;

import com.ralrebex.common.interfaces.IUtil;

public class PlaceholderUtil implements IUtil {

   private static final String PLACEHOLDER_START = "{";
   private static final String PLACEHOLDER_END = "}";

   public static final String DATE_PLACEHOLDER = "DATE";
   public static final String DATE_RELATIVE_PLACEHOLDER = "DATE_RELATIVE";


   /**
    * String.replace swaps every "{placeholder}", e.g. "Due {DATE}" with "today" gives "Due today".
    */
   public static String replacePlaceholder(String pattern, String placeholder, String value) {
      return pattern.replace(PLACEHOLDER_START + placeholder + PLACEHOLDER_END, value);
   }

}

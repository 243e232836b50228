package com.ralrebex.common.misc;

import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.renderer.DateRenderer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

public class Utils implements IUtil {

  private static int SPACE = 8;

  private static int LINE_HEIGHT = 16;

  /**
   * Split to list separated by comma and trim the entries. Empty entries are removed if ignoreEmpty is set.
   *
   * @return the list (never null)
   */
  public static List<String> splitByComma(String text, boolean ignoreEmpty) {
    List<String> result = new ArrayList<String>();

    if ((text != null) && !(text.trim().isEmpty())) {

      String[] splitted = text.split(",");
      for (String curr : splitted) {
        String trimmed = curr.trim();

        if (trimmed.isEmpty()) {
          if (!ignoreEmpty) {
            result.add(trimmed);
          }
        } else {
          result.add(trimmed);
        }
      }
      return result;
    }
    return result;
  }

  /**
   * Split by = and return as pair.
   */
  public static Pair<String, String> getEqualsSplitted(String text) {
    List<String> splitted = StringUtils.split(text, "=");
    return new Pair<String, String>(splitted.get(0), splitted.get(1));
  }

  /**
   * Split to list and remove empty values.
   */
  public static List<String> splitIgnoreEmpty(String text, String separator) {
    List<String> result = new ArrayList<String>();
    String[] splitted = text.split(separator);
    for (String curr : splitted) {
      if (!curr.trim().isEmpty()) {
        result.add(curr);
      }
    }
    return result;
  }

  /**
   * Split by comma and give as array.
   */
  public static String[] splitByCommaToArray(String text) {
    List<String> unmapped = splitByComma(text, false);
    return toArray(unmapped);
  }

  /**
   * Compute the line height for the maximum number of lines of the given text values.
   */
  public static int maxLineHeight(String... texts) {
    int ret = 1;
    for (String text : texts) {
      if (text != null) {
        String[] lines = text.split("\n");
        ret = Math.max(ret, lines.length);
      }
    }

    return SPACE + (ret * LINE_HEIGHT);
  }

  /**
   * Compute the line height for the maximum number of lines of the given text values.
   */
  public static int maxLineHeight(List<String> texts) {
    int ret = 1;
    for (String text : texts) {

      if (text == null) {
        continue;
      }

      String[] lines = text.split("\n");
      ret = Math.max(ret, lines.length);
    }

    return SPACE + (ret * LINE_HEIGHT);
  }

  /**
   * Short for join, with column limit equal -1.
   *
   * @return the joined string (never null)
   */
  public static String join(List<String> values, String separator) {
    return join(values, separator, -1);
  }

  /**
   * Join a list of string values with given separator.
   *
   * @param values - null entries are skipped
   * @param colLimit - "-1" is ignored
   *
   * @return the joined string (never null)
   */
  public static String join(List<String> values, String separator, int colLimit) {
    StringBuilder sb = new StringBuilder();

    if (values == null) {
      return sb.toString();
    }

    int i = 0;
    for (String value : values) {

      if (value == null) {
        continue;
      }

      if (i != 0) {
        sb.append(separator);
      }
      sb.append(value);

      i++;

      if (colLimit != -1) {
        if (i >= colLimit) {
          break;
        }
      }
    }
    return sb.toString();
  }

  /**
   * Checks whether the first given String contains the second String.
   * Supports null-safety.
   *
   * @param obj1 - may be null
   * @param obj2 - may be null
   */
  public static boolean containsNullSafe(String obj1, String obj2) {
    if ((obj1 == null) && (obj2 == null)) {
      return true;
    }
    if ((obj1 == null) && (obj2 != null)) {
      return false;
    }
    if ((obj2 == null) && (obj1 != null)) {
      return false;
    }

    return obj1.contains(obj2);
  }

  /**
   * Compare objects for equality, with null-treatment for history purposes.
   *
   * @param obj1 - may be null
   * @param obj2 - may be null
   */
  public static boolean equalsForHistory(Object obj1, Object obj2) {
    if ((obj1 == null) && (obj2 == null)) {
      return true;
    }
    if ((obj1 == null) && ("".equals(obj2))) {
      return true;
    }
    if (("".equals(obj1)) && (obj2 == null)) {
      return true;
    }
    if ((obj1 == null) && (obj2 != null)) {
      return false;
    }
    if ((obj2 == null) && (obj1 != null)) {
      return false;
    }

    return obj1.equals(obj2);
  }

  /**
   * Render the given java basic data object into a string.
   * Does handle Date, Boolean, Double.
   * For all other types simply uses toString conversion.
   *
   * @param value - may be null
   */
  public static String renderValue(Object value, RenderSettings settings) {
    if (value == null) {
      return null;
    }

    if (value instanceof String) {
      return value.toString();
    }

    if (value instanceof Date) {
      return DateRenderer.renderDate((Date)value, settings);
    }

    if (value instanceof Boolean) {
      if (settings.isLocalized()) {
        return BooleanRenderer.renderBoolean((Boolean)value);
      } else {
        return BooleanRenderer.renderRaw((Boolean)value);
      }
    }

    if (value instanceof Double) {
      if (settings.isLocalized() || settings.getLocalizeDouble()) {
        return DoubleRenderer.renderAllDigits((Double)value, settings.getLn());
      } else {
        return DoubleRenderer.renderAllDigitsNoGroupsEn((Double)value);
      }
    }

    return value.toString();
  }

  /**
   * Returns the text after the first occurrence of the separator (the whole text if not found).
   */
  public static String getSecondPart(String text, String separator) {
    if (text == null) {
      return null;
    }

    int index = text.indexOf(separator);
    return text.substring(index + 1);
  }

  /**
   * Returns the text after the last occurrence of the separator (the whole text if not found).
   */
  public static String getLastPart(String text, String separator) {
    if (text == null) {
      return null;
    }

    int index = text.lastIndexOf(separator);
    return text.substring(index + 1);
  }

  /**
   * Add a new entry to a string array.
   */
  public static String[] add(String[] arr, String value) {
    String[] newArr = Arrays.copyOf(arr, arr.length + 1);
    newArr[arr.length] = value;

    return newArr;
  }

  /**
   * Transform list into array.
   */
  public static String[] toArray(List<String> values) {
    String[] newArr = new String[values.size()];
    int i = 0;
    for (String curr : values) {
      newArr[i] = curr;
      i++;
    }

    return newArr;
  }

  /**
   * Transform varargs into a list. Null entries are removed.
   */
  public static <T> List<T> toList(T... values) {
    List<T> list = new ArrayList<T>();

    if (values == null) {
      return list;
    }

    for (T value : values) {
      if (value != null) {
        list.add(value);
      }
    }

    return list;
  }

  /**
   * Transform varargs into a set. Null entries are removed.
   */
  public static <T> Set<T> toSet(T... values) {
    Set<T> set = new HashSet<T>();

    if (values == null) {
      return set;
    }

    for (T value : values) {
      if (value != null) {
        set.add(value);
      }
    }

    return set;
  }

  /**
   * Find entry in a list of key-value pairs.
   *
   * @return the value (may be null)
   */
  public static <T> T find(List<Pair<String, T>> list, String name) {

    if (list == null) {
      return null;
    }

    for (Pair<String, T> curr : list) {
      if (curr.firstvalue.equals(name)) {
        return curr.secondvalue;
      }
    }

    return null;
  }

  /**
   * Compare for two objects. Case insensitive, does also handle null.
   *
   * @param obj1 - may be null
   * @param obj2 - may be null
   */
  public static int compareNullSafeIgnoreCase(String obj1, String obj2) {
    if ((obj1 == null) && (obj2 == null)) {
      return 0;
    }
    if ((obj1 == null) && (obj2 != null)) {
      return -1;
    }
    if ((obj1 != null) && (obj2 == null)) {
      return 1;
    }
    return obj1.compareToIgnoreCase(obj2);
  }

  /**
   * Compare two objects by ensuring null-safety.
   *
   * @param obj1 - may be null
   * @param obj2 - may be null
   */
  public static int compareNullSafe(Comparable obj1, Comparable obj2) {
    if ((obj1 == null) && (obj2 == null)) {
      return 0;
    }
    if ((obj1 == null) && (obj2 != null)) {
      return -1;
    }
    if ((obj1 != null) && (obj2 == null)) {
      return 1;
    }
    return obj1.compareTo(obj2);
  }

  /**
   * Read contents of a text file into a string.
   *
   * @return the contents (null if the file does not exist)
   */
  public static String getFile(File file) {
    if (!file.exists()) {
      return null;
    }

    StringBuffer sb = new StringBuffer();

    try {

      FileInputStream fstream = new FileInputStream(file);
      DataInputStream in = new DataInputStream(fstream);
      BufferedReader br = new BufferedReader(new InputStreamReader(in));
      String strLine;

      while ((strLine = br.readLine()) != null) {

        if (sb.length() > 0) {
          sb.append("\n");
        }

        sb.append(strLine);
      }

      in.close();

    } catch (Exception e) {
      e.printStackTrace();
    }

    return sb.toString();
  }

  /**
   * Convert the given string collection into a sorted list.
   */
  public static List<String> getSortedList(Collection<String> items) {
    List<String> list = new ArrayList<String>(items.size());
    list.addAll(items);
    Collections.sort(list);
    return list;
  }

  /**
   * Simple encryption followed by Base64 encoding.
   */
  public static String encodeAndBase64(String str) {
    String encoded = SimpleStringEncryption.encrypt(str);
    return asBase64(encoded);
  }

  /**
   * Encodes the string as Base64 string.
   *
   * @return an encoded string (null if text is null)
   */
  public static String asBase64(String text) {
    if (text == null) {
      return null;
    }

    byte[] encodedBytes = Base64.encodeBase64(text.getBytes());
    return new String(encodedBytes);
  }

  /**
   * Encodes the bytes as Base64 string.
   *
   * @return an encoded string (null if bytes is null)
   */
  public static String asBase64(byte[] bytes) {
    if (bytes == null) {
      return null;
    }

    byte[] encodedBytes = Base64.encodeBase64(bytes);
    return new String(encodedBytes);
  }

  /**
   * Decodes the given base64 string.
   */
  public static byte[] decodeBase64(String string) {
    byte[] bytes = string.getBytes();
    return Base64.decodeBase64(bytes);
  }

  /**
   * Convert values into an array.
   */
  public static String[] array(String... values) {
    return values;
  }

  /**
   * String equals method with null-safety.
   *
   * @param first - may be null
   * @param second - may be null
   */
  public static boolean equals(String first, String second) {
    if ((first == null) && (second == null)) {
      return true;
    }

    if ((first == null)) {
      return false;
    }

    if ((second == null)) {
      return false;
    }

    return first.equals(second);
  }

  /**
   * String not-equals method with null-safety.
   *
   * @param first - may be null
   * @param second - may be null
   */
  public static boolean equalsNot(String first, String second) {
    return !equals(first, second);
  }

  /**
   * Very simple string encryption scheme, by key-based character derivation for each position.
   */
  private static class SimpleStringEncryption {

    static final String key = "";

    /**
     * Encrypt string.
     */
    public static String encrypt(String str) {
      if (str == null) {
        return null;
      }
      return new String(encryptString(str));
    }

    private static char[] encryptString(String str) {
      int lenStr = str.length();
      int lenKey = key.length();

      char[] ret = new char[lenStr];

      for (int i = 0; i < lenStr; i++) {
        ret[i] = (char)(str.charAt(i));
      }

      // XOR each character with the key, repeating the key as needed (an empty key leaves the text)
      int j = 0;
      for (int i = 0; i < lenStr && lenKey > 0; i++) {
        if (j >= lenKey) {
          j = 0;
        }
        ret[i] = (char)(str.charAt(i) ^ key.charAt(j));
        j++;
      }

      return ret;
    }
  }
}

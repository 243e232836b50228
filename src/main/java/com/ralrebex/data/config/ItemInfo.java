/*
 * Holds three optional string values for a list item, filled either through the get factory or
 * through the setters.
 */
package com.ralrebex.data.config;

import java.util.Arrays;
import java.util.List;

/**
 * Information for a list item.
 */
public class ItemInfo {

  public String value1;
  public String value2;
  public String value3;

  public String getValue1() {
    return value1;
  }

  public String getValue2() {
    return value2;
  }

  public String getValue3() {
    return value3;
  }

  public void setValue1(String value1) {
    this.value1 = value1;
  }

  public void setValue2(String value2) {
    this.value2 = value2;
  }

  public void setValue3(String value3) {
    this.value3 = value3;
  }

  /**
   * A value counts as present only when it is neither null nor empty. The same test is repeated
   * for the second and third values.
   */
  public boolean hasValue1() {
    if ((value1 != null) && !value1.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  public boolean hasValue2() {
    if ((value2 != null) && !value2.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  public boolean hasValue3() {
    if ((value3 != null) && !value3.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds a new fixed-size list of all three values in order, including nulls. Setting an element
   * of that list does not change the fields.
   */
  public List<String> getValues() {
    return Arrays.asList(value1, value2, value3);
  }

  public static ItemInfo get(String value1, String value2, String value3) {
    ItemInfo info = new ItemInfo();
    info.value1 = value1;
    info.value2 = value2;
    info.value3 = value3;
    return info;
  }
}

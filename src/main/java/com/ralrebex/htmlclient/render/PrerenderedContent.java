/*
 * Stores prerendered XElement lists, indexed first by record and then by attribute name. Each
 * record maps to its own PrerenderedValues table, which holds one PrerenderedValue per attribute.
 * Values that belong to no record are stored under a fixed sentinel record, through addSingleValue
 * and the one-argument getValue.
 */
package com.ralrebex.htmlclient.render;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrerenderedContent {

  /**
   * Sentinel key with id -999 that stands for "no record". Record-less values are stored and
   * looked up under it.
   */
  private static final Record SINGLE_RECORD = new Record(-999L, null);

  /**
   * The lookup depends on how Record defines equality and hashing, since records are HashMap keys.
   */
  private Map<Record, PrerenderedValues> values;

  public PrerenderedContent() {
    this.values = new HashMap<>();
  }

  /**
   * Creates the record's table on first use. Adding the same attribute again replaces the earlier
   * content rather than appending to it.
   */
  public void addValue(Record record, String attributeName, List<XElement> content) {
    PrerenderedValues found = values.get(record);
    if (found == null) {
      found = new PrerenderedValues();
      values.put(record, found);
    }

    found.add(attributeName, content);
  }

  public void addValue(Record record, String attributeName, XElement value) {
    PrerenderedValues found = values.get(record);
    if (found == null) {
      found = new PrerenderedValues();
      values.put(record, found);
    }

    // Arrays.asList gives a fixed-size list with this single element.
    found.add(attributeName, Arrays.asList(value));
  }

  public void addSingleValue(String attributeName, List<XElement> value) {
    addValue(SINGLE_RECORD, attributeName, value);
  }

  public PrerenderedValue getValue(Record record, String attributeName) {
    PrerenderedValues found = values.get(record);
    if (found == null) {
      // A record with nothing stored yields null, the same result as a missing attribute.
      return null;
    }

    return found.getValue(attributeName);
  }

  public PrerenderedValue getValue(String attributeName) {
    return getValue(SINGLE_RECORD, attributeName);
  }

}

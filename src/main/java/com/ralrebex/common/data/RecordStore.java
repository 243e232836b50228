/*
 * Keeps record lists keyed by type name in a HashMap, storing and returning each list by
 * reference.
 */
package com.ralrebex.common.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordStore {

  private Map<String, List<Record>> recordsStore = new HashMap<String, List<Record>>();

  /**
   * A type that was stored with a null list counts as having no content.
   */
  public boolean hasContent(String typeName) {
    return get(typeName) != null;
  }

  public void set(String typeName, List<Record> records) {
    recordsStore.put(typeName, records);
  }

  /**
   * A null entry is therefore replaced as well, while a non-null list is never overwritten.
   */
  public void setIfMissing(String typeName, List<Record> records) {
    boolean hasContent = hasContent(typeName);
    if (hasContent) {
      return;
    }
    recordsStore.put(typeName, records);
  }

  public List<Record> get(String typeName) {
    return recordsStore.get(typeName);
  }
}

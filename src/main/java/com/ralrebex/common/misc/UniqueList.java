/*
 * Keeps values in first-insertion order and drops repeats as judged by equals and hashCode; adding
 * a value again leaves its position unchanged.
 */
package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List that contains every entry only once
 */
public class UniqueList<T> {

  private LinkedHashSet<T> data = new LinkedHashSet<>();

  public void add(T value) {
    data.add(value);
  }

  /**
   * Returns a new ArrayList on each call, so changing that list does not affect this one.
   */
  public List<T> getValues() {
    List<T> result = new ArrayList<>();
    result.addAll(data);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UniqueList [");
    builder.append(data);
    builder.append("]");
    return builder.toString();
  }

}

/*
 * One step of a details path, written as identifier:index with an optional :name.
 */
package com.ralrebex.htmlclient.support;

import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;

import java.util.List;

public class DetailsStep {

  private String identifier;
  private int index;
  private String name;

  public DetailsStep(String full) {

    List<String> parts = StringUtils.split(full, ":");

    identifier = parts.get(0);

    if (parts.size() > 1) {
      // A non-numeric index becomes -1. A missing index leaves the field at 0.
      index = IntegerUtil.parseInteger(parts.get(1), -1);
    }

    if (parts.size() > 2) {
      name = parts.get(2);
    }
  }

  /**
   * The name stays null, so asString writes only identifier:index.
   */
  public DetailsStep(String identifier, int index) {
    this.identifier = identifier;
    this.index = index;
  }

  public int getIndex () {
    return index;
  }

  public void setIndex (int index) {
    this.index = index;
  }

  public String getName () {
    return name;
  }

  public String asString () {
    return identifier + ":" + index + (name != null ? ":" + name : "");
  }

  @Override
  public String toString () {
    return asString();
  }
}

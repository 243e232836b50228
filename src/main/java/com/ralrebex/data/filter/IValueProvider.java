/*
 * Supplies attribute values, plus the item's own id and its parent name and id.
 */
package com.ralrebex.data.filter;

import com.ralrebex.data.DataConstants;

public interface IValueProvider {

  public Object getValue(String attributeName, DataConstants.JavaDataType dataType, boolean isTime);

  public String getParentName();

  public Long getParentId();

  public Long getId();

}

package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;

/**
 * Shared by filter groups and settings, which are distinguished through AbstractFilterDef.
 */
public interface IFilterDef {

  /**
   * Create a copy of this object.
   * 
   */
  public AbstractFilterDef createCopy();

  /**
   * Represent as Record
   * 
   */
  public Record asRecord();

}

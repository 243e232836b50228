package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;

/**
 * A provider for a record.
 * 
 */
public interface IRecordProvider {

  /**
   * @return the record
   */
  public Record getRecord() throws Exception;

}

package com.ralrebex.data;

import com.ralrebex.common.data.Record;

import java.util.List;

/**
 * Interface for a data writing target
 *
 */
public interface IDataTarget {

  /**
   * Write the given records to the target
   */
  void write(List<Record> records);

}

/*
 * Adapts a Record to IValueProvider by passing each call straight to the wrapped record.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.DataConstants;

public class RecordValueProvider implements IValueProvider {

  private Record record;


  /**
   * The record is not checked, so a null record fails on the first call.
   */
  public RecordValueProvider(Record record) {
    super();

    this.record = record;
  }

  @Override
  public Object getValue(String attributeName, DataConstants.JavaDataType dataType, boolean isTime) {
    return record.getValue(attributeName);
  }

  @Override
  public String getParentName() {
    return record.getParentTypeName();
  }

  @Override
  public Long getParentId() {
    return record.getParentId();
  }

  @Override
  public Long getId() {
    return record.getId();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("RecordValueProvider: ");
    builder.append(record);

    return builder.toString();
  }

}

/*
 * Describes one pending data operation: an action plus whichever target the chosen constructor
 * sets, with flags that tell the applier whether to write history, treat the change as logical and
 * update date-time values.
 */
package com.ralrebex.data.process;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;

/**
 * A data change to be applied.
 */
public class DataChange {

  public static enum DataAction {
    INSERT,
    UPDATE,
    DELETE,
    DELETE_ALL
  };

  private DataAction action;

  private Record record;
  private String typeName;

  /**
   * By default history is written and date-times are updated unless a caller turns them off;
   * logical starts off.
   */
  private boolean writeHistory = true;

  private boolean logical = false;

  private boolean updateDatetimes = true;

  private RecordId recordId;

  /**
   * Constructor
   * 
   * @param action
   * @param record
   */
  public DataChange(DataAction action, Record record) {
    // Each constructor fills only its own target, so exactly one of record, recordId and typeName
    // is non-null unless null was passed.
    this.action = action;
    this.record = record;
  }

  /**
   * Constructor
   * 
   * @param action
   * @param recordId
   */
  public DataChange(DataAction action, RecordId recordId) {
    this.action = action;
    this.recordId = recordId;
  }

  /**
   * Constructor
   * 
   * @param action
   * @param typeName
   */
  public DataChange(DataAction action, String typeName) {
    this.action = action;
    this.typeName = typeName;
  }

  public DataAction getAction() {
    return action;
  }

  public Record getRecord() {
    return record;
  }

  public RecordId getRecordId() {
    return recordId;
  }

  /**
   * The isX checks compare only the action, so they give the same answer whichever target was set.
   */
  public boolean isInsert() {
    return action == DataAction.INSERT;
  }

  public boolean isUpdate() {
    return action == DataAction.UPDATE;
  }

  public boolean isDelete() {
    return action == DataAction.DELETE;
  }

  public boolean isDeleteAll() {
    return action == DataAction.DELETE_ALL;
  }

  public boolean getWriteHistory() {
    return writeHistory;
  }

  public void setWriteHistory(boolean writeHistory) {
    this.writeHistory = writeHistory;
  }

  public String getTypeName() {
    return typeName;
  }

  public void setLogical(boolean logical) {
    this.logical = logical;
  }

  public boolean isLogical() {
    return logical;
  }

  public void setUpdateDatetimes(boolean updateDatetimes) {
    this.updateDatetimes = updateDatetimes;
  }

  public boolean getUpdateDatetimes() {
    return updateDatetimes;
  }

  @Override
  public String toString() {
    // The logical and updateDatetimes flags are not printed; a null record prints as an empty
    // string, while a null typeName or recordId prints as null.
    StringBuilder builder = new StringBuilder();
    builder.append("DataChange [action=");
    builder.append(action);
    builder.append(",\n record=");
    builder.append(record != null ? record : "");
    builder.append(",\n typeName=");
    builder.append(typeName);
    builder.append(",\n writeHistory=");
    builder.append(writeHistory);
    builder.append(",\n recordId=");
    builder.append(recordId);
    builder.append("]");
    return builder.toString();
  }

}

/*
 * Collects pending single changes and CRUD sets for one apply step and keeps the changes of the
 * last cleared batch in changesDone. clearChanges moves the pending changes into changesDone and
 * drops the CRUD sets.
 */
package com.ralrebex.data.process;

import com.ralrebex.data.process.sets.base.ICrudSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of changes to be applied
 */
public class DataChanges {

  private List<DataChange> changes = new ArrayList<>();
  private List<DataChange> changesDone = new ArrayList<>();
  private List<ICrudSet> crudSets = new ArrayList<>();

  private boolean forceHasChanges = false;

  private int accessHistoryChangesCount = 0;

  public DataChanges() {
  }

  public void addChange(DataChange change) {
    changes.add(change);
  }

  public void addChange(ICrudSet crudSet) {
    crudSets.add(crudSet);
  }

  public boolean hasChangeAccessHistory() {
    return accessHistoryChangesCount > 0;
  }

  public void addAccessHistoryChange() {
    accessHistoryChangesCount++;
  }

  /**
   * Access history entries and changesDone do not count; forceHasChanges makes the result true
   * even when both lists are empty.
   */
  public boolean hasChanges() {
    return forceHasChanges || !changes.isEmpty() || !crudSets.isEmpty();
  }

  public int getChangesCount() {
    return changes.size();
  }

  public List<DataChange> getChanges() {
    return changes;
  }

  public List<ICrudSet> getCrudSets() {
    return crudSets;
  }

  public List<DataChange> getChangesDone() {
    return changesDone;
  }

  public void setForceHasChanges(boolean forceHasChanges) {
    this.forceHasChanges = forceHasChanges;
  }

  /**
   * changesDone is replaced, not appended to, so it only holds the batch cleared last;
   * forceHasChanges and the access history count are left as they are.
   */
  public void clearChanges() {
    changesDone.clear();
    changesDone.addAll(changes);
    changes.clear();

    crudSets.clear();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DataChanges [changes=");
    builder.append(changes);
    builder.append(",\n changesDone=");
    builder.append(changesDone);
    builder.append("]");
    return builder.toString();
  }

}

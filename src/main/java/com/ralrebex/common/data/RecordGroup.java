/*
 * Holds a titled group of records together with an ordered list of nested groups, so groups can
 * form a tree whose nodes each carry their own record list. The title is built through
 * TitleInfo.get, and its title value serves both as the group name and as the sort key. The record
 * and subgroup lists are returned live by their getters, so callers that add to or clear them
 * change this group directly.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.CompareUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordGroup
implements Comparable<RecordGroup> {

  // attributes
  private TitleInfo title = new TitleInfo();

  private List<Record> records = new ArrayList<Record>();

  private List<RecordGroup> subgroups = new ArrayList<RecordGroup>();

  private String attributeName;

  /**
   * Set only by the two constructors that take it; every other constructor leaves it false.
   */
  private boolean isApplyable = false;

  // constructors
  public RecordGroup() {
    // nothing
  }

  public RecordGroup(String name) {
    this.title = TitleInfo.get(name);
  }

  public RecordGroup(String name, List<Record> records) {
    this.title = TitleInfo.get(name);
    this.records.addAll(records);
  }

  public RecordGroup(String title, boolean isApplyable) {
    this.title = TitleInfo.get(title);
    this.isApplyable = isApplyable;
  }

  /**
   * Unlike the two-argument list constructor, a null record list is accepted here and simply
   * leaves the group with no records.
   */
  public RecordGroup(L.Ln ln, String id, String name, Object sortValue, List<Record> records, boolean isApplyable, boolean graphical, boolean showAmount) {
    this.title = TitleInfo.get(ln, id, name, sortValue, graphical, showAmount);
    this.isApplyable = isApplyable;

    if (records != null) {
      this.records.addAll(records);
    }
  }

  public String getName() {
    return title.getTitleValue();
  }

  public List<Record> getRecords() {
    return records;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public String getAttributeName() {
    return attributeName;
  }

  /**
   * Throws IndexOutOfBoundsException when the group holds no records.
   */
  public Record getFirst() {
    return records.get(0);
  }

  public void addRecord(Record record) {
    records.add(record);
  }

  public void add(RecordGroup subrecord) {
    subgroups.add(subrecord);
  }

  public void add(int index, RecordGroup subrecord) {
    subgroups.add(index, subrecord);
  }

  /**
   * Appends the other group's subgroup objects after this group's existing ones; the same
   * instances end up shared by both groups, and the other group's records and title are not taken.
   */
  public void addAll(RecordGroup parent) {
    this.subgroups.addAll(parent.getSubgroups());
  }

  public void addRecords(List<Record> records) {
    this.records.addAll(records);
  }

  /**
   * Looks only at records, so a group that holds subgroups but no records still counts as empty.
   */
  public boolean isEmpty() {
    return records.isEmpty();
  }

  public int getRecordCount() {
    return records.size();
  }

  public int getGroupCount() {
    return subgroups.size();
  }

  public List<RecordGroup> getSubgroups() {
    return subgroups;
  }

  public RecordGroup getSubgroup(int index) {
    return subgroups.get(index);
  }

  public void clearRecords() {
    records.clear();
  }

  /**
   * Reverses only the subgroup order; the record list keeps its order.
   */
  public void reverseOrder() {
    Collections.reverse(subgroups);
  }

  public boolean hasSubgroups() {
    return !subgroups.isEmpty();
  }

  public boolean getIsApplyable() {
    return isApplyable;
  }

  public TitleInfo getTitle() {
    return title;
  }

  /**
   * Orders groups by title value through a null-safe comparison, so a group titled "Apple" sorts
   * before one titled "Banana".
   */
  @Override
  public int compareTo(RecordGroup other) {
    return CompareUtil.compareNullSafe(title.getTitleValue(), other.title.getTitleValue());
  }
}

/*
 * Identifies a record by type name, numeric id and optional path steps, and can also carry a
 * storage id and a parent identifier. The parent is kept as a nested RecordId that the parent
 * setters create on first use, so its id, name and steps can be set one at a time and in any
 * order. setParent with all three values null removes the parent again. The static create methods
 * wrap the constructors, and the four-argument form chains into setParent.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.PathSteps;

import java.io.Serializable;

public class RecordId
implements Serializable {

  private static final long serialVersionUID = -3832229369564975210L;

  // attributes
  private String name = null;

  /**
   * A null id means none is assigned yet; hasId, isMissingId and isIdIdentifier all test only this
   * field.
   */
  private Long id = null;

  private PathSteps steps = null;

  private String storageId = null;

  private RecordId parentRecordId = null;

  // code
  public RecordId() {
    // nothing
  }

  public RecordId(Long id) {
    this.id = id;
    this.steps = null;
  }

  public RecordId(String name, Long id, PathSteps steps) {
    this.name = name;
    this.id = id;
    this.steps = steps;
  }

  public RecordId(String name, Long id) {
    this.id = id;
    this.name = name;
  }

  public Long getId() {
    return id;
  }

  public boolean hasId() {
    return id != null;
  }

  public boolean isMissingId() {
    return id == null;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getIdString() {
    if (id == null) {
      return null;
    }
    return "" + id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public PathSteps getSteps() {
    return steps;
  }

  public void setSteps(PathSteps steps) {
    this.steps = steps;
  }

  /**
   * This overloads rather than overrides equals(Object), so calls made through an Object
   * reference, as collections do, use identity instead. Name, storage id and parent are not
   * compared, and a null argument throws NullPointerException.
   */
  public boolean equals(RecordId other) {
    if (!EqualsUtil.equalsNullSafe(id, other.id)) {
      return false;
    }
    if (!EqualsUtil.equalsNullSafe(steps, other.steps)) {
      return false;
    }
    return true;
  }

  public String getTypeName() {
    return name;
  }

  /**
   * A parent only counts when both its type name and id are set
   */
  public boolean hasParent() {
    if (parentRecordId == null) {
      return false;
    }

    return parentRecordId.hasNameId();
  }

  public void setParentId(Long parentId) {
    // Creating the parent on first use lets each parent setter be called alone; an existing parent
    // is reused and only the one field is overwritten.
    if (parentRecordId == null) {
      parentRecordId = new RecordId();
    }
    parentRecordId.setId(parentId);
  }

  public void setParentTypeName(String parentTypeName) {
    if (parentRecordId == null) {
      parentRecordId = new RecordId();
    }
    parentRecordId.setName(parentTypeName);
  }

  public void setParentSteps(PathSteps parentSteps) {
    if (parentRecordId == null) {
      parentRecordId = new RecordId();
    }
    parentRecordId.setSteps(parentSteps);
  }

  /**
   * Copies the given id, name and steps into this record's own parent object instead of keeping
   * the given instance; its storage id and its own parent are not carried over.
   */
  public void setParent(RecordId recordId) {
    if (recordId == null) {
      parentRecordId = null;
    }
    else {
      setParent(recordId.getId(), recordId.getTypeName(), recordId.getSteps());
    }
  }

  public RecordId setParent(Long parentId, String parentTypeName, PathSteps parentSteps) {
    // Only when all three are null is the parent removed; for example, create(name, id, null,
    // null) leaves no parent at all.
    if ((parentId == null) && (parentTypeName == null) && (parentSteps == null)) {
      parentRecordId = null;
      return this;
    }

    // Each setter runs even for null values, so a parent with only a name can exist; hasParent
    // still reports false for it.
    setParentId(parentId);
    setParentTypeName(parentTypeName);
    setParentSteps(parentSteps);

    return this;
  }

  public PathSteps getParentSteps() {
    if (parentRecordId == null) {
      return null;
    }
    return parentRecordId.getSteps();
  }

  public Long getParentId() {
    if (parentRecordId == null) {
      return null;
    }

    return parentRecordId.getId();
  }

  public String getParentTypeName() {
    if (parentRecordId == null) {
      return null;
    }
    return parentRecordId.getTypeName();
  }

  public String getParentIdString() {
    Long value = getParentId();

    if (value == null) {
      return null;
    }

    return value.toString();
  }

  public RecordId getParentRecordId() {
    return parentRecordId;
  }

  /**
   * Unlike setParent, this keeps the given instance itself, including its storage id and any
   * parent of its own.
   */
  public void setParentRecordId(RecordId parentRecordId) {
    this.parentRecordId = parentRecordId;
  }

  public boolean hasNameId() {
    return id != null && name != null;
  }

  public boolean hasName() {
    return name != null;
  }

  public void setStorageId(String storageId) {
    this.storageId = storageId;
  }

  public String getStorageId() {
    return storageId;
  }

  public boolean isIdIdentifier() {
    return id != null;
  }

  public boolean isStorageIdIdentifier() {
    return storageId != null;
  }

  /**
   * Creates an identifier based on name and storageId only
   */
  public RecordId createCopyWithStorageId() {
    // The copy keeps only the type name and storage id; id, steps and parent are left null.
    RecordId result = new RecordId(name, null);
    result.setStorageId(storageId);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    String parentRecordStr = null;
    // A parent is printed only when it has a name or an id; one carrying only steps is left out.
    // For example, name "order", id 5 and parent customer:3 print as {order:5,
    // parent={customer:3}}.
    if ((parentRecordId != null) && ((parentRecordId.getTypeName() != null) || (parentRecordId.getId() != null))) {
      parentRecordStr = "" + parentRecordId;
    }

    sb.append("{");
    if (name != null) {
      sb.append(name);
    }
    if (id != null) {
      sb.append(":" + id);
    }
    if (parentRecordStr != null) {
      sb.append(", parent=" + parentRecordStr);
    }
    if (steps != null) {
      sb.append(", steps=" + steps);
    }
    sb.append("}");

    return sb.toString();
  }

  /**
   * Allows id only
   *
   * @param id
   */
  public static RecordId create(Long id) {
    return new RecordId(id);
  }

  /**
   * Parses an identifier of the form name:id
   *
   * @param identifier
   */
  public static RecordId createFromIdentifier(String identifier) {
    if (identifier == null) {
      return null;
    }

    // Splits at every colon and uses only the first two parts, so "order:42" becomes name "order"
    // with id 42. Text without a colon throws ArrayIndexOutOfBoundsException when parts[1] is
    // read.
    String[] parts = identifier.split(":");
    return create(parts[0], LongUtil.parseLong(parts[1]));
  }

  /**
   * Allows name/id pair
   *
   * @param name not null
   * @param id
   */
  public static RecordId create(String name, Long id) {
    return new RecordId(name, id);
  }

  /**
   * Allows name/id pair and steps
   *
   * @param name not null
   * @param id
   * @param steps
   */
  public static RecordId create(String name, Long id, PathSteps steps) {
    return new RecordId(name, id, steps);
  }

  /**
   * Allows name/id pair and parent name/id pair
   *
   * @param name not null
   * @param id not null
   * @param parentName, optional
   * @param parentId, optional
   */
  public static RecordId create(String name, Long id, String parentName, Long parentId) {
    // Parent steps are always null here.
    return new RecordId(name, id).setParent(parentId, parentName, null);
  }
}

/*
 * Bundles a type name and an id into a key for hash maps and sets. Two keys built separately from
 * equal values find the same entry, because equals and hashCode both use exactly these two fields.
 */
package com.ralrebex.common.data;

import java.util.Objects;

import com.ralrebex.common.misc.EqualsUtil;

/**
 * Key of a record (type name and id) for hash maps and sets.
 */
public class RecordIdHash {

  private final String typeName;
  private final Long id;

  private RecordIdHash(String typeName, Long id) {
    this.typeName = typeName;
    this.id = id;
  }

  public static RecordIdHash create(String typeName, Long id) {
    return new RecordIdHash(typeName, id);
  }

  /**
   * Copies both values out of the given RecordId once, so later changes to that RecordId do not
   * move the key.
   */
  public static RecordIdHash create(RecordId recordId) {
    return new RecordIdHash(recordId.getTypeName(), recordId.getId());
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null fields, so a key with a null type name or id can still be hashed.
    return Objects.hash(typeName, id);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RecordIdHash)) {
      return false;
    }
    RecordIdHash other = (RecordIdHash) obj;
    return EqualsUtil.equalsNullSafe(typeName, other.typeName) && EqualsUtil.equalsNullSafe(id, other.id);
  }

  @Override
  public String toString() {
    return typeName + ":" + id;
  }
}

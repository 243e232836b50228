/*
 * Holds one right entry, made of an action, a role, and optionally a type name and a user, and
 * converts it to and from a Record using the fields "action", "fortype", "forrole" and "foruser".
 * The action passes through RightPersistence strings, so a round trip through a record keeps only
 * actions that have a mapping.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.rights.Right.RightType;

/**
 * One type of right for a role and optionally a type (typename)
 */
public class UserRight {

  /**
   * Enum value of the mapped right
   */
  private RightType rightAction;

  /**
   * From (typename-) type
   */
  private String forType;

  /**
   * From role
   */
  private String forRole;

  /**
   * From user
   */
  private String forUser;

  /**
   * Constructor
   */
  public UserRight(RightType rightAction, String forRole) {
    super();
    // This constructor leaves forType and forUser null, which makes the entry a role-wide right
    // for the RightConfig role queries.
    this.rightAction = rightAction;
    this.forRole = forRole;
  }

  public UserRight(Record record) {
    super();
    // An action string that RightPersistence does not know becomes a null action rather than an
    // error.
    this.rightAction = RightPersistence.getRightType(record.getStringValue("action"));
    this.forType = record.getStringValue("fortype");
    this.forRole = record.getStringValue("forrole");
    this.forUser = record.getStringValue("foruser");
  }

  public void setForType(String forType) {
    this.forType = forType;
  }

  public RightType getRightAction() {
    return rightAction;
  }

  public String getForRole() {
    return forRole;
  }

  public String getForType() {
    return forType;
  }

  /**
   * The record is typed "_user-right"; for an action with no mapping, getPersistenceString returns
   * null, and that null is what gets stored as the action.
   */
  public Record asRecord() {
    Record record = new Record("_user-right");
    record.setStringValue("action", RightPersistence.getPersistenceString(rightAction));
    record.setStringValue("fortype", this.forType);
    record.setStringValue("forrole", this.forRole);
    record.setStringValue("foruser", this.forUser);
    return record;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UserRight [rightAction=");
    builder.append(rightAction);
    builder.append(", forType=");
    builder.append(forType);
    builder.append(", forRole=");
    builder.append(forRole);
    builder.append(", forUser=");
    builder.append(forUser);
    builder.append("]");
    return builder.toString();
  }
}

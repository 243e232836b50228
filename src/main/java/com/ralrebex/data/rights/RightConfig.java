/*
 * Holds a flat list of UserRight entries and answers whether a role holds a given right action.
 * Entries come either from stored records via add, or from the add helpers that build them from a
 * role name and a RightType. Role queries consider only entries with no type name, while
 * getUserRightsForType and getUserRightsGroups consider only entries that carry a type name, so
 * the two views never overlap. The list is mutable and getUserRights returns it directly.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.rights.Right.RightType;

import java.util.ArrayList;
import java.util.List;

public class RightConfig {

  /**
   * Keeps insertion order and may hold duplicates; nothing here removes entries, and getUserRights
   * hands out this same list, so changes made through it affect every later query.
   */
  private List<UserRight> userRights = new ArrayList<>();

  /**
   * Constructor
   */
  public RightConfig() {

  }

  /**
   * The UserRight record constructor reads action, type, role and user; an action string with no
   * mapping becomes a null action, which only hasSpecial with a null type can match.
   */
  public void add(Record record) {
    UserRight userRight = new UserRight(record);
    userRights.add(userRight);
  }

  /**
   * Grants both project content rights, so afterwards hasAddContent and hasEditContent are both
   * true for the role.
   */
  public void addModifyConfig(String forRole) {
    addRight(forRole, RightType.ADD_PROJECT_CONTENT);
    addRight(forRole, RightType.EDIT_PROJECT_CONTENT);
  }

  public void addManageUsers(String forRole) {
    UserRight userRight = new UserRight(RightType.MANAGE_USERS, forRole);
    userRights.add(userRight);
  }

  public void addRight(String forRole, RightType rightType) {
    UserRight userRight = new UserRight(rightType, forRole);
    userRights.add(userRight);
  }

  /**
   * true gives READ and false gives READ_AND_WRITE_AND_DELETE; the type name set here keeps the
   * entry out of getForRole, so it shows up only in the type-based views.
   */
  public void addDataRight(boolean readTrueWriteFalse, String forType, String forRole) {
    UserRight userRight =
        new UserRight(readTrueWriteFalse ? RightType.READ : RightType.READ_AND_WRITE_AND_DELETE, forRole);
    userRight.setForType(forType);
    userRights.add(userRight);
  }

  /**
   * This check, like the other has checks, scans the role's untyped entries and returns on the
   * first matching action, or false when the role has none.
   */
  public boolean hasManageUsers(String forRole) {
    List<UserRight> result = getForRole(forRole);
    for (UserRight userRight : result) {
      RightType rightAction = userRight.getRightAction();
      if (rightAction == RightType.MANAGE_USERS) {
        return true;
      }
    }
    return false;
  }

  public boolean hasAddContent(String forRole) {
    List<UserRight> result = getForRole(forRole);
    for (UserRight userRight : result) {
      RightType rightAction = userRight.getRightAction();
      if (rightAction == RightType.ADD_PROJECT_CONTENT) {
        return true;
      }
    }
    return false;
  }

  public boolean hasEditContent(String forRole) {
    List<UserRight> result = getForRole(forRole);
    for (UserRight userRight : result) {
      RightType rightAction = userRight.getRightAction();
      if (rightAction == RightType.EDIT_PROJECT_CONTENT) {
        return true;
      }
    }
    return false;
  }

  public boolean hasModifyNavigation(String forRole) {
    List<UserRight> result = getForRole(forRole);
    for (UserRight userRight : result) {
      RightType rightAction = userRight.getRightAction();
      if (rightAction == RightType.MODIFY_NAVIGATION) {
        return true;
      }
    }
    return false;
  }

  /**
   * General form of the fixed checks above; passing null matches entries whose stored action
   * string had no mapping.
   */
  public boolean hasSpecial(String forRole, RightType rightType) {
    List<UserRight> result = getForRole(forRole);
    for (UserRight userRight : result) {
      RightType rightAction = userRight.getRightAction();
      if (rightAction == rightType) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a new list on each call, so callers can iterate it without touching the stored list.
   */
  private List<UserRight> getForRole(String forRole) {
    List<UserRight> result = new ArrayList<>();
    for (UserRight right : this.userRights) {
      if ((right.getForType() == null) && (EqualsUtil.isEqual(right.getForRole(), forRole))) {
        result.add(right);
      }
    }
    return result;
  }

  public List<UserRight> getUserRights() {
    return userRights;
  }

  public List<UserRight> getUserRightsForType() {
    List<UserRight> result = new ArrayList<>();
    for (UserRight userRight : this.userRights) {
      String forType = userRight.getForType();
      if (forType != null) {
        result.add(userRight);
      }
    }
    return result;
  }

  /**
   * Merges typed entries into one group per type name, in first-seen order. Each entry overwrites
   * its group key's rightData, so the last entry for a type wins; for example READ and then
   * READ_AND_WRITE_AND_DELETE for the same type leave one group with rightData
   * READ_AND_WRITE_AND_DELETE. Entries for different roles with the same type also share one
   * group.
   */
  public List<UserRightGroup> getUserRightsGroups() {
    List<UserRightGroup> result = new ArrayList<>();
    for (UserRight userRight : this.userRights) {
      String typeName = userRight.getForType();
      if (typeName == null) {
        continue;
      }
      // The lookup works because each group created here holds exactly one type name, so its
      // getTypeName returns that name.
      UserRightGroup group = UserRightGroup.getForType(result, typeName);
      if (group == null) {
        group = new UserRightGroup(typeName);
        result.add(group);
      }
      RightType rightAction = userRight.getRightAction();
      group.getKey().setRightData(rightAction);
    }
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("RightConfig [");
    builder.append(userRights);
    builder.append("]");
    return builder.toString();
  }
}

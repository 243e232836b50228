/*
 * Translates between RightType values and the strings stored in right records, and turns lists of
 * role, right and user records into UserRole and User objects. Building roles hands the full list
 * of right records to each role, which picks out its own entries by role name. readUsersAll
 * fetches user records through UserDataAccess and returns an empty list when that read fails.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right.RightType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RightPersistence {

  /**
   * READ, WRITE and DELETE have no entry, so getPersistenceString returns null for them.
   */
  private static final Map<RightType, String> rightPersistence;

  static {
    rightPersistence = new HashMap<>();
    rightPersistence.put(RightType.READ_ONLY, "ReadOnly");
    rightPersistence.put(RightType.READ_AND_WRITE, "ReadWrite");
    rightPersistence.put(RightType.READ_AND_WRITE_AND_DELETE, "ReadWriteDelete");
    rightPersistence.put(RightType.MANAGE_USERS, "ManageUsers");
    rightPersistence.put(RightType.ADD_PROJECT_CONTENT, "AddProjectContent");
    rightPersistence.put(RightType.EDIT_PROJECT_CONTENT, "EditProjectContent");
    rightPersistence.put(RightType.MODIFY_NAVIGATION, "ModifyNavigation");
    rightPersistence.put(RightType.RUN_SCRIPTS, "RunScripts");
    rightPersistence.put(RightType.EDIT_SCRIPTS, "EditScripts");
  }

  public static String getPersistenceString(RightType rightType) {
    return rightPersistence.get(rightType);
  }

  /**
   * Reverse lookup by a linear scan of the map; the stored strings are distinct, so at most one
   * type matches, and an unknown or null string yields null.
   */
  public static RightType getRightType(String persistenceStr) {
    for (Entry<RightType, String> entry : rightPersistence.entrySet()) {
      if (entry.getValue().equals(persistenceStr)) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * Each role record is paired with the whole list of right records; the role constructor filters
   * that list by name, so the list is scanned once per role.
   */
  public static List<UserRole> readRoles(List<Record> roleRecords, List<Record> rightRecords) {
    List<UserRole> result = new ArrayList<>();
    for (Record record : roleRecords) {
      UserRole role = readRole(record, rightRecords);
      result.add(role);
    }
    return result;
  }

  public static UserRole readRole(Record record, List<Record> rightRecordsAll) {
    return new UserRole(record, rightRecordsAll);
  }

  /**
   * A failed read is logged and then treated as no users, so callers cannot tell an error from an
   * empty store.
   */
  public static List<User> readUsersAll(DataHandle handle) {
    List<Record> userRecords = null;
    try {
      userRecords = UserDataAccess.getInstance().readUsersAll(handle);
    } catch (Exception e) {
      Log.error("Error reading users", e);
    }

    if (userRecords != null) {
      return readUsers(userRecords);
    } else {
      return new ArrayList<>();
    }
  }

  public static List<User> readUsers(List<Record> userRecords) {
    List<User> result = new ArrayList<User>();
    for (Record record : userRecords) {
      User user = new User(record);
      result.add(user);
    }
    return result;
  }

  /**
   * Linear search that returns the first user whose id matches, or null when none does.
   */
  public static User getUserWithId(List<User> users, Long userId) {
    for (User user : users) {
      if (EqualsUtil.isEqual(userId, user.getId())) {
        return user;
      }
    }
    return null;
  }
}

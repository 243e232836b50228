/*
 * Collects type names under a shared UserRightKey that holds their rights.
 * RightConfig.getUserRightsGroups creates one group per type name and finds existing groups
 * through getForType.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

public class UserRightGroup {

  private List<String> typeNames;

  private UserRightKey key;

  public UserRightGroup(String typeName) {
    super();
    this.typeNames = new ArrayList<>();
    if (typeName != null) {
      this.typeNames.add(typeName);
    }
    this.key = new UserRightKey();
  }

  public UserRightKey getKey() {
    return key;
  }

  /**
   * Returns null once the group holds more than one name; get(0) throws IndexOutOfBoundsException
   * when the list is empty, as after construction with a null name.
   */
  public String getTypeName() {
    if (typeNames.size() > 1) {
      return null;
    }
    return typeNames.get(0);
  }
  public List<String> getTypeNames() {
    return typeNames;
  }

  /**
   * Groups holding several names report a null name, so a non-null typeName never matches them.
   */
  public static UserRightGroup getForType(List<UserRightGroup> groups, String typeName) {
    for (UserRightGroup group : groups) {
      if (EqualsUtil.isEqual(typeName, group.getTypeName())) {
        return group;
      }
    }
    return null;
  }
}

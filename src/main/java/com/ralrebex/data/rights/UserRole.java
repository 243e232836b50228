/*
 * Represents a named role and its RightConfig, built either empty from a name or from a stored
 * role record plus all right records. The record path first takes the right records whose role
 * matches this name, then adds rights from the role record's own boolean and comma-list fields, so
 * both sources end up in one config. Every has check passes this role's name to the config, so the
 * name must match the forrole of stored rights.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.rights.Right.RightType;

import java.util.List;

/**
 * A user role, e.g. Admin, and its associated rights
 */
public class UserRole {

  /**
   * Persisted database identifier
   */
  private Long id;

  /**
   * Role name, e.g. "Admin"
   */
  private String name;

  /**
   * Role display name, e.g. "Administrator"
   */
  private String displayName;

  /**
   * Associated rights configuration
   */
  private RightConfig rightConfig;

  public UserRole(String name, String displayName) {
    super();
    this.rightConfig = new RightConfig();
    this.name = name;
    this.displayName = displayName;
  }

  /**
   * The name must be read before applyRightRecords, because that filter and every added right use
   * it. The role record's flags are applied after the stored rights, so a right present in both
   * sources appears twice in the config, though the has answers do not change.
   */
  public UserRole(Record record, List<Record> rightRecordsAll) {
    super();
    this.rightConfig = new RightConfig();
    this.id = record.getId();
    this.name = record.getStringValue("role-name");
    this.displayName = record.getStringValue("role-display-name");
    applyRightRecords(rightRecordsAll);
    applyRoleInfo(record);
  }

  /**
   * Each true flag appends one untyped right for this role; calling it again adds duplicates
   * rather than replacing, and a false flag never removes anything.
   */
  public void applyRoleInfo(boolean addContents, boolean editContents, boolean manageUsers, boolean modifyNavigation,
      boolean runScripts, boolean editScripts) {
    if (addContents) {
      this.rightConfig.addRight(this.name, RightType.ADD_PROJECT_CONTENT);
    }
    if (editContents) {
      this.rightConfig.addRight(this.name, RightType.EDIT_PROJECT_CONTENT);
    }
    if (manageUsers) {
      this.rightConfig.addRight(this.name, RightType.MANAGE_USERS);
    }
    if (modifyNavigation) {
      this.rightConfig.addRight(this.name, RightType.MODIFY_NAVIGATION);
    }
    if (runScripts) {
      this.rightConfig.addRight(this.name, RightType.RUN_SCRIPTS);
    }
    if (editScripts) {
      this.rightConfig.addRight(this.name, RightType.EDIT_SCRIPTS);
    }
  }

  private void applyRightRecords(List<Record> rightRecordsAll) {
    for (Record rightRecord : rightRecordsAll) {
      String forRole = rightRecord.getStringValue("forrole");
      // Skips records that belong to other roles; a matching record goes through RightConfig.add,
      // which keeps its type and user fields.
      if (EqualsUtil.isDifferent(this.name, forRole)) {
        continue;
      }
      this.rightConfig.add(rightRecord);
    }
  }

  @Deprecated
  private void applyRoleInfo(Record record) {
    // Boolean wrappers let a missing value count as false through the null checks below.
    Boolean modifyConfig = record.getBooleanValue("right-modify-configuration");
    Boolean manageUsers = record.getBooleanValue("right-manage-users");
    String readAccessStr = record.getStringValue("read-access-to");
    String writeAccessStr = record.getStringValue("write-access-to");

    if ((modifyConfig != null) && modifyConfig) {
      // Modify configuration grants both ADD_PROJECT_CONTENT and EDIT_PROJECT_CONTENT.
      this.rightConfig.addModifyConfig(this.name);
    }
    if ((manageUsers != null) && manageUsers) {
      this.rightConfig.addManageUsers(this.name);
    }

    // Each name from the read list becomes a typed READ entry and each name from the write list a
    // READ_AND_WRITE_AND_DELETE entry. Write entries are added after read entries, so for a type
    // found in both lists getUserRightsGroups keeps the write value.
    List<String> readAccess = StringUtils.splitByComma(readAccessStr);
    List<String> writeAccess = StringUtils.splitByComma(writeAccessStr);
    for (String typeName : readAccess) {
      this.rightConfig.addDataRight(true, typeName, this.name);
    }
    for (String typeName : writeAccess) {
      this.rightConfig.addDataRight(false, typeName, this.name);
    }
  }

  public Long getId() {
    return id;
  }

  /**
   * Each of these checks passes this role's name, so only untyped entries stored under that exact
   * name count.
   */
  public boolean hasManageUsers() {
    return this.rightConfig.hasManageUsers(this.name);
  }

  public boolean hasAddContent() {
    return this.rightConfig.hasAddContent(this.name);
  }

  public boolean hasEditContent() {
    return this.rightConfig.hasEditContent(this.name);
  }

  public boolean hasModifyNavigation() {
    return this.rightConfig.hasModifyNavigation(this.name);
  }

  public boolean hasSpecial(RightType rightType) {
    return this.rightConfig.hasSpecial(this.name, rightType);
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * Returns the live config, so rights added through it change this role's has answers.
   */
  public RightConfig getRightConfig() {
    return this.rightConfig;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UserRole [name=");
    builder.append(name);
    builder.append(",\n displayName=");
    builder.append(displayName);
    builder.append(",\n rightConfig=");
    builder.append(this.rightConfig);
    builder.append("]");
    return builder.toString();
  }
}

/*
 * Pairs a data right with a content right as a value key whose equality and hash use both fields,
 * so two keys holding the same pair compare equal. The shown code sets only rightData, through
 * RightConfig.getUserRightsGroups.
 */
package com.ralrebex.data.rights;

import com.ralrebex.data.rights.Right.RightType;

/**
 * Unique key from rights
 */
public class UserRightKey {

  private RightType rightData;
  private RightType rightContent;

  public UserRightKey() {
    super();
  }

  public void setRightData(RightType rightData) {
    this.rightData = rightData;
  }
  public void setRightContent(RightType rightContent) {
    this.rightContent = rightContent;
  }

  public RightType getRightData() {
    return rightData;
  }

  public RightType getRightContent() {
    return rightContent;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Standard multiply-by-31 combination in which a null field counts as 0; it uses the same two
    // fields as equals, so equal keys always have equal hashes.
    result = (prime * result) + ((this.rightContent == null) ? 0 : this.rightContent.hashCode());
    result = (prime * result) + ((this.rightData == null) ? 0 : this.rightData.hashCode());
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Comparing classes rather than using instanceof means an instance of a subclass never equals
    // a UserRightKey.
    if (getClass() != obj.getClass()) {
      return false;
    }
    UserRightKey other = (UserRightKey)obj;
    // Enum constants are singletons, so comparing references is exact equality and also handles
    // null fields.
    if (this.rightContent != other.rightContent) {
      return false;
    }
    if (this.rightData != other.rightData) {
      return false;
    }
    return true;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UserRightKey [rightData=");
    builder.append(rightData);
    builder.append(", rightContent=");
    builder.append(rightContent);
    builder.append("]");
    return builder.toString();
  }
}

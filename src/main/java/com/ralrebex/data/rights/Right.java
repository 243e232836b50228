package com.ralrebex.data.rights;

/**
 * Mapped right
 */
public class Right {

  /**
   * Right type
   */
  public enum RightType {
    /**
     * Right for read
     */
    READ,
    /**
     * Right for write
     */
    WRITE,
    /**
     * Right for delete
     */
    DELETE,
    /**
     * Right for managing users
     */
    MANAGE_USERS,

    /**
     * Values from here on have a persistence string in RightPersistence; READ, WRITE and DELETE do
     * not, so they are stored as null.
     */
    READ_ONLY,
    READ_AND_WRITE,
    READ_AND_WRITE_AND_DELETE,
    ADD_PROJECT_CONTENT,
    EDIT_PROJECT_CONTENT,
    MODIFY_NAVIGATION,
    RUN_SCRIPTS,
    EDIT_SCRIPTS
  }

  /**
   * Type of the right
   */
  private RightType rightType;

  /**
   * Token of the right
   */
  private String token;

  /**
   * Constructor
   */
  public Right(RightType rightType, String token) {
    this.rightType = rightType;
    this.token = token;
  }

  /**
   * @return true, only if the given type of action needs this right
   */
  public boolean isNeededFor(RightType rightType) {
    // Exact match only; a broader right such as READ_AND_WRITE does not count as READ here.
    return rightType == this.rightType;
  }

  /**
   * The token stays null, so toString prints "null" for it.
   */
  public static Right createForType(RightType rightType) {
    return new Right(rightType, null);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    builder.append(rightType);
    builder.append(", ");
    builder.append(token);
    builder.append("]");
    return builder.toString();
  }

  public RightType getRightType() {
    return rightType;
  }
  public String getToken() {
    return token;
  }
}

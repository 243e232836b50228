/*
 * Names the user, settings, license and action system types, and offers two lookups over them.
 * isUserType recognizes the three user-related names. getSystemTypeDisplayName gives localized
 * labels for two types defined in other constant classes.
 */
package com.ralrebex.data;

import com.ralrebex.common.interfaces.ITypeConstants;
import com.ralrebex.common.lang.L;

/**
 * System type constants
 */
public class SystemTypeConstants implements ITypeConstants {

  // user-related system types
  public static final String USER_TYPE_NAME = "_users";
  public static final String USER_ROLE_TYPE_NAME = "_user-role";
  public static final String USER_RIGHT_TYPE_NAME = "_user-right";

  public static final String USER_APPSETTINGS_TYPE_NAME = "_userpref";

  @Deprecated
  public static final String APPSETTINGS_TYPE_NAME = "_appsettings";

  public static final String LICENSES_TYPE_NAME = "_licenses";

  public static final String MESSAGE = "_message";
  public static final String START_MAILING = "_start_mailing";
  public static final String ADD_EXAMPLE = "_add_example";

  public static final String EDIT_CODE = "_edit_code";
  public static final String EDIT_CODE_EXECUTION = "_edit_code_execution";

  public static final String ADD_SCRIPT = "_add_new_script";


  /**
   * True only for exact, case-sensitive matches of the three names; null returns false because
   * equals is called on the constants.
   */
  public static boolean isUserType(String typeName) {
    if (USER_TYPE_NAME.equals(typeName)
        || USER_ROLE_TYPE_NAME.equals(typeName)
        || USER_RIGHT_TYPE_NAME.equals(typeName)) {
      return true;
    }

    return false;
  }

  /**
   * Returns the localized text for a fixed key via L.get; any other type name, including null,
   * gives null.
   */
  public static String getSystemTypeDisplayName(L.Ln ln, String typeName) {
    if (ModuleTypeConstants.USERSETTINGS_TYPE_NAME.equals(typeName)) {
      return L.get(ln, "Annotations");
    } else if (TypeConstants.TYPE_ACCESS_HISTORY.equals(typeName)) {
      return L.get(ln, "OpenedRecently");
    }

    return null;
  }

}

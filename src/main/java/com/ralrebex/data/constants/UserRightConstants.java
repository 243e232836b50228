/*
 * Names the fields of users and roles that carry rights, logins, passwords and role names. Role
 * fields use hyphens ('role-name') while user fields use underscores ('type_access'), and keys
 * must be matched as written.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to user rights
 */
public class UserRightConstants implements IConstants {

    public static final String ROLES_IN_USER = "roles";

    public static final String USER_LOGIN  = "login";

    public static final String ROLE_DISPLAY_NAME_FIELD = "role-display-name";

    public static final String ROLE_NAME_FIELD = "role-name";

    public static final String USER_TYPE_ACCESS = "type_access";

    public static final String USER_PASSWORD = "password";

    public static final String USER_CHANGE_PASSWORD = "change_password";

    public static final String USER_RIGHT_FOR_ROLE = "forrole";

    public static final String USER_RIGHT_FOR_USER = "foruser";

}

/*
 * Gives user and role attribute names, including the deprecated role right strings. NAME and
 * SETTING_NAME both hold 'name', so they select the same key.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to the user / role
 */
public class UserConstants implements IConstants {

    public static final String NAME = "name";

    public static final String SETTING_NAME = "name";

    public static final String LASTNAME = "lastname";

    public static final String FIRSTNAME = "firstname";

    public static final String RIGHT_ACTION = "action";

    /**
     * applicable for all types
     */
    public static final String ALLOW_ALL_TYPES = "_all";

    /**
     * Deprecated role right identifiers; the annotation makes the compiler warn wherever they are
     * used, but they still compile and keep their values.
     */
    @Deprecated
    public static final String ROLE_MODIFY_CONFIG = "right-modify-configuration";
    @Deprecated
    public static final String ROLE_MANAGE_USERS = "right-manage-users";
    @Deprecated
    public static final String ROLE_READ_ACCESS = "read-access-to";
    @Deprecated
    public static final String ROLE_WRITE_ACCESS = "write-access-to";

}

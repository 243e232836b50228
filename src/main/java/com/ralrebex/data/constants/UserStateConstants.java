package com.ralrebex.data.constants;

/**
 * Constants related to user state storing (= UiStates and UserConfigForType)
 */
public class UserStateConstants {

    /**
     * Keys of one stored user state entry: user, key and value.
     */
    public static final String USER_VALUE_NAME = "user";

    public static final String KEY_VALUE_NAME = "key";

    public static final String VALUE_NAME = "value";

}

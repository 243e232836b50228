package com.ralrebex.common.constant;

/**
 * Language related constants, that do not need external reading from resources.
 */
public class LangConstants {

    /** German */
    public static final String DE = "de";

    /** English */
    public static final String EN = "en";

}

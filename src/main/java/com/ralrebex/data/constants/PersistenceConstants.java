/*
 * Key names for access history entries; ACCESS_HISTORY_PROJECT_NAME is camelCase while the other
 * two are snake_case.
 */
package com.ralrebex.data.constants;

/**
 * Constants used in the persistence layer
 */
public class PersistenceConstants {

    public static final String ACCESS_HISTORY_ACCESS_TIME = "access_time";

    public static final String ACCESS_HISTORY_PROJECT_NAME = "projectName";

    public static final String ACCESS_HISTORY_ACTION_NAME = "action";

}

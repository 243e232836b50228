/*
 * Builds once, at class load, the path to the project config state ("_state", then
 * "projectconfig") and its string form without indices.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.misc.PathSteps;

public class ConfigUtils {

    public final static PathSteps PROJECT_CONFIG_STATE;

    public final static String PROJECT_CONFIG_STATE_PATH_STRING;

    static {
	PROJECT_CONFIG_STATE = PathSteps.get("_state", "projectconfig");
	PROJECT_CONFIG_STATE_PATH_STRING = PROJECT_CONFIG_STATE.getPathStringWithoutIndices();
    }

}

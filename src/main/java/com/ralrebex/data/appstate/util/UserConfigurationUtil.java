/*
 * Stores the user's workspace list in recent preferences as a count under "projects_count" plus
 * one path per index key from AppRecent.getRecentProjectKey. readUserProjects adds one workspace
 * for each index below the stored count. writeConfiguration first resets the keys for the old
 * count, then writes the new count and the paths in list order.
 */
package com.ralrebex.data.appstate.util;

import com.ralrebex.AppPreferences;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.recent.AppRecent;

import java.io.File;
import java.util.List;

/**
 * User configuration helpers
 */
public class UserConfigurationUtil {

    /**
     * Read user projects from preference
     */
    public static void readUserProjects(AppStateUsers appStateUser) {
        int count = getRecentProjectsCount();

        // A missing or unparsable count gives 0, so nothing is read.
        for (int i = 0; i < count; i++) {
            String fileStr = AppPreferences.getValueRecent(AppRecent.getRecentProjectKey(i));
            appStateUser.addUserWorkspace(new File(fileStr));
        }
    }

    /**
     * Write user preferences
     */
    public static void writeConfiguration(AppStateUsers appStateUser) {
        // clear previous values from config, first
        int count = getRecentProjectsCount();
        // Resetting the old keys first means shrinking the list from, for example, five to three
        // leaves no stale entries at indexes 3 and 4.
        for (int i = 0; i < count; i++) {
            AppPreferences.resetValueRecent(AppRecent.getRecentProjectKey(i));
        }

        List<File> list = appStateUser.getUserWorkspaces();
        AppPreferences.setValueRecent("projects_count", "" + list.size());

        int i = 0;
        for (File file : appStateUser.getUserWorkspaces()) {
            AppPreferences.setValueRecent(AppRecent.getRecentProjectKey(i), file.getAbsolutePath());

            i++;
        }
    }

    // ################################################
    // ### Helper
    // ################################################

    private static int getRecentProjectsCount() {
        String countStr = AppPreferences.getValueRecent("projects_count");
        return IntegerUtil.parseInteger(countStr, 0);
    }
}

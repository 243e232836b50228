/*
 * Helpers that move per-user session values between persistent storage and the session, and clear
 * caches and temporary upload files at life-cycle points. The main path is flushUserData, which
 * runs only when the current project is closing. It writes all cached user data, then checks that
 * some user can still manage users, then empties the rights and settings caches.
 * DefaultRecordsLifecycle also calls clearUserRightsCache when user or role records change.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.application.SessionConstants;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.misc.UploadsDeleteUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.uploads.Upload;

import java.util.List;

/**
 * Application life-cycle helper
 * 
 */
public class ApplicationLifecycleUtil {

	/**
	 * Read data from persistent storage so session holds data again
	 * 
	 * @param sessionHandler
	 */
	static public void readUserData(SessionHandler sessionHandler) {

		// Only names listed as persisted for users are read; a null stored value leaves any
		// existing session value untouched rather than clearing it.
		for (String name : SessionConstants.SESSION_VALUES_PERSISTED_FOR_USER) {
			String value;
			value = UserDataAccess.getInstance().getUserValue(null, sessionHandler.getUsername(), name);

			if (value != null) {
			    sessionHandler.getSessionData().setValue(name, value);
			}
		}

	}

	/**
	 * Flushes cached user data out to persistent storage
	 */
	static public void flushUserData() {
	    ProjectInst projectInst = ProjectsManager.getCurrentInstance();

	    // An exception at any step is logged and not rethrown, and the steps after the failing one
	    // are skipped.
	    try {
	        if (projectInst != null && projectInst.getPerformClosing()) {
	            // write all user data
	            UserDataAccess.getInstance().flushCachedDataAll();

	            // The rights check runs while the rights cache is still filled; the cache is
	            // emptied right after it.
	            checkProjectLostManageUsers();

	            clearUserRightsCache();

	            UserDataAccess.getInstance().clearSettingsCachedData();
	        }
	    } catch (Exception e) {
	        Log.error("Error flushing user data", e);
	    }

	}

    static public void clearUserRightsCache() {
		UserDataAccess.getInstance().clearRightsCachedData();
	}

	static public void cleanupTmpFiles(UserState userState) {
		UploadsDeleteUtil.deleteClipboardTempFiles(userState.getUploadsAvailableRecord());
	}

	static public void cleanupUploadedFiles(List<Upload> uploads) {
		for (Upload upload : uploads) {
			UploadsDeleteUtil.deleteUploadsFileIfNecessary(upload);
		}
	}

	/**
	 * Disables users for the project if no user is left with the right to manage users
	 */
	static private void checkProjectLostManageUsers() {
		// Settings stay unchanged on each early return: no current project, a project without
		// users, or at least one user who can still manage users.
		if (!ProjectsManager.hasCurrentInstance()) {
			return;
		}

		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();
		boolean projectHasUsers = projectSettings.getProjectHasUsers();

		if (!projectHasUsers) {
			return;
		}
		
		if (UserRights.hasUserWithRightManageUsers()) {
			return;
		}
				
		// The users flag is turned off and the configuration written inside a config-change data
		// handle that try-with-resources closes; failures are only logged.
		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			projectSettings.setProjectHasUsers(false);
			ProjectsManager.writeProjectConfigurations();
		} catch (Exception e) {
			Log.error("Failed to disable project has users", e);
		}
	}
}

package com.ralrebex.application.rights;

import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemConfiguration;
import com.ralrebex.data.rights.Right.RightType;

public class UserRightsUtil {

	/**
	 * Whether user has right to run scripts
	 * 
	 * @param loginName
	 * @return
	 */
	public static boolean hasRightRunScript(String loginName) {

		SystemConfiguration systemConfig = AppStateSystem.get().getSystemConfiguration();
		// The system-wide switch is checked first; when running scripts is off, no user right can
		// enable it.
		if (!systemConfig.getRunScripts()) {
			return false;
		}
		return UserRights.hasRightSpecial(loginName, RightType.RUN_SCRIPTS);
	}

	/**
	 * Whether user has right to edit scripts
	 * 
	 * @param loginName
	 * @return
	 */
	public static boolean hasRightEditScript(String loginName) {

		SystemConfiguration systemConfig = AppStateSystem.get().getSystemConfiguration();
		// Same rule for editing: the system switch overrides any user right.
		if (!systemConfig.getEditScripts()) {
			return false;
		}
		return UserRights.hasRightSpecial(loginName, RightType.EDIT_SCRIPTS);
	}
}

/*
 * Logs users in by password or token, logs them out, and lets a logged-in user change their
 * password, all against the session held by a SessionHandler. performLogin looks up the user
 * record through SystemDataAccess, checks for a free project license, and only then copies the
 * login and names into the session data. onLoginPerformed runs after those session fields are set
 * and removes the initial user-management rights. performLogout reads the login from the session
 * before destroying it, because the license release and rights-cache clearing need it.
 */
package com.ralrebex.application.system;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.message.MessageManager;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.data.system.SystemDataAccess;

/**
 * User login and logout handling.
 */
public class LoginManager {

	/**
	 * A password that is whitespace only is treated as absent, so "  " becomes null and the lookup
	 * depends on the login or token alone. If the lookup throws, the error is logged and the
	 * method returns without adding a message.
	 */
	public void performLogin(L.Ln ln, String userLogin, String userPasswordPlain, String token, SessionHandler sessionHandler, MessageManager messages) {
		// Only the presence of the password and token is logged, never their values.
		Log.run("Perform login", userLogin, "has password: " + (userPasswordPlain != null), "has token: " + (token != null));

		if (userPasswordPlain != null) {
			userPasswordPlain = userPasswordPlain.trim();
		}

		if (userPasswordPlain != null && userPasswordPlain.trim().isEmpty()) {
			userPasswordPlain = null;
		}

		if (userLogin == null && token == null) {
			return;
		}

		Record userData = null;
		try {
			userData = SystemDataAccess.getInstance().getUserData(userLogin, userPasswordPlain, token, true);
		} catch (Exception e) {
			Log.error("Error reading user data", e);
			return;
		}

		if (userData != null) {
			String userLoginFound = userData.getStringValue("login");
			Log.info("User found", userLoginFound);

			// In the web environment the user's stored "language" value is used, or the default
			// language when there is none. ln is replaced so that the license message below is
			// built in that language.
			if (Environment.isWeb()) {
				String userLanguageSetting = UserDataAccess.getInstance().getUserValue(null, userLoginFound, "language");

				String language = userLanguageSetting;
				if (language == null) {
					language =  AppStateUsers.get().getUserDefaultLanguage();
				}

				sessionHandler.getSessionData().setLanguage(language);
				ln = L.getLn(language);
			}

			// A token-only login arrives with a null userLogin, so the license check uses the
			// login found in the record.
			if (userLogin == null) {
				userLogin = userLoginFound;
			}

			// check licenses
			LicenseResult error = LicenseManager.getLicenseInProject(userLogin);
			// On denial, the user is not logged in and the session keeps a message and the key
			// "missing_licenses". With a paid license the message includes the license count.
			if (error.isDenied()) {
				UserLicense userLicense = AppStateUsers.get().getUserLicense();
				String message;
				if (userLicense.hasPaidLicense()) {
					message = L.replaced(ln, "LicenseLimitReached", "" + userLicense.getCount());
				} else {
					message = L.get(ln, "LicenseLimitAnonymousReached");
				}
				sessionHandler.getSessionData().setValue("login_failed_message", message);
				sessionHandler.getSessionData().setValue("login_failed_key", "missing_licenses");
				messages.addError(null, null);
				return;
			}

			// The password is removed from the record before its values are copied into the
			// session.
			userData.setStringValue("password", null);

			// after this, the user is considered logged-in
			sessionHandler.getSessionData().setUserLogin(userData.getStringValue("login"));
			sessionHandler.getSessionData().setUserFirstname(userData.getStringValue("firstname"));
			sessionHandler.getSessionData().setUserLastname(userData.getStringValue("lastname"));
			sessionHandler.getUserState().setChangePassword(userData.getBooleanValue("change_password"));

			// The session must already hold the user when this runs.
			onLoginPerformed(sessionHandler);
		} else {
			Log.info("Login failed", userLogin);
			messages.addError(null, null);
		}
	}

	// logout the user
	public void performLogout(SessionHandler sessionHandler) {
		// The login is read first because destroySession at the end removes it, and the license
		// release and cache clearing both need it.
		String userLogin = sessionHandler.getUserLogin();

		// release the license held in the project
		LicenseManager.destroyLicenseInProject(userLogin, null);

		UserDataAccess.getInstance().clearRightsCachedData(userLogin);

		sessionHandler.destroySession();
	}

	/**
	 * Returns null on success, on a missing argument, when nobody is logged in, or when no record
	 * matches the old password. Returns a CHANGE_PASSWORD command after putting an error text into
	 * the user state.
	 */
	public Command performChangePassword(SessionHandler sessionHandler, L.Ln ln, String oldPassword, String newPassword1, String newPassword2) {
		if (oldPassword == null || newPassword1 == null || newPassword2 == null) {
			return null;
		}

		// Not logged in?
		if (!sessionHandler.isUserLoggedIn()) {
			return null;
		}

		Command commandReload = new Command(CommandPath.CHANGE_PASSWORD);

		try {
			// get user data
			String userLogin = sessionHandler.getUserLogin();
			// The old password is passed to the lookup, and a null result ends the attempt without
			// an error text.
			Record userData = SystemDataAccess.getInstance().getUserData(userLogin, oldPassword, null, false);
			if (userData == null) {
				return null;
			}

			// The two new entries are compared before the old password is checked.
			boolean newPasswordOk = EqualsUtil.equalsNullSafe(newPassword1, newPassword2);
			if (!newPasswordOk) {
				setError(sessionHandler, L.get(ln, "PasswordsDoNotMatch"));
				return commandReload;
			}

			// check password is correct
			String currentPassword = userData.getStringValue("password");
			// A missing stored password is compared as an empty string.
			if (currentPassword == null) {
				currentPassword = "";
			}
			// The comparison is on encoded forms, using the same encoding that is applied to the
			// new password below.
			String oldPasswordEncoded = Utils.encodeAndBase64(oldPassword);
			if (EqualsUtil.isEqual(currentPassword, oldPasswordEncoded)) {
				// set new password
				Record userDataNew = userData.createCopy();
				userDataNew.setStringValue("password", Utils.encodeAndBase64(newPassword1));
				userDataNew.setBooleanValue("change_password", false);
				// The update receives both the original record and the changed copy, and the
				// session flag is cleared afterwards to match the stored value.
				SystemDataAccess.getInstance().updateUserData(userData, userDataNew);
				sessionHandler.getUserState().setChangePassword(false);
				return null;
			} else {
				setError(sessionHandler, L.get(ln, "LoginErrorOldPassword"));
				return commandReload;
			}

		} catch (Exception e) {
			Log.error("Error changing user password", e);
			// The exception message is appended after the localized "Error" label.
			setError(sessionHandler, L.getColSp(ln, "Error") + e.getMessage());
			return commandReload;
		}
	}

	private void onLoginPerformed(SessionHandler sessionHandler) {
		// remove the initial user management rights
		Record rightsRecord = sessionHandler.getUserState().getRightsRecord();
		rightsRecord.removeSubrecord("manage_users_initial");
	}

	private static void setError(SessionHandler sessionHandler, String errortext) {
		sessionHandler.getUserState().setError(errortext);
	}

	/**
	 * Only SHOW_LOGIN_SINGLE_PAGE and SHOW_PROJECTS give false, and every other command path gives
	 * true.
	 */
	public static boolean getCommandNeedsPasswordChange(Command command) {
		if (command.equalsPath(CommandPath.SHOW_LOGIN_SINGLE_PAGE)) {
			return false;
		}

		if (command.equalsPath(CommandPath.SHOW_PROJECTS)) {
			return false;
		}

		return true;
	}

}

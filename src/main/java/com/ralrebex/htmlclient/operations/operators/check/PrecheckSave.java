/*
 * Runs validation checks before a save. Each check collects localized messages, adds them to the
 * user state as session errors for later rendering, and returns true when any were found, so the
 * caller can cancel the save.
 */
package com.ralrebex.htmlclient.operations.operators.check;

import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.htmlclient.pages.user.ConfigUserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Savings checks before save & co 
 *
 */
public class PrecheckSave {

	/**
	 * Only a batch of exactly one "_users" record is checked. Any other batch passes with no
	 * messages, though an empty list is still handed to the user state.
	 */
	public static boolean hasErrorOnSave(L.Ln ln, UserState userState, List<Record> records) {
		List<String> errorMessages = new ArrayList<String>();

		if (records.size() == 1) {
			Record record = records.get(0);
			if (EqualsUtil.isEqual("_users", record.getTypeName())) {
				if (record.getId() == null) { // only for new users
					List<Record> readUsersAll = new ArrayList<Record>();
					try {
						readUsersAll = UserDataAccess.getInstance().readUsersAll(null);
					} catch (Exception e) {
						Log.error("Error reading users", e);
						errorMessages.add("Error reading users: " + e.getMessage());
					}

					User userNew = new User(record);

					List<User> usersExisting = RightPersistence.readUsers(readUsersAll);
					for (User user : usersExisting) {
						// One message is added for each existing user with the same login, so
						// duplicate stored logins give several messages.
						if (EqualsUtil.isEqual(user.getLogin(), userNew.getLogin())) {
							errorMessages.add(L.replaced(ln, "UserExists", userNew.getLogin()));
						}
					}

				}
			}
		}

		userState.addSessionErrorMessages(errorMessages);
		return !errorMessages.isEmpty();
	}

	public static boolean hasErrorSaveRole(L.Ln ln, UserState userState, String newRoleName) {
		List<String> errorMessages = new ArrayList<String>();

		UserRole role = null;
		try {
			role = ConfigUserUtil.getRole(newRoleName);
		} catch (Exception e) {
			Log.error("Error reading roles", e);
		}

		if (role != null) {
			errorMessages.add(L.replaced(ln, "RoleExists", newRoleName));
		}

		userState.addSessionErrorMessages(errorMessages);
		return !errorMessages.isEmpty();
	}

}

/*
 * Loads all user roles from the application users configuration by reading role records and right
 * records and merging them with RightPersistence.readRoles; getRole scans that list for an exact
 * name match.
 */
package com.ralrebex.htmlclient.pages.user;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.UserRole;

import java.util.List;

public class ConfigUserUtil {

	public static List<UserRole> getRoles() throws Exception {

		List<Record> roleRecords = DataHandle.readRecords(DataContext.createAppUsersConfig(), "_user-role", null);
		List<Record> rightRecords = DataHandle.readRecords(DataContext.createAppUsersConfig(), "_user-right", null);

		return RightPersistence.readRoles(roleRecords, rightRecords);
	}

	public static UserRole getRole(String roleName) throws Exception {

		// Reloads every call; returns the first equal name, otherwise null.
		List<UserRole> roles = getRoles();

		for (UserRole role : roles) {
			if (EqualsUtil.isEqual(roleName, role.getName())) {
				return role;
			}
		}

		return null;
	}
}

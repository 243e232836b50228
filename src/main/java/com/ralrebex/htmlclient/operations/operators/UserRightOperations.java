/*
 * Manages "_user-right" records that grant an action to a user or a role, mostly for a type, and
 * the roles list on "_users" records. Methods that take a DataHandle only queue inserts, updates
 * or deletes without history and leave performChanges to the caller. applyUserRightsForUser and
 * replaceRightsForUser open their own handle on the app users config, commit on it, and log any
 * failure instead of throwing.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right.RightType;
import com.ralrebex.data.rights.RightPersistence;

import java.util.ArrayList;
import java.util.List;

public class UserRightOperations {

	/**
	 * Add or update user rights for given type
	 *
	 * @param userlogin
	 * @param oldTypeName
	 * @param typeName
	 */
	public static void applyUserRightsForUser(String userlogin, String oldTypeName, String typeName) {

		// The handle is closed by try-with-resources, and queued changes are committed only by
		// performChanges, so an exception before that drops all of them.
		try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {

			// A non-null oldTypeName means a rename, whose existing rights are moved to the new
			// name; otherwise a new type gets two rights for the creating user. If both
			// oldTypeName and userlogin are null, nothing is queued.
			if (oldTypeName != null) {
				// editing/renaming existing: update types in existing user-rights
				updateUserRight(handle, oldTypeName, typeName);
			}
			else {
				// new table: add rights for current user
				if (userlogin != null) {
					addRightForUser(handle, userlogin, typeName, RightType.READ_AND_WRITE_AND_DELETE);
					addRightForUser(handle, userlogin, typeName, RightType.EDIT_PROJECT_CONTENT);
				}
			}

			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Failed to apply table changes (rights)", e);
		}
	}

	/**
	 * Queues deletion of every right whose forrole matches roleName, whatever its type or action.
	 */
	public static void deleteAllRights(DataHandle handle, String roleName) throws Exception {

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("forrole", roleName);

		List<Record> rightRecords = handle.readRecords("_user-right", conditions);

		for (Record record : rightRecords) {
			handle.addDeleteIgnoreHistory(record.getRecordId());
		}
	}

	/**
	 * Strips roleName from each matching user's comma-separated roles, e.g. "admin,editor,viewer"
	 * without "editor" becomes "admin,viewer"; users without the role are left untouched.
	 */
	public static void roleDeleted(DataHandle handle, String roleName) throws Exception {

		List<Record> allUsers = handle.readRecords("_users", null);

		for (Record userRecord : allUsers) {

			String rolesStr = userRecord.getStringValue("roles");
			List<String> roles = StringUtils.splitByComma(rolesStr);
			if (roles.contains(roleName)) {

				roles.remove(roleName);
				userRecord.setStringValue("roles", StringUtils.joinWithComma(roles));

				handle.addUpdateIgnoreHistory(userRecord);
			}
		}
	}

	/**
	 * The new right names only a role and an action; no foruser or fortype is set here.
	 */
	public static void addRightForRole(DataHandle handle, String roleName, RightType rightType) {

		Record record = new Record("_user-right");
		record.setStringValue("forrole", roleName);
		record.setStringValue("action", RightPersistence.getPersistenceString(rightType));

		handle.addInsertIgnoreHistory(record);
	}

	/**
	 * The action sub-group, built with false, lists the two rights that applyUserRightsForUser
	 * grants on creation, and the second sub-group requires no role, some user and the old type
	 * name.
	 */
	public static void removeUserRights(DataHandle handle, String oldTypeName) throws Exception {

		ReadConditions conditionsRoot = new ReadConditions(true);
		ReadConditions conditionsRights = new ReadConditions(false);
		ReadConditions conditionsUserAndType = new ReadConditions(true);

		conditionsRights.addStringIsCondition("action", RightPersistence.getPersistenceString(RightType.READ_AND_WRITE_AND_DELETE));
		conditionsRights.addStringIsCondition("action", RightPersistence.getPersistenceString(RightType.EDIT_PROJECT_CONTENT));
		conditionsUserAndType.addStringIsCondition("forrole", null);
		conditionsUserAndType.addStringIsNotCondition("foruser", null);
		conditionsUserAndType.addStringIsCondition("fortype", oldTypeName);
		conditionsRoot.addSubcondition(conditionsRights);
		conditionsRoot.addSubcondition(conditionsUserAndType);

		List<Record> toDelete = handle.readRecords("_user-right", conditionsRoot);
		handle.addDeleteIgnoreHistory(toDelete);
	}

	/**
	 * Targets role rights on the old type: forrole set, foruser empty, any action.
	 */
	public static void removeRoleRights(DataHandle handle, String oldTypeName) throws Exception {

		ReadConditions conditionsRoot = new ReadConditions(true);
		ReadConditions conditionsUserAndType = new ReadConditions(true);

		conditionsUserAndType.addStringIsNotCondition("forrole", null);
		conditionsUserAndType.addStringIsCondition("foruser", null);
		conditionsUserAndType.addStringIsCondition("fortype", oldTypeName);
		conditionsRoot.addSubcondition(conditionsUserAndType);

		List<Record> toDelete = handle.readRecords("_user-right", conditionsRoot);
		handle.addDeleteIgnoreHistory(toDelete);
	}


	/**
	 * Deletes the user's typed rights whose type is not in newTypeNames, e.g. rights for A, B and
	 * C with [A, C] lose only B; rights for new types are not added here, and nothing is committed
	 * when nothing is deleted.
	 */
	public static void replaceRightsForUser(String loginNameEdited, List<String> newTypeNames) {

		try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {

			// list all rights of user
			ReadConditions readConditions = new ReadConditions(true);
			readConditions.addStringIsCondition("foruser", loginNameEdited);

			List<Record> toDelete = new ArrayList<Record>();

			List<Record> rightRecords = handle.readRecords("_user-right", readConditions);
			for (Record record : rightRecords) {

				String createdTypeName = record.getStringValue("fortype");

				if (createdTypeName == null) {
					// no type, leave this
					continue;
				}

				if (!newTypeNames.contains(createdTypeName)) {
					toDelete.add(record);
				}
			}

			if (!toDelete.isEmpty()) {

				handle.addDeleteIgnoreHistory(toDelete);
				handle.performChanges();
			}
		}
		catch (Exception e) {
			Log.error("Failed to apply table changes (rights)", e);
		}
	}


	/**
	 * Replace any right with parameter old table for user with new table
	 *
	 * @param handle
	 * @param oldTypeName
	 * @param newTypeName
	 * @throws Exception
	 */
	private static void updateUserRight(DataHandle handle, String oldTypeName, String newTypeName) throws Exception {

		// Same action sub-group as removeUserRights, but without requiring foruser to be set; the
		// matching rights are rewritten to point at the new type name, so the holders keep them
		// after a rename.
		ReadConditions conditionsRoot = new ReadConditions(true);
		ReadConditions conditionsRights = new ReadConditions(false);
		ReadConditions conditionsUserAndType = new ReadConditions(true);

		conditionsRights.addStringIsCondition("action", RightPersistence.getPersistenceString(RightType.READ_AND_WRITE_AND_DELETE));
		conditionsRights.addStringIsCondition("action", RightPersistence.getPersistenceString(RightType.EDIT_PROJECT_CONTENT));
		conditionsUserAndType.addStringIsCondition("forrole", null);
		conditionsUserAndType.addStringIsCondition("fortype", oldTypeName);
		conditionsRoot.addSubcondition(conditionsRights);
		conditionsRoot.addSubcondition(conditionsUserAndType);

		List<Record> toUpdate = handle.readRecords("_user-right", conditionsRoot);
		for (Record record : toUpdate) {

			record.setStringValue("fortype", newTypeName);

			handle.addUpdateIgnoreHistory(record);
		}
	}

	/**
	 * Add right of given type for given user to database.
	 *
	 * @param handle
	 * @param username
	 * @param typeName
	 * @param rightType
	 */
	private static void addRightForUser(DataHandle handle, String username, String typeName, RightType rightType) {

		// Leaves forrole unset, which is what the forrole-is-null conditions in updateUserRight
		// and removeUserRights select on.
		Record record = new Record("_user-right");
		record.setStringValue("foruser", username);
		record.setStringValue("fortype", typeName);
		record.setStringValue("action", RightPersistence.getPersistenceString(rightType));

		handle.addInsertIgnoreHistory(record);
	}

}

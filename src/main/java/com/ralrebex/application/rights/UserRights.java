package com.ralrebex.application.rights;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.Right.RightType;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

public class UserRights {

	/**
	 * Check right for command
	 * 
	 * @param loginName
	 * @param typeName
	 * @param command
	 * @return
	 */
	public static boolean hasRightForCommand(String loginName, String typeName, Command command) {

		// Without a current project no rights apply, so every command is allowed; the same holds
		// when the project has no users.
		if (!ProjectsManager.hasCurrentInstance()) {
			return true;
		}
		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();

		boolean projectHasUsers = projectSettings.getProjectHasUsers();
		if (!projectHasUsers) {
			return true;
		}

		boolean needsLogin = projectSettings.getProjectNeedsLogin();
		if (loginName == null && needsLogin) {
			// no login, but login needed
			return false;
		}

		// allow system command ADD_PROJECT_CONTENT when the user may add content
		if (command.equalsPath(CommandPath.ADD_PROJECT_CONTENT)) {
			boolean hasRight = hasRightAddContent(loginName);
			// Without this right, fall through to the type checks below instead of denying at
			// once.
			if (hasRight) {
				return true;
			}
		}

		// allow system command INSERT_HTML with general read right
		if (command.equalsPath(CommandPath.INSERT_HTML)) {
			if (hasGeneralRight(loginName, projectSettings, RightType.READ)) {
				return true;
			}
		}

		// Special commands not granted above also reach here; with no type name every remaining
		// command is denied.
		if (typeName != null) {

			boolean isReadCommand = command.isReadCommand();
			boolean isWriteCommand = command.isWriteCommand();
			boolean isDeleteCommand = command.isDeleteCommand();

			// The general right (known or unknown user) is checked before the per-type right; any
			// exception while reading rights denies.
			try {
				if (isReadCommand) {

					boolean hasGeneralRight = hasGeneralRight(loginName, projectSettings, RightType.READ);
					if (hasGeneralRight) {
						return true;
					}
					return UserDataAccess.getInstance().hasRightsReadForType(loginName, typeName);

				} else if (isWriteCommand) {

					boolean hasGeneralRight = hasGeneralRight(loginName, projectSettings, RightType.WRITE);
					if (hasGeneralRight) {
						return true;
					}
					return UserDataAccess.getInstance().hasRightsWriteForType(loginName, typeName);

				} else if (isDeleteCommand) {

					boolean hasGeneralRight = hasGeneralRight(loginName, projectSettings, RightType.DELETE);
					if (hasGeneralRight) {
						return true;
					}
					return UserDataAccess.getInstance().hasRightsDeleteForType(loginName, typeName);
				}
				// for unknown command type not allowed
				return false;

			} catch (Exception e) {
				Log.error("Error reading right", e);
				return false;
			}
		}

		return false;
	}

	/**
	 * Project-level check only; it denies when the current settings are null (see hasRight).
	 */
	public static boolean hasRightAddContent(String loginName) {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		return hasRight(loginName, settings, RightType.ADD_PROJECT_CONTENT);
	}

	/**
	 * Check if there is right for project, or for the type
	 * 
	 * @param loginName
	 * @param typeName
	 * @return
	 */
	public static boolean hasRightEditContent(String loginName, String typeName) {

		// Goes through hasRightForType, so it allows when there is no current project.
		return hasRightForType(loginName, typeName, RightType.EDIT_PROJECT_CONTENT);
	}

	/**
	 * Checks if there is right for project (and general rights)
	 * 
	 * @param loginName
	 * @return
	 */
	public static boolean hasRightEditContentForProject(String loginName) {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		return hasRight(loginName, settings, RightType.EDIT_PROJECT_CONTENT);
	}

	public static boolean hasRightModifyNavigation(String loginName) {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		return hasRight(loginName, settings, RightType.MODIFY_NAVIGATION);
	}

	public static boolean hasRightManageUsers(String loginName) {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		return hasRight(loginName, settings, RightType.MANAGE_USERS);
	}

	public static boolean hasRightSpecial(String loginName, RightType rightType) {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		return hasRight(loginName, settings, rightType);
	}

	/**
	 * Get list of users with right to manage users
	 * 
	 * @return
	 */
	public static List<User> getUsersWithRightManageUsers() {

		List<User> found = new ArrayList<>();

		// Each user is checked separately through hasRightManageUsers; the result is empty when no
		// user qualifies.
		List<User> users = RightPersistence.readUsersAll(null);
		for (User user : users) {
			boolean hasRight = UserRights.hasRightManageUsers(user.getLogin());
			if (hasRight) {
				found.add(user);
			}
		}

		return found;
	}

	/**
	 * Check if there is at least one user with the right to manage users
	 * 
	 * @return
	 */
	public static boolean hasUserWithRightManageUsers() {

		ProjectSettings settings = ProjectsManager.getCurrentSettings();
		// An unknown user holding the right counts as someone able to manage users, so the user
		// scan is skipped.
		if (settings.hasRightUnknownUser(RightType.MANAGE_USERS)) {
			return true;
		}

		return !getUsersWithRightManageUsers().isEmpty();
	}

	public static boolean hasRightForView(String loginName, ViewConfig viewConfig) {

		// A view is allowed exactly when its type is readable.
		String typeName = viewConfig.getTypeName();

		return hasRightReadForType(loginName, typeName);
	}

	/**
	 * Read for type
	 * 
	 * @param loginName
	 * @param typeName
	 * @return
	 */
	public static boolean hasRightReadForType(String loginName, String typeName) {

		return hasRightForType(loginName, typeName, RightType.READ);
	}

	/**
	 * Write for type
	 * 
	 * @param loginName
	 * @param typeName
	 * @return
	 */
	public static boolean hasRightWriteForType(String loginName, String typeName) {

		return hasRightForType(loginName, typeName, RightType.WRITE);
	}

	/**
	 * Delete for type
	 * 
	 * @param loginName
	 * @param typeName
	 * @return
	 */
	public static boolean hasRightDeleteForType(String loginName, String typeName) {

		return hasRightForType(loginName, typeName, RightType.DELETE);
	}

	/**
	 * Whether write right is missing
	 * 
	 * @param userLogin
	 * @param typeName
	 * @return
	 */
	public static boolean missingRightWrite(String userLogin, String typeName) {

		// system types always pass, no problems
		if (TypeDefinitionInfo.isSystemType(typeName)) {
			return false;
		}

		boolean rightMissing;
		// User and role types need the manage-users right instead of the write right for the type.
		if (CmdInfo.isUserOrRoleType(typeName)) {
			// user rights must be checked differently
			rightMissing = !UserRights.hasRightManageUsers(userLogin);
		} else {
			rightMissing = !UserRights.hasRightWriteForType(userLogin, typeName);
		}

		return rightMissing;
	}

	/**
	 * Whether delete right is missing
	 * 
	 * @param userLogin
	 * @param typeName
	 * @return
	 */
	public static boolean missingRightDelete(String userLogin, String typeName) {

		// system types always pass, no problems
		if (TypeDefinitionInfo.isSystemType(typeName)) {
			return false;
		}

		boolean rightMissing;
		// Same rule as for writing: users and roles need the manage-users right instead of the
		// delete right.
		if (CmdInfo.isUserOrRoleType(typeName)) {
			// user rights must be checked differently
			rightMissing = !UserRights.hasRightManageUsers(userLogin);
		} else {
			rightMissing = !UserRights.hasRightDeleteForType(userLogin, typeName);
		}

		return rightMissing;
	}

	public static boolean missingRightRead(String userLogin, String typeName) {

		// There is no system-type exemption here; config, user and role types are already readable
		// inside hasRightForType.
		return !hasRightReadForType(userLogin, typeName);
	}

	/*

	@Note
	====
	
	Read for type has to be treated differently: all
	have read right for type-related configurations.
	
	Same for user and role types.
	
	*/

	private static boolean hasRight(String loginName, ProjectSettings projectSettings, RightType rightType) {

		// Order matters: null settings deny, a project without users allows, anonymous access
		// under required login denies, then the general right, then the stored per-user right.
		if (projectSettings == null) {
			return false;
		}

		boolean projectHasUsers = projectSettings.getProjectHasUsers();
		if (!projectHasUsers) {
			return true;
		}

		boolean needsLogin = projectSettings.getProjectNeedsLogin();
		if (loginName == null && needsLogin) {
			// no login, but login needed
			return false;
		}

		boolean hasGeneralRight = hasGeneralRight(loginName, projectSettings, rightType);
		if (hasGeneralRight) {
			return true;
		}

		try {
			// A failed lookup is logged and treated as no right.
			boolean hasRight = UserDataAccess.getInstance()
					.hasRight(loginName, Right.createForType(rightType));
			if (!hasRight) {
				return false;
			}

		} catch (Exception e) {
			Log.error("Error reading right", e);
			return false;
		}

		return true;
	}

	/**
	 * Check right for type, either
	 * 
	 * 1. right to run, from loginName and/or general rights,
	 * 
	 * 2. there are right definitions for the type
	 * 
	 * Result is, whether user has the right for the type or not
	 * 
	 * @param loginName
	 * @param typeName
	 * @param rightType
	 * @return
	 */
	private static boolean hasRightForType(String loginName, String typeName, RightType rightType) {

		if (!ProjectsManager.hasCurrentInstance()) {
			// if there is no project, there are no rights to check
			return true;
		}

		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();

		boolean projectHasUsers = projectSettings.getProjectHasUsers();
		if (!projectHasUsers) {
			return true;
		}

		// some configuration record types are always allowed
		if (rightType == RightType.READ) {
			// This READ exemption comes before the login check, so even an anonymous caller may
			// read these types when login is required.
			if (CmdInfo.isTypeRelatedConfig(typeName) || CmdInfo.isUserOrRoleType(typeName)) {
				return true;
			}
		}

		boolean needsLogin = projectSettings.getProjectNeedsLogin();
		if (loginName == null && needsLogin) {
			// no login, but login needed
			return false;
		}

		boolean hasGeneralRight = hasGeneralRight(loginName, projectSettings, rightType);
		if (hasGeneralRight) {
			return true;
		}

		// Right types other than READ, WRITE, DELETE and EDIT_PROJECT_CONTENT never set this, so
		// they are denied; an exception also leaves it false.
		boolean hasRights = false;
		try {
			if (rightType == RightType.READ) {
				hasRights = UserDataAccess.getInstance().hasRightsReadForType(loginName, typeName);
			} else if (rightType == RightType.WRITE) {
				hasRights = UserDataAccess.getInstance().hasRightsWriteForType(loginName, typeName);
			} else if (rightType == RightType.DELETE) {
				hasRights = UserDataAccess.getInstance().hasRightsDeleteForType(loginName, typeName);

			}
			if (rightType == RightType.EDIT_PROJECT_CONTENT) {
				hasRights = UserDataAccess.getInstance().hasRightEditContentForType(loginName, typeName);
			}

		} catch (Exception e) {
			Log.error("Error reading right", e);
		}

		if (hasRights) {
			return true;
		}

		return false;
	}

	/**
	 * Has general right
	 * 
	 * @param loginName
	 * @param projectSettings
	 * @param rightType
	 * @return
	 */
	private static boolean hasGeneralRight(String loginName, ProjectSettings projectSettings, RightType rightType) {

		// A null login name means an unknown user; exactly one of the two project-wide right sets
		// applies.
		if (loginName == null && projectSettings.hasRightUnknownUser(rightType)) {
			return true;
		}
		if (loginName != null && projectSettings.hasRightKnownUser(rightType)) {
			return true;
		}

		return false;
	}
}

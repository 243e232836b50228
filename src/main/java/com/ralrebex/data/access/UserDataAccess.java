/*
 * Caches user preference values, per-project user settings and rights checks behind one lazily
 * created instance. getUserValue looks in the cache first, then reads "_userpref" records and
 * caches either the value or a marker for a missing one. setUserValue only changes the cache, and
 * the flush methods write cached values back through a DataHandle. hasRight first looks up a
 * cached outcome. If there is none, it loads the user record, checks the comma-separated roles
 * (loading each role's token sets on demand), then checks direct user right records, and caches
 * the result. The clear methods drop these caches so that later calls read the database again.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.intf.IUserDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.Right.RightType;
import com.ralrebex.data.rights.RightConfig;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.UserRightGroup;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.user.UserDataCache;
import com.ralrebex.data.user.UserDataKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Data access for user specific settings
 * 
 */
public class UserDataAccess extends BaseDataAccess implements IUserDataAccess {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static IUserDataAccess instance = null;

	/**
	 * Keyed by getRightKeyString and holding both granted and denied outcomes of hasRight, so
	 * neither is read from the database again until the rights cache is cleared.
	 */
	private final HashMap<String, Boolean> user2Right = new HashMap<>();
	/**
	 * User records by login name, filled by readUserDataAndCache and reused by hasRole and
	 * hasRight.
	 */
	private final HashMap<String, com.ralrebex.common.data.Record> userData = new HashMap<>();
	/**
	 * Type tokens a role may read. hasRightInRoles treats a missing entry as a role not yet
	 * loaded, so a role with no readable group is loaded again on each check.
	 */
	private final HashMap<String, Set<String>> role2ReadAccess = new HashMap<>();
	private final HashMap<String, Set<String>> role2WriteAccess = new HashMap<>();
	private final HashMap<String, Set<String>> role2DeleteAccess = new HashMap<>();
	/**
	 * Special rights per role; applyTokensForRole both adds and removes flags so the set matches
	 * the role's current config.
	 */
	private final HashMap<String, Set<RightType>> role2SpecialRight = new HashMap<>();

	/**
	 * Global preference values, looked up with the app user state context.
	 */
	private UserDataCache userDataCache = new UserDataCache();

	/**
	 * One preference cache per project name, created on first access and used with a null context.
	 */
	private Map<String, UserDataCache> userProjectsDataCache = new HashMap<>();

	/**
	 * Stored in the caches in place of a missing value so repeated lookups skip the database;
	 * getters turn it back into null.
	 */
	public static final String USER_VALUE_IS_NULL = "---USER_VALUE_IS_NULL---";

	/**
	 * The null check and assignment are not synchronized.
	 */
	public static IUserDataAccess getInstance() {
		if (instance == null) {
			instance = new UserDataAccess();
		}

		return instance;
	}

	@Override
	public void clearRightsCachedData() {
		this.user2Right.clear();
		this.userData.clear();

		this.role2ReadAccess.clear();
		this.role2WriteAccess.clear();
		this.role2DeleteAccess.clear();
		this.role2SpecialRight.clear();
	}

	@Override
	public void clearRightsCachedData(String loginName) {
		Iterator<Entry<String, Boolean>> it = this.user2Right.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, Boolean> next = it.next();
			String key = next.getKey();
			if (key.startsWith(loginName + "_")) {
				it.remove();
			}
		}
		// Role token sets are shared by all users and are kept.
		this.userData.remove(loginName);
	}

	@Override
	public void clearSettingsCachedData() {
		// setUserValue only writes to the cache, so values not yet flushed are lost here.
		this.userDataCache.clear();
		this.userProjectsDataCache.clear();
	}

	@Override
	public String getUserValue(DataHandle handle, String username, String name) {
		IDataContext context = DataContext.createAppUserState();

		// A cache hit may be the marker, which reads as null without touching the database.
		String value = this.userDataCache.getValue(context, username, name);
		if (value != null) {
			if (USER_VALUE_IS_NULL.equals(value)) {
				// we store a marker value for values that are not set,
				// to prevent multiple DB reads for the missing value
				return null;
			}
			return value;
		}

		// Matches on user and setting name; when several records match, only the first is used.
		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("user", username);
		condition.addStringIsCondition("settingtype", name);

		List<com.ralrebex.common.data.Record> existing = null;

		boolean closeHandle = false;
		try {
			if (handle == null) {
				closeHandle = true;
				handle = DataHandle.create(context);
			}
			existing = handle.readRecords("_userpref", condition);
		}
		catch (Exception e) {
			Log.warning("Error reading user value", e.getMessage());
		}
		finally {
			if (closeHandle && handle != null) {
				try {
					handle.close();
				}
				catch (Exception e) {
					Log.error("Error closing handle", e);
				}
			}
		}

		if (existing == null) {
			return null;
		}

		if (!existing.isEmpty()) {
			String valueFound = existing.get(0).getStringValue("tag");

			// The found value is cached before the marker check, so a stored marker is also
			// remembered.
			this.userDataCache.setValue(context, username, name, valueFound);

			// A stored marker also reads back as null.
			if (USER_VALUE_IS_NULL.equals(valueFound)) {
				return null;
			}

			return valueFound;
		}
		// No record found: the marker is cached, so later calls for this name return null from the
		// cache.
		this.userDataCache.setValue(context, username, name, USER_VALUE_IS_NULL);

		return null;
	}

	@Override
	public boolean getUserValueEquals(DataHandle handle, String username, String name, String valueForEquals) {
		String value = getUserValue(handle, username, name);
		if (valueForEquals.equals(value)) {
			return true;
		}
		return false;
	}

	@Override
	public String getUserValueOrProjectUserValue(DataHandle handle, String projectName, String username, String name) {
		String projectUserValue = getProjectUserValueInternal(handle, projectName, username, name);
		if (projectUserValue != null && !USER_VALUE_IS_NULL.equals(projectUserValue)) {
			return projectUserValue;
		}

		return getUserValue(handle, username, name);
	}

	@Override
	public String getProjectUserValue(DataHandle handle, String projectName, String username, String name) {
		String projectUserValue = getProjectUserValueInternal(handle, projectName, username, name);
		if (projectUserValue != null && !USER_VALUE_IS_NULL.equals(projectUserValue)) {
			return projectUserValue;
		}

		return null;
	}

	/**
	 * May return the marker, so both public callers filter it out. projectName only selects the
	 * cache; the AuxDataAccess lookup receives only handle, username and name.
	 */
	private String getProjectUserValueInternal(DataHandle handle, String projectName, String username, String name) {
		UserDataCache cache = this.userProjectsDataCache.get(projectName);
		if (cache == null) {
			cache = new UserDataCache();
			this.userProjectsDataCache.put(projectName, cache);
		}

		String value = cache.getValue(null, username, name);
		if (value != null) {
			return value;
		}

		String userProjectSetting = null;
		try {
			userProjectSetting = AuxDataAccess.getInstance().getUserProjectSetting(handle, username, name);
		}
		catch (Exception e) {
			Log.error("Error reading user project setting", e);
			return null;
		}

		if (userProjectSetting == null) {
			// Storing the marker keeps a missing setting from being read again. Callers have to
			// filter the marker out.
			userProjectSetting = USER_VALUE_IS_NULL;
		}

		cache.setValue(null, username, name, userProjectSetting);

		// The value is read back from the cache rather than returned directly.
		return cache.getValue(null, username, name);
	}

	@Override
	public void setUserValue(String username, String name, String value) {
		IDataContext context = DataContext.createAppUserState();
		this.userDataCache.setValue(context, username, name, value);
	}

	@Override
	public void setProjectUserValue(DataHandle handle, String projectName, String username, String name, String value) {
		UserDataCache cache = this.userProjectsDataCache.get(projectName);
		if (cache == null) {
			cache = new UserDataCache();
			this.userProjectsDataCache.put(projectName, cache);
		}

		cache.setValue(null, username, name, value);

		try {
			AuxDataAccess.getInstance().setUserProjectSetting(handle, username, name, value);
		}
		catch (Exception e) {
			Log.error("Error storing user project value", username, name);
		}
	}

	@Override
	public boolean hasRightsReadForType(String loginName, String typeName) throws Exception {
		return hasRightsForType(loginName, typeName, RightType.READ);
	}

	@Override
	public boolean hasRightsWriteForType(String loginName, String typeName) throws Exception {
		return hasRightsForType(loginName, typeName, RightType.WRITE);
	}

	@Override
	public boolean hasRightsDeleteForType(String loginName, String typeName) throws Exception {
		return hasRightsForType(loginName, typeName, RightType.DELETE);
	}

	@Override
	public boolean hasRightEditContentForType(String loginName, String typeName) throws Exception {
		return hasRightsForType(loginName, typeName, RightType.EDIT_PROJECT_CONTENT);
	}

	private boolean hasRightsForType(String loginName, String typeName, RightType rightTypeNeeded) throws Exception {
		// An empty type name means no restriction, so true is returned without any lookup.
		if (typeName == null || typeName.isEmpty()) {
			// no type set (or empty), ignore
			return true;
		}

		// The type name becomes the token that is matched against the role token sets and the
		// "fortype" field.
		Right userRight = new Right(rightTypeNeeded, typeName);

		if (!this.hasRight(loginName, userRight)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean hasRole(String loginName, String role) throws Exception {
		com.ralrebex.common.data.Record user = readUserDataAndCache(loginName);

		if (user == null) {
			return false;
		}

		List<String> roleNames = StringUtils.splitByComma(user.getStringValue("roles"));

		for (String roleName : roleNames) {
			if (EqualsUtil.equalsNullSafe(roleName, role)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean hasRight(String loginName, Right rightExpected) throws Exception {
		String subject = rightExpected.getToken();
		RightType type = rightExpected.getRightType();

		// check cache
		Boolean found = getUserHasRightCached(loginName, subject, type);
		if (found != null) {
			return found;
		}

		com.ralrebex.common.data.Record user = readUserDataAndCache(loginName);
		// An unknown user is denied without caching, so the user is looked up again next time.
		if (user == null) {
			return false;
		}
		List<String> roleNames = StringUtils.splitByComma(user.getStringValue("roles"));

		// check roles
		boolean hasRight = hasRightInRoles(roleNames, subject, rightExpected);
		if (hasRight) {
			// cache
			addUserHasRightCached(loginName, subject, type, true);
			return true;
		}

		// check direct user scope
		boolean hasRightUser = hasRightInUsers(loginName, subject, type);
		if (hasRightUser) {
			// cache
			addUserHasRightCached(loginName, subject, type, true);
			return true;
		}

		// The denial is cached too, so rights granted later stay invisible until
		// clearRightsCachedData runs.
		addUserHasRightCached(loginName, subject, type, false);

		return false;
	}

	/**
	 * Check has right by looking at one stored set if rights (they are taken from actual roles assigned to user)
	 * 
	 * @param roleName
	 * @param rightExpected
	 * @param token
	 * @return
	 */
	private boolean checkHasRightFromCache(String roleName, Right rightExpected, String token) {
		Set<String> readTokensOfRole = this.role2ReadAccess.get(roleName);
		Set<String> writeTokensOfRole = this.role2WriteAccess.get(roleName);
		Set<String> deleteTokensOfRole = this.role2DeleteAccess.get(roleName);

		RightType type = rightExpected.getRightType();

		boolean hasRight = false;

		// Each token set counts only when isNeededFor reports that type for the expected right; a
		// match on the token itself or on "_all" grants.
		if (readTokensOfRole != null && rightExpected.isNeededFor(RightType.READ)) {
			if (readTokensOfRole.contains(token)) {
				hasRight = true;
			}
			else if (readTokensOfRole.contains("_all")) {
				hasRight = true;
			}
		}

		if (writeTokensOfRole != null && rightExpected.isNeededFor(RightType.WRITE)) {
			if (writeTokensOfRole.contains(token)) {
				hasRight = true;
			}
			else if (writeTokensOfRole.contains("_all")) {
				hasRight = true;
			}
		}

		if (deleteTokensOfRole != null && rightExpected.isNeededFor(RightType.DELETE)) {
			if (deleteTokensOfRole.contains(token)) {
				hasRight = true;
			}
			else if (deleteTokensOfRole.contains("_all")) {
				hasRight = true;
			}
		}

		// Special rights are compared by the exact requested type; for example, an
		// ADD_PROJECT_CONTENT check passes only if that flag is in the role's set.
		Set<RightType> specialRights = this.role2SpecialRight.get(roleName);

		if (type == RightType.ADD_PROJECT_CONTENT) {
			if (specialRights.contains(RightType.ADD_PROJECT_CONTENT)) {
				hasRight = true;
			}
		}
		if (type == RightType.EDIT_PROJECT_CONTENT) {
			if (specialRights.contains(RightType.EDIT_PROJECT_CONTENT)) {
				hasRight = true;
			}
		}
		if (type == RightType.MANAGE_USERS) {
			if (specialRights.contains(RightType.MANAGE_USERS)) {
				hasRight = true;
			}
		}
		if (type == RightType.MODIFY_NAVIGATION) {
			if (specialRights.contains(RightType.MODIFY_NAVIGATION)) {
				hasRight = true;
			}
		}
		if (type == RightType.RUN_SCRIPTS) {
			if (specialRights.contains(RightType.RUN_SCRIPTS)) {
				hasRight = true;
			}
		}
		if (type == RightType.EDIT_SCRIPTS) {
			if (specialRights.contains(RightType.EDIT_SCRIPTS)) {
				hasRight = true;
			}
		}

		return hasRight;
	}

	/**
	 * Check has right for a set of given roles
	 * 
	 * @param roleNames
	 * @param subject
	 * @param rightExpected
	 * @return
	 * @throws Exception
	 */
	private boolean hasRightInRoles(List<String> roleNames, String subject, Right rightExpected) throws Exception {
		// Roles are tried in the order listed on the user; a role's tokens are loaded only when it
		// has no read set cached.
		for (String roleName : roleNames) {
			Set<String> readTokensOfRole = this.role2ReadAccess.get(roleName);
			if (readTokensOfRole == null) {
				// Each role load opens its own users-config handle, closed by try-with-resources.
				try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {

					ReadConditions readConditions = new ReadConditions(true);
					readConditions.addStringIsCondition("role-name", roleName);
					List<com.ralrebex.common.data.Record> roleRecords = handle.readRecords("_user-role", readConditions);

					// An unknown or duplicated role name is skipped without caching anything, so
					// it is read again on later checks.
					if (roleRecords.isEmpty()) {
						// role not found
						continue;
					}
					if (roleRecords.size() > 1) {
						// internal error
						Log.error("Multiple roles with same name found", roleRecords.size(), roleName);
						continue;
					}

					ReadConditions conditionRights = new ReadConditions(true);
					conditionRights.addStringIsCondition("forrole", roleName);
					List<com.ralrebex.common.data.Record> rightRecords = handle.readRecords("_user-right",
							conditionRights);

					List<UserRole> roles = RightPersistence.readRoles(roleRecords, rightRecords);
					if (roles.isEmpty()) {
						// should not happen
						Log.warning("No role found", roles.size(), roleName);
						continue;
					}

					// Only the first role parsed from the records is applied.
					applyTokensForRole(roleName, roles.get(0));
				}
			}

			// Runs for cached and newly loaded roles alike.
			boolean hasRight = checkHasRightFromCache(roleName, rightExpected, subject);
			if (hasRight) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Check has right for user directly
	 * 
	 * @param loginName
	 * @param subject
	 * @param type
	 * @return
	 * @throws Exception
	 */
	private boolean hasRightInUsers(String loginName, String subject, RightType type) throws Exception {
		// Any matching "_user-right" record for this login grants the right.
		try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {
			RightType rightChecked = type;
			// For example, a WRITE check looks for a record whose action is the persistence string
			// of READ_AND_WRITE_AND_DELETE; other types are looked up with their own action.
			if (type == RightType.READ || type == RightType.WRITE || type == RightType.DELETE) {
				rightChecked = RightType.READ_AND_WRITE_AND_DELETE; // user needs at least the right to read (or write,
																	// or delete)
			}

			ReadConditions readConditions = new ReadConditions(true);
			readConditions.addStringIsCondition("action", RightPersistence.getPersistenceString(rightChecked));
			readConditions.addStringIsCondition("foruser", loginName);
			readConditions.addStringIsCondition("fortype", subject);

			List<com.ralrebex.common.data.Record> rightRecords = handle.readRecords("_user-right",
					readConditions);

			if (rightRecords.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	@Override
	public List<com.ralrebex.common.data.Record> readUsersAll(DataHandle handle) throws Exception {
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");

		List<TypeDefinition> subtypeDefinitions = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(
				typeDefinition.getSubtypes());

		List<com.ralrebex.common.data.Record> users = null;

		if (handle != null) {
			users = handle.readRecordsWithSubtypes(typeDefinition, subtypeDefinitions, null);
		}
		else {
			users = DataHandle.readRecordsWithSubtypes(DataContext.createAppUsersConfig(), typeDefinition,
					subtypeDefinitions, null);
		}

		return users;
	}

	private com.ralrebex.common.data.Record readUserDataAndCache(String loginName) throws Exception {
		// A null login has no user record.
		if (loginName == null) {
			return null;
		}

		com.ralrebex.common.data.Record user = this.userData.get(loginName);

		// On a cache miss the user is read by "login", with subtypes, in the users config context.
		if (user == null) {
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");

			List<TypeDefinition> subtypeDefinitions = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(
					typeDefinition.getSubtypes());

			ReadConditions readConditions = new ReadConditions();
			readConditions.addStringIsCondition("login", loginName);

			List<com.ralrebex.common.data.Record> users = DataHandle.readRecordsWithSubtypes(DataContext.createAppUsersConfig(),
					typeDefinition, subtypeDefinitions, readConditions);

			// Zero or several matches give a warning and null, and nothing is cached.
			if (users.size() != 1) {
				Log.warning("Illegal number of users: " + users.size() + ", " + loginName);
				return null;
			}

			user = users.get(0);
			this.userData.put(loginName, user);
		}

		return user;
	}

	/**
	 * Store to cache
	 * 
	 * @param roleName
	 * @param role
	 */
	private void applyTokensForRole(String roleName, UserRole role) {
		RightConfig rightConfig = role.getRightConfig();

		List<UserRightGroup> userRightsGroups = rightConfig.getUserRightsGroups();

		for (UserRightGroup group : userRightsGroups) {
			RightType rightData = group.getKey().getRightData();

			boolean hasRightRead = rightData != null;
			boolean hasRightWrite = (rightData == RightType.READ_AND_WRITE) ||
					(rightData == RightType.READ_AND_WRITE_AND_DELETE);
			boolean hasRightDelete = (rightData == RightType.READ_AND_WRITE_AND_DELETE);

			if (hasRightRead) {
				// The token sets only ever grow here; removals happen only through
				// clearRightsCachedData.
				MapUtils.addAllToSet(this.role2ReadAccess, roleName, group.getTypeNames());
			}

			if (hasRightWrite) {
				MapUtils.addAllToSet(this.role2WriteAccess, roleName, group.getTypeNames());
			}

			if (hasRightDelete) {
				MapUtils.addAllToSet(this.role2DeleteAccess, roleName, group.getTypeNames());
			}
		}

		// Creates the set if the role has none, so the add and remove calls below always have a
		// set to change.
		Set<RightType> specialRights = MapUtils.ensureHasSet(this.role2SpecialRight, roleName);

		// special rights

		if (rightConfig.hasAddContent(roleName)) {
			specialRights.add(RightType.ADD_PROJECT_CONTENT);
		}
		else {
			specialRights.remove(RightType.ADD_PROJECT_CONTENT);
		}

		if (rightConfig.hasEditContent(roleName)) {
			specialRights.add(RightType.EDIT_PROJECT_CONTENT);
		}
		else {
			specialRights.remove(RightType.EDIT_PROJECT_CONTENT);
		}

		if (rightConfig.hasManageUsers(roleName)) {
			specialRights.add(RightType.MANAGE_USERS);
		}
		else {
			specialRights.remove(RightType.MANAGE_USERS);
		}

		if (rightConfig.hasModifyNavigation(roleName)) {
			specialRights.add(RightType.MODIFY_NAVIGATION);
		}
		else {
			specialRights.remove(RightType.MODIFY_NAVIGATION);
		}

		if (rightConfig.hasSpecial(roleName, RightType.RUN_SCRIPTS)) {
			specialRights.add(RightType.RUN_SCRIPTS);
		}
		else {
			specialRights.remove(RightType.RUN_SCRIPTS);
		}

		if (rightConfig.hasSpecial(roleName, RightType.EDIT_SCRIPTS)) {
			specialRights.add(RightType.EDIT_SCRIPTS);
		}
		else {
			specialRights.remove(RightType.EDIT_SCRIPTS);
		}
	}

	private void addUserHasRightCached(String loginName, String token, RightType rightType, boolean hasRight) {
		String keyString = getRightKeyString(loginName, token, rightType);
		this.user2Right.put(keyString, hasRight);
	}

	private Boolean getUserHasRightCached(String loginName, String token, RightType rightType) {
		String keyString = getRightKeyString(loginName, token, rightType);
		return this.user2Right.get(keyString);
	}

	/**
	 * For example, login "u1", token "invoice" and READ give "u1_invoice" plus "_" and the type's
	 * string form; clearRightsCachedData relies on this login prefix.
	 */
	private String getRightKeyString(String loginName, String token, RightType rightType) {
		return loginName + "_" + token + "_" + rightType;
	}

	@Override
	@Deprecated
	public void flushCachedData(String loginName) throws Exception {
		try (DataHandle handle = DataHandle.createForAppUserState()) {
			for (Entry<UserDataKey, Map<String, String>> entry : this.userDataCache.getUserValues().entrySet()) {
				UserDataKey key = entry.getKey();

				if (!key.getLoginName().equals(loginName)) {
					continue;
				}

				// All values of the user are written, also those only read and never changed,
				// except cached markers.
				writeUserValues(handle, key.getLoginName(), entry.getValue(), false);
			}

			handle.performChanges();
		}
	}

	@Override
	public void flushCachedDataAll() throws Exception {
		// Same as flushCachedData but for all logins in the global cache; project caches are not
		// written.
		try (DataHandle handle = DataHandle.createForAppUserState()) {
			for (Entry<UserDataKey, Map<String, String>> entry : this.userDataCache.getUserValues().entrySet()) {
				UserDataKey key = entry.getKey();

				writeUserValues(handle, key.getLoginName(), entry.getValue(), false);
			}

			handle.performChanges();
		}
	}

	/**
	 * Markers are skipped, so a missing value is never stored as a setting.
	 */
	private void writeUserValues(DataHandle handle, String loginName, Map<String, String> values, boolean writeToFile)
			throws Exception {
		for (Entry<String, String> userValue : values.entrySet()) {
			String name = userValue.getKey();
			String value = userValue.getValue();

			if (USER_VALUE_IS_NULL.equals(value)) {
				continue;
			}

			persistUserValue(handle, loginName, name, value, writeToFile);
		}
	}

	private void persistUserValue(DataHandle handle, String loginName, String name, String value, boolean writeToFile)
			throws Exception {
		// This record is used only when no stored setting exists yet.
		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record("_userpref");

		record.setStringValue("scope", "user");
		record.setStringValue("user", loginName);
		record.setStringValue("settingtype", name);
		record.setStringValue("tag", value);

		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("user", loginName);
		condition.addStringIsCondition("settingtype", name);
		List<com.ralrebex.common.data.Record> existing = handle.readRecords("_userpref", condition);

		// An existing first match is updated, or deleted when the value is null. With no match, a
		// null value writes nothing. Changes are only queued until the caller runs performChanges.
		if (existing != null && !existing.isEmpty()) {
			com.ralrebex.common.data.Record newRecord = existing.get(0);
			newRecord.setStringValue("tag", value);

			if (value == null) {
				handle.addDeleteIgnoreHistory(newRecord.getRecordId());
			}
			else {
				handle.addUpdateIgnoreHistory(newRecord);
			}
		}
		else if (value != null) {
			handle.addInsertIgnoreHistory(record);
		}
	}
}

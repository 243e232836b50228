package com.ralrebex.data.access.intf;

import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right;

import java.util.List;

/**
 * The value getters and setters declare no checked exception; the rights and role checks and the
 * cache flushes do.
 */
public interface IUserDataAccess {

	public List<com.ralrebex.common.data.Record> readUsersAll(DataHandle dh) throws Exception;

	/* for a storage entry associated to the user (e.g. settings), get a user value */
	public String getUserValue(DataHandle dh, String user, String key);

	public boolean getUserValueEquals(DataHandle dh, String user, String key, String value);

	/* for a storage entry associated to the project and the user (e.g. settings), get a user value */
	public String getProjectUserValue(DataHandle dh, String projectName, String key, String defaultValue);

	/**
	 * Takes no user or project name, only the two keys and a default.
	 */
	public String getUserValueOrProjectUserValue(DataHandle dh, String key, String userKey, String defaultValue);

	/* for a storage entry associated to the user (e.g. settings), store a user value */
	public void setUserValue(String user, String key, String value);

	/**
	 * Project comes before user here.
	 */
	public void setProjectUserValue(DataHandle dh, String project, String user, String key, String value);

	public boolean hasRight(String user, Right right) throws Exception;

	public boolean hasRightsReadForType(String user, String type) throws Exception;

	public boolean hasRightsWriteForType(String user, String type) throws Exception;

	public boolean hasRole(String user, String role) throws Exception;

	public boolean hasRightsDeleteForType(String user, String type) throws Exception;

	public boolean hasRightEditContentForType(String user, String type) throws Exception;

	/**
	 * Deprecated; flushCachedDataAll takes no user.
	 */
	@Deprecated
	public void flushCachedData(String user) throws Exception;

	public void flushCachedDataAll() throws Exception;

	public void clearRightsCachedData();

	public void clearRightsCachedData(String user);

	public void clearSettingsCachedData();

}

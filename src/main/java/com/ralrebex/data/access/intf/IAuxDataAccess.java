package com.ralrebex.data.access.intf;

import com.ralrebex.data.DataConstants;
import com.ralrebex.data.process.DataHandle;

import java.util.List;

/**
 * Access history, notifications and per-user project settings. Every method here declares
 * Exception, so callers must handle failures even for the count read.
 */
public interface IAuxDataAccess {

	/**
	 * Add data for the type access history
	 *
	 * @param dataHandle
	 * @param access
	 * @param typeToAdd
	 * @param user
	 * @param ids
	 * @throws Exception
	 */
	public void addAccessHistory(@Deprecated DataHandle dataHandle, DataConstants.AccessAction access, String typeToAdd, String user, List<Long> ids) throws Exception;

	/**
	 * Clear access history for this user and/or project
	 *
	 * @param user
	 * @param projectName
	 * @param onlyRead
	 * @param onlyChanged
	 * @throws Exception
	 */
	public void clearAccessHistory(String user, String projectName, boolean onlyRead, boolean onlyChanged) throws Exception;

	/**
	 * Move the access history entries from one type to another
	 *
	 * @param oldType
	 * @param newType
	 * @param user
	 * @throws Exception
	 */
	public void moveAccessHistoryToType(String oldType, String newType, String user) throws Exception;

	/**
	 * Remove existing entries if maximum number of entries already exceeded. Remove only "Read" entries.
	 *
	 * @param dh
	 * @param key
	 * @throws Exception
	 */
	public void limitAccessHistoryRead(DataHandle dh, String key) throws Exception;

	/**
	 * Remove existing changed entries if maximum number of entries already exceeded. Remove only "Changed" entries.
	 *
	 * @param dh
	 * @param key
	 * @throws Exception
	 */
	public void limitAccessHistoryChanged(DataHandle dh, String key) throws Exception;

	/**
	 * Adds an entry to the stored notifications
	 *
	 * @param user
	 * @param type
	 * @param message
	 * @param link
	 * @param doSendEmail
	 * @throws Exception
	 */
	public void addNotification(String user, String type, String message, String link, boolean doSendEmail) throws Exception;

	/**
	 * @return the number of stored notifications
	 */
	public int getNotificationsCount() throws Exception;

	/**
	 * delete all notifications
	 *
	 * @throws Exception
	 */
	public void deleteNotifications() throws Exception;

	/**
	 * Reads the setting by user and key in the store reached through dh.
	 */
	public String getUserProjectSetting(DataHandle dh, String user, String key) throws Exception;

	/**
	 * Parameter order differs from getUserProjectSetting: key comes before name here, so arguments
	 * must not be passed positionally alike.
	 */
	public void setUserProjectSetting(DataHandle dh, String key, String name, String value) throws Exception;

}

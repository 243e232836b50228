/*
 * Holds user-related application state in one shared instance from get(): messages the user has
 * not seen yet, the default language, workspace directories, user value models, the license, lock
 * failure status and project-opening status. The list getters return the live lists, so edits by
 * callers change this state directly.
 */
package com.ralrebex.data.appstate;

import com.ralrebex.common.app.IAppState;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.data.lock.LockFailedStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application state of user related data
 */
public class AppStateUsers implements IAppState {

	/*
	 * Messages
	 */

	private List<String> messagesNotSeenByUser = new ArrayList<>();


	/** toolbox indicating new parts */
	public static final String MESSAGE_TOOLBOX = "toolbox";
	/** menu indicating new parts */
	public static final String MESSAGE_MENU = "menu";


	public AppStateUsers() {
		super();

		// Both message keys start as not seen; after removeMessageNotSeenByUser drops a key,
		// getMessageNotSeenByUser reports false for it.
		messagesNotSeenByUser.add(MESSAGE_TOOLBOX);
		messagesNotSeenByUser.add(MESSAGE_MENU);
	}


	/*
	 * Holder
	 */

	private static AppStateUsers INSTANCE = new AppStateUsers();


	/*
	 * User information
	 */

	/** The default language */
	protected static final String DEFAULT_LANGUAGE = "en";

	private String userDefaultLanguage = DEFAULT_LANGUAGE;

	private List<File> userWorkspaces = new ArrayList<File>();


	/** user individual settings */
	private ValueModels valueModels = new ValueModels();


	/* user license */

	private UserLicense userLicense = new UserLicense();


	private LockFailedStatus lockFailedStatus = new LockFailedStatus();


	private OpenProjectStatus openProjectStatus = new OpenProjectStatus();


	public String getUserDefaultLanguage() {
		return userDefaultLanguage;
	}

	/**
	 * @param language
	 * @param hint
	 */
	public void setUserDefaultLanguage(String language, String hint) {
		// The hint is only logged with the language, not stored.
		Log.debug("Set Default Language", language, hint);
		this.userDefaultLanguage = language;
	}


	public void addUserWorkspace(File directory) {
		File absoluteDir = directory.getAbsoluteFile();

		// Removing before adding moves an already listed directory to the end instead of storing
		// it twice; for example adding A, B, then A again leaves [B, A]. Entries are compared by
		// File.equals on the absolute path.
		userWorkspaces.remove(absoluteDir);
		userWorkspaces.add(absoluteDir);
	}

	public List<File> getUserWorkspaces() {
		return userWorkspaces;
	}

	public void removeUserWorkspace(File root) {
		// Made absolute, so a relative root matches the entry stored by addUserWorkspace.
		userWorkspaces.remove(root.getAbsoluteFile());
	}


	public ValueModels getValueModels() {
		return valueModels;
	}


	public boolean getMessageNotSeenByUser(String key) {
		boolean isNotSeen = messagesNotSeenByUser.contains(key);
		return isNotSeen;
	}


	public void removeMessageNotSeenByUser(String key) {
		// List.remove(Object) drops only the first match, and an unknown key leaves the list
		// unchanged.
		messagesNotSeenByUser.remove(key);
	}


	public List<String> getMessagesNotSeenByUser() {
		return messagesNotSeenByUser;
	}


	public LockFailedStatus getLockFailedStatus() {
		return lockFailedStatus;
	}


	public OpenProjectStatus getOpenProjectStatus() {
		return openProjectStatus;
	}


	public static AppStateUsers get() {
		return INSTANCE;
	}


	public UserLicense getUserLicense() {
		return userLicense;
	}
}

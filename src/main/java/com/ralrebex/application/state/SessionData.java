package com.ralrebex.application.state;

import com.ralrebex.application.system.UserIdentity;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstate.AppStateUsers;

import java.util.HashMap;
import java.util.Map;

/**
 * Session data for one session.
 */
public class SessionData { 

	private String language = null;
	/**
	 * The identity object is never replaced; logout resets it in place through resetUserIdentity.
	 */
	private UserIdentity userIdentity = new UserIdentity();
	private String currentView; // name of the current view (the name of the selection)
	private String currentType;
	private String currentSubtype;
	private String currentParentType;
	/**
	 * SessionHandler updates this only for views whose name does not start with an underscore, so
	 * it keeps the last non-technical view.
	 */
	private String mostRecentView; // most recent non-tech view
	private String forTypeName; // type to add an item to
	private Long currentId;
	private Long currentSubtypeId;
	private Long currentParentId;
	private String affectedModule;

	/**
	 * resetSessionContent replaces this object at logout, so callers must not keep a reference
	 * across a logout.
	 */
	private UserState userState = new UserState();

	// record of session values
	private Map<String, String> values = new HashMap<>();
	/**
	 * All pages share this one record, each page stored as a sub-record under its key, so
	 * resetPageData drops every page at once.
	 */
	private Record pageData = new Record();
	private Map<String, ItemAnnotations> typeAnnotations = new HashMap<>();

	// design to be set for this session, without persisting this in user settings
	private String designTransient = null;

	private boolean isMobileDevice = false;

	public String getCurrentView() {
		return currentView;
	}

	public void setCurrentView(String currentView) {
		this.currentView = currentView;
	}

	public String getCurrentType() {
		return currentType;
	}

	/**
	 * @return most recent non-tech view
	 */
	public String getMostRecentView() {
		return mostRecentView;
	}

	/**
	 * @param mostRecentView
	 */
	public void setMostRecentView(String mostRecentView) {
		this.mostRecentView = mostRecentView;
	}

	public void setCurrentType(String currentType) {
		this.currentType = currentType;
	}

	public String getCurrentParentType() {
		return currentParentType;
	}

	public void setCurrentParentType(String currentParentType) {
		this.currentParentType = currentParentType;
	}
	public void setCurrentParentId(String currentParentIdStr) {
		// The id is kept as a Long, parsed from its string form by LongUtil.
		this.currentParentId = LongUtil.parseLong(currentParentIdStr);
	}

	/**
	 * Current parent id of sub item.
	 * 
	 * @return
	 */
	@Deprecated
	public Long getCurrentParentId() {
		return currentParentId;
	}

	public UserState getUserState() {
		return userState;
	}

	public String getUsername() {
		return userIdentity.getUsername();
	}

	public String getUserLogin() {
		return userIdentity.getUserLogin();
	}

	public boolean isUserLoggedIn() {
		return userIdentity.isUserLoggedIn();
	}

	public void setUserLogin(String userLogin) {
		userIdentity.setUserLogin(userLogin);
	}

	public void setUserFirstname(String userFirstname) {
		userIdentity.setUserFirstname(userFirstname);
	}

	public void setUserLastname(String userLastname) {
		userIdentity.setUserLastname(userLastname);
	}

	public String getForTypeName() {
		return forTypeName;
	}

	public void setForTypeName(String forTypeName) {
		this.forTypeName = forTypeName;
	}

	/**
	 * Current module.
	 * 
	 * @return
	 */
	@Deprecated
	public String getAffectedModule() {
		return affectedModule;
	}

	/**
	 * @param affectedModule
	 */
	public void setAffectedModule(String affectedModule) {
		this.affectedModule = affectedModule;
	}

	public String getInit() {
		return "";
	}

	public String getFirstName() {
		return "";
	}
	public String getName() {
		return "";
	}

	public Long getCurrentId() {
		return currentId;
	}

	/**
	 * Sets the id of the item that is currently in work.
	 * Note: This id is on level sub-type/sub-actions if available. The id register "currentSubtypeId" is
	 * to define the id on the 1st level.
	 * 
	 * @param currentId
	 */
	public void setCurrentId(Long currentId) {
		this.currentId = currentId;
	}

	public String getCurrentSubtype() {
		return currentSubtype;
	}

	public void setCurrentSubtype(String currentSubtype) {
		this.currentSubtype = currentSubtype;
	}

	public Long getCurrentSubtypeId() {
		return currentSubtypeId;
	}

	/**
	 * Set the id of current sub type.
	 * 
	 * @param currentSubtypeId
	 */
	public void setCurrentSubtypeId(Long currentSubtypeId) {
		this.currentSubtypeId = currentSubtypeId;
	}

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	/**
	 * Removes a value from the session.
	 * 
	 * @param key
	 */
	public void deleteValue(String key) {
		values.remove(key);
	}

	public String getValue(String key) {
		return values.get(key);
	}

	/**
	 * Returns the value as boolean.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public boolean getValueAsBoolean(String key, boolean defaultValue) {
		// A missing key passes null to the parser along with the caller's default.
		return BooleanUtil.parseBoolean(getValue(key), defaultValue);
	}

	/**
	 * Returns the live map, not a copy. After resetSessionContent a new map is in place, and a map
	 * fetched earlier no longer reflects the session.
	 */
	public Map<String, String> getValues() {
		return values;
	}

	public String getLanguage() {
		// The language is resolved lazily from the application's user default and then cached.
		// Setting null makes the next read fetch the default again.
		if (language == null) {
			language = AppStateUsers.get().getUserDefaultLanguage();
		}
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Set page data under the given page name identifier.
	 * 
	 * @param key
	 * @param record
	 */
	public void setPageData(String key, Record record) {
		this.pageData.setSubRecord(key, record);
	}

	/**
	 * @param key
	 * @return data which has been set for the given page name, or null.
	 * 
	 * Keep in mind to consider a page or tab change, and reset data as needed when a page or tab has been left.
	 */
	public Record getPageData(String key) {
		return this.pageData.getSubRecord(key);
	}

	/**
	 * Clears all page data.
	 */
	public void resetPageData() {
		this.pageData.clear();
	}

	/**
	 * Resets the user identity for this session.
	 */
	public void resetUserIdentity() {
		this.userIdentity.reset();
	}

	/**
	 * @return user display name.
	 */
	public String getUserDisplayName() {
		return userIdentity.getUserDisplayName();
	}

	/**
	 * @param identityType
	 * @param username
	 */
	public void setUserIdentity(UserIdentity.IdentityType identityType, String username) {
		this.userIdentity.setIdentityType(identityType);
		// Only the identity type and username change; login, first name and last name on the same
		// identity object are kept.
		this.userIdentity.setUsername(username);
	}

	/**
	 * Resets the persistence objects with session content which is per definition linked to the user itself.
	 * 
	 * This is to be called at log out.
	 */
	public void resetSessionContent() {
		// Only the user state and the value store are replaced. Page data, type annotations,
		// language, transient design, mobile flag and the current view, type and id registers
		// survive a logout.
		userState = new UserState();
		values = new HashMap<>();
	}
	
	/**
	 * Sets a design for this session only, to overwrite the setting, without persisting that permanently.
	 * 
	 * @param designTransient
	 */
	public void setDesignTransient(String designTransient) {
		this.designTransient = designTransient;
	}

	/**
	 * Sets whether a mobile device is accessing this session.
	 * 
	 * @param isMobileDevice
	 */
	public void setIsMobileDevice(boolean isMobileDevice) {
		this.isMobileDevice = isMobileDevice;
	}

	/**
	 * @return a design configuration set for this session only, without persisting this.
	 */
	public String getDesignTransient() {
		return designTransient;
	}

	/**
	 * @return whether a mobile device is accessing this session.
	 */
	public boolean getIsMobileDevice() {
		return isMobileDevice;
	}
	
	/**
	 * Apply annotations of the given type.
	 * 
	 * @param typeName
	 * @param annotations
	 */
	public void applyTypeAnnotations(String typeName, ItemAnnotations annotations) {
		// Replaces any annotations applied earlier for the same type name.
		typeAnnotations.put(typeName, annotations);
	}
	
	/**
	 * @param typeName
	 * @return current annotations of given type.
	 */
	public ItemAnnotations getAnnotationsOfType(String typeName) {
		return typeAnnotations.get(typeName);
	}

	@Override
	public String toString() {
		StringBuilder builder2 = new StringBuilder();
		builder2.append("SessionData [language=");
		builder2.append(language);
		builder2.append("\n userIdentity=");
		builder2.append(userIdentity);
		builder2.append("\n currentView=");
		StringUtils.append(builder2, currentView);
		builder2.append("\n currentType=");
		builder2.append(currentType);
		builder2.append("\n currentSubtype=");
		StringUtils.append(builder2, currentSubtype);
		builder2.append("\n currentParentType=");
		StringUtils.append(builder2, currentParentType);
		builder2.append("\n mostRecentView=");
		StringUtils.append(builder2, mostRecentView);
		builder2.append("\n currentId=");
		builder2.append(currentId);
		builder2.append("\n currentSubtypeId=");
		StringUtils.append(builder2, currentSubtypeId);
		builder2.append("\n affectedModule=");
		StringUtils.append(builder2, affectedModule);
		builder2.append("\n userState=");
		builder2.append(userState);
		builder2.append("\n values=");
		builder2.append(values);
		builder2.append("\n pageData=");
		builder2.append(pageData);
		builder2.append("]");
		return builder2.toString();
	}

}

package com.ralrebex.application.state;

import com.ralrebex.application.system.UserIdentity;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.list.SetUniqueList;

/**
 * Session handling.
 */
public class SessionHandler {

	private SessionData sessionData;

	/**
	 * @param sessionData
	 */
	public SessionHandler(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	/**
	 * Sets the current view of the session to the given.
	 * 
	 * @param viewName
	 */
	public void setCurrentView(String viewName) {
		sessionData.setCurrentView(viewName);
		// views starting with an underscore are technical views
		if (viewName != null && !viewName.startsWith("_")) {
			sessionData.setMostRecentView(viewName);
		}
	}

	/**
	 * Sets the current view to null.
	 */
	public void resetCurrentView() {
		// Unlike setCurrentView(null), this also clears the most recent view.
		sessionData.setCurrentView(null);
		sessionData.setMostRecentView(null);
	}

	/**
	 * Sets the current type to the given.
	 * 
	 * @param typeName
	 */
	public void setCurrentType(String typeName) {
		sessionData.setCurrentType(typeName);
	}

	/**
	 * Sets the current parent type to the given.
	 * 
	 * @param typeName
	 */
	public void setCurrentParentType(String typeName) {
		sessionData.setCurrentParentType(typeName);
	}

	/**
	 * Sets the current parent id to the given.
	 * 
	 * @param idString
	 */
	@Deprecated
	public void setCurrentParentId(String idString) {
		sessionData.setCurrentParentId(idString);
	}

	/**
	 * @return the current type.
	 */
	public String getCurrentType() {
		return sessionData.getCurrentType();
	}

	/**
	 * @return the current view.
	 */
	public String getCurrentView() {
		return sessionData.getCurrentView();
	}

	/**
	 * @return most recent non-tech view.
	 */
	public String getMostRecentView() {
		return sessionData.getMostRecentView();
	}

	/**
	 * @return session data.
	 */
	public SessionData getSessionData() {
		return sessionData;
	}

	/**
	 * @return the user session state.
	 */
	public UserState getUserState() {
		return sessionData.getUserState();
	}

	/**
	 * @return user login.
	 */
	public String getUserLogin() {
		return sessionData.getUserLogin();
	}

	/**
	 * @return user name.
	 */
	public String getUsername() {
		return sessionData.getUsername();
	}

	/**
	 * Sets id registers.
	 * 
	 * @param currentId
	 */
	public void setCurrentId(Long currentId) {
		sessionData.setCurrentId(currentId);
	}

	/**
	 * @return user display name.
	 */
	public String getUserDisplayName() {
		return sessionData.getUserDisplayName();
	}

	/**
	 * @return logged in status.
	 */
	public boolean isUserLoggedIn() {
		return sessionData.isUserLoggedIn();
	}

	/**
	 * @param identityType
	 * @param username
	 */
	public void setUserIdentity(UserIdentity.IdentityType identityType, String username) {
		sessionData.setUserIdentity(identityType, username);
	}

	/**
	 * Destroys the session, and does the logout.
	 */
	public void destroySession() {
		// clear session objects
		resetLogin();
	}

	/**
	 * Re-sets the login.
	 */
	public void resetLogin() {
		sessionData.resetUserIdentity();
		sessionData.resetSessionContent();
		
		// This must run after resetSessionContent. getUserState() then returns the fresh state, so
		// the flags are cleared there and not on the discarded object.
		getUserState().setChangePassword(null);
		getUserState().setError(null);
	}

	/**
	 * @return current module.
	 */
	@Deprecated
	public String getAffectedModule() {
		return sessionData.getAffectedModule();
	}

	/**
	 * @param sessionData
	 */
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	/**
	 * @param key
	 * @return a value from the session value store.
	 */
	public String getValue(String key) {
		return sessionData.getValue(key);
	}

	/**
	 * @param key
	 * @return value from session value store, parsed as boolean which is false default.
	 */
	public boolean getValueBooleanDefaultFalse(String key) {
		return sessionData.getValueAsBoolean(key, false);
	}

	/**
	 * @param key
	 * @return value from session value store, parsed as boolean which is true default.
	 */
	public boolean getValueBooleanDefaultTrue(String key) {
		return sessionData.getValueAsBoolean(key, true);
	}

	/**
	 * Sets the type which we are working on at the moment (where we want to add an item to).
	 * 
	 * @param forTypeName
	 */
	public void setForTypeName(String forTypeName) {
		sessionData.setForTypeName(forTypeName);
	}

	/**
	 * Set annotations.
	 * 
	 * @param typeName
	 * @param tagRecords
	 */
	public void setAnnotationsRecords(String typeName, List<Record> tagRecords) {
		// An empty annotation set is stored even when no annotations are found. A later lookup for
		// this type then returns an empty set, not null.
		ItemAnnotations result = new ItemAnnotations();

		ItemAnnotations annotationsNew = ItemAnnotations.getAnnotations(tagRecords);
		if (annotationsNew != null) {
			List<ItemAnnotation> list = new ArrayList<>();
			// Drops duplicates by equals and keeps first-seen order, so [a, b, a] becomes [a, b].
			SetUniqueList<ItemAnnotation> filtered = SetUniqueList.setUniqueList(list);
			filtered.addAll(annotationsNew.getAnnotations());
			
			result.addAll(filtered);
		}

		sessionData.applyTypeAnnotations(typeName, result);
	}

	/**
	 * @param typeName
	 * @return current annotations of given type.
	 */
	public ItemAnnotations getAnnotationsOfType(String typeName) {
		return sessionData.getAnnotationsOfType(typeName);
	}

	@Override
	public String toString() {
		StringBuilder builder2 = new StringBuilder();
		builder2.append(sessionData);
		return builder2.toString();
	}

}

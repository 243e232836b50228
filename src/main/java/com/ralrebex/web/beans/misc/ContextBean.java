/*
 * Resolves the current session, type and view for the web beans. A SessionHandler is made lazily
 * on the first getSessionBean call and reused afterward, and every lookup reads through it. The
 * type comes from the session's current type, falling back to the type of the current view's
 * configuration. A new session gets its language from stored user data when one is found.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.misc.DataContext;

import java.util.Map;

/**
 * A link to the main context: session, current type and current view.
 *
 */
@SuppressWarnings("all")
public class ContextBean {

	/**
	 * Null until the first getSessionBean call, then reused for the life of this object.
	 */
	private SessionHandler sessionHandler;

	public static String SESSION_DATA_KEY = "sessionData";

	/**
	 * Builds a data context for the resolved type and the user's display name, with null as the
	 * first argument.
	 */
	public IDataContext createUserContext() throws Exception {
		SessionHandler sessionHandler = getSessionBean();

		String typeName = getTypeName();

		return DataContext.create(null, typeName, sessionHandler.getUserDisplayName());
	}

	/**
	 * Example: session type null and current view "orders" of type "order" gives "order"; with
	 * neither set the result is null.
	 */
	public String getTypeName() {
		String typeNameParam = getSessionBean().getCurrentType();
		if (typeNameParam != null) {
			return typeNameParam;
		}
		ViewConfig view = getCurrentView();
		if (view != null) {
			return view.getTypeName();
		}

		return null;
	}

	public ViewConfig getCurrentView() {
		String viewName = getSessionBean().getCurrentView();
		// The text "null" is treated like a missing view name, so no configuration lookup happens
		// for it.
		if ((viewName == null) || "null".equals(viewName)) {
			return null;
		}

		return ConfigAccess.getInstance().getViewConfiguration(viewName);
	}

	public String getViewName() {
		return getSessionBean().getSessionData().getCurrentView();
	}

	public String getUsername() {
		return getSessionBean().getUsername();
	}

	/**
	 *
	 * @param typeName
	 */
	public void setTypeName(String typeName) {
	}

	public void setViewName(String viewName) {
	}

	public void setId(String id) {
	}

	public SessionHandler getSessionBean() {
		if (this.sessionHandler == null) {
			this.sessionHandler = createSessionHandler();
		}
		return this.sessionHandler;
	}

	public SessionHandler createSessionHandler() {
		SessionData sessionData = null;
		Map<String, Object> sessionMap = null;
		// no stored session data available, always create a new one
		if (sessionData == null) {
			sessionData = createNewUserSession();
			if (sessionMap != null) {
				sessionMap.put(SESSION_DATA_KEY, sessionData);
			}
		}
		return new SessionHandler(sessionData);
	}

	/**
	 * When a handler already exists, its login selects the user-level language; otherwise the
	 * value comes from the user or project user lookup under the current project name. During the
	 * first getSessionBean call the field is still null, because it is assigned only after
	 * createSessionHandler returns, so that call takes the project path.
	 */
	private SessionData createNewUserSession() {
		SessionData sessionData = new SessionData();

		String userLogin = null;
		if (this.sessionHandler != null) {
			userLogin = this.sessionHandler.getUserLogin();
		}

		String userLanguage = null;
		if (userLogin == null) {
			userLanguage = UserDataAccess.getInstance().getUserValueOrProjectUserValue(null,
					ProjectsManager.getCurrentName(), userLogin, "language");

		} else {
			userLanguage = UserDataAccess.getInstance().getUserValue(null, userLogin, "language");
		}
		// Without a stored value the language stays at the SessionData default.
		if (userLanguage != null) {
			sessionData.setLanguage(userLanguage);
		}

		return sessionData;
	}
}

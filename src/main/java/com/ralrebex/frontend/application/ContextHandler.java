/*
 * Holds the frontend state of one request (command, request data, page information, messages,
 * debug info, JS/CSS collectors, view contexts) and delegates session values to a SessionHandler.
 * Type, id and parent lookups consult the request's command first and fall back to the current
 * view or the session data. storeParametersInSession copies id, module, subtype and type
 * parameters from the request into the session. startNewRequest clears only debug inserts,
 * includes and hidden-field snippets. The command handler must be set before writeCommand or
 * readCommand are called.
 */
package com.ralrebex.frontend.application;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.request.IRequestHandler;
import com.ralrebex.application.request.IRequestWriter;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.state.ViewContext;
import com.ralrebex.application.system.intf.IUserContextHandler;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.performance.PerformanceInst;
import com.ralrebex.common.performance.PerformanceRating;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.messages.PageMessage;
import com.ralrebex.frontend.request.PageInformation;
import com.ralrebex.frontend.request.RequestContainer;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContextHandler {

	// Keys for page data store in session
	public static final String PAGE_DATA_GROUPS = "view-groups";
	public static final String PAGE_DATA_SEARCH_RESULT = "search-result";
	public static final String PAGE_DATA_TYPE_NAMES = "type-names";
	public static final String PAGE_DATA_RECORDS = "records-info";

	// session values
	private SessionHandler sessionBean;

	// request values
	private UserStateReader userStateReader = new UserStateReader(this);
	/**
	 * Accumulates request data, because storeRequestParameters and readParametersFromSession both
	 * merge into the same RequestData.
	 */
	private RequestContainer requestContainer = new RequestContainer();
	private PageInformation pageInformation = new PageInformation();
	/**
	 * The command of the current request, null until setCommand is called. Every type, id and
	 * parent getter checks it before the session.
	 */
	private Command command = null;

	/**
	 * Created once per handler. startNewRequest empties it, and its collectors are created on
	 * first access.
	 */
	private IncludeInfo requestIncludes = new IncludeInfo();
	private List<PageMessage> pageMessages = new ArrayList<PageMessage>();
	private DebugInfo debugInfo = new DebugInfo();
	private PerformanceRating performanceRating = null;
	private PerformanceInst performanceInst = null;
	private HtmlSnippetsInfo htmlSnippets = new HtmlSnippetsInfo();

	// transaction values
	private HashMap<String, ViewContext> viewContexts = new HashMap<String, ViewContext>();
	/**
	 * When non-null, getCurrentContext returns this context instead of creating a new one.
	 * resetDifferentDataContext sets it back to null.
	 */
	private IDataContext differentDataContext = null;

	// singletons
	private CommandHandler commandHandler;
	private IRequestWriter requestWriter;
	private IRequestHandler requestHandler;
	private IUserContextHandler userContextHandler;


	/**
	 * Constructor
	 *
	 * @param sessionBean
	 */
	public ContextHandler(SessionHandler sessionBean) {
		this.sessionBean = sessionBean;
	}

	public ViewConfig getCurrentView() {
		// The session stores only the view name, and the configuration is resolved from the config
		// cache on each call.
		String viewName = sessionBean.getCurrentView();
		if (viewName == null) {
			return null;
		}

		return ConfigAccess.getInstance().getViewConfigurationFromCache(viewName);
	}

	/**
	 * @return true, if there is currently a view set in the session
	 */
	public boolean hasCurrentView() {
		String viewName = sessionBean.getCurrentView();
		return viewName != null;
	}

	public void setCurrentView(String viewName) {
		sessionBean.setCurrentView(viewName);
	}

	/**
	 * Name of current view
	 *
	 * @return
	 */
	public String getCurrentViewName() {
		return sessionBean.getCurrentView();
	}

	/**
	 * Name of most recent view
	 *
	 * @return
	 */
	public String getMostRecentViewName() {
		return sessionBean.getMostRecentView();
	}

	/**
	 * Most recent view
	 *
	 * @return
	 */
	public ViewConfig getMostRecentView() {
		// Returns null in three cases: the session has no recent view name, the cache has no
		// config for it, or UserRights denies the current login access to that view.
		String viewName = getMostRecentViewName();
		if (viewName == null) {
			return null;
		}

		ViewConfig viewConfiguration = ConfigAccess.getInstance().getViewConfigurationFromCache(viewName);

		if (viewConfiguration == null) {
			return null;
		}

		boolean hasRight = UserRights.hasRightForView(getUserLogin(), viewConfiguration);
		if (hasRight) {
			return viewConfiguration;
		} else {
			return null;
		}
	}

	public Command getMostRecentViewCommand() {
		// Falls back to the start command when the session has no recent view name.
		String viewName = getMostRecentViewName();
		if (viewName != null) {
			return new Command(CommandPath.SHOW_VIEW).setView(viewName);
		} else {
			return new Command(CommandPath.SHOW_START);
		}
	}

// Context /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return new data context for the current type
	 */
	public IDataContext createContext() {
		// Passing null makes createContextInternal derive the type from getCurrentType.
		return createContextInternal(null);
	}

	/**
	 * @return a different context for this transaction, or (if not set) a new context
	 */
	public IDataContext getCurrentContext() {
		// Without a different context, each call creates a new data context, so two calls do not
		// share one.
		if (differentDataContext != null) {
			return differentDataContext;
		} else {
			return createContext();
		}
	}

	/**
	 * Create new (not shared) data context
	 *
	 * @param typeName
	 * @return
	 */
	public IDataContext createContext(String typeName) {
		return createContextInternal(typeName);
	}

	private IDataContext createContextInternal(String typename) {

		// The type is taken from the argument if given, otherwise from the current command, view
		// or session.
		if (typename == null) {
			typename = getCurrentType();
		}

		// need to find type if non-data type, e.g. "user" or "views":
		String typeNameForContext = typename;
		if (typeNameForContext == null) {
			ViewConfig view = getCurrentView();
			if (view != null) {
				typeNameForContext = view.getTypeName();
			}
		}

		// Chooses the data context by type: user or role types get the app-users config context,
		// type-related config gets project data, and everything else gets a general context tagged
		// with the user's display name.
		if (CmdInfo.isUserOrRoleType(typeNameForContext)) {
			return DataContext.createAppUsersConfig();
		} else if (CmdInfo.isTypeRelatedConfig(typeNameForContext)) {
			return DataContext.createProjectData();
		} else {
			// use user display name
			return DataContext.create(null, null, sessionBean.getUserDisplayName());
		}
	}

	public String getCurrentType(Command otherCommand) {
		// A type on the given command wins. Otherwise resolution is the same as getCurrentType().
		if (otherCommand != null) {
			String typeName = otherCommand.getType();
			if (typeName != null) {
				return typeName;
			}
		}

		return getCurrentType();
	}

	/**
	 * @return current type name, determined by:
	 * <ul>
	 * <li> command from request data, </li>
	 * <li> current view, or </li>
	 * <li> current type stored in session
	 * </ul>
	 */
	public String getCurrentType() {
		String typeName = null;

		// The command's type has priority. If a view is set, its type name is returned even when
		// null, so the session type is consulted only when there is no current view.
		if (command != null) {
			typeName = command.getType();
		}
		if (typeName != null) {
			return typeName;
		}

		ViewConfig view = getCurrentView();
		if (view != null) {
			return view.getTypeName();
		}

		return sessionBean.getSessionData().getCurrentType();
	}

	/**
	 * @return current type name as determined from the session bean
	 */
	public String getCurrentTypeInSession() {
		return sessionBean.getSessionData().getCurrentType();
	}

	/**
	 * @return for-type name stored in session
	 */
	public String getForTypeNameInSession() {
		return sessionBean.getSessionData().getForTypeName();
	}

	/**
	 * @return parent type
	 */
	public String getCurrentParentType() {
		String typeName = null;

		// Reads "parenttype" from the command data and falls back to the session's parent type
		// when absent.
		if (command != null) {
			typeName = command.getData().get("parenttype");
		}
		if (typeName != null) {
			return typeName;
		}

		return sessionBean.getSessionData().getCurrentParentType();
	}

	/**
	 * @return type definition for current type
	 */
	public TypeDefinition getTypeDefinition() {
		String typeName = getCurrentType();
		if (typeName == null) {
			return null;
		}

		return MiscDataAccess.getInstance().getTypeDefinition(typeName);
	}

	/**
	 * @return true if there is a type in the current context
	 */
	public boolean hasType() {
		return getCurrentType() != null;
	}

	public boolean isMissingRecordInPage() {
		return !getPageInformation().hasRecord();
	}

	public DisplayConfig getDisplayConfig() {
		// Uses only the session's current type. A type given by the command or the view is not
		// considered here, so this can differ from getCurrentType.
		String typeName = sessionBean.getSessionData().getCurrentType();
		if (typeName == null) {
			return null;
		}

		return FrontendConfiguration.getDisplayConfigOfType(typeName);
	}

	/**
	 * @return sub type name
	 */
	public String getCurrentSubtype() {
		return sessionBean.getSessionData().getCurrentSubtype();
	}

	public Long getCurrentId(Command otherCommand) {
		// An id parsed from the given command wins. Otherwise resolution is the same as
		// getCurrentId().
		if (otherCommand != null) {
			Long id = otherCommand.getIdFromString();
			if (id != null) {
				return id;
			}
		}

		return getCurrentId();
	}

	/**
	 * @return current id, determined by:
	 * <ul>
	 * <li> command from request data, </li>
	 * <li> current id stored in session
	 * </ul>
	 */
	public Long getCurrentId() {
		Long id = null;
		// Unlike getCurrentType, the current view is not consulted: the command's id is used
		// first, then the session's current id.
		if (command != null) {
			id = command.getIdFromString();
		}

		if (id == null) {
			id = sessionBean.getSessionData().getCurrentId();
		}

		return id;
	}

	/**
	 * @return true if id is set in context
	 */
	public boolean hasId() {
		return getCurrentId() != null;
	}

	public Long getParentId() {
		Long id = null;
		// Only the command's "parentid" is used, with no session fallback. Long.parseLong throws
		// NumberFormatException for a non-numeric value, while "42" yields 42.
		if (command != null) {
			String idStr = command.getData().get("parentid");
			if (idStr != null) {
				id = Long.parseLong(idStr);
			}
		}

		return id;
	}

	public String getParentIdString() {
		Long value = getParentId();
		if (value == null) {
			return null;
		} else {
			return value.toString();
		}
	}

	public String getParentTypeName() {
		String typeName = null;
		// Reads the command only, whereas getCurrentParentType also falls back to the session.
		if (command != null) {
			typeName = command.getData().get("parenttype");
		}
		return typeName;
	}

	public RecordId getParentRecordId() {
		if (command == null) {
			return null;
		} else {
			return command.getParentRecordId();
		}
	}

	/**
	 * @return current id, determined by:
	 * <ul>
	 * <li> command from request data, </li>
	 * <li> current id stored in session
	 * </ul>
	 */
	public String getCurrentIdString() {
		// For example, an id of 17 yields "17", and a missing id yields null rather than "null".
		Long id = getCurrentId();
		if (id == null) {
			return null;
		}
		return "" + id;
	}

	public String getCurrentIdentifier() {
		Long id = getCurrentId();
		if (id == null) {
			return null;
		}

		// Combines the resolved current type with the id, so the type passed to IdUtils may be
		// null even though an id exists.
		return IdUtils.getIdentifier(getCurrentType(), id);
	}

	/**
	 * @return name of current design<br/>
	 * Null means default
	 */
	public String getCurrentDesign() {

		// A transient design in the session takes precedence over the configured user design.
		String designFromSession = sessionBean.getSessionData().getDesignTransient();
		if (designFromSession != null) {
			return designFromSession;
		}

		// Without a current project there is no configuration to read, so the default design
		// (null) applies.
		if (!ProjectsManager.hasCurrentInstance()) {
			return null;
		}

		// get from configuration
		String userDesign = UserDataAccess.getInstance().getUserValueOrProjectUserValue(
				null, ProjectsManager.getCurrentName(), getSessionBean().getUsername(),
				"user_design");

		return userDesign;
	}

	public boolean isDesignResponsive() {
		// Each design check calls getCurrentDesign anew, which may read user data each time.
		// isDesignStraight may read it twice.
		return "design_responsive".equals(getCurrentDesign());
	}

	public boolean isDesignSidemenu() {
		return "design_sidemenu".equals(getCurrentDesign());
	}

	public boolean isDesignSimple() {
		return "design_simple".equals(getCurrentDesign());
	}

	public boolean isDesignStraight() {
		return "design_straight".equals(getCurrentDesign())
				|| "design_straight2".equals(getCurrentDesign());
	}

	public Long getCurrentSubtypeId() {
		return sessionBean.getSessionData().getCurrentSubtypeId();
	}

	/**
	 * @return session bean
	 */
	public SessionHandler getSessionBean() {
		return sessionBean;
	}

	public SessionData getSessionData() {
		return sessionBean.getSessionData();
	}

	public boolean getSessionValueBoolean(String key) {
		return sessionBean.getValueBooleanDefaultFalse(key);
	}

	public String getSessionValue(String key) {
		return sessionBean.getSessionData().getValue(key);
	}

	public void setSessionValue(String key, boolean value) {
		// Stores the boolean as the string "true" or "false".
		sessionBean.getSessionData().setValue(key, "" + value);
	}

	public void setSessionValue(String key, String value) {
		sessionBean.getSessionData().setValue(key, value);
	}

	public void removeSessionValue(String key) {
		sessionBean.getSessionData().deleteValue(key);
	}

	public CommandHandler getCommandHandler() {
		return commandHandler;
	}

	public void setCommandHandler(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	public IRequestWriter getRequestWriter() {
		return requestWriter;
	}

	public void setRequestWriter(IRequestWriter requestWriter) {
		this.requestWriter = requestWriter;
	}

	public String writeCommand(Command command) {
		// Requires setCommandHandler to have been called, because the handler is never created
		// here.
		return commandHandler.write(command);
	}

	public String writeCommandOnclick(Command command) {
		String result = writeCommand(command);
		// Turns the written command into a JavaScript location change, ready for use in an onclick
		// attribute.
		return Js.newlocationWithSemicolon(result);
	}

	public Command readCommand(String commandString) {
		return commandHandler.getCommandReader().readCommand(commandString);
	}

	public RequestContainer getRequestContainer() {
		return requestContainer;
	}

	public RequestData getRequestData() {
		return requestContainer.getRequestData();
	}

	public PageInformation getPageInformation() {
		return pageInformation;
	}

	public ViewContext getViewContext(String name) {
		// View contexts are created on first request for a name and kept for the lifetime of this
		// handler, and startNewRequest does not clear them.
		ViewContext found = viewContexts.get(name);
		if (found == null) {
			found = new ViewContext(name);
			viewContexts.put(name, found);
		}
		return found;
	}

	/**
	 * Performance rating for this request
	 *
	 * @return
	 */
	@Deprecated // use performance instrumentation
	public PerformanceRating getPerformanceRating() {
		if (performanceRating == null) {
			// The deprecated rating is created lazily with a false flag on first access.
			performanceRating = new PerformanceRating(false);
		}
		return performanceRating;
	}

	/**
	 * Performance instrumentation
	 *
	 * @return
	 */
	public PerformanceInst getPerformanceInst() {
		return performanceInst;
	}

	public void setPerformanceInst(PerformanceInst performanceInst) {
		this.performanceInst = performanceInst;
	}

	@Deprecated
	public void storeRequestData(RequestData requestData) {
		// Request parameters are first merged into the request container and then the selected
		// ones are written to the session.
		storeRequestParameters(requestData);
		storeParametersInSession(requestData);
	}

	/**
	 * @return requested command
	 */
	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public IUserContextHandler getUserContextHandler() {
		return userContextHandler;
	}

	public void setUserContextHandler(IUserContextHandler userContextHandler) {
		this.userContextHandler = userContextHandler;
	}

	/**
	 * Store all data that has been retrieved from the request (the request parameters)
	 *
	 * @param requestData
	 */
	public void storeRequestParameters(RequestData requestData) {
		// Merges into the existing request data rather than replacing it.
		requestContainer.getRequestData().addData(requestData);
	}

	/**
	 * Read all data that has been retrieved from the session into the context.
	 */
	public void readParametersFromSession() {
		// Session values are merged into the same RequestData that holds the request parameters.
		requestContainer.getRequestData().addData(sessionBean.getSessionData().getValues());
	}

	/**
	 * Store data in session
	 *
	 * @param requestData
	 */
	public void storeParametersInSession(RequestData requestData) {

		// Id and subtype values are always overwritten, so absent parameters clear them. Module,
		// type and parent type change only when the parameter is present.
		storeModuleParameterInSession(requestData);
		storeIdParameterInSession(requestData);
		storeSubtypeParametersInSession(requestData);

		// store typename in session
		storeTypenameParametersInSession(requestData);
	}

	private void storeIdParameterInSession(RequestData requestData) {
		String id = requestData.getData().get("id");
		// An absent "id" parameter clears the session id, so a request without an id forgets the
		// previous one.
		if (id != null) {
			sessionBean.setCurrentId(LongUtil.parseLong(id));
		} else {
			sessionBean.setCurrentId(null);
		}
	}

	private void storeModuleParameterInSession(RequestData requestData) {
		// store module name in session
		String moduleName = requestData.getValue("module");
		// The module name is only ever overwritten, never cleared, by a request.
		if (moduleName != null) {
			sessionBean.getSessionData().setValue("module", moduleName);
		}
	}

	public void storeSubtypeParametersInSession(RequestData requestData) {
		// Both subtype values are always overwritten, so absent parameters clear them. A
		// subtypeId is parsed the same way as the id parameter.
		String subtypeName = requestData.getData().get("subtype");
		String subtypeId = requestData.getData().get("subtypeId");
		sessionBean.getSessionData().setCurrentSubtype(subtypeName);
		sessionBean.getSessionData().setCurrentSubtypeId(subtypeId == null ? null : LongUtil.parseLong(subtypeId));
	}

	public void storeTypenameParametersInSession(RequestData requestData) {
		String typeName = requestData.getData().get("type");
		String parentTypeName = requestData.getData().get("parenttype");

		// Type and parent type survive requests that do not carry them. resetTypeInSession is the
		// way to clear the type.
		if (typeName != null) {
			sessionBean.setCurrentType(typeName);
		}
		if (parentTypeName != null) {
			sessionBean.setCurrentParentType(parentTypeName);
		}
	}

// Page Messages ///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Add a page message
	 *
	 * @param text
	 */
	public void addPageMessage(String text) {
		pageMessages.add(new PageMessage(text));
	}

	/**
	 * @return current user state
	 */
	public UserState getUserState() {
		return sessionBean.getUserState();
	}

	public IRequestHandler getRequestHandler() {
		return requestHandler;
	}

	public void setRequestHandler(IRequestHandler requestHandler) {
		this.requestHandler = requestHandler;
	}

	/**
	 * @return language
	 */
	public L.Ln getLn() {
		// Enum.valueOf throws IllegalArgumentException when the session language is not a constant
		// name, and NullPointerException when it is null.
		return L.Ln.valueOf(sessionBean.getSessionData().getLanguage());
	}

	/**
	 * @return locale
	 */
	public Locale getLocale() {
		L.Ln ln = getLn();
		return L.getLocale(ln);
	}

	/**
	 * @return current language
	 */
	public String getCurrentLanguageKey() {
		// Returns the string form of the language constant.
		return getLn().toString();
	}

	/**
	 * @return user state reader
	 */
	public UserStateReader getUserStateReader() {
		return userStateReader;
	}

	/**
	 * @return debug info
	 */
	public DebugInfo getDebugInfo() {
		return debugInfo;
	}

	public CssCollector getCssCollector() {
		// Creates the CSS collector on first access, after which hasCssIncludes returns true.
		return requestIncludes.getCssCollector();
	}

	public boolean hasJsIncludes() {
		// Becomes true as soon as any category collector exists, including ones created by the
		// getJsCollector* convenience getters.
		return requestIncludes.hasJsCollector();
	}

	public boolean hasCssIncludes() {
		return requestIncludes.hasCssCollector();
	}

	public List<PageMessage> getPageMessages() {
		return pageMessages;
	}

	public String getUsername() {
		return sessionBean.getUsername();
	}

	public void setDifferentDataContext(IDataContext differentDataContext) {
		this.differentDataContext = differentDataContext;
	}

	/**
	 * Reset to share data context again
	 */
	public void resetDifferentDataContext() {
		this.differentDataContext = null;
	}

	/**
	 * Function performed at start of new request.<br/>
	 * Resets all request data.
	 */
	public void startNewRequest() {
		// Only debug inserts, includes and hidden-field records are cleared. Command, request
		// data, page information, messages, view contexts and the different data context stay as
		// they were.
		debugInfo.reset();
		requestIncludes.reset();
		htmlSnippets.reset();
	}

	public RecordId createRecordIdFromRequestSession() {

		Long id = getCurrentId();
		String typeName = getCurrentType();
		// Both the current id and the current type are required. The parent part comes only from
		// the command, and a non-numeric "parentid" throws.
		if (id == null || typeName == null) {
			return null;
		}

		// For example, type "order", id 5, parentid "3" and parenttype "customer" give a RecordId
		// for order 5 with parent customer 3.
		return new RecordId(typeName, id, null)
				.setParent(getParentId(), getParentTypeName(), null);
	}

	/**
	 * @return true, if user is logged in (positively, user exists)
	 */
	public boolean isUserLoggedIn() {
		return sessionBean.isUserLoggedIn();
	}

	public String getUserLogin() {
		return sessionBean.getUserLogin();
	}

	public com.ralrebex.common.data.Record getPageData(String key) {
		// Keys are typically the PAGE_DATA_* constants of this class.
		return sessionBean.getSessionData().getPageData(key);
	}

	public void resetPageData() {
		sessionBean.getSessionData().resetPageData();
	}

	/**
	 * Store page data in session
	 */
	public void setPageData(String key, com.ralrebex.common.data.Record pageData) {
		sessionBean.getSessionData().setPageData(key, pageData);
	}

	/**
	 * Clear data from session concerning user login
	 */
	public void resetLogin() {
		sessionBean.resetLogin();
	}

	/**
	 * Clear current type in session
	 */
	public void resetTypeInSession() {
		sessionBean.setCurrentType(null);
	}

	/**
	 * Clear current view in session
	 */
	public void resetViewInSession() {
		sessionBean.resetCurrentView();
	}

	public HtmlSnippetsInfo getHtmlSnippets() {
		return htmlSnippets;
	}

	public JsCollector getJsCollectorStartOfPage() {
		// The category getters pass true and always create their collector.
		// getJsCollector(Category) passes false and returns null for a category not yet used.
		return requestIncludes.getJsCollector(IncludeInfo.Category.START_OF_PAGE, true);
	}

	public JsCollector getJsCollectorPageInit() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.PAGE_INIT, true);
	}

	public JsCollector getJsCollectorTools() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.TOOLS, true);
	}

	public JsCollector getJsCollectorNavigation() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.NAVIGATION, true);
	}

	public JsCollector getJsCollectorTop() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.TOP, true);
	}

	public JsCollector getJsCollectorMenu() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.MENU, true);
	}

	public JsCollector getJsCollectorPageContent() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.CONTENT, true);
	}

	public JsCollector getJsCollectorStoreSubmit() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.STORE_SUBMIT, true);
	}

	public JsCollector getJsCollectorEndOfFile() {
		return requestIncludes.getJsCollector(IncludeInfo.Category.FOOTER, true);
	}

	public JsCollector getJsCollector(IncludeInfo.Category type) {
		return requestIncludes.getJsCollector(type, false);
	}

}

/*
 * Base for page beans: it keeps the request parameters, builds a ContextHandler wired for the
 * browser once, and copies view, type and id into the session. setParams must be called before the
 * parameter getters and command methods, because params and contextHandler stay null until then.
 * Commands taken from the request or passed in are stripped of form field markers and then run by
 * handleCommandStatic, which checks rights and runs them through an OperationsExecutor. The
 * resulting ExecutionResult sets forwardTarget, and getForwardUrl exposes it. Typed parameter
 * parsing is delegated to a RequestParamHelper.
 */
package com.ralrebex.web.beans.base;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.operations.OperationResult;
import com.ralrebex.htmlclient.operations.OperationsExecutor;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.IPageHandler;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.UserContextHandlerWeb;
import com.ralrebex.web.browser.BrowserBridge;
import com.ralrebex.web.command.CommandReaderBrowser;
import com.ralrebex.web.command.CommandWriterBrowser;
import com.ralrebex.web.request.IRequestParamProvider;
import com.ralrebex.web.request.RequestParamHelper;
import com.ralrebex.web.request.RequestWriterBrowser;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBean
	implements IPageHandler, IRequestParamProvider {

	/**
	 * Session-level context from the constructor; the session handler, type name and user context
	 * are all read through it via sessionContextBean.
	 */
	protected ContextBean contextBean;

	/**
	 * Request parameters by name, null until setParams; getParameterValue reads it without a null
	 * check, while getAllRequestData tolerates null.
	 */
	protected Map<String, String> params;

	/**
	 * Created once by initContextHandler on the first setParams and reused afterwards for page
	 * requests, command writing and rights checks.
	 */
	protected ContextHandler contextHandler;

	/**
	 * Helper built with this bean as its parameter provider; the Long, Double, Date and boolean
	 * getters delegate to it.
	 */
	private RequestParamHelper requestParamHelper = new RequestParamHelper(this);

	/**
	 * Target a caller should forward to; overwritten by every handleCommand call with the result's
	 * forward URL and by both forwardTo methods.
	 */
	protected String forwardTarget = null;

	public BaseBean(ContextBean contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * params is assigned first because updateSessionValues reads view, type and id from it;
	 * repeated calls replace the map but keep the existing context handler.
	 */
	@Override
	public void setParams(Map<String, String> params) {
		this.params = params;

		initContextHandler();

		updateSessionValues();
	}

	private void initContextHandler() {
		// The guard makes the wiring happen once per bean even when setParams is called again.
		if (contextHandler != null) {
			return;
		}

		contextHandler = new ContextHandler(getSessionBean());
		contextHandler.setCommandHandler(new CommandHandler(new CommandReaderBrowser(), new CommandWriterBrowser()));
		contextHandler.setRequestWriter(new RequestWriterBrowser());
		contextHandler.setUserContextHandler(new UserContextHandlerWeb(contextHandler));

		// Publishes this bean's command handler in a static field, so each bean's first setParams
		// replaces the handler set by any earlier bean.
		CommandHandler.instance = contextHandler.getCommandHandler();
	}

	protected IDataContext createUserContext()
		throws Exception {
		return sessionContextBean().createUserContext();
	}

	/**
	 * By default all beans are in pre-show mode.
	 */
	public boolean isPreShow()
		throws Exception {
		// always enabled by default
		return true;
	}

	protected ContextBean sessionContextBean() {
		return contextBean;
	}

	protected Map<String, String> getAllParameters() {
		return params;
	}

	@Override
	public String getParameter(String name) {
		return getStringParameter(name);
	}

	/**
	 * Raw lookup without conversion; getParameter and getStringParameter both end here and return
	 * the same value.
	 */
	private String getParameterValue(String name) {
		return params.get(name);
	}

	protected boolean getBooleanParameter(String name) {
		return requestParamHelper.getBooleanParameter(name);
	}

	public String getStringParameter(String name) {
		return getParameterValue(name);
	}

	protected Long getLongParameter(String name) {
		return requestParamHelper.getLongParameter(name);
	}

	protected Double getDoubleParameter(String name) {
		return requestParamHelper.getDoubleParameter(name);
	}

	protected Date getDateParameter(String name) {
		return requestParamHelper.getDateParameter(name);
	}

	/**
	 * Every requested name becomes a key, with null as the value when the parameter is absent;
	 * e.g. names a and b with only a=1 present give {a=1, b=null}.
	 */
	protected HashMap<String, String> getStringParameters(String ...parameters) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (String parameter : parameters) {
			String value = getStringParameter(parameter);
			result.put(parameter, value);
		}

		return result;
	}

	/**
	 * Copies only id, type, subtype and subtypeId, and addParameter skips absent ones, so no null
	 * values enter the request data.
	 */
	protected RequestData getDefaultRequestData() {
		RequestData data = new RequestData();
		addParameter(data, "id");
		addParameter(data, "type");
		addParameter(data, "subtype");
		addParameter(data, "subtypeId");

		return data;
	}

	/**
	 * Copies every parameter; if setParams was never called it returns an empty RequestData
	 * instead of failing.
	 */
	protected RequestData getAllRequestData() {
		RequestData data = new RequestData();

		Map<String, String> allParameters = getAllParameters();
		if (allParameters != null) {
			data.addData(allParameters);
		}

		return data;
	}

	protected Command createCommandFromRequest() {
		RequestData requestData = getAllRequestData();
		return requestData.createCommand();
	}

	public void addParameters(RequestData data, String ...parameters) {
		for (String parameter : parameters) {
			addParameter(data, parameter);
		}
	}

	protected void addParameter(RequestData data, String name) {
		String value = getStringParameter(name);
		if (value != null) {
			data.addData(name, value);
		}
	}

	/**
	 * View and type are written to the session only when present, so a request without them keeps
	 * the earlier values, but the id is written on every call, even when the request carries none.
	 */
	protected void updateSessionValues() {
		SessionHandler sessionHandler = sessionContextBean().getSessionBean();

		// view name
		String viewNameNew = getParameterValue("view");
		if (viewNameNew != null) {
			sessionHandler.setCurrentView(viewNameNew);
		}

		// type name
		String typeNameNew = getRequestTypeName();
		if (typeNameNew != null) {
			sessionHandler.setCurrentType(typeNameNew);
		}

		// id
		Long idNew = getRequestId();
		sessionHandler.setCurrentId(idNew);

		// The flag in UserState makes performInitSession run only on the first request of a
		// session.
		UserState state = sessionHandler.getUserState();
		if (!state.getSessionInitDone()) {
			performInitSession(sessionHandler);

			state.setSessionInitDone(true);
		}
	}

	protected SessionHandler getSessionBean() {
		return sessionContextBean().getSessionBean();
	}

	public String getTypeName() {
		return sessionContextBean().getTypeName();
	}

	public String getRequestTypeName() {
		return getParameterValue("type");
	}

	public Long getRequestId() {
		return requestParamHelper.getLongParameter("id");
	}

	protected void applyPageLoad() {
		applyMarkRecord();
	}

	/**
	 * Get record from request
	 * @param typeDefinition Type definition
	 * @param attributesToHandle The type attributes to map
	 * @return Record containing the request data
	 */
	protected com.ralrebex.common.data.Record getRecordFromRequest(TypeDefinition typeDefinition, List<String> attributesToHandle) {
		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record(typeDefinition.getName());
		record.setId(getRequestId());

		for (String attributeName : attributesToHandle) {

			// form fields may get a special prefix
			String prefixAttributeName = N.getFormFieldName(attributeName);

			TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
			// The attribute's data type picks the parser; an attribute of any other data type is
			// left unset in the record.
			if (DataConstants.isStringType(attribute.getDataType())) {
				record.setStringValue(attribute.getName(), getStringParameter(prefixAttributeName));
			} else if (attribute.getDataType() == DateConstants.AttributeDataType.DATE) {
				record.setDateValue(attribute.getName(), getDateParameter(prefixAttributeName));
			} else if (attribute.getDataType() == DateConstants.AttributeDataType.LONG) {
				record.setLongValue(attribute.getName(), getLongParameter(prefixAttributeName));
			} else if (attribute.getDataType() == DateConstants.AttributeDataType.DOUBLE) {
				record.setDoubleValue(attribute.getName(), getDoubleParameter(prefixAttributeName));
			} else if (attribute.getDataType() == DateConstants.AttributeDataType.BOOLEAN) {
				record.setBooleanValue(attribute.getName(), getBooleanParameter(prefixAttributeName));
			}
		}
		return record;
	}

	private void applyMarkRecord() {
		String typeName = getRequestTypeName();
		Long idToMark = getLongParameter("markId");
		if ((typeName == null) || (idToMark == null)) {
			// no mark
			return;
		}
	}

	/**
	 * Stores id, type, subtype, subtypeId and the named extra parameters in the context handler,
	 * so it needs setParams first, where contextHandler is created.
	 */
	public void storeRequestData(String ...additionalParameters) {
		RequestData requestData = getDefaultRequestData();
		addParameters(requestData, additionalParameters);

		contextHandler.storeRequestData(requestData);
	}

	/**
	 * Builds a command for the given path that carries all parameters. If the request's command or
	 * this command is handled, it returns null and the caller should use getForwardUrl; otherwise
	 * it returns the rendered page content.
	 */
	protected String getDefaultPage(CommandPath commandPath)
		throws Exception {
		Command command = new Command(commandPath);
		command.addData(getAllParameters());
		if (checkAndExecuteCommand(command)) {
			return null;
		}

		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

	/**
	 * A command encoded in the request takes precedence: extraCommand runs only when the request
	 * has no command or its command was not handled, and false is returned when neither one runs.
	 */
	public boolean checkAndExecuteCommand(Command extraCommand)
		throws Exception {
		RequestData requestData = getAllRequestData();
		Command commandFromRequest = requestData.createCommand();

		if (commandFromRequest != null) {
			commandFromRequest.setDataMap(N.removeFormFieldMarker(commandFromRequest.getData()));
			boolean handled = handleCommand(commandFromRequest);
			if (handled) {
				return true;
			}
		}

		if (extraCommand == null) {
			return false;
		}

		return handleCommand(extraCommand);
	}

	/**
	 * Runs with rights checking, forwarding and interactive handling all enabled; the result's
	 * forward URL replaces forwardTarget even when the command was not handled.
	 */
	protected boolean handleCommand(Command command)
		throws Exception {
		if (command != null) {
			command.setDataMap(N.removeFormFieldMarker(command.getData()));
		}

		ExecutionResult result = handleCommandStatic(contextHandler, command, true, true, true);
		forwardTarget = result.getForwardUrl();

		return result.isHandled();
	}

	/**
	 * Serializes the command with the given handler, which need not be this bean's own, and keeps
	 * the string as the forward target.
	 */
	public void forwardTo(ContextHandler contextHandler, Command command) {
		String target = contextHandler.writeCommand(command);

		forwardTarget = target;
	}

	public void forwardTo(String target) {
		forwardTarget = target;
	}

	@Override
	public String getForwardUrl() {
		return forwardTarget;
	}

	/**
	 * Perform a one-time initialization when the session is first
	 * used.
	 */
	private static void performInitSession(SessionHandler sessionHandler) {
		// default does nothing
	}

	/**
	 * Handles any normal command.
	 * @param checkUserHasRight If true, it is checked if the user has the necessary right
	 * @param performForward If true, a following command is returned as forward
	 * @param interactive Is interactive handling possible, e.g. to forward to a missing right page
	 */
	public static ExecutionResult handleCommandStatic(ContextHandler contextHandler, Command command, boolean checkUserHasRight,
		boolean performForward, boolean interactive)
		throws Exception {
		// A null command yields the no-command result without touching the rights check or the
		// executor.
		if (command == null) {
			return ExecutionResult.createNoCommand();
		}

		boolean ok = true;
		// With the check disabled, ok stays true, so the command runs for any user.
		if (checkUserHasRight) {
			ok = contextHandler.getUserContextHandler().checkRightForCommand(command);

		}

		Log.key("rights", "User has right", ok, command);
		if (!ok) {
			return ExecutionResult.getRightMissing();
		}

		// A new executor with a fresh BrowserBridge is built on each call.
		OperationsExecutor executor = new OperationsExecutor(contextHandler, new BrowserBridge());
		OperationResult result = executor.executeOperation(command);

		boolean done = result.isHandled();
		Command followingCommand = result.getFollowingCommand();

		// When forwarding is on, a following command wins over the operation's own result: it is
		// written as a string and returned as a forward, even if the operation reported that it
		// was not handled.
		if (performForward && (followingCommand != null)) {
			String commandString = contextHandler.writeCommand(followingCommand);
			return ExecutionResult.getForwardTo(commandString);
		} else {
			if (done) {
				ExecutionResult executionResult = result.getExecutionResult();

				if (executionResult != null) {
					// A no-rights error from the operation becomes a forward to the SHOW_NO_RIGHTS
					// page in interactive mode and a plain rights-missing result otherwise.
					if (executionResult.isErrorNoRights()) {
						Command noRightsCommand = new Command(CommandPath.SHOW_NO_RIGHTS);
						if (interactive) {
							return ExecutionResult.getForwardTo(contextHandler.writeCommand(noRightsCommand));
						} else {
							return ExecutionResult.getRightMissing();
						}
					} else {
						return executionResult;
					}
				} else {
					// A handled operation without an explicit result counts as success.
					return ExecutionResult.getSuccess();
				}
			} else {
				// Reached when the operation was not handled and there is no following command to
				// forward to.
				return ExecutionResult.getNoOperation();
			}
		}
	}
}

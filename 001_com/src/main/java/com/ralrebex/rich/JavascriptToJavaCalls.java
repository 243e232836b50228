/*
 * JavaScript running in the embedded browser calls these methods to read XML for a page, post and
 * store form data, pass a chosen reference back, read and write session and user values, use the
 * clipboard, show dialogs and report script errors. Form data arrives in two steps: storePostData
 * parks the converted parameters on the browser component's JavaScript bridge, and the next
 * readXmlPost or store call merges them into its Command and clears them, so storePostData has to
 * come first. All instances share the static context handler and command reader.
 */
package com.ralrebex.rich;

import com.ralrebex.application.SessionConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.ICommandReader;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.system.intf.SystemInformation;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.ToStringUtils;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.state.TransferState;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.command.CommandReaderPlain;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.apply.TransferOperations;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.htmlclient.xml.XmlPostRequest;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;
import com.ralrebex.htmlclient.xml.XmlStoreRequest;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.interfaces.IJavascriptToJavaCalls;

import java.util.ArrayList;
import java.util.Map;

public class JavascriptToJavaCalls implements IJavascriptToJavaCalls {

	/**
	 * Fetched once when the class loads and shared by every instance, so all calls act on the rich
	 * client's single context.
	 */
	private static ContextHandler contextBean = ContextState.getContextBeanRichClient();
	private static ICommandReader commandReader = new CommandReaderPlain();

	private IBrowserComponent browserComponent;

	public JavascriptToJavaCalls(IBrowserComponent browserComponent) {

		this.browserComponent = browserComponent;
	}

	@Override
	public String readXml(String path) {

		String result = null;

		try {
			SessionData sessionData = contextBean.getSessionBean().getSessionData();

			boolean hasValidSession = (sessionData != null);

			RequestData requestData = getRequestData(path);

			String key = requestData.getValue("key");

			// Only keys other than image and state are written to the debug log.
			if (!READ_XML_KEY_IMAGE.equals(key) && !READ_XML_KEY_STATE.equals(key)) {
				Log.debug("Read xml", path);
			}

			if (READ_XML_KEY_STATE.equals(key)) {
				result = TransferState.getState();
			}
			else {
				result = XmlRequestCommon.getXml(contextBean, requestData, hasValidSession);
			}

			AppDebug.addMessage(path);

			// reset time of last action
			RichClientInstance.mainInstance.actionPerformed();

		} catch (Exception e) {
			Log.error("Error reading page content", e);
		}

		return result;
	}

	@Override
	public String readXmlPost(String targetUrl) {

		SessionData sessionData = contextBean.getSessionBean().getSessionData();

		Command command = commandReader.readCommand(targetUrl);

		addCurrentPostData(command);

		String result = null;
		try {
			result = XmlPostRequest.doPost(contextBean, command, sessionData);

		} catch (Exception e) {
			Log.error("Error reading data (post)", e);
		}

		return result;
	}

	@Override
	public void storePostData(Object parameters) {

		try {
			Object[] objects = browserComponent.convertFunctionResult(parameters);

			IJsBridge javascriptBridge = browserComponent.getJavascriptBridgeInstance();

			if (objects.length > 0) {
				Log.debug("Post data", ToStringUtils.getString(objects, 200));
				javascriptBridge.setCurrentPostData(objects);
			}
			else {
				Log.debug("Post data empty");
			}

		}
		catch (Exception e) {
			Log.error("Failed to store data", e);
		}
	}

	@Override
	public void store(String targetUrl) {

		SessionData sessionData = contextBean.getSessionBean().getSessionData();

		Command command = commandReader.readCommand(targetUrl);

		addCurrentPostData(command);

		String key = command.getStringValue("key");

		if ("transfer".equals(key)) {

			Record record = sessionData.getUserState().getTransferRecord();

			Command transferCommand = new Command();
			transferCommand.addData(record.getStringValuesOnlyInMap());
			// The string values were already copied into transferCommand, so clearing the record
			// here does not affect the transfer below.
			record.clear();

			Pair<TypeSettings, TransferSettings> parameters = TransferOperations.getParameters(contextBean.getLn(), transferCommand);

			TransferOperations.performTransfer(parameters.getFirst(), parameters.getSecond(), true, true);
			return;
		}

		if ("saveas".equals(key)) {

			Record record = sessionData.getUserState().getTransferRecord();

			Command transferCommand = new Command();
			transferCommand.addData(record.getStringValuesOnlyInMap());
			record.clear();

			// For "saveas" the new type settings get the name of the currently open project.
			TypeSettings settingsNew = TransferOperations.getSettingsNew(transferCommand, new ArrayList<>(), true);
			settingsNew.setProjectName(ProjectsManager.getCurrentName());

			TransferSettings settings = TransferOperations.getTransferSettingsSave(transferCommand, contextBean.getLn());
			TransferOperations.performTransfer(settingsNew, settings, false, true);
			return;
		}

		try {
			XmlStoreRequest.store(contextBean, command, sessionData);

		} catch (Exception e) {
			Log.error("Error storing data", e);
		}
	}

	@Override
	public void referenceSelected(String attributeName, String typeName, String idStr, String displayText) {

		RichClientInstance.mainInstance.executeScript("referenceSelected('" + escapeJsString(attributeName)
				+ "', " + "'" + escapeJsString(typeName)
				+ "', " + "'" + escapeJsString(idStr)
				+ "', " + "'" + escapeJsString(displayText) + "');");

		RichClientInstance.mainInstance.closeCurrentDialog();
	}

	public void read() {

		Log.debug("Read xml");
	}

	@Override
	public void debug(String text) {

		MessageDialogs.instance.showDebug(text);
	}

	@Override
	public void console(String text) {

		System.out.println(text);
	}

	@Override
	public void setUserClientValue(String name, String value) {

		setUserValue(name, value);
	}

	@Override
	public void setSessionValue(String name, String value) {

		if (SessionConstants.SESSION_VALUES_PERSISTED_FOR_USER.contains(name)) {
			UserDataAccess.getInstance().setUserValue(contextBean.getUsername(), name, value);
		}

		contextBean.setSessionValue(name, value);
	}

	@Override
	public String getSessionValue(String name) {

		return contextBean.getSessionValue(name);
	}

	private void addCurrentPostData(Command command) {

		IJsBridge javascriptBridge = browserComponent.getJavascriptBridgeInstance();

		Map<String, String> postData = javascriptBridge.getCurrentPostData();
		command.addData(postData);

		javascriptBridge.setCurrentPostData(null);
	}

	private static String escapeJsString(String value) {

		if (value == null) {
			return "null";
		}

		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
						sb.append(String.format("\\u%04x", (int) c));
					}
					else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	private RequestData getRequestData(String commandString) {

		// Keeps only the text after the first question mark, e.g. "page?key=state" gives
		// "key=state"; with no question mark indexOf returns -1, so the whole string is kept.
		commandString = commandString.substring(commandString.indexOf("?") + 1);

		Command command = commandReader.readCommand(commandString);

		return new RequestData(command.getData());
	}

	private void setUserValue(String name, String value) {

		try {
			UserDataAccess.getInstance().setUserValue(ContextState.getContextBeanRichClient().getUsername(), name, value);
		} catch (Exception e) {
			Log.error("Error setting user value", e);
		}
	}

	@Override
	public String getUserClientValue(String name) {

		// Unlike setUserValue, this lookup has no try, so its exceptions reach the caller.
		return UserDataAccess.getInstance()
				.getUserValue(null, ContextState.getContextBeanRichClient().getUsername(), name);
	}

	@Override
	public void userDragging() {

		browserComponent.setCursorDefault();
	}

	@Override
	public boolean showConfirm(String title, String text) {

		boolean ok = MessageDialogs.instance.showQuestionDialog(title, null, text, true);
		return ok;
	}

	@Override
	public void setPageHasChanges(boolean hasChanges) {

		browserComponent.setPageHasChanges(hasChanges);
	}

	@Override
	public void setCheckPageChanges(boolean checkPageChanges) {

		browserComponent.setCheckPageChanges(checkPageChanges);
	}

	@Override
	public void setLocation(String urlString) {

		browserComponent.setLocation(urlString);
	}

	@Override
	public String getClipboardText() {

		return ClipboardAccess.get().getText();
	}

	@Override
	public boolean canPasteImage() {

		return SystemInformation.get().canPasteImage();
	}

	@Override
	public void copy(String text) {

		// Null text leaves the clipboard unchanged.
		if (text != null) {
			ClipboardUtil.setClipboardContents(text);
		}
	}

	@Override
	public void paste() {

		browserComponent.paste();
	}

	@Override
	public void cut() {

		browserComponent.cut();
	}

	@Override
	public void reportError(String text, String stack) {

		Log.error("Error in Javascript", text + stack);

		if (Log.LOG_ERRORS_IN_WINDOW) {
			MessageDialogs.instance.showExceptionDialog(text, stack);
		}
	}

	/**
	 * Keys handled specially by readXml.
	 */
	private static final String READ_XML_KEY_STATE = "state";
	private static final String READ_XML_KEY_IMAGE = "image";

}

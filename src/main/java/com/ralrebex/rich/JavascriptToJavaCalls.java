/*
 * Implements the Java side of calls that page Javascript makes through the bridge, passing each
 * one to the application's request, store, user-data, clipboard and dialog code. The context
 * handler and command reader are static and shared by all instances; the context is taken once
 * when the class loads. The browser component is per instance and supplies the bridge. Post data
 * travels in two steps: storePostData converts a Javascript result and parks it on the bridge,
 * then readXmlPost or store merges it into its parsed command and clears it. Several methods log
 * exceptions and return null or nothing instead of throwing back to Javascript.
 */
package com.ralrebex.rich;

import com.ralrebex.application.SessionConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.ICommandReader;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.system.intf.SystemInformation;
import com.ralrebex.application.util.ClipboardAccess;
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

/**
 * Class for the Java-side methods called from Javascript running inside the HTML page running inside the browser
 * component.
 * 
 */
public class JavascriptToJavaCalls implements IJavascriptToJavaCalls {

    /**
     * Set by the static initializer from the rich-client context, so every instance works on the
     * same context.
     */
    private static ContextHandler contextBean;
    /**
     * One parser, shared by all instances, that turns command strings into Command objects.
     */
    private static ICommandReader commandReader = new CommandReaderPlain();

    /**
     * Supplies the Javascript bridge and receives the page-change, location, cursor, paste and cut
     * calls.
     */
    private IBrowserComponent browserComponent;

    /**
     * Keys checked in readXml: "state" is answered from TransferState instead of XmlRequestCommon,
     * and both keys are left out of the debug log.
     */
    private static final String READ_XML_KEY_STATE = "state";
    private static final String READ_XML_KEY_IMAGE = "image";

    static {
        contextBean = ContextState.getContextBeanRichClient();
    }

    public JavascriptToJavaCalls(IBrowserComponent browserComponent) {
        this.browserComponent = browserComponent;
    }

    /**
     * Get xml data for the html page.
     * 
     * @param commandString
     *            call data
     * @return xml data
     */
    @Override
    public String readXml(String commandString) {
        String result = null;
        try {
            SessionData sessionData = contextBean.getSessionBean().getSessionData();
            // Missing session data does not stop the read; it is passed on as hasValidSession
            // false.
            boolean hasValidSession = (sessionData != null);

            RequestData requestData = getRequestData(commandString);

            String key = requestData.getValue("key");
            if (!READ_XML_KEY_IMAGE.equals(key) && !READ_XML_KEY_STATE.equals(key)) {
                Log.debug("Read xml", commandString);
            }

            if (READ_XML_KEY_STATE.equals(key)) {
                String state = TransferState.getState();
                result = state;
            } else {
                result = XmlRequestCommon.getXml(contextBean, requestData, hasValidSession);
            }

            AppDebug.addMessage(commandString);
            // Each successful read reports activity to the main rich client instance; after an
            // exception this step is skipped and null is returned.
            RichClientInstance.mainInstance.actionPerformed();
        } catch (Exception e) {
            Log.error("Error reading page content", e);
        }
        return result;
    }

    /**
     * Get data of page in html page (post).
     */
    @Override
    public String readXmlPost(String commandString) {
        SessionData sessionData = contextBean.getSessionBean().getSessionData();

        Command command = commandReader.readCommand(commandString);
        // Merges in, then clears, the post data that storePostData parked on the bridge before
        // this call.
        addCurrentPostData(command);
        String result = null;
        try {
            result = XmlPostRequest.doPost(contextBean, command, sessionData);
        } catch (Exception e) {
            Log.error("Error reading data (post)", e);
        }
        return result;
    }

    /**
     * Send data of page in html page to java.
     */
    @Override
    public void storePostData(Object parameters) {
        try {
            // The conversion is browser-specific. An empty array leaves any earlier post data on
            // the bridge as it was.
            Object[] objects = browserComponent.convertFunctionResult(parameters);

            IJsBridge javascriptBridge = browserComponent.getJavascriptBridgeInstance();
            if (objects.length > 0) {
                Log.debug("Post data", ToStringUtils.getString(objects, 200));
                javascriptBridge.setCurrentPostData(objects);
            } else {
                Log.debug("Post data empty");
            }
        } catch (Exception e) {
            Log.error("Failed to store data", e);
        }
    }

    /**
     * Store changed data from html page.
     */
    @Override
    public void store(String commandString) {
        SessionData sessionData = contextBean.getSessionBean().getSessionData();

        Command command = commandReader.readCommand(commandString);
        addCurrentPostData(command);

        // The key picks the path: "transfer" and "saveas" run a transfer from the user state's
        // transfer record and return; any other key goes to XmlStoreRequest. Exceptions are caught
        // only on that last path.
        String key = command.getStringValue("key");
        if ("transfer".equals(key)) {
            com.ralrebex.common.data.Record transferRecord = sessionData.getUserState().getTransferRecord();

            // The transfer record's string values become command data so TransferOperations can
            // read them like page parameters; the record is cleared before the transfer runs.
            Command fakePageCommand = new Command();
            fakePageCommand.addData(transferRecord.getStringValuesOnlyInMap());
            transferRecord.clear();

            Pair<TypeSettings, TransferSettings> settingsPair = TransferOperations.getParameters(
                contextBean.getLn(), fakePageCommand);
            TransferOperations.performTransfer(settingsPair.getFirst(), settingsPair.getSecond(), true, true);

            return;
        }
        if ("saveas".equals(key)) {
            com.ralrebex.common.data.Record transferRecord = sessionData.getUserState().getTransferRecord();

            Command fakePageCommand = new Command();
            fakePageCommand.addData(transferRecord.getStringValuesOnlyInMap());
            transferRecord.clear();

            // Save-as builds new type settings from the record with an empty list, tags them with
            // the current project name, and passes false as the first flag where "transfer" passes
            // true.
            TypeSettings typeSettings = TransferOperations.getSettingsNew(fakePageCommand, new ArrayList<>(),
                true);
            typeSettings.setProjectName(ProjectsManager.getCurrentName());

            TransferSettings transferSettings = TransferOperations.getTransferSettingsSave(fakePageCommand,
                contextBean.getLn());
            TransferOperations.performTransfer(typeSettings, transferSettings, false, true);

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
        // Calls the page's referenceSelected function with the four values as escaped
        // single-quoted literals, then closes the current dialog. A null value arrives as the
        // string "null", because concatenation turns null into that text inside the quotes.
        RichClientInstance.mainInstance.executeScript("referenceSelected('" + escapeJs(attributeName) + "', '"
                + escapeJs(typeName) + "', '" + escapeJs(idStr) + "', '" + escapeJs(displayText) + "');");
        RichClientInstance.mainInstance.closeCurrentDialog();
    }

    /**
     * Escapes a value for use inside a single-quoted Javascript string literal.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void read() {

        Log.debug("Read xml");

    }

    @Override
    public void debug(String text) {
        com.ralrebex.frontend.dialogs.MessageDialogs.instance.showDebug(text);
    }

    @Override
    public void console(String text) {
        // Writes to standard output, not to Log.
        System.out.println(text);
    }

    @Override
    public void setUserClientValue(String name, String value) {
        setUserValue(name, value);
    }

    @Override
    public void setSessionValue(String name, String value) {
        // Names in the persisted set are also written to the user's stored data; every name is set
        // in the session.
        if (SessionConstants.SESSION_VALUES_PERSISTED_FOR_USER.contains(name)) {
            UserDataAccess.getInstance().setUserValue(contextBean.getUsername(), name, value);
        }
        contextBean.setSessionValue(name, value);
    }

    @Override
    public String getSessionValue(String name) {
        return contextBean.getSessionValue(name);
    }

    /**
     * Consumes the bridge's post data: it is added to the command and then cleared, so a later
     * command does not pick up stale values.
     */
    private void addCurrentPostData(Command command) {
        IJsBridge javascriptBridge = browserComponent.getJavascriptBridgeInstance();
        Map<String, String> postData = javascriptBridge.getCurrentPostData();
        command.addData(postData);
        javascriptBridge.setCurrentPostData(null);
    }

    private RequestData getRequestData(String commandString) {
        // Keeps only the text after the first '?', e.g. "page?key=state" gives "key=state".
        // Without a '?', indexOf returns -1 and the whole string is kept.
        commandString = commandString.substring(commandString.indexOf("?") + 1);

        Command command = commandReader.readCommand(commandString);

        return new RequestData(command.getData());
    }

    /**
     * Errors are logged, not thrown. The username comes from ContextState at call time rather than
     * from the static field.
     */
    private void setUserValue(String name, String value) {
        try {
            UserDataAccess.getInstance().setUserValue(ContextState.getContextBeanRichClient().getUsername(), name,
                value);
        } catch (Exception e) {
            Log.error("Error setting user value", e);
        }
    }

    @Override
    public String getUserClientValue(String name) {
        return UserDataAccess.getInstance().getUserValue(null, ContextState.getContextBeanRichClient().getUsername(),
            name);
    }

    @Override
    public void userDragging() {
        browserComponent.setCursorDefault();
    }

    @Override
    public boolean showConfirm(String title, String text) {
        return MessageDialogs.instance.showQuestionDialog(title, null, text, true);
    }

    @Override
    public void setPageHasChanges(boolean pageHasChanges) {
        browserComponent.setPageHasChanges(pageHasChanges);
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
        // A null text is ignored and the clipboard stays unchanged.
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
        // The error is always logged, with text and stack joined without a separator; the dialog
        // appears only when LOG_ERRORS_IN_WINDOW is set.
        if (Log.LOG_ERRORS_IN_WINDOW) {
            MessageDialogs.instance.showExceptionDialog(text, stack);
        }
    }

}

package com.ralrebex.rich;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ICommandReader;
import com.ralrebex.application.command.history.CommandHistory;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.application.instance.IClientInstance;
import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.lifecycle.DefaultApplicationLifecycle;
import com.ralrebex.application.lifecycle.DefaultRecordsLifecycle;
import com.ralrebex.application.lifecycle.IApplicationLifecycle;
import com.ralrebex.application.lifecycle.RecordsLifecycle;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.command.CommandReaderPlain;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.command.CommandUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.OperationResult;
import com.ralrebex.htmlclient.operations.OperationsExecutor;
import com.ralrebex.htmlclient.operations.OperationsValidator;
import com.ralrebex.htmlclient.operations.base.IOperationHandler;
import com.ralrebex.htmlclient.parts.helpers.PageTitleTool;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.interfaces.ILocationListener;
import com.ralrebex.interfaces.IRichClientSystem;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance of the Rich Client.
 * 
 * There can be several instances for the list top level windows / tabs.
 * 
 */
public class RichClientInstance implements ILocationListener, IClientInstance {

	@SuppressWarnings("javadoc")
	public static RichClientInstance mainInstance = null;

	/**
	 * Shared by every window instance, so request and session state set by one window is seen by
	 * the others.
	 */
	private static ContextHandler contextBean = ContextState.getContextBeanRichClient();

	private static ICommandReader commandReader = new CommandReaderPlain();

	// reference to the one browser component instance inside this instance
	private IBrowserComponent browserComponent;
	private IRichClientSystem richClientSystem;

	private IJsBridge javascriptBridge;
	private OperationsExecutor operationsExecutor;
	private OperationsValidator operationsValidator;

	private List<Command> initCommands = new ArrayList<Command>();

	/**
	 * The current command being processed
	 */
	private Command currentCommand;

	/**
	 * The last display page (normal view, not dialog or export)
	 */
	private Command lastDisplayCommand;

	/**
	 * The last command for a main window page
	 */
	private Command lastMainWindowCommand;

	private CommandHistory commandHistory;

	private OpenObjectInSystem openObjectInSystem = new OpenObjectInSystem();

	/**
	 * @param application      the application instance
	 * @param browser          the browser instance
	 * @param isMainInstance   whether this is the main instance, of which there is
	 *                         always one per application
	 */
	public RichClientInstance( IRichClientSystem application, IBrowserComponent browser, boolean isMainInstance) {
		this.richClientSystem = application;
		this.browserComponent = browser;
		// Must run before the history is created, because the history is built from
		// ClientInstance.getInstance().
		ClientInstance.setInstanceOnce(this);
		this.commandHistory = new CommandHistory(ClientInstance.getInstance());
		this.javascriptBridge = new RichClientJavascriptBridge(browser);

		this.operationsExecutor = new OperationsExecutor(contextBean, javascriptBridge);
		this.operationsValidator = new OperationsValidator(contextBean);

		// After these two calls the browser can call newLocation, so the bridge and executors must
		// already exist.
		browser.setJavascriptBridgeInstance(javascriptBridge);
		browser.setLocationListener(this);

		// Only the main instance registers the lifecycle listeners and becomes mainInstance.
		// Commands marked for the main window are sent to mainInstance, so one must exist before
		// they run.
		if (isMainInstance) {
			initListeners();

			RichClientInstance.mainInstance = this;
		}
	}

	private void initListeners() {
		IApplicationLifecycle updateListener = new DefaultApplicationLifecycle() {

			@Override
			public void beforeProjectOpened() {
				ApplicationLifecycleUtil.clearUserRightsCache();
			}

			@Override
			public void afterProjectOpened( ProjectInst project, String projectBefore) {
				// Opening the first project keeps the history. Only a switch to a different
				// project clears it.
				if (projectBefore == null) {
					return;
				}
				if (EqualsUtil.isDifferent(projectBefore, project.getName())) {
					commandHistory.resetHistory();
				}
			}

			@Override
			public void afterProjectOpenedLockReleased() {
				ApplicationLifecycleUtil.readUserData(contextBean.getSessionBean());
			}

			@Override
			public void beforeWorkspaceChanged() {

				// The last view is saved under "last_command" before the flush below, so it is
				// written out with the user data. A table view is saved as a plain SHOW_VIEW with
				// the same view name.
				if (lastDisplayCommand != null) {
					boolean isViewCommand = lastDisplayCommand.equalsPath(CommandPath.SHOW_TABLE_VIEW);
					if (isViewCommand) {
						// replace table view command by a plain view command
						String viewName = lastDisplayCommand.getValue("view");
						lastDisplayCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
					}
					String commandStr = contextBean.writeCommand(lastDisplayCommand);
					UserDataAccess.getInstance().setUserValue(null, "last_command", commandStr);
				}

				// flush user data
				ApplicationLifecycleUtil.flushUserData();

				ProjectInst projectInst = ProjectsManager.getCurrentInstance();
				// The license file is removed only when the project is marked for closing.
				if (projectInst != null && projectInst.getPerformClosing()) {

					String userLogin = contextBean.getUserLogin();

					UserLicense userLicense = AppStateUsers.get().getUserLicense();

					// remove license file
					LicenseManager.destroyLicenseInProject(userLogin, userLicense.getUserHash());
				}

				// reset open status error
				AppStateUsers.get().getOpenProjectStatus().resetError();

			}

		};

		ApplicationLifecycle.addListener(updateListener);

		// register listener for creation of records
		RecordsLifecycle.addListener(new DefaultRecordsLifecycle());
	}

	/**
	 * Add an initialisation command
	 * 
	 * @param command
	 */
	public void addInitCommand( Command command) {
		initCommands.add(command);
	}

	/**
	 * Executes the initialisation commands, except the in-window commands, which
	 * are executed later
	 */
	public void executeInitialCommandsNoDialogCommands() {
		// Runs the commands in the order they were added. In-window commands are left for
		// executeInitialCommandsDialogCommands.
		for (Command command : initCommands) {

			if (command.isInWindow()) {
				// dialogs only executed later
				continue;
			}

			Log.debug("Execute command", command.toString());
			executeCommand(command);
		}
	}

	/**
	 * Executes the in-window initialisation commands separately
	 */
	public void executeInitialCommandsDialogCommands() {
		List<Command> commands = getWindowInitCommands();

		if (!commands.isEmpty()) {
			Log.debugHeading("Execute dialog commands");
		}

		for (Command command : commands) {
			Log.debug("Execute command", command.toString());
			executeCommand(command);
		}
	}

	private List<Command> getWindowInitCommands() {
		List<Command> list = new ArrayList<Command>();
		for (Command command : initCommands) {
			if (command.isInWindow()) {
				list.add(command);
			}
		}
		return list;
	}

	/**
	 * Execute the given command, for any window of RichClient app. Dialog commands
	 * are executed in the current window. Some commands are executed in the main
	 * window.
	 * 
	 * @param command
	 */
	public void executeCommand( Command command) {
		// A main-window command runs in mainInstance. actionPerformed is then not called for this
		// window.
		if (command.getInMainWindow()) {
			// execute always in main instance
			mainInstance.executeCommand(command, true, true);

		} else {
			// executing in current window
			executeCommand(command, true, true);

			actionPerformed();
		}
	}

	/**
	 * Validates the command.
	 * 
	 * @param command
	 * @return true if validation passed, otherwise false
	 */
	public boolean validate( Command command) {

		boolean result = operationsValidator.validate(command);
		return result;
	}

	/**
	 * Execute the given command for the current instance.
	 * 
	 * @param command
	 * @param addToHistory  whether to add the page to the history
	 * @param isInteractive
	 */
	@Override
	public ExecutionResult executeCommand( Command command, boolean addToHistory, boolean isInteractive) {
		// Request data on the shared context is cleared before every command so none carries over
		// from the previous one.
		ContextState.getContextBeanRichClient().getRequestData().clear();

		// These three paths return early and never change currentCommand or the history. RELOAD
		// replays currentCommand.
		if (command.equalsPath(CommandPath.RELOAD)) {
			reloadPage();

			// no change of command to be done here
			return ExecutionResult.getSuccess();

		} else if (command.equalsPath(CommandPath.EXECUTE_JAVASCRIPT)) {

			browserComponent.executeScript(command.getJavascript());

			return ExecutionResult.getSuccess();

		} else if (command.equalsPath(CommandPath.DO_NOTHING)) {

			// nothing to be done here
			return ExecutionResult.getSuccess();
		}

		OperationResult result = operationsExecutor.executeOperation(command);

		// The following command runs before the handled check, so it runs even for handled
		// operations. It goes through the one-argument executeCommand and may run in the main
		// window.
		if (result.getFollowingCommand() != null) {
			executeCommand(result.getFollowingCommand());
		}

		if (result.isHandled()) {
			Log.debug("OperationRequested", command);

			return ExecutionResult.getSuccess();
		}

		boolean done;

		// open in other window
		done = openInWindow(command);
		// A command opened in another window leaves this window's page, title and currentCommand
		// unchanged.
		if (done) {
			return ExecutionResult.getSuccess();
		}

		// get the display page for the command
		String html = null;
		// If the page request fails, html stays null and is still passed to setPage.
		try {
			html = PageRequest.requestPageDefault(ContextState.getContextBeanRichClient(), command);

		} catch (Exception e) {
			// handle exception
			Log.error("Error performing page request", e);
		}

		// update the page
		browserComponent.setPage(html);

		try {
			String titleForContent = PageTitleTool.getPageTitle(contextBean);
			// A missing title gives " - " followed by the application name.
			if (titleForContent == null) {
				titleForContent = "";
			}

			titleForContent = titleForContent + " - " + L.get(contextBean.getLn(), "AppName");

			// The flag is cleared once read, so the working path is added to the title of the next
			// page only.
			if (contextBean.getSessionValueBoolean("show_working_directory")) {
				contextBean.setSessionValue("show_working_directory", null);

				if (!ProjectsManager.getProjectsGlobal().isEmpty()) {
					File fileOrDirectory = ApplicationInst.getWorkingFileOrDirectory();
					titleForContent += " - " + fileOrDirectory.getAbsolutePath();
				}
			}

			richClientSystem.setWindowTitle(titleForContent);

		} catch (Exception e) {
			// handle exception
			Log.error("Error reading page title", e);
		}

		String icon = null;

		// The icon stays null, and is cleared, unless the current type's display config lists
		// "window".
		if (ProjectsManager.hasCurrentInstance() && contextBean.hasType()) {
			// whether icon should be displayed on "window"
			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(contextBean.getCurrentType(),
					false);
			if (displayConfig != null) {
				List<String> iconShowFor = displayConfig.getIconShowFor();

				if (iconShowFor.contains("window")) {
					// fine, show icon
					icon = PageTitleTool.getWindowIcon(contextBean);
				}
			}
		}

		richClientSystem.setWindowIcon(icon);

		// Set only after the page is rendered, so reloadPage replays the last rendered command.
		this.currentCommand = command;

		// keep reference to last display page
		if (command.equalsPath(CommandPath.SHOW_VIEW) || command.equalsPath(CommandPath.SHOW_TABLE_VIEW)
				|| command.equalsPath(CommandPath.EDIT_IN_GRID) || command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)
				|| command.equalsPath(CommandPath.SHOW_VIEWS_GROUP) || command.equalsPath(CommandPath.SHOW_VIEWS_AREA)) {

			// Only view-type pages are kept. beforeWorkspaceChanged saves this command.
			lastDisplayCommand = command;
		}

		// Dialog pages do not replace the last main window command.
		boolean isDialog = CmdInfo.isDialogCommand(command);
		if (!isDialog) {
			// last command of main window
			lastMainWindowCommand = command;
		}

		if (addToHistory) {
			addToHistory(command);
		}

		ApplicationLifecycle.newPageOpened();

		return ExecutionResult.getSuccess();
	}

	private void addToHistory( Command command) {
		if (!CmdInfo.isPageForHistory(command)) {
			return;
		}

		// A command equal to the top of the history is not added again, so reloads add no
		// duplicates.
		Command mostRecent = commandHistory.getMostRecentCommand();
		if (mostRecent != null) {
			if (mostRecent.equalsCommand(command)) {
				// already at current top of stack
				return;
			}
		}

		// store command in history
		commandHistory.addToHistory(command);
	}

	/**
	 * Reload the current instance page. Checks if there are any pending changes in
	 * page, and if yes asks for confirmation to discard.
	 * 
	 */
	public void reloadPage() {

		if (browserComponent.hasPageChanges()) {
			// ask for confirmation
			L.Ln ln = contextBean.getLn();
			boolean discardChanges = MessageDialogs.instance.showQuestionDialog(L.get(ln, "ChangesPresentTitle"), null,
					L.get(ln, "ChangesPresentConfirm"), true);

			// If the user keeps the changes, nothing is reloaded.
			if (!discardChanges) {
				return;
			}

			// Change tracking is turned off so the reload below does not ask again.
			browserComponent.setCheckPageChanges(false);
			browserComponent.setPageHasChanges(false);
		}

		if (currentCommand != null) {
			executeCommand(currentCommand, true, true);
		}

	}

	/**
	 * Shutdown of the instance
	 */
	public void shutdown() {
		// Shutdown raises the same event as a workspace change, so the last view is saved and user
		// data flushed.
		ApplicationLifecycle.beforeWorkspaceChanged();
	}

	/**
	 * Open command in a different window
	 * 
	 * @param command
	 */
	private boolean openInWindow( Command command) {

		if (command.isInWindow()) {
			// The flag is cleared before handing the command over, so it no longer counts as
			// in-window when it is executed again.
			command.setInWindow(false);

			// open page in new instance (in window)
			richClientSystem.openInWindow(command, browserComponent.getZoom());

			return true;
		}

		return false;
	}

	private void storeUserSettingsOfBrowser() throws Exception {}

	/**
	 * Go one step back in history and display that page
	 */
	public void goBack() {
		commandHistory.goBack();
	}

	/**
	 * Go one step forward in history and display that page
	 */
	public void goForward() {
		commandHistory.goForward();
	}

	/**
	 * Close the current (dialog) window, if it is displayed in a dialog.
	 */
	public void closeCurrentDialog() {
		richClientSystem.closeCurrentDialog();
	}

	@Override
	public void newLocation( String location) {

		// Empty locations are ignored. A trailing "#" is dropped, e.g. "page#" becomes "page".
		if (location.isEmpty()) {
			return;
		}

		if (location.endsWith("#")) {
			location = location.substring(0, location.length() - 1);
		}

		// copy-command
		if (location.startsWith("copy:")) {
			// For example "copy:abc" puts "abc" on the clipboard and does not navigate.
			ClipboardAccess.get().setText(location.substring("copy:".length()));
			return;
		}

		// A null result means the location is not a command and is handled as a URL.
		String locationForCommand = CommandUtil.getCommandString(location);

		if (locationForCommand != null) {

			// is a command
			Log.debug("Goto", locationForCommand);

			Command command = commandReader.readCommand(locationForCommand);

			// A command without an action is only logged and still executed.
			if (!command.hasAction()) {
				Log.warning("Command without action", command);
			}

			// Posted form values are attached to this one command and cleared after it, so they do
			// not leak into the next navigation.
			command.addData(javascriptBridge.getCurrentPostData());

			executeCommand(command);

			// clear post data
			javascriptBridge.setCurrentPostData(null);

		} else {
			// normal URL

			URI uri = null;
			File newFile = null;
			try {
				uri = new URI(location);

				String fileStr = uri.toURL().getFile();

				fileStr = UrlUtils.decodeUrlUTF8(fileStr);

				newFile = new File(fileStr);

			} catch (URISyntaxException e) {
				Log.error("Error opening location URISyntaxException", e);

			} catch (MalformedURLException e) {
				Log.warning("Error opening location MalformedURLException", e.getMessage());

			} catch (IllegalArgumentException e) {
				Log.warning("Error opening location IllegalArgumentException", e.getMessage());
			}

			// newFile stays null when the location cannot be parsed as a URI or URL. The current
			// page is then reloaded instead of opening anything.
			if (newFile == null) {
				reloadPage();
				return;
			}

			openObjectInSystem.open(uri);

			browserComponent.cancelASync();

			// On Mac desktop the current command is run again later through the system runnable
			// queue.
			if (Environment.isMacDesktop()) {

				// on Mac Desktop re-execute the current command
				final Command currentCommand = getCurrentCommand();
				richClientSystem.executeRunnable(new Runnable() {

					@Override
					public void run() {
						executeCommand(currentCommand);
					}
				});
			}
		}
	}

	/**
	 * Executes the given JS script and returns the result
	 * 
	 * @param javascript
	 * @return the result of the script
	 */
	public Object executeScript( String javascript) {
		return browserComponent.executeScript(javascript);
	}

	/**
	 * Add the given handler
	 * 
	 * @param handler
	 */
	public void addOperationHandler( IOperationHandler handler) {
		this.operationsExecutor.addOperationHandler(handler);
	}

	public IJsBridge getJavascriptBridge() {
		return javascriptBridge;
	}

	/**
	 * @return the current command being processed
	 */
	public Command getCurrentCommand() {
		return currentCommand;
	}

	public static ContextHandler getContextBean() {
		return contextBean;
	}

	public IBrowserComponent getBrowserComponent() {
		return browserComponent;
	}

	@Override
	public void executeRunnableInSystem( Runnable runnable) {
		richClientSystem.executeRunnable(runnable);
	}

	@Override
	public void setWindowIcon( String iconname) {
		richClientSystem.setWindowIcon(iconname);
	}

	@Override
	public void setWindowTitle( String title) {
		richClientSystem.setWindowTitle(title);
	}

	@Override
	public void actionPerformed() {
		richClientSystem.actionPerformed();
	}

	@Override
	public void resetSessions() {
		// not implemented for Rich Client Version
	}

	@Override
	public CommandHistory getCommandHistory() {
		return commandHistory;
	}

	/**
	 * @return the last command for a main window page
	 */
	public Command getLastMainWindowCommand() {
		return lastMainWindowCommand;
	}

	/**
	 * @return the initialisation commands
	 */
	public List<Command> getInitCommands() {
		return initCommands;
	}

}

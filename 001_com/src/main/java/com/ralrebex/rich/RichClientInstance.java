/*
 * Runs the commands of one rich-client browser window. executeCommand sends each command to
 * special handling (reload, JavaScript, no-op), to the registered operation handlers, to a
 * separate window, or renders it as HTML into the browser component and then updates the title,
 * icon, history and last-command fields. newLocation turns browser navigation into clipboard
 * copies, commands, or files opened in the system. The instance built with isMainInstance true
 * becomes the static mainInstance, registers the lifecycle listeners and receives commands flagged
 * for the main window. Commands queued through addInitCommand run in two passes: non-window
 * commands first, then window commands.
 */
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

public class RichClientInstance implements ILocationListener, IClientInstance {

	/**
	 * Null until a main instance is constructed; JavascriptToJavaCalls and executeCommand(Command)
	 * dereference it.
	 */
	public static RichClientInstance mainInstance = null;

	private static ContextHandler contextBean = ContextState.getContextBeanRichClient();
	private static ICommandReader commandReader = new CommandReaderPlain();

	private OperationsExecutor operationsExecutor;
	private OperationsValidator operationsValidator;
	private IBrowserComponent browserComponent;
	private IRichClientSystem richClientSystem;
	private IJsBridge javascriptBridge;

	private List<Command> initCommands = new ArrayList<Command>();

	/**
	 * The last page rendered here; reloadPage and the Mac re-run after opening a file execute it
	 * again.
	 */
	private Command currentCommand;
	/**
	 * The last view-type command, saved as "last_command" before the workspace changes.
	 */
	private Command lastDisplayCommand;
	/**
	 * The last rendered command that is not a dialog command.
	 */
	private Command lastMainWindowCommand;

	private CommandHistory commandHistory;

	private OpenObjectInSystem openObjectInSystem = new OpenObjectInSystem();

	/**
	 * Constructor
	 */
	public RichClientInstance(IRichClientSystem richClientSystem, IBrowserComponent browserComponent, boolean isMainInstance) {

		this.richClientSystem = richClientSystem;
		this.browserComponent = browserComponent;

		// remember client instance for internal use
		ClientInstance.setInstanceOnce(this);

		// command history
		this.commandHistory = new CommandHistory(ClientInstance.getInstance());

		// java-script bridge instance
		this.javascriptBridge = new RichClientJavascriptBridge(browserComponent);
		// Executor and validator share the static context handler; the executor also gets the
		// bridge to reach the page's JavaScript.
		this.operationsExecutor = new OperationsExecutor(contextBean, this.javascriptBridge);
		this.operationsValidator = new OperationsValidator(contextBean);

		// Registered on the browser component so JavascriptToJavaCalls can store and read post
		// data through it, and so navigation reaches newLocation.
		browserComponent.setJavascriptBridgeInstance(this.javascriptBridge);
		browserComponent.setLocationListener(this);

		// Only the main instance registers lifecycle listeners and becomes mainInstance.
		if (isMainInstance) {
			initListeners();
			mainInstance = this;
		}
	}

	private void initListeners() {

		IApplicationLifecycle updateListener = new DefaultApplicationLifecycle() {

			@Override
			public void beforeProjectOpened() {

				ApplicationLifecycleUtil.clearUserRightsCache();
			}

			@Override
			public void afterProjectOpened(ProjectInst project, String projectBefore) {

				// History is reset only when switching from a differently named project; a first
				// open, with projectBefore null, keeps it.
				if (projectBefore != null && EqualsUtil.isDifferent(projectBefore, project.getName())) {
					commandHistory.resetHistory();
				}
			}

			@Override
			public void afterProjectOpenedLockReleased() {

				ApplicationLifecycleUtil.readUserData(contextBean.getSessionBean());
			}

			@Override
			public void beforeWorkspaceChanged() {

				// Persists the last view so it can be restored. A table view command is saved as a
				// plain SHOW_VIEW with the same view name, e.g. a table view of "orders" becomes
				// show view "orders".
				if (lastDisplayCommand != null) {
					boolean isViewCommand = lastDisplayCommand.equalsPath(CommandPath.SHOW_TABLE_VIEW);

					if (isViewCommand) {
						String viewName = lastDisplayCommand.getValue("view");
						lastDisplayCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
					}

					String commandStr = contextBean.writeCommand(lastDisplayCommand);
					UserDataAccess.getInstance().setUserValue(null, "last_command", commandStr);
				}

				ApplicationLifecycleUtil.flushUserData();

				ProjectInst projectInst = ProjectsManager.getCurrentInstance();
				// The user's license is released only when the project is marked for closing.
				if (projectInst != null && projectInst.getPerformClosing()) {
					String userLogin = contextBean.getUserLogin();
					UserLicense userLicense = AppStateUsers.get().getUserLicense();
					LicenseManager.destroyLicenseInProject(userLogin, userLicense.getUserHash());
				}

				AppStateUsers.get().getOpenProjectStatus().resetError();
			}
		};
		ApplicationLifecycle.addListener(updateListener);

		RecordsLifecycle.addListener(new DefaultRecordsLifecycle());
	}

	/**
	 * Add an initial command.
	 *
	 * @param command
	 */
	public void addInitCommand(Command command) {

		this.initCommands.add(command);
	}

	/**
	 * Execute all initial commands except the dialog commands.
	 */
	public void executeInitialCommandsNoDialogCommands() {

		// Window commands are skipped here and run later by executeInitialCommandsDialogCommands.
		for (Command command : initCommands) {
			if (command.isInWindow()) {
				continue;
			}

			Log.debug("Execute command", command.toString());

			executeCommand(command);
		}
	}

	/**
	 * Execute the dialog commands.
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

	/**
	 * @return the commands marked to be executed in separate window
	 */
	private List<Command> getWindowInitCommands() {

		List<Command> list = new ArrayList<>();

		for (Command command : initCommands) {
			if (!command.isInWindow()) {
				continue;
			}

			list.add(command);
		}

		return list;
	}

	/**
	 * Execute the given command. May be executed in main window or separate window depending on command data.
	 *
	 * @param {Command} command
	 */
	public void executeCommand(Command command) {

		// Commands flagged for the main window go to mainInstance and skip actionPerformed; all
		// others run here and then report activity.
		if (command.getInMainWindow()) {
			mainInstance.executeCommand(command, true, true);
			return;
		}

		executeCommand(command, true, true);
		actionPerformed();
	}

	/**
	 * Validate command.
	 *
	 * @param command
	 * @return true if command valid
	 */
	public boolean validate(Command command) {

		boolean result = operationsValidator.validate(command);

		return result;
	}

	/**
	 * Process the given command. Handles operations, other commands are executed normal.
	 *
	 * @param command
	 * @param addToHistory
	 * @param interactive
	 */
	@Override
	public ExecutionResult executeCommand(Command command, boolean addToHistory, boolean interactive) {

		// Request data is cleared first so the page request below starts without values from the
		// previous command.
		ContextState.getContextBeanRichClient().getRequestData().clear();

		if (command.equalsPath(CommandPath.RELOAD)) {
			reloadPage();
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.EXECUTE_JAVASCRIPT)) {
			this.browserComponent.executeScript(command.getJavascript());
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.DO_NOTHING)) {
			return ExecutionResult.getSuccess();
		}

		// Operation handlers are tried before rendering; a following command runs even when the
		// operation was handled, before that check.
		OperationResult result = operationsExecutor.executeOperation(command);

		if (result.getFollowingCommand() != null) {
			executeCommand(result.getFollowingCommand());
		}

		if (result.isHandled()) {
			Log.debug("OperationRequested", command);
			return ExecutionResult.getSuccess();
		}

		boolean done = openInWindow(command);
		if (!done) {
			// A failed page request leaves html null, and null is still passed to setPage.
			String html = null;
			try {
				html = PageRequest.requestPageDefault(ContextState.getContextBeanRichClient(), command);
			} catch (Exception e) {
				Log.error("Error performing page request", e);
			}

			this.browserComponent.setPage(html);

			try {
				// update window title
				String titleForContent = PageTitleTool.getPageTitle(contextBean);
				if (titleForContent == null) {
					titleForContent = "";
				}

				// Example: page title "Orders" gives "Orders - " plus the localized AppName; a
				// null title gives " - " plus AppName.
				titleForContent += " - " + L.get(contextBean.getLn(), "AppName");

				// add working directory if requested
				if(contextBean.getSessionValueBoolean("show_working_directory")) {

					// The flag is one-shot: it is cleared at once, so only this title shows the
					// working directory, and only when global projects exist.
					contextBean.setSessionValue("show_working_directory", null);

					if(!ProjectsManager.getProjectsGlobal().isEmpty()) {
						File fileOrDirectory = ApplicationInst.getWorkingFileOrDirectory();
						titleForContent += " - " + fileOrDirectory.getAbsolutePath();
					}

				}

				richClientSystem.setWindowTitle(titleForContent);

			} catch (Exception e) {
				Log.error("Error reading page title", e);
			}

			String icon = null;

			// An icon is set only when the current type's display config lists "window" in its
			// icon targets; otherwise null is passed.
			if(ProjectsManager.hasCurrentInstance() && contextBean.hasType()) {

				DisplayConfig displayConfig = ConfigAccess.getInstance()
					.getDisplayConfigOfType(contextBean.getCurrentType(), false);

				if (displayConfig != null) {
					List<String> iconShowFor = displayConfig.getIconShowFor();
					String showForWindow = "window";

					if (iconShowFor.contains(showForWindow)) {
						icon = PageTitleTool.getWindowIcon(contextBean);
					}
				}
			}

			richClientSystem.setWindowIcon(icon);

			// These fields and the history change only for pages rendered here, never for
			// operations or commands opened in a window.
			this.currentCommand = command;

			if (command.equalsPath(CommandPath.SHOW_VIEW)
				|| command.equalsPath(CommandPath.SHOW_TABLE_VIEW)
				|| command.equalsPath(CommandPath.EDIT_IN_GRID)
				|| command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)
				|| command.equalsPath(CommandPath.SHOW_VIEWS_GROUP)
				|| command.equalsPath(CommandPath.SHOW_VIEWS_AREA)) {

				this.lastDisplayCommand = command;
			}

			if (!CmdInfo.isDialogCommand(command)) {
				this.lastMainWindowCommand = command;
			}

			if (addToHistory) {
				addToHistory(command);
			}

			ApplicationLifecycle.newPageOpened();
		}

		// Success is returned even when the page request failed.
		return ExecutionResult.getSuccess();
	}

	private void addToHistory(Command command) {

		// A command equal to the most recent history entry is not added, so a reload of the same
		// page does not grow the history.
		if(!CmdInfo.isPageForHistory(command)) {
			return;
		}

		Command mostRecent = this.commandHistory.getMostRecentCommand();
		if (mostRecent != null && mostRecent.equalsCommand(command)) {
			// same as last page, don't add
			return;
		}

		this.commandHistory.addToHistory(command);
	}

	public void reloadPage() {

		// With unsaved changes the user must confirm; declining leaves the page as it is.
		// Confirming clears both change flags so the reload is not checked again.
		if (this.browserComponent.hasPageChanges()) {
			L.Ln ln = contextBean.getLn();
			boolean discardChanges = MessageDialogs.instance.showQuestionDialog(L.get(ln, "ChangesPresentTitle"), null, L.get(ln, "ChangesPresentConfirm"), true);

			if (!discardChanges) {
				return;
			}

			this.browserComponent.setCheckPageChanges(false);
			this.browserComponent.setPageHasChanges(false);
		}

		if (this.currentCommand != null) {
			executeCommand(this.currentCommand, true, true);
		}

	}

	/**
	 * Shutting down Browser Panel, perform cleanup.
	 */
	public void shutdown() {

		// Fires the workspace-change listeners, which persist the last display command and flush
		// user data.
		ApplicationLifecycle.beforeWorkspaceChanged();
	}

	/**
	 * If the command should open in its own window, open it there.
	 *
	 * @param command
	 * @return true if opened in a window
	 */
	private boolean openInWindow(Command command) {

		// The flag is cleared before handing the command over, so running it again through
		// executeCommand renders it instead of opening another window.
		if (command.isInWindow()) {
			command.setInWindow(false);
			this.richClientSystem.openInWindow(command, this.browserComponent.getZoom());
			return true;
		}

		return false;
	}

	private void storeUserSettingsOfBrowser() throws Exception {
	}

	/**
	 * Go back in the command history.
	 */
	public void goBack() {

		this.commandHistory.goBack();
	}

	/**
	 * Go forward in the command history.
	 */
	public void goForward() {

		this.commandHistory.goForward();
	}

	/**
	 * Close the current dialog.
	 */
	public void closeCurrentDialog() {

		this.richClientSystem.closeCurrentDialog();
	}

	@Override
	public void newLocation(String location) {

		// Order matters: a trailing '#' is removed, a "copy:" location puts its remainder on the
		// clipboard (e.g. "copy:abc" copies "abc"), a location that maps to a command string is
		// executed, and anything else is treated as a file URI.
		if(location.isEmpty()) {
			return;
		}

		if(location.endsWith("#")) {
			location = location.substring(0, location.length() - 1);
		}

		if(location.startsWith("copy:")) {
			ClipboardAccess.get().setText(location.substring("copy:".length()));
			return;
		}

		String locationForCommand = CommandUtil.getCommandString(location);

		if (locationForCommand != null) {
			Log.debug("Goto", locationForCommand);

			Command command = commandReader.readCommand(locationForCommand);

			if(!command.hasAction()) {
				Log.warning("Command without action", command);
			}

			// Post data stored from JavaScript is merged before execution and cleared afterwards.
			command.addData(javascriptBridge.getCurrentPostData());

			executeCommand(command);

			javascriptBridge.setCurrentPostData(null);
		}
		else {
			URI uri = null;
			File newFile = null;

			try {
				uri = new URI(location);
				// The URL's file part is URL-decoded, so "%20" becomes a space.
				String fileStr = uri.toURL().getFile();

				// decode URL-encoded characters
				fileStr = UrlUtils.decodeUrlUTF8(fileStr);

				newFile = new File(fileStr);

			} catch (URISyntaxException e) {
				Log.error("Error opening location URISyntaxException", e);
			} catch (MalformedURLException e) {
				Log.warning("Error opening location MalformedURLException", e.getMessage());
			} catch (IllegalArgumentException e) {
				Log.warning("Error opening location IllegalArgumentException", e.getMessage());
			}

			// A location that cannot be parsed reloads the current page instead of opening
			// anything.
			if (newFile == null) {
				reloadPage();
				return;
			}

			this.openObjectInSystem.open(uri);

			// Pending asynchronous work in the browser component is cancelled after the file is
			// opened.
			this.browserComponent.cancelASync();

			if(Environment.isMacDesktop()) {
				// The command is captured now so the runnable re-executes the page that was
				// current when the file was opened.
				final Command currentCommand = getCurrentCommand();

				// on Mac, re-execute the current command after opening
				this.richClientSystem.executeRunnable(new Runnable() {

					@Override
					public void run() {

						executeCommand(currentCommand);
					}
				});
			}
		}
	}

	public Object executeScript(String javascript) {

		return this.browserComponent.executeScript(javascript);
	}

	public void addOperationHandler(IOperationHandler handler) {

		this.operationsExecutor.addOperationHandler(handler);
	}

	public IJsBridge getJavascriptBridge() {

		return this.javascriptBridge;
	}

	public Command getCurrentCommand() {

		return this.currentCommand;
	}

	public static ContextHandler getContextBean() {

		return contextBean;
	}

	public IBrowserComponent getBrowserComponent() {

		return this.browserComponent;
	}

	@Override
	public void executeRunnableInSystem(Runnable runnable) {

		richClientSystem.executeRunnable(runnable);
	}

	@Override
	public void setWindowIcon(String iconname) {

		richClientSystem.setWindowIcon(iconname);
	}

	@Override
	public void setWindowTitle(String title) {

		richClientSystem.setWindowTitle(title);
	}

	@Override
	public void actionPerformed() {

		richClientSystem.actionPerformed();
	}

	@Override
	public void resetSessions() {
	}

	@Override
	public CommandHistory getCommandHistory() {

		return commandHistory;
	}

	public Command getLastMainWindowCommand() {

		return lastMainWindowCommand;
	}

}

package com.ralrebex.start;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.runner.PlatformRunner;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.app.Environment;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.lock.LockFailedSolution;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.fx.FxBrowser;
import com.ralrebex.fx.FxDragDrop;
import com.ralrebex.fx.FxMenuBar;
import com.ralrebex.fx.FxRichClientSystem;
import com.ralrebex.fx.FxSearchBar;
import com.ralrebex.fx.macos.AppleMacMenu;
import com.ralrebex.fx.messages.FxLockFailedSolution;
import com.ralrebex.fx.messages.MessageDialogsJava8ControlsFx;
import com.ralrebex.fx.operation.OperationHandlerFx;
import com.ralrebex.fx.operation.OperationHandlerFxCopy;
import com.ralrebex.fx.operation.OperationHandlerFxExport;
import com.ralrebex.fx.operation.OperationHandlerFxPaste;
import com.ralrebex.fx.operation.OperationHandlerInOut;
import com.ralrebex.fx.util.ClipboardAccessFx;
import com.ralrebex.fx.util.FindWorkingDir;
import com.ralrebex.interfaces.IRichClientLifecycleListener;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.rich.RichClientLifecyle;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * The JavaFX main window: menu bar, search bar and the browser of the main rich client instance.
 */
public class Start extends Application implements IRichClientLifecycleListener {

	/**
	 * The running main window, set when JavaFX starts it.
	 */
	public static Start MAIN_WINDOW_INSTANCE = null;

	private Stage stage;

	private BorderPane borderPaneMain;

	private FxBrowser browser;

	private FxSearchBar searchBar;

	private RichClientInstance richClientInstance;

	private RichClientLifecyle lifecycle = new RichClientLifecyle();

	/**
	 * In-window start commands run once, after the first page has loaded.
	 */
	private boolean dialogCommandsDone = false;

	/**
	 * Starts JavaFX with this class and returns when the application has ended. Returns at once if
	 * no valid installation directory is found (FindWorkingDir shows the startup error).
	 */
	public static void run(String[] args) {
		if (!FindWorkingDir.isValidExecutionPath()) {
			return;
		}

		Application.launch(Start.class, args);
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		MAIN_WINDOW_INSTANCE = this;
		this.stage = primaryStage;

		lifecycle.beforeStart();

		MessageDialogs.instance = new MessageDialogsJava8ControlsFx(stage);
		LockFailedSolution.instance = new FxLockFailedSolution();
		ClipboardAccess.setClipboardAccess(new ClipboardAccessFx());
		PlatformRunner.INSTANCE = Platform::runLater;

		borderPaneMain = new BorderPane();
		browser = new FxBrowser(this, true);
		richClientInstance = new RichClientInstance(new FxRichClientSystem(stage), browser, true);

		richClientInstance.addOperationHandler(new OperationHandlerFx(RichClientInstance.getContextBean(),
				richClientInstance.getJavascriptBridge()));
		richClientInstance.addOperationHandler(new OperationHandlerFxCopy(RichClientInstance.getContextBean(),
				richClientInstance.getJavascriptBridge()));
		richClientInstance.addOperationHandler(new OperationHandlerFxPaste(RichClientInstance.getContextBean(),
				richClientInstance.getJavascriptBridge()));
		richClientInstance.addOperationHandler(new OperationHandlerFxExport(RichClientInstance.getContextBean(),
				richClientInstance.getJavascriptBridge()));
		richClientInstance.addOperationHandler(new OperationHandlerInOut(RichClientInstance.getContextBean(),
				richClientInstance.getJavascriptBridge()));

		lifecycle.start(richClientInstance, getParameters().getRaw());

		browser.setAppStateUser(AppStateUsers.get());
		browser.setZoom(AppStateRichClient.get().getUserZoom());

		// the menu bar sets itself as top of the main pane
		new FxMenuBar(this, richClientInstance).initMenubar();
		if (Environment.isMacDesktop()) {
			new AppleMacMenu().initAppleMenu();
		}

		searchBar = new FxSearchBar(this, richClientInstance);
		searchBar.initSearchBar(borderPaneMain);

		// drop zones over the browser, shown while files are dragged over it (FxDragDrop)
		BorderPane glassPaneAddNow = new BorderPane();
		BorderPane glassPaneAddLater = new BorderPane();
		glassPaneAddNow.setMaxSize(0, 0);
		glassPaneAddLater.setMaxSize(0, 0);
		borderPaneMain.setCenter(new StackPane(browser, glassPaneAddNow, glassPaneAddLater));
		Scene scene = new Scene(borderPaneMain, 1100, 750);
		new FxDragDrop(browser, glassPaneAddNow, glassPaneAddLater, scene).configureDrop();
		stage.setScene(scene);
		stage.show();

		richClientInstance.executeInitialCommandsNoDialogCommands();
		// no start command has shown a page (no recent working directory)
		if (richClientInstance.getCurrentCommand() == null) {
			executeFirstPageCommand();
		}
	}

	@Override
	public void stop() throws Exception {
		richClientInstance.shutdown();
		lifecycle.stop(richClientInstance);
	}

	@Override
	public void browserPageLoaded() {
		if (!dialogCommandsDone) {
			dialogCommandsDone = true;
			richClientInstance.executeInitialCommandsDialogCommands();
		}
	}

	public Stage getStage() {
		return stage;
	}

	public BorderPane getBorderPaneMain() {
		return borderPaneMain;
	}

	public RichClientInstance getRichClientInstance() {
		return richClientInstance;
	}

	public void executeCommand(Command command) {
		richClientInstance.executeCommand(command);
	}

	/**
	 * Opens the content of the current project (its first view), or the start page without one.
	 */
	public void executeFirstPageCommand() {
		executeCommand(new Command(CommandPath.OPEN_PROJECT_CONTENT));
	}

	public void openMyProjects() {
		executeCommand(new Command(CommandPath.SHOW_PROJECTS));
	}

	/**
	 * Shows the search bar below the page and focuses its text field.
	 */
	public void showSearch() {
		borderPaneMain.setBottom(searchBar.getContentContainer());
		searchBar.requestFocusTextfield();
	}

	public void hideSearch() {
		borderPaneMain.setBottom(null);
		searchBar.reset();
		browser.requestFocus();
	}

	/**
	 * Switches full screen on and off.
	 */
	public void setFullscreen() {
		stage.setFullScreen(!stage.isFullScreen());
	}

	/**
	 * Ends JavaFX; stop() then shuts the client down.
	 */
	public void exitApplication() {
		Platform.exit();
	}

}

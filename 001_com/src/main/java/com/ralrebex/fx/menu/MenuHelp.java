/*
 * Builds the Help menu for the desktop client: a help-center link, license and about entries, a
 * welcome dialog and, when the debug configuration turns on the develop menubar, a nested Debug
 * submenu of diagnostic tools. The constructor stores the Start window and calls init. Each item's
 * action either opens a URL, runs a Command through the RichClientInstance taken from MenuCommon,
 * or opens a dialog on the Start window's stage. The debug flag is read once while the menu is
 * built, so later changes to it do not add or remove the submenu. A showing listener re-evaluates
 * the license-data item every time the menu opens.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.develop.WriteLongDataThread;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.DebugConf;
import com.ralrebex.data.appstate.SystemConfiguration;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.develop.WriteInLoopThread;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.dialogs.FxBinaryStateDialog;
import com.ralrebex.fx.dialogs.FxResetDataDialog;
import com.ralrebex.fx.dialogs.FxStateDialog;
import com.ralrebex.htmlclient.request.StringRequestCommon;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.stage.Stage;

import org.apache.commons.lang3.SystemUtils;

public class MenuHelp extends MenuBase {

	/**
	 * The application window; debug dialogs get their owner stage from it through getStage and
	 * getFxStart.
	 */
	private Start parent;

	public MenuHelp(L.Ln ln, MenuCommon menuCommon, Start parent) {
		super(ln, menuCommon);
		this.parent = parent;

		init();
	}

	private void init() {
		// Replaces the inherited menu field with a fresh definition that all items below are added
		// to.
		this.menu = new MenuDef(L.get(ln, "MenuHelp"));

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		MenuItemDef itemHelpCenter = new MenuItemDef(L.getDots(ln, "HelpCenter"));
		itemHelpCenter.setGraphic(MenuBase.getGraphic("img/help.png"));
		// The target URI is itself a localized text, so each language can point to its own help
		// page; a malformed value is only logged and the click then does nothing else.
		itemHelpCenter.setOnAction(() -> {
			try {
				URI uri = new URI(L.get(ln, "HelpCenterLink"));
				SystemUtil.browseSync(uri, true);
			} catch (URISyntaxException e) {
				Log.warning("Failed to open URL", e);
			}
		});

		MenuItemDef itemLicense = new MenuItemDef(L.getDots(ln, "LicenseData"));
		itemLicense.setOnAction(() -> {
			Command command = new Command(CommandPath.SHOW_LICENSE_DATA);
			clientInstance.executeCommand(command);
		});

		MenuItemDef itemAbout = new MenuItemDef(L.getDots(ln, "About"));
		itemAbout.setOnAction(() -> {
			clientInstance.executeCommand(Commands.createOpenAbout());
		});

		MenuItemDef itemLicenses = new MenuItemDef(L.getDots(ln, "LicensesUsed"));
		itemLicenses.setOnAction(() -> {
			Command command = new Command(CommandPath.SHOW_LICENSES_INFO);
			// Opens the licenses page in its own 890 by 810 window; the close-button request
			// travels as string data on the command rather than as a typed option.
			command.setInWindow(890, 810);
			command.setData("hasCloseButton", "true");
			clientInstance.executeCommand(command);
		});

		MenuItemDef itemWelcomeDialog = new MenuItemDef(L.getDots(ln, "DialogWelcome"));
		itemWelcomeDialog.setOnAction(() -> {
			Command command = new Command(CommandPath.SHOW_INFO_APPLICATION);
			command.setInWindow(800, 620);
			command.setData("hasCloseButton", "true");
			clientInstance.executeCommand(command);
		});

		menu.getItems().add(itemHelpCenter);
		menu.addSeparator();

		// The Debug submenu, if enabled, lands between the help-center separator and the license
		// entries; when disabled, nothing is added here.
		createDebugItems(menu);

		// In the Mac desktop sandbox the license-data item and its separator are left out of the
		// menu, though the item is still built and the showing listener below still updates it.
		if (!Environment.isMacDesktopSandbox()) {
			menu.getItems().add(itemLicense);
			menu.addSeparator();
		}
		menu.getItems().add(itemLicenses);
		menu.addSeparator();
		menu.getItems().add(itemWelcomeDialog);
		menu.getItems().add(itemAbout);


		addShowingListener(menu, new Runnable() {

			@Override
			public void run() {
				// Runs on every opening, so MenuCommon decides the license item's enabled state
				// from the page state at that moment rather than once at build time.
				menuCommon.disableEnableOnPageChanges(itemLicense);
			}
		});
	}

	/**
	 * The parameter named parent is the Help MenuDef and shadows the Start field of the same name.
	 * Returns without changing the menu when the develop menubar is off; otherwise it appends one
	 * Debug submenu to it.
	 */
	private void createDebugItems(MenuDef parent) {

		SystemConfiguration systemConfiguration = AppStateSystem.get().getSystemConfiguration();
		DebugConf debugConf = systemConfiguration.getDebugConf();

		if (!debugConf.getDevelopMenubar()) {
			return;
		}

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		MenuItemDef itemDeletePersonalData = new MenuItemDef(L.get(ln, "DeletePersonalData"));
		itemDeletePersonalData.setOnAction(() -> {
			FxResetDataDialog dialog = new FxResetDataDialog(getFxStart(), ln, getStage(), -1, -1);
			dialog.show();
		});

		MenuItemDef itemHtmlCode = new MenuItemDef(L.get(ln, "Sourcecode"));
		itemHtmlCode.setAccelerator(new KeyCodeCombination(KeyCode.Y, KeyCombination.CONTROL_DOWN,
			KeyCombination.SHIFT_DOWN));
		itemHtmlCode.setOnAction(() -> {
			// A null result means the page content could not be read; only a warning is logged and
			// no file is written.
			String text = clientInstance.getBrowserComponent().getCurrentDocumentString();
			if (text == null) {
				Log.warning("Cannot read page content");
				return;
			}
			// A relative path, so the file lands in the process working directory and replaces any
			// earlier out.htm before the desktop's default handler opens it.
			File file = new File("out.htm");
			try {
				FileUtils.writeToFile(file, text);
				Desktop.getDesktop().open(file);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		});

		MenuItemDef itemHtmlCodeStructure = new MenuItemDef(L.get(ln, "SourcecodeStructure"));
		itemHtmlCodeStructure.setOnAction(() -> {
			String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(false);
			// Both structure items write the same out_structure.htm; they differ only in the
			// boolean passed to getCurrentDocumentHtmlStructure, so the later click overwrites the
			// earlier output.
			File file = new File("out_structure.htm");
			try {
				FileUtils.writeToFile(file, text);
				Desktop.getDesktop().open(file);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		});

		MenuItemDef itemHtmlCodeStructureFull = new MenuItemDef(L.get(ln, "SourcecodeStructureFull"));
		itemHtmlCodeStructureFull.setOnAction(() -> {
			String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(true);
			File file = new File("out_structure.htm");
			try {
				FileUtils.writeToFile(file, text);
				Desktop.getDesktop().open(file);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		});

		MenuItemDef itemDebugDialog = new MenuItemDef(L.get(ln, "DebugWindow"));
		itemDebugDialog.setAccelerator(new KeyCodeCombination(KeyCode.D, KeyCombination.ALT_DOWN, KeyCombination.CONTROL_DOWN));
		itemDebugDialog.setOnAction(() -> {
			FxStateDialog dialog = new FxStateDialog(getFxStart().getStage(), ln, 350, -1);
			dialog.show();
			// The dialog is shown before refresh, so a refresh failure is logged while the dialog
			// stays open.
			try {
				dialog.refresh();
			} catch (Exception error) {
				Log.error("Error showing debug", error);
			}
		});

		MenuItemDef itemBinaryDialog = new MenuItemDef(L.get(ln, "BinaryWindow"));
		itemBinaryDialog.setAccelerator(new KeyCodeCombination(KeyCode.B, KeyCombination.ALT_DOWN, KeyCombination.CONTROL_DOWN));
		itemBinaryDialog.setOnAction(() -> {
			FxBinaryStateDialog dialog = new FxBinaryStateDialog(getFxStart().getStage(), ln, 350, -1);
			dialog.show();
			dialog.refresh();
		});

		MenuItemDef itemJavaVersion = new MenuItemDef("Copy Java Version");
		itemJavaVersion.setAccelerator(new KeyCodeCombination(KeyCode.F9, KeyCombination.SHIFT_DOWN));
		itemJavaVersion.setOnAction(() -> {
			// Copies the running JVM's java.version property as exposed by commons-lang
			// SystemUtils.
			ClipboardUtil.setClipboardContents(SystemUtils.JAVA_VERSION);
		});

		MenuItemDef itemPageInformationExt = new MenuItemDef("Page Info Extended");
		itemPageInformationExt.setAccelerator(new KeyCodeCombination(KeyCode.F10, KeyCombination.SHIFT_DOWN));
		itemPageInformationExt.setOnAction(() -> {
			// Assembles a "pageinfo" record: the page's "type-names" data when present, one "view"
			// subrecord with name and label per view configuration, and one "type" subrecord per
			// user-only type definition, then copies its string form to the clipboard.
			com.ralrebex.common.data.Record root = new com.ralrebex.common.data.Record("pageinfo");
			com.ralrebex.common.data.Record info = ContextState.getContextBeanRichClient().getPageData("type-names");
			if (info != null) {
				root.addSubrecord(info);
			}
			List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
			for (ViewConfig viewConfig : viewConfigs) {
				com.ralrebex.common.data.Record view = root.addSubRecord("view");
				view.setStringValue("name", viewConfig.getName());
				view.setStringValue("label", viewConfig.getItemLabel());
			}
			for (TypeDefinition typeDef : MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitionsUserOnly()) {
				com.ralrebex.common.data.Record type = root.addSubRecord("type");
				type.setStringValue("name", typeDef.getName());
			}
			ClipboardUtil.setClipboardContents(RecordIOUtils.getAsString(root, false));
		});

		MenuItemDef itemPageInformation = new MenuItemDef(L.get(ln, "PageInformationH"));
		itemPageInformation.setAccelerator(new KeyCodeCombination(KeyCode.F12, KeyCombination.SHIFT_DOWN));
		itemPageInformation.setOnAction(() -> {
			com.ralrebex.common.data.Record recordsInfo = ContextState.getContextBeanRichClient().getPageData("records-info");
			if (recordsInfo != null) {
				// Copies only the record count as decimal text; when the page has no
				// "records-info" data the clipboard is left unchanged.
				ClipboardUtil.setClipboardContents("" + recordsInfo.getLongValue("recordsCount"));
			}
		});

		MenuItemDef itemPageData = new MenuItemDef(L.get(ln, "CopyPageContentH"));
		itemPageData.setAccelerator(new KeyCodeCombination(KeyCode.F11, KeyCombination.SHIFT_DOWN));
		itemPageData.setOnAction(() -> {
			ContextHandler contextHandler = ContextState.getContextBeanRichClient();
			// Builds a COPY_ROW_VALUES command for the current type and view and runs it through
			// StringRequestCommon to get the row values as a string, instead of dispatching it to
			// the client instance.
			Command command = new Command(CommandPath.COPY_ROW_VALUES);
			command.setType(contextHandler.getCurrentType());
			command.setView(contextHandler.getCurrentViewName());
			String rowValues = StringRequestCommon.getString(contextHandler, contextHandler.createContext(), contextHandler.getLn(), command,
					contextHandler.getSessionBean());
			ClipboardUtil.setClipboardContents(rowValues);
		});

		MenuItemDef itemWriteData = new MenuItemDef(L.get(ln, "DebugWriteData"));
		itemWriteData.setOnAction(() -> {
			WriteLongDataThread thread = new WriteLongDataThread();
			thread.start();
		});

		MenuItemDef writeInLoop = new MenuItemDef("Write in Loop");
		writeInLoop.setAccelerator(new KeyCodeCombination(KeyCode.L, KeyCombination.ALT_DOWN, KeyCombination.CONTROL_DOWN));
		writeInLoop.setOnAction(() -> {
			if (WriteInLoopThread.INSTANCE != null) {
				WriteInLoopThread.INSTANCE.stopNow();
				return;
			}
			WriteInLoopThread thread = new WriteInLoopThread();
			thread.start();
		});

		// Items join the submenu in the order they are added below, with separators grouping data
		// reset, page source dumps, state dialogs and clipboard tools.
		MenuDef menuDebug = new MenuDef(L.get(ln, "Debug"));

		menuDebug.getItems().add(itemDeletePersonalData);
		menuDebug.addSeparator();

		menuDebug.getItems().add(itemHtmlCode);
		menuDebug.getItems().add(itemHtmlCodeStructure);
		menuDebug.getItems().add(itemHtmlCodeStructureFull);
		menuDebug.addSeparator();

		menuDebug.getItems().add(itemDebugDialog);
		menuDebug.getItems().add(itemBinaryDialog);

		menuDebug.getItems().add(itemPageInformationExt);
		menuDebug.getItems().add(itemPageInformation);
		menuDebug.getItems().add(itemPageData);
		menuDebug.getItems().add(itemJavaVersion);

		parent.getItems().add(menuDebug);
	}

	/**
	 * Looked up on each call, so it reflects whatever stage Start holds at that time.
	 */
	public Stage getStage() {
		return parent.getStage();
	}

	public Start getFxStart() {
		return parent;
	}
}

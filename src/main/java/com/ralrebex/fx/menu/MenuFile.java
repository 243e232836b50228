/*
 * Builds the desktop client's File menu: start page, open, new, save as, an export submenu,
 * projects and, off the macOS desktop, exit. Item actions become Command objects that run through
 * the rich client instance or the Start parent, and export items run the script of an export
 * button. Two showing listeners refresh the menu each time it opens. The main one rebuilds one
 * entry per personal data directory and sets what is disabled from the page-change state. The
 * export one relabels and enables items for the current view or record.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.personal.PersonalDataDir;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.content.PageContentsLobbyEdit;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtExport;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.MenuItem;
import javafx.scene.input.KeyCode;

public class MenuFile extends MenuBase {

	/**
	 * Supplies the rich client instance and runs Save As, the projects view, exit and full export.
	 */
	private Start parent;

	private MenuItemDef itemHome;
	private MenuItemDef itemNew;
	private MenuItemDef itemOpen;
	private MenuItemDef itemApplications;
	private MenuItemDef itemSaveAs;
	private MenuItemDef itemExit;

	public MenuFile(L.Ln ln, MenuCommon menuCommon, Start parent) {
		super(ln, menuCommon);

		// Must be set before init(), because initActions() reads the parent's rich client instance
		// once and the lambdas capture it.
		this.parent = parent;

		init();
	}

	private void init() {
		menu = new MenuDef(L.get(ln, "MenuFile"));

		itemHome = new MenuItemDef(L.get(ln, "StartPage"));
		itemHome.setGraphic(getGraphic("img/house.png"));
		if (Environment.isMacDesktop()) {
			setShortcutMetaShift(itemHome, KeyCode.H);
		} else {
			setShortcutMeta(itemHome, KeyCode.HOME);
		}

		itemNew = new MenuItemDef(L.getDots(ln, "MenuNew"));
		itemNew.setGraphic(getGraphic("img/page.png"));
		if (Environment.isMacDesktop()) {
			setShortcutAltMeta(itemNew, KeyCode.N);
		} else {
			setShortcutAltShift(itemNew, KeyCode.N);
		}

		itemOpen = new MenuItemDef(L.getDots(ln, "OpenFile"));
		itemOpen.setGraphic(getGraphic("img/folder_table.png"));
		setShortcutMeta(itemOpen, KeyCode.O);

		itemSaveAs = new MenuItemDef(L.getDots(ln, "SaveAs"));
		itemSaveAs.setGraphic(getGraphic("img/disk.png"));
		setShortcutMetaShift(itemSaveAs, KeyCode.S);

		itemApplications = new MenuItemDef(L.getDots(ln, "MyProjects"));

		itemExit = new MenuItemDef(L.get(ln, "AppExit"));

		// handlers

		initActions();

		// assemble menu

		menu.getItems().add(itemHome);
		menu.addSeparator();
		menu.getItems().add(itemOpen);
		menu.addSeparator();
		menu.getItems().add(itemNew);
		menu.getItems().add(itemSaveAs);
		menu.addSeparator();
		addFileExportMenu(menu);
		menu.addSeparator();
		menu.getItems().add(itemApplications);
		// On the macOS desktop the exit item is never added to the menu, although its action is
		// still set.
		if (!Environment.isMacDesktop()) {
			menu.addSeparator();
			menu.getItems().add(itemExit);
		}

		// update before showing
		addShowingListener(menu, new Runnable() {

			// Remembers the personal data entries inserted on earlier openings so they can be
			// removed before the current ones are added; without this each opening would add
			// another copy.
			private Set<MenuItem> itemsCreated = new HashSet<MenuItem>();

			// Index in the JavaFX item list where the personal data entries start; with two
			// directories they take indices 2 and 3, and every later item shifts down by two.
			private final int PERSONAL_DATA_INSERT_POS = 2;

			@Override
			public void run() {
				// determine and set disabled

				boolean hasProject = ProjectsManager.hasCurrentInstance()
						&& ProjectsManager.getCurrentInstance().hasUserConfiguration();

				boolean hasPageChanges = menuCommon.hasPageChanges();

				List<MenuItem> items = menu.getImplFx().getItems();

				// Clears the previous entries first, so the list reflects the directories as they
				// are at this opening.
				items.removeAll(itemsCreated);

				int pos = PERSONAL_DATA_INSERT_POS;
				for (PersonalDataDir personalDataDir : ApplicationInst.getPersonalDataInfo().getPersonalDataDirs()) {
					MenuItem item = createItemPersonalData(personalDataDir.getTitle(),
							personalDataDir.getDirectory());
					items.add(pos, item);

					// disable current
					if (EqualsUtil.isEqual(SystemInst.getWorkingDirectoryOnly(), personalDataDir.getDirectory())) {
						item.setDisable(true);
					}

					itemsCreated.add(item);

					// disable any menu items that result in change of data

					if (hasPageChanges) {
						item.setDisable(true);
					}

					pos++;
				}

				// Save As is enabled only for a current project with a user configuration and no
				// pending page changes; a project with unsaved changes leaves it disabled.
				itemSaveAs.setDisable(hasPageChanges || (!hasProject));
				menuCommon.disableEnableOnPageChanges(itemHome, itemOpen, itemNew, itemApplications);
			}
		});
	}

	private void initActions() {
		// Fetched once here; home, new and open use this reference, while personal data and export
		// actions ask the parent again each time they run.
		RichClientInstance clientInstance = parent.getRichClientInstance();

		itemHome.setOnAction(() -> {
			clientInstance.executeCommand(new Command(CommandPath.SHOW_START));
		});

		itemNew.setOnAction(() -> {
			// The dialog opens 750 wide and 560 high, or 660 high in the macOS sandbox.
			int height = 560;
			if (Environment.isMacDesktopSandbox()) {
				height += 100;
			}
			Command command = new Command(CommandPath.SHOW_START_NEW).setInWindow(750, height);
			// Names the values the new-page dialog is asked to return.
			command.setData().values_returned(
					Utils.array("save_in", "storage_mode", "personal_title", "file_path", "directory_path"));
			clientInstance.executeCommand(command);
		});

		itemOpen.setOnAction(() -> {
			// A null result runs nothing.
			Command newCommand = PageContentsLobbyEdit.handleOpenExistingFile(ln);
			if (newCommand != null) {
				clientInstance.executeCommand(newCommand);
			}
		});

		itemSaveAs.setOnAction(() -> {
			// Save As is built for the type held by the rich client context and runs through the
			// parent, not through the client instance.
			ContextHandler contextBean = ContextState.getContextBeanRichClient();

			Command command = Commands.createSaveAs(contextBean.getCurrentType());
			parent.executeCommand(command);
		});

		itemApplications.setOnAction(() -> parent.openMyProjects());

		itemExit.setOnAction(() -> parent.exitApplication());
	}

	/**
	 * Creates an entry whose action selects the given directory as the working directory, passing
	 * its absolute path; a null title falls back to the localized "MyData" text.
	 */
	private MenuItem createItemPersonalData(String title, File directory) {
		if (title == null) {
			title = L.get(ln, "MyData");
		}

		MenuItem menuItem = new MenuItem(L.replaced(ln, "OpenPersonalProject", title));
		menuItem.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Command command = new Command(CommandPath.SELECT_WORKING_DIR);
				command.setData("directory_path", directory.getAbsolutePath());
				parent.getRichClientInstance().executeCommand(command);
			}
		});

		return menuItem;
	}

	/**
	 * Builds the Export submenu, attaches it to the given menu and installs a showing listener
	 * that relabels and enables its items.
	 */
	private void addFileExportMenu(MenuDef parentMenu) {
		MenuDef menuExport = new MenuDef(L.get(ln, "Export"));

		MenuItemDef itemExportWord = new MenuItemDef(L.get(ln, "MSWord"));
		itemExportWord.setGraphic(getGraphic("img/page_white_word.png"));
		itemExportWord.setOnAction(() -> {
			ContextHandler handler = ContextState.getContextBeanRichClient();
			Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
			
			// In the macOS sandbox, cancelling the directory dialog ends the export here, before
			// the button is built.
			boolean ok = macSandboxEnsureDirectorySelected();
			if (!ok) {
				return;
			}
			
			CmdItem buttonExportWord = MenuExtExport.getButtonWord(handler, lastMainWindowCommand);

			// The script runs only when the button is enabled, the same test the showing listener
			// uses to enable this item.
			if (buttonExportWord.isEnabled()) {
				parent.getRichClientInstance().executeScript(buttonExportWord.getJavascript());
			}
		});

		MenuItemDef itemExportExcel = new MenuItemDef(L.get(ln, "MSExcel"));
		itemExportExcel.setGraphic(getGraphic("img/page_white_excel.png"));
		itemExportExcel.setOnAction(() -> {
			ContextHandler handler = ContextState.getContextBeanRichClient();
			Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();

			boolean ok = macSandboxEnsureDirectorySelected();
			if (!ok) {
				return;
			}

			CmdItem buttonExportExcel = MenuExtExport.getButtonExcel(handler, lastMainWindowCommand);
			if (buttonExportExcel.isEnabled()) {
				parent.getRichClientInstance().executeScript(buttonExportExcel.getJavascript());
			}
		});

		MenuItemDef itemExportChangeDirectory = new MenuItemDef(L.getDots(ln, "ExportChangeDirectory"));
		itemExportChangeDirectory.setOnAction(() -> {
			// The result of the dialog is ignored, so the page reloads even when the user cancels.
			selectNewExportPath();

			RichClientInstance.mainInstance.reloadPage();
		});
		
		MenuItemDef itemExportContent = new MenuItemDef(L.getDots(ln, "ExportFullToZip"));
		itemExportContent.setOnAction(() -> {
			Command command = Commands.createExportContent();
			parent.executeCommand(command);
		});

		menuExport.getItems().add(itemExportWord);
		menuExport.getItems().add(itemExportExcel);
		menuExport.getItems().add(itemExportChangeDirectory);
		menuExport.addSeparator();
		menuExport.getItems().add(itemExportContent);

		// assemble
		parentMenu.getItems().add(menuExport);

		addShowingListener(menuExport, new Runnable() {
			@Override
			public void run() {
				Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();

				CmdItem buttonExportWord = MenuExtExport.getButtonWord(ContextState.getContextBeanRichClient(),
						lastMainWindowCommand);
				CmdItem buttonExportExcel = MenuExtExport.getButtonExcel(ContextState.getContextBeanRichClient(),
						lastMainWindowCommand);
				boolean showView = MenuCommon.isView();
				boolean showRecord = MenuCommon.isShowRecord();

				File directorySelected = ExportCommon
						.getExportDirectorySelected(ContextState.getContextBeanRichClient());
				// Changing the directory is offered only once one has been selected.
				boolean canChangeExportDirectory = (directorySelected != null);
				itemExportChangeDirectory.setDisable(!canChangeExportDirectory);

				// A view gets the list labels and a record the details labels; anything else keeps
				// the plain labels.
				if (showView) {
					itemExportWord.setText(L.get(ln, "MSWordList"));
					itemExportExcel.setText(L.get(ln, "MSExcelList"));
				} else if (showRecord) {
					itemExportWord.setText(L.get(ln, "MSWordDetails"));
					itemExportExcel.setText(L.get(ln, "MSExcelDetails"));
				} else {
					itemExportWord.setText(L.get(ln, "MSWord"));
					itemExportExcel.setText(L.get(ln, "MSExcel"));
				}
				
				// The full zip export is available only while a view is shown.
				itemExportContent.setDisable(!showView);

				itemExportWord.setDisable(!buttonExportWord.isEnabled());
				itemExportExcel.setDisable(!buttonExportExcel.isEnabled());

				// Outside both a view and a record, Word and Excel stay disabled even when their
				// buttons report enabled.
				if ((!showView) && (!showRecord)) {
					itemExportWord.setDisable(true);
					itemExportExcel.setDisable(true);
				}
			}

		});

	}

	/**
	 * On MacOS Sandbox the user needs to select the directory on first export.
	 * 
	 * @return true, if app can proceed with export.
	 */
	private boolean macSandboxEnsureDirectorySelected() {
		// Off the macOS sandbox, export always proceeds without a directory check.
		if (!Environment.isMacDesktopSandbox()) {
			return true;
		}

		File directorySelected = ExportCommon.getExportDirectorySelected(ContextState.getContextBeanRichClient());
		if (directorySelected != null) {
			return true;
		}

		// With no directory stored yet, export proceeds only if the user now picks one.
		boolean done = selectNewExportPath();
		if (done) {
			return true;
		}

		return false;
	}

	/**
	 * @return true if selected.
	 */
	private boolean selectNewExportPath() {
		// A null path means the dialog was cancelled; a chosen path is stored on the rich client
		// context, where later exports and the showing listener read it.
		String pathSelected = MessageDialogs.instance.showSelectDirectoryDialog(L.get(ln, "ChooseDirectory"),
				L.get(ln, "ChooseDirectoryTitle"), null);
		if (pathSelected != null) {
			ExportCommon
					.setExportDirectorySelected(ContextState.getContextBeanRichClient(), new File(pathSelected));
			return true;
		}

		return false;
	}

}

/*
 * Builds the JavaFX menu bar of the rich client window and keeps it in step with the page shown in
 * the embedded browser. Six standard menus are built on each call to initMenubar, and an Errors
 * menu is added on demand when errors are logged. Menu clicks become Commands run by the client
 * instance, JavaScript calls into the loaded page, or dialogs. Most menus recompute their enabled,
 * selected and label state each time they open, from shared state: pending page changes, the last
 * main-window command, the current project and user rights. The constructor only registers
 * listeners, so initMenubar must run before any bar exists, and every rebuild replaces the whole
 * bar and clears the error list.
 */
package com.ralrebex.fx;

import com.ralrebex.Start;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.develop.WriteLongDataThread;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.personal.PersonalDataDir;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.ILogListener;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogHistory;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.common.model.IValueModelListener;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.DebugConf;
import com.ralrebex.data.appstate.SystemConfiguration;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.develop.WriteInLoopThread;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.dialogs.FxBinaryStateDialog;
import com.ralrebex.fx.dialogs.FxCreateShortcutDialog;
import com.ralrebex.fx.dialogs.FxResetDataDialog;
import com.ralrebex.fx.dialogs.FxStateDialog;
import com.ralrebex.fx.util.FxClipboardUtil;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.htmlclient.ContextState;
import com.ralrebex.htmlclient.content.PageContentsLobbyEdit;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtExport;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtState;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;
import com.ralrebex.htmlclient.request.StringRequestCommon;
import com.ralrebex.rich.RichClientInstance;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import org.apache.commons.lang3.SystemUtils;

public class FxMenuBar
{
  /**
   * Owning window: supplies the BorderPane the bar is placed in, the stage for dialogs, and the
   * search, fullscreen, exit and command actions.
   */
  private Start parent;

  /**
   * Used by most handlers to run Commands and page JavaScript, and queried through its browser
   * component for zoom, printing and pending page changes.
   */
  private RichClientInstance clientInstance;

  /**
   * Replaced by a new MenuBar on every build and null until the first one, which makes the error
   * listener ignore errors logged before that.
   */
  private MenuBar menuBar;

  /**
   * Null until the first error after a build; a rebuild or the Reset item sets it back to null, so
   * the next error creates a fresh Errors menu.
   */
  private Menu menuBugs;

  /**
   * Keyed by zoom percent: the twelve submenu items plus the reset item under 100. Each rebuild
   * puts the same keys again, so the entries always point to the items of the newest bar.
   */
  private Map<Integer, MenuItem> zoomItems = new HashMap<>();

  /**
   * Set from ContextState on each build. Handlers read the field when clicked, so they use the
   * language of the latest build.
   */
  private L.Ln ln;

  /**
   * One entry per error item in the Errors menu. Its size gives the next item's index and the
   * count in the menu title, and it is cleared together with LogHistory.
   */
  private Set<MenuItem> bugItems = new HashSet<>();

  /**
   * Only registers listeners here; the bar is not built until initMenubar is called, so getMenuBar
   * returns null before that.
   */
  public FxMenuBar(Start parent, RichClientInstance clientInstance)
  {
    super();
    this.parent = parent;
    this.clientInstance = clientInstance;

    initListeners();
  }

  /**
   * Registers two hooks. The first is a LANGUAGE value-model listener that rebuilds the whole bar.
   * The second is a log listener that collects errors into the Errors menu, installed only when
   * Log.LOG_ERRORS_IN_WINDOW is set.
   */
  private void initListeners()
  {
    // Any change of the LANGUAGE value rebuilds the bar, so every label is read again in the new
    // language.
    AppStateUsers.get().getValueModels().setModelListener(ValueModels.ValueKey.LANGUAGE, new IValueModelListener()
    {
      @Override
      public void valueChanged()
      {
        initMenubar();
      }
    });

    // setup log output
    ILogListener logListener = new ILogListener()
    {
      // Runs for each logged error. It creates the Errors menu if needed, appends a timestamped
      // item, updates the title count and red marker, and finally records the error in LogHistory.
      @Override
      public void onError(String title, String stackMessage, String message)
      {
        // Errors logged before the first build are dropped here and never reach LogHistory,
        // because the history is only written at the end of this method.
        if (menuBar == null)
        {
          return;
        }

        // only handle calls on the FX application thread
        if (!Platform.isFxApplicationThread())
        {
          // Errors raised on other threads are therefore neither shown in the menu nor added to
          // LogHistory.
          return;
        }

        // create bugs menu item, might have been removed by click handler
        if (menuBugs == null)
        {
          // "Errors" is only the initial text; the localized title with the error count is set
          // further below, before the menu can be seen.
          menuBugs = new Menu("Errors");
          // Opening the menu clears the red background set for each new error. A red Errors menu
          // therefore marks errors not yet looked at, and the next error turns it red again.
          addShowingListener(menuBugs, new Runnable()
          {
            @Override
            public void run()
            {
              // reset color
              menuBugs.setStyle(null);
            }
          });

          // Appended after the six standard menus, so the Errors menu is always the last menu of
          // the bar.
          menuBar.getMenus().add(menuBugs);

          MenuItem clearItem = new MenuItem(L.get(ln, "Reset"));
          clearItem.setOnAction(new EventHandler<ActionEvent>()
          {
            @Override
            public void handle(ActionEvent event)
            {
              // hide item for now
              Platform.runLater(new Runnable()
              {
                @Override
                public void run()
                {
                  // Removal is deferred with runLater so the menu leaves the bar after the current
                  // action handling returns. Until then menuBugs is still set, while history and
                  // bugItems are cleared right away below.
                  menuBar.getMenus().remove(menuBugs);
                  menuBugs = null;
                }
              });

              // reset history
              LogHistory.INSTANCE.reset();

              // reset internal GUI state
              bugItems.clear();
            }
          });

          // The Reset item and a separator always lead the menu, so error items start at the third
          // position.
          menuBugs.getItems().add(clearItem);
          menuBugs.getItems().add(new SeparatorMenuItem());
        }

        Date date = new Date();
        String timeString = DateUtils.renderTimeWithFormat(date, "HH:mm:ss");
        // Taken before the item is added, so the first error after a reset gets index 0 and the
        // second gets 1. bugItems and LogHistory are cleared together, so this counts the errors
        // added since the last reset.
        final int index = bugItems.size();

        // The label is a localized prefix, the time as HH:mm:ss, the title and the stack message
        // joined by a comma.
        MenuItem item = new MenuItem(L.getColSp(ln, "ErrorDialog") + timeString + ": " + title + "," + stackMessage);
        item.setOnAction(new EventHandler<ActionEvent>()
        {
          @Override
          public void handle(ActionEvent event)
          {
            // Opens the SHOW_BUGS_INFO page in a window with a close button, passing the captured
            // index as a string so that page can pick this error.
            Command command = new Command(CommandPath.SHOW_BUGS_INFO);
            command.setInWindow(1000, 680);
            command.setData("hasCloseButton", "true");
            command.setData("index", "" + index);

            clientInstance.executeCommand(command);
          }
        });

        menuBugs.getItems().add(item);

        bugItems.add(item);

        // The title carries the running count. For example, after three errors it reads the
        // localized prefix followed by 3.
        menuBugs.setText(L.getColSp(ln, "ApplicationErrors") + bugItems.size());
        menuBugs.setStyle("-fx-background-color: red;");

        // store in log history
        LogHistory.INSTANCE.add(title, stackMessage, message, date);
      }
    };

    // Without this flag the listener object is built but never installed, so no Errors menu ever
    // appears.
    if (Log.LOG_ERRORS_IN_WINDOW)
    {
      Log.LOG_LISTENER = logListener;
    }
  }

  /**
   * Public entry point that builds from the owner's main BorderPane. The language listener and
   * applyLanguageSetting also call it, so it may run many times.
   */
  public void initMenubar()
  {
    initMenubar(parent.getBorderPaneMain());
  }

  /**
   * Does nothing when the pane is null, which leaves the current bar and the error state
   * untouched. Otherwise it clears the error state, builds all six menus into a new MenuBar and
   * places it at the top of the pane.
   */
  private void initMenubar(BorderPane pane)
  {
    if (pane == null)
    {
      return;
    }

    // A new MenuBar replaces the old one, so the old Errors menu is gone. Its items are dropped
    // too, and LogHistory is reset with them. The next error creates a new Errors menu.
    menuBugs = null;
    bugItems.clear();
    LogHistory.INSTANCE.reset();

    // A new bar is built each time instead of relabelling the old one, so all items, listeners and
    // captured labels are recreated.
    menuBar = new MenuBar();

    // On macOS the bar is handed to the system menu bar instead of being drawn at the top of the
    // window.
    if (Environment.isMac())
    {
      menuBar.setUseSystemMenuBar(true);
    }

    // Must be set before the add* helpers run, because every one of them reads ln for its labels.
    ln = ContextState.getLn();

    // all menus
    Menu menuFile = new Menu(L.get(ln, "MenuFile"));
    Menu menuEdit = new Menu(L.get(ln, "MenuEdit"));
    Menu menuView = new Menu(L.get(ln, "MenuView"));
    Menu menuProject = new Menu(L.get(ln, "MenuProject"));
    Menu menuExtras = new Menu(L.get(ln, "MenuExtras"));
    Menu menuHelp = new Menu(L.get(ln, "MenuHelp"));

    // add menu items
    addFileMenu(menuFile);
    addEditMenu(menuEdit);
    addViewMenu(menuView);
    addProjectMenu(menuProject);
    addExtrasMenu(menuExtras);
    addHelpItems(menuHelp);

    // The order here is the order in the bar; an Errors menu created later is added after these
    // six.
    menuBar.getMenus().addAll(
      menuFile,
      menuEdit,
      menuView,
      menuProject,
      menuExtras,
      menuHelp);

    // setTop swaps out the previous bar in the pane, so only the newest bar is shown.
    pane.setTop(menuBar);
  }

  /**
   * Builds the File menu. Each time the menu opens, its showing listener reinserts one item per
   * personal data directory and refreshes the enabled states.
   */
  @SuppressWarnings("unused")
  private void addFileMenu(Menu parentMenu)
  {
    // open start page
    MenuItem itemOpenStart = new MenuItem(L.get(ln, "StartPage"));
    // Icons are loaded as classpath resources relative to this class's package, with the same path
    // pattern used for every icon in this class.
    itemOpenStart.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/house.png"))));
    itemOpenStart.setAccelerator(new KeyCodeCombination(KeyCode.HOME, KeyCombination.CONTROL_DOWN));
    itemOpenStart.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // go to welcome page
        parent.getRichClientInstance().executeCommand(new Command(CommandPath.SHOW_START));
      }
    });

    // new data file
    MenuItem itemNew = new MenuItem(L.getDots(ln, "MenuNew"));
    itemNew.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page.png"))));
    // Shortcut is Alt+Shift+N, while Open uses Ctrl+O and Save As uses Ctrl+Shift+S.
    itemNew.setAccelerator(new KeyCodeCombination(KeyCode.N, KeyCombination.ALT_DOWN, KeyCombination.SHIFT_DOWN));
    itemNew.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // The start-new page is opened in a window, and the command lists five keys under
        // values_returned: save_in, storage_mode, personal_title, file_path and directory_path.
        Command command = new Command(CommandPath.SHOW_START_NEW).setInWindow(750, 560);
        command.setData().values_returned(Utils.array(
          "save_in",
          "storage_mode",
          "personal_title",
          "file_path",
          "directory_path"));
        parent.getRichClientInstance().executeCommand(command);
      }
    });

    // open existing file
    MenuItem itemOpenFile = new MenuItem(L.getDots(ln, "OpenFile"));
    itemOpenFile.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/folder_table.png"))));
    itemOpenFile.setAccelerator(new KeyCodeCombination(KeyCode.O, KeyCombination.CONTROL_DOWN));
    itemOpenFile.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // A null result runs no command, so the current page stays as it is.
        Command newCommand = PageContentsLobbyEdit.handleOpenExistingFile(ln);
        if (newCommand != null)
        {
          // -> show selected content
          parent.getRichClientInstance().executeCommand(newCommand);
        }
      }
    });

    MenuItem itemMyProjects = new MenuItem(L.get(ln, "MyProjects") + "...");
    itemMyProjects.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        parent.openMyProjects();
      }
    });

    MenuItem saveAs = new MenuItem(L.get(ln, "SaveAs") + "...");
    saveAs.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/disk.png"))));
    saveAs.setAccelerator(new KeyCodeCombination(KeyCode.S, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN));
    saveAs.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // save current content in target directory
        ContextHandler contextBean = ContextState.getContextBeanRichClient();
        // Save As works on the current type of the rich-client context and runs through the owner
        // rather than directly on the client instance.
        Command command = Commands.createSaveAs(contextBean.getCurrentType());
        parent.executeCommand(command);
      }
    });

    MenuItem print = new MenuItem(L.get(ln, "Print") + "...");
    print.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // print current page
        clientInstance.getBrowserComponent().print();
      }
    });

    // open server project, with login credentials
    MenuItem itemConnectToServer = new MenuItem(L.get(ln, "OpenServerProject") + "...");
    itemConnectToServer.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // ask for server details
        Command command = new Command(CommandPath.CONNECT_TO_SERVER);
        // Lists the four server fields under values_returned before the connection page is shown
        // in a window.
        command.setData().values_returned(Utils.array("hostname", "host_path", "login", "password"));
        command.setInWindow(700, 350);
        parent.executeCommand(command);
      }
    });

    // exit application
    MenuItem itemExit = new MenuItem(L.get(ln, "AppExit"));
    itemExit.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // exit application
        parent.exitApplication();
      }
    });

    // Final layout: start page, separator, open file, separator, new, save as, separator, export
    // submenu, separator, my projects, separator, exit. The personal data items are inserted later
    // at index 2.
    parentMenu.getItems().add(itemOpenStart);
    parentMenu.getItems().add(new SeparatorMenuItem());
    parentMenu.getItems().add(itemOpenFile);
    parentMenu.getItems().add(new SeparatorMenuItem());
    parentMenu.getItems().add(itemNew);
    parentMenu.getItems().add(saveAs);
    parentMenu.getItems().add(new SeparatorMenuItem());
    addFileExportMenu(parentMenu);
    parentMenu.getItems().add(new SeparatorMenuItem());
    parentMenu.getItems().add(itemMyProjects);
    parentMenu.getItems().add(new SeparatorMenuItem());
    parentMenu.getItems().add(itemExit);

    addShowingListener(parentMenu, new Runnable()
    {
      // remove personal files items if already added
      private Set<MenuItem> itemsCreated = new HashSet<>();

      // Index 2 lies right after the start page item and the first separator, so the personal
      // items appear before Open File.
      private final int PERSONAL_DATA_INSERT_POS = 2;

      @Override
      public void run()
      {
        boolean hasProject =
          ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();
        boolean hasPageChanges = hasPageChanges();

        ObservableList<MenuItem> items = parentMenu.getItems();

        // Removing first also drops entries for directories that no longer exist in the personal
        // data info.
        items.removeAll(itemsCreated);

        // add items for personal data, if not already added
        int pos = PERSONAL_DATA_INSERT_POS;
        for (PersonalDataDir personalDataDir : ApplicationInst.getPersonalDataInfo().getPersonalDataDirs())
        {
          MenuItem item = createItemPersonalData(personalDataDir.getTitle(), personalDataDir.getDirectory());
          items.add(pos, item);

          // disable the item if it is the currently selected directory
          if (EqualsUtil.isEqual(SystemInst.getWorkingDirectoryOnly(), personalDataDir.getDirectory()))
          {
            item.setDisable(true);
          }

          // add to list of items that were added
          itemsCreated.add(item);

          // disable if page contents has changes
          if (hasPageChanges)
          {
            item.setDisable(true);
          }

          pos++;
        }

        // Save As needs a current project that has a user configuration, and no pending page
        // changes.
        saveAs.setDisable(hasPageChanges || !hasProject);

        // These four are disabled while the page has changes and enabled again otherwise.
        disableEnableOnPageChanges(itemOpenStart, itemOpenFile, itemNew, itemMyProjects);
      }
    });
  }

  /**
   * Builds one item that switches the working directory. A null title falls back to the localized
   * MyData text, and the label is filled in through L.replaced. The directory must not be null,
   * because its absolute path is read on click and sent as directory_path with SELECT_WORKING_DIR.
   */
  private MenuItem createItemPersonalData(String title, final File directory)
  {
    if (title == null)
    {
      title = L.get(ln, "MyData");
    }

    MenuItem menuItem = new MenuItem(L.replaced(ln, "OpenPersonalProject", title));

    menuItem.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.SELECT_WORKING_DIR);
        command.setData("directory_path", directory.getAbsolutePath());

        parent.getRichClientInstance().executeCommand(command);
      }
    });

    return menuItem;
  }

  /**
   * Builds the Edit menu. Copy and the paste items go through FxClipboardUtil, and select all and
   * duplicate call JavaScript in the loaded page. The showing listener recomputes which items
   * apply to the current page.
   */
  private void addEditMenu(Menu menuEdit)
  {
    // copy to clipboard selected rows
    MenuItem itemCopyLines = new MenuItem(L.get(ln, "Copy"));
    itemCopyLines.setAccelerator(new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN));
    itemCopyLines.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white_copy.png"))));
    itemCopyLines.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // copy selected rows
        ContextHandler contextHandler = ContextState.getContextBeanRichClient();
        // Copies the selected rows using the rich-client context and the browser component.
        FxClipboardUtil.performCopyRows(contextHandler, clientInstance.getBrowserComponent());
      }
    });

    // paste into current view
    MenuItem itemPaste = new MenuItem(L.get(ln, "Paste"));
    // Paste uses Ctrl+Shift+V, while Copy uses plain Ctrl+C.
    itemPaste.setAccelerator(
      new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN));
    itemPaste.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/paste_plain.png"))));
    itemPaste.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // paste data
        FxClipboardUtil.pasteGeneric(ContextState.getContextBeanRichClient(), clientInstance.getBrowserComponent());
      }
    });

    // paste text into create-new page
    MenuItem itemPasteText = new MenuItem(L.get(ln, "PasteText"));
    itemPasteText.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/paste_plain.png"))));
    itemPasteText.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // paste text
        FxClipboardUtil.pasteText(RichClientInstance.getContextBean());
      }
    });

    // paste file
    MenuItem itemPasteFile = new MenuItem(L.get(ln, "PasteFile"));
    itemPasteFile.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/paste_plain.png"))));
    itemPasteFile.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // fetch files from clipboard into project
        FxClipboardUtil.pasteImageAndFiles(ln, clientInstance.getBrowserComponent());
      }
    });

    // select all rows
    MenuItem itemSelectAll = new MenuItem(L.get(ln, "SelectAll"));
    itemSelectAll.setAccelerator(new KeyCodeCombination(KeyCode.A, KeyCombination.CONTROL_DOWN));
    itemSelectAll.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Select All and Duplicate only call page functions, so they act on whatever page is
        // loaded.
        clientInstance.executeScript(Js.getCall("applySelectAll"));
      }
    });

    // duplicate current page item
    MenuItem itemDuplicate = new MenuItem(L.get(ln, "Duplicate") + "...");
    itemDuplicate.setAccelerator(new KeyCodeCombination(KeyCode.D, KeyCombination.CONTROL_DOWN));
    itemDuplicate.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        clientInstance.executeScript(Js.getCall("applyDuplicate"));
      }
    });

    // find current page
    MenuItem itemSearch = new MenuItem(L.get(ln, "Find") + "...");
    itemSearch.setAccelerator(new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN));
    itemSearch.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/find.png"))));
    itemSearch.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // show search
        parent.showSearch();
      }
    });

    menuEdit.getItems().add(itemCopyLines);
    menuEdit.getItems().add(itemPaste);
    menuEdit.getItems().add(new SeparatorMenuItem());
    menuEdit.getItems().add(itemPasteText);
    menuEdit.getItems().add(itemPasteFile);
    menuEdit.getItems().add(new SeparatorMenuItem());
    menuEdit.getItems().add(itemDuplicate);
    menuEdit.getItems().add(new SeparatorMenuItem());
    menuEdit.getItems().add(itemSelectAll);
    menuEdit.getItems().add(new SeparatorMenuItem());
    menuEdit.getItems().add(itemSearch);

    // Recomputed on every opening, because the page, clipboard and project can change between
    // openings.
    addShowingListener(menuEdit, new Runnable()
    {
      @Override
      public void run()
      {
        Command command = clientInstance.getCurrentCommand();
        boolean isView = isView();
        boolean isShowRecord = isShowRecord();
        boolean hasViewContext = hasViewContext();
        boolean hasProject =
          ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();
        // Copy and paste share one condition: neither is offered on lobby or configuration pages.
        boolean canCopy = !CmdInfo.isLobbyOrConfigurationPage(command);
        boolean canPaste = !CmdInfo.isLobbyOrConfigurationPage(command);
        boolean canPasteText = FxClipboardUtil.hasText();
        boolean hasPageChanges = hasPageChanges();

        itemCopyLines.setDisable(!canCopy);
        // Paste Text needs all five conditions: no pending changes, a pasteable page, a project
        // with user configuration, text on the clipboard, and a view or record being shown.
        itemPasteText.setDisable(hasPageChanges || !canPaste || !hasProject || !canPasteText || !hasViewContext);
        itemPaste.setDisable(hasPageChanges || !canPaste);
        itemPasteFile.setDisable(hasPageChanges || !canPaste);
        itemSelectAll.setDisable(!isView);

        // Duplicate is enabled when a view has a row selection, or when a single record is shown.
        boolean hasRecord = false;
        if (isView)
        {
          // The page is asked through script. Any result that is not a Boolean, including null,
          // counts as no selection.
          Object hasSelectionObj = clientInstance.executeScript(Js.getCall("hasRowSelection"));
          if (hasSelectionObj instanceof Boolean)
          {
            hasRecord = ((Boolean) hasSelectionObj).booleanValue();
          }
        }
        // A shown record always counts as a record, whatever the selection check returned.
        if (isShowRecord)
        {
          hasRecord = true;
        }

        itemDuplicate.setDisable(!hasRecord);
      }
    });
  }

  /**
   * Builds the View menu from reload, view editing, the Views submenu, the zoom items and
   * fullscreen. A listener on opening and closing refreshes the zoom state and the view-editing
   * rights.
   */
  private void addViewMenu(Menu menuView)
  {
    // reload page
    MenuItem itemReload = new MenuItem(L.get(ln, "Reload"));
    itemReload.setAccelerator(new KeyCodeCombination(KeyCode.R, KeyCombination.CONTROL_DOWN));
    itemReload.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // reload page
        parent.getRichClientInstance().reloadPage();
      }
    });

    // edit view config
    MenuItem itemEditView = new MenuItem(L.get(ln, "EditViewSettingsH") + "...");
    itemEditView.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white_edit.png"))));
    itemEditView.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // editView returns a CmdItem whose JavaScript is then run in the page; the customize item
        // below works the same way with editViewAppearance.
        CmdItem button = MenuExtViewMgmt.editView(ContextState.getContextBeanRichClient(), null);
        clientInstance.executeScript(button.getJavascript());
      }
    });

    // edit view appearance
    MenuItem itemCustomizeView = new MenuItem(L.get(ln, "L_VIEW_APPEARANCE") + "...");
    itemCustomizeView.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        CmdItem button = MenuExtViewMgmt.editViewAppearance(ContextState.getContextBeanRichClient(), null);
        clientInstance.executeScript(button.getJavascript());
      }
    });

    // full screen
    MenuItem itemFullscreen = new MenuItem(L.get(ln, "Fullscreen"));
    itemFullscreen.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // full screen
        parent.setFullscreen();
      }
    });

    menuView.getItems().add(itemReload);
    menuView.getItems().add(new SeparatorMenuItem());
    menuView.getItems().add(itemEditView);
    menuView.getItems().add(itemCustomizeView);
    menuView.getItems().add(new SeparatorMenuItem());
    // The Views submenu and the zoom items are added by helpers at this point, each between
    // separators.
    addConfigurationItems(menuView);
    menuView.getItems().add(new SeparatorMenuItem());
    addZoomItems(menuView);
    menuView.getItems().add(new SeparatorMenuItem());
    menuView.getItems().add(itemFullscreen);

    // adapt on opening
    menuView.showingProperty().addListener(new ChangeListener<Boolean>()
    {
      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
      {
        // On opening the argument is false, so the reset item is disabled when the zoom is already
        // 100%. On closing it is true, which enables the reset item again so its Ctrl+Numpad0
        // accelerator is not left on a disabled item.
        updateZoom(!newValue);

        // The edit items need a view or a record to be shown.
        boolean hasContext = hasViewContext();
        itemEditView.setDisable(!hasContext);
        itemCustomizeView.setDisable(!hasContext);

        // disable view manipulation in case of limited rights
        if (!hasRightChangeViews())
        {
          itemEditView.setDisable(true);
          itemCustomizeView.setDisable(true);
        }
      }
    });
  }

  /**
   * Builds the Project menu. Its three items are enabled or disabled together, depending on
   * whether a project with user configuration is open and no page changes are pending.
   */
  private void addProjectMenu(Menu menuConfig)
  {
    // open current content project
    MenuItem itemOpenProject = new MenuItem(L.get(ln, "ApplicationOpenContent"));
    itemOpenProject.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/icon-open-project.png"))));
    itemOpenProject.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // open project main page
        parent.executeFirstPageCommand();
      }
    });

    // configure project contents
    MenuItem itemConfigProjectContents = new MenuItem(L.getDots(ln, "ManageProject"));
    itemConfigProjectContents.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.MANAGE_PROJECT);
        clientInstance.executeCommand(command);
      }
    });

    // configure project
    MenuItem itemConfigProject = new MenuItem(L.getDots(ln, "ProjectSettings"));
    itemConfigProject.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.PROJECT_CONFIGURATION);
        clientInstance.executeCommand(command);
      }
    });

    menuConfig.getItems().add(itemOpenProject);
    menuConfig.getItems().add(new SeparatorMenuItem());
    menuConfig.getItems().add(itemConfigProjectContents);
    menuConfig.getItems().add(itemConfigProject);

    addShowingListener(menuConfig, new Runnable()
    {
      @Override
      public void run()
      {
        boolean hasProject =
          ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();
        boolean hasPageChanges = hasPageChanges();

        itemOpenProject.setDisable(hasPageChanges || !hasProject);
        itemConfigProjectContents.setDisable(hasPageChanges || !hasProject);
        itemConfigProject.setDisable(hasPageChanges || !hasProject);
      }
    });
  }

  /**
   * Builds the Extras menu: the Design and Language submenus always, and on Windows also the
   * new-instance and shortcut items. On opening, it disables both submenus during page changes and
   * the shortcut item when there is no project.
   */
  private void addExtrasMenu(Menu menuConfig)
  {
    MenuItem itemCreateShortcut = new MenuItem(L.getDots(ln, "CreateShortcut"));
    itemCreateShortcut.setOnAction(new EventHandler<ActionEvent>()
    {
      @SuppressWarnings("unused")
      @Override
      public void handle(ActionEvent event)
      {
        ContextHandler contextBean = ContextState.getContextBeanRichClient();

        // The view name falls back in order: the current view, then the most recently used view,
        // then the context command's view. It may still be null when it reaches the dialog.
        String viewName = contextBean.getCurrentViewName();
        if (viewName == null)
        {
          viewName = contextBean.getMostRecentViewName();
        }
        if (viewName == null)
        {
          Command command = contextBean.getCommand();
          if (command != null)
          {
            viewName = command.getViewName();
          }
        }
        FxCreateShortcutDialog dialog =
          new FxCreateShortcutDialog(ln, getStage(), 500, -1, viewName);
        dialog.show();
      }
    });

    // open new instance
    MenuItem openNewInstance = new MenuItem(L.get(ln, "OpenNewInstance"));
    openNewInstance.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        FxUtils.runNewInstance();
      }
    });

    // Design submenu, separator and Language submenu are always added; the separator, new-instance
    // item and shortcut item follow only on Windows.
    Menu menuDesign = addDesignSettings(menuConfig);
    menuConfig.getItems().add(new SeparatorMenuItem());
    Menu menuLanguage = addLanguageSettings(menuConfig);

    if (Environment.isWindows())
    {
      menuConfig.getItems().add(new SeparatorMenuItem());
      menuConfig.getItems().add(openNewInstance);
      menuConfig.getItems().add(itemCreateShortcut);
    }

    addShowingListener(menuConfig, new Runnable()
    {
      @Override
      public void run()
      {
        boolean hasProject =
          ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();

        // Design and language changes reload the page, so both submenus are blocked while the page
        // has unsaved changes.
        disableEnableOnPageChanges(menuDesign, menuLanguage);

        // Set even when the item is not in the menu, as on systems other than Windows.
        itemCreateShortcut.setDisable(!hasProject);
      }
    });
  }

  /**
   * Builds the Export submenu of the File menu. The Word and Excel items reuse the export buttons
   * of the page menu, so their state and JavaScript come from MenuExtExport for the last
   * main-window command.
   */
  private void addFileExportMenu(Menu parentMenu)
  {
    Menu menuExport = new Menu(L.get(ln, "Export"));

    MenuItem itemExportWord = new MenuItem(L.get(ln, "MSWord"));
    itemExportWord.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white_word.png"))));
    itemExportWord.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // The button is built again from the current context at click time, and its JavaScript
        // runs only if it is enabled then.
        ContextHandler handler = ContextState.getContextBeanRichClient();
        Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        CmdItem buttonExportWord = MenuExtExport.getButtonWord(handler, lastMainWindowCommand);
        if (buttonExportWord.isEnabled())
        {
          clientInstance.executeScript(buttonExportWord.getJavascript());
        }
      }
    });

    MenuItem itemExportExcel = new MenuItem(L.get(ln, "MSExcel"));
    itemExportExcel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white_excel.png"))));
    itemExportExcel.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        ContextHandler handler = ContextState.getContextBeanRichClient();
        Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        CmdItem buttonExportExcel = MenuExtExport.getButtonExcel(handler, lastMainWindowCommand);
        if (buttonExportExcel.isEnabled())
        {
          clientInstance.executeScript(buttonExportExcel.getJavascript());
        }
      }
    });

    MenuItem itemExportConfig = new MenuItem(L.get(ln, "ExportRowsWithConfig"));
    itemExportConfig.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // not implemented
      }
    });

    MenuItem itemExportContent = new MenuItem(L.getDots(ln, "ExportFullToZip"));
    itemExportContent.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Exports the full content through a command created by Commands and run by the owner.
        Command command = Commands.createExportContent();
        parent.executeCommand(command);
      }
    });

    menuExport.getItems().add(itemExportWord);
    menuExport.getItems().add(itemExportExcel);
    menuExport.getItems().add(new SeparatorMenuItem());
    menuExport.getItems().add(itemExportContent);

    parentMenu.getItems().add(menuExport);

    // On opening, the Word and Excel labels and states are aligned with what the last main-window
    // command shows.
    addShowingListener(menuExport, new Runnable()
    {
      @Override
      public void run()
      {
        Command lastMainWindowCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        CmdItem buttonExportWord = MenuExtExport.getButtonWord(ContextState.getContextBeanRichClient(),
          lastMainWindowCommand);
        CmdItem buttonExportExcel = MenuExtExport.getButtonExcel(ContextState.getContextBeanRichClient(),
          lastMainWindowCommand);

        boolean showView = isView();
        boolean showRecord = isShowRecord();

        // A list view gets the list labels, a single record gets the details labels, and anything
        // else gets the plain labels.
        if (showView)
        {
          itemExportWord.setText(L.get(ln, "MSWordList"));
          itemExportExcel.setText(L.get(ln, "MSExcelList"));
        }
        else if (showRecord)
        {
          itemExportWord.setText(L.get(ln, "MSWordDetails"));
          itemExportExcel.setText(L.get(ln, "MSExcelDetails"));
        }
        else
        {
          itemExportWord.setText(L.get(ln, "MSWord"));
          itemExportExcel.setText(L.get(ln, "MSExcel"));
        }

        itemExportConfig.setDisable(!showView);
        // Full content export is only offered while a view is shown.
        itemExportContent.setDisable(!showView);
        itemExportWord.setDisable(!buttonExportWord.isEnabled());
        itemExportExcel.setDisable(!buttonExportExcel.isEnabled());

        // neither view nor record shown
        if (!showView && !showRecord)
        {
          itemExportWord.setDisable(true);
          itemExportExcel.setDisable(true);
        }
      }
    });
  }

  /**
   * Reads a user value for the current project and user through UserDataAccess, with null as the
   * first argument. Any exception is logged and treated as a missing value, and a missing value
   * returns the default. For example, with no stored user_design the result is design_default.
   */
  private String getUserValueOrUserProjectValue(String name, String defaultValue)
  {
    String value = null;
    try
    {
      value =
        UserDataAccess.getInstance().getUserValueOrProjectUserValue(null, ProjectsManager.getCurrentName(),
          ContextState.getContextBeanRichClient().getUsername(),
          name);
    }
    catch (Exception e)
    {
      Log.error("Error reading user value", e);
    }

    if (value == null)
    {
      value = defaultValue;
    }

    return value;
  }

  /**
   * Builds the Design submenu. Five radio items store a design key as a user value, and a sixth
   * sets the responsive design for the session only. The showing listener marks the current design
   * and disables the items on lobby or configuration pages.
   */
  private Menu addDesignSettings(Menu parent)
  {
    Menu menuDesign = new Menu(L.get(ln, "Design"));

    ToggleGroup toggleGroup = new ToggleGroup();

    RadioMenuItem itemDefault = new RadioMenuItem(L.get(ln, "DesignDefault"));
    itemDefault.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Each of these five items stores its key through applyDesignSelected and reloads the
        // page.
        applyDesignSelected("design_default");
      }
    });

    RadioMenuItem itemSimple = new RadioMenuItem(L.get(ln, "DesignSimple"));
    itemSimple.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        applyDesignSelected("design_simple");
      }
    });

    RadioMenuItem itemSidemenu = new RadioMenuItem(L.get(ln, "DesignSidemenu"));
    itemSidemenu.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        applyDesignSelected("design_sidemenu");
      }
    });

    RadioMenuItem itemStraight = new RadioMenuItem(L.get(ln, "DesignStraight"));
    itemStraight.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        applyDesignSelected("design_straight");
      }
    });

    RadioMenuItem itemStraight2 = new RadioMenuItem(L.get(ln, "DesignStraight2"));
    itemStraight2.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        applyDesignSelected("design_straight2");
      }
    });

    RadioMenuItem itemResponsive = new RadioMenuItem(L.get(ln, "DesignResponsive"));
    itemResponsive.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // apply responsive setting, transient
        ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setDesignTransient("design_responsive");

        // reload page
        clientInstance.reloadPage();
      }
    });

    // All six items share one ToggleGroup, so selecting one deselects the others.
    itemDefault.setToggleGroup(toggleGroup);
    itemSimple.setToggleGroup(toggleGroup);
    itemSidemenu.setToggleGroup(toggleGroup);
    itemStraight.setToggleGroup(toggleGroup);
    itemStraight2.setToggleGroup(toggleGroup);
    itemResponsive.setToggleGroup(toggleGroup);

    menuDesign.getItems().add(itemDefault);
    menuDesign.getItems().add(itemSimple);
    menuDesign.getItems().add(itemSidemenu);
    menuDesign.getItems().add(itemStraight);
    menuDesign.getItems().add(itemStraight2);
    menuDesign.getItems().add(itemResponsive);

    parent.getItems().add(menuDesign);

    // mark current setting
    addShowingListener(menuDesign, new Runnable()
    {
      @SuppressWarnings("unused")
      @Override
      public void run()
      {
        // The selection marks are computed on each opening, because the stored design or the
        // responsive flag may have changed since the last one.
        Command command = clientInstance.getCurrentCommand();
        boolean disabled = CmdInfo.isLobbyOrConfigurationPage(command);
        boolean designResponsive = ContextState.getContextBeanRichClient().isDesignResponsive();

        // Stays null when no project is open, and a null value marks the Default item.
        String designSelected = null;
        if (ProjectsManager.hasCurrentInstance())
        {
          designSelected = getUserValueOrUserProjectValue("user_design", "design_default");
        }

        if (designSelected != null && !"design_default".equals(designSelected))
        {
          itemDefault.setSelected(false);
        }
        else
        {
          itemDefault.setSelected(true);
        }
        itemSimple.setSelected("design_simple".equals(designSelected));
        itemStraight.setSelected("design_straight".equals(designSelected));
        itemStraight2.setSelected("design_straight2".equals(designSelected));
        itemSidemenu.setSelected("design_sidemenu".equals(designSelected));
        // Set last, so with the ToggleGroup a responsive session overrides the stored design. For
        // example, with design_simple stored and responsive on, only Responsive ends up marked.
        itemResponsive.setSelected(designResponsive);

        // Lobby and configuration pages disable all six items.
        itemDefault.setDisable(disabled);
        itemSimple.setDisable(disabled);
        itemStraight.setDisable(disabled);
        itemStraight2.setDisable(disabled);
        itemSidemenu.setDisable(disabled);
        itemResponsive.setDisable(disabled);
      }
    });

    return menuDesign;
  }

  /**
   * Builds the Views submenu with add, delete and arrange items. On opening, each item is enabled
   * according to the page shown, the project, pending changes and write rights.
   */
  private void addConfigurationItems(Menu parent)
  {
    Menu menuManage = new Menu(L.get(ln, "Views"));

    MenuItem itemAddView = new MenuItem(L.get(ln, "AddView") + "...");
    itemAddView.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white.png"))));
    itemAddView.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // addView yields a CmdItem whose JavaScript is run in the page, with false as its second
        // argument.
        CmdItem button = MenuExtViewMgmt.addView(ContextState.getContextBeanRichClient(), false);
        clientInstance.executeScript(button.getJavascript());
      }
    });

    // delete view
    MenuItem itemDeleteView = new MenuItem(L.get(ln, "DeleteView"));
    itemDeleteView.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("img/page_white_delete.png"))));
    itemDeleteView.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // A click does nothing unless the project configuration is editable.
        if (MenuExtState.isProjectConfigurationEditable())
        {
          CmdItem button = MenuExtViewMgmt.deleteView(ContextState.getContextBeanRichClient(), true);
          clientInstance.executeScript(button.getJavascript());
        }
      }
    });

    // arrange/delete views
    MenuItem itemArrangeViews = new MenuItem(L.get(ln, "ArrangeViewsH") + "...");
    itemArrangeViews.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.ARRANGE_VIEWS);
        clientInstance.executeCommand(command);
      }
    });

    menuManage.getItems().add(itemAddView);
    menuManage.getItems().add(itemDeleteView);
    menuManage.getItems().add(new SeparatorMenuItem());
    menuManage.getItems().add(itemArrangeViews);

    parent.getItems().add(menuManage);

    // adapt on opening
    addShowingListener(menuManage, new Runnable()
    {
      @Override
      public void run()
      {
        Command command = clientInstance.getCurrentCommand();
        boolean lobbyOrConfiguration = CmdInfo.isLobbyOrConfigurationPage(command);

        boolean isView = isView();
        boolean hasContext = hasViewContext();
        // Delete needs a list view, while Add only needs a view or a record to be shown.
        itemDeleteView.setDisable(!isView);
        itemAddView.setDisable(!hasContext);

        boolean hasProject = ProjectsManager.hasCurrentInstance();
        // Needs only a current project instance, without the user-configuration check used by the
        // other menus, and is blocked by pending changes and by lobby or configuration pages.
        itemArrangeViews.setDisable(hasPageChanges() || !hasProject || lobbyOrConfiguration);

        // disable view manipulation in case of limited rights
        if (!hasRightChangeViews())
        {
          itemDeleteView.setDisable(true);
          itemAddView.setDisable(true);
          itemArrangeViews.setDisable(true);
        }
      }
    });
  }

  /**
   * Adds the reset item directly to the View menu, followed by a Zoom submenu of fixed
   * percentages. All items are registered in zoomItems so that updateZoom can relabel and disable
   * them.
   */
  private void addZoomItems(Menu parent)
  {
    Menu menuZoom = new Menu(L.get(ln, "Zoom"));

    // reset to 100%
    final MenuItem zoomDefault = new MenuItem("ZOOM");
    zoomDefault.setAccelerator(new KeyCodeCombination(KeyCode.NUMPAD0, KeyCombination.CONTROL_DOWN));
    zoomDefault.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        clientInstance.getBrowserComponent().setZoom(1.0);
      }
    });

    // zoom to specific percent
    List<Integer> zooms = new ArrayList<>();
    // Twelve fixed steps; 100 is left out because the reset item covers it.
    zooms.add(60);
    zooms.add(80);
    zooms.add(90);
    zooms.add(110);
    zooms.add(120);
    zooms.add(140);
    zooms.add(180);
    zooms.add(220);
    zooms.add(250);
    zooms.add(300);
    zooms.add(350);
    zooms.add(400);

    for (final int zoom : zooms)
    {
      final int zoomFinal = zoom;

      MenuItem menuItem = new MenuItem(zoom + "%");
      menuItem.setOnAction(new EventHandler<ActionEvent>()
      {
        @Override
        public void handle(ActionEvent event)
        {
          // Converts the percent into the browser's zoom factor; for example, 250 becomes 2.5.
          double factor = zoomFinal / 100.0;
          clientInstance.getBrowserComponent().setZoom(factor);
        }
      });

      menuZoom.getItems().add(menuItem);

      zoomItems.put(zoom, menuItem);
    }

    // Registering the reset item under 100 lets updateZoom treat it like any other percent entry.
    zoomItems.put(100, zoomDefault);

    parent.getItems().add(zoomDefault);
    parent.getItems().add(menuZoom);

    // Sets the initial labels and states; true keeps the reset item enabled whatever the current
    // zoom.
    updateZoom(true);
  }

  /**
   * Reads the browser's zoom factor, turns it into a whole percent, labels the reset item with
   * that percent when it is not 100, and disables the item matching the current percent. For
   * example, at 2.5 the label gets " [250%]" and the 250% item is disabled. At 1.0 there is no
   * suffix, and the reset item is disabled unless force100Enabled is true.
   */
  private void updateZoom(boolean force100Enabled)
  {
    double zoom = clientInstance.getBrowserComponent().getZoom();
    // The cast truncates toward zero, so a factor of 1.234 gives 123. That matches no item, and
    // every item stays enabled.
    int percent = (int) (zoom * 100);

    boolean isPercent100 = percent == 100;

    String percentText = "";
    if (!isPercent100)
    {
      percentText = " [" + percent + "%]";
    }

    MenuItem zoomDefault = zoomItems.get(100);
    zoomDefault.setText(L.get(ln, "ZoomDefault") + percentText);

    for (Map.Entry<Integer, MenuItem> item : zoomItems.entrySet())
    {
      int itemPercent = item.getKey().intValue();
      boolean isCurrentZoom = (percent == itemPercent);

      // Enables every other entry again, so only the item for the current percent stays disabled.
      item.getValue().setDisable(isCurrentZoom);
    }

    if (force100Enabled)
    {
      zoomDefault.setDisable(false);
    }
  }

  /**
   * Builds the Language submenu. The session language is read once at build time to mark German or
   * English, and any other value leaves neither marked. Since a language change rebuilds the whole
   * bar, the marks are refreshed by that rebuild rather than on opening.
   */
  private Menu addLanguageSettings(Menu parent)
  {
    // user setting
    final String languageSelected = ContextState.getContextBeanRichClient().getSessionBean().getSessionData().getLanguage();

    Menu menuLanguage = new Menu(L.get(ln, "Language"));

    ToggleGroup toggleGroup = new ToggleGroup();

    RadioMenuItem itemDe = new RadioMenuItem(L.get(ln, "German"));
    itemDe.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Both items go through applyLanguageSetting, with "de" and "en".
        applyLanguageSetting("de");
      }
    });

    RadioMenuItem itemEn = new RadioMenuItem(L.get(ln, "English"));
    itemEn.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        applyLanguageSetting("en");
      }
    });

    itemDe.setToggleGroup(toggleGroup);
    itemEn.setToggleGroup(toggleGroup);

    menuLanguage.getItems().add(itemDe);
    menuLanguage.getItems().add(itemEn);

    if ("de".equals(languageSelected))
    {
      itemDe.setSelected(true);
    }
    if ("en".equals(languageSelected))
    {
      itemEn.setSelected(true);
    }

    parent.getItems().add(menuLanguage);

    return menuLanguage;
  }

  /**
   * Stores the language in the application state and the session, then rebuilds the bar so it can
   * read the new language, and then publishes the LANGUAGE value. If the value model notifies on
   * this change, the listener from initListeners rebuilds the bar once more. The page is reloaded
   * last, so its content is rendered in the new language.
   */
  private void applyLanguageSetting(String languageStr)
  {
    AppStateRichClient.get().setUserLanguage(languageStr);
    ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setLanguage(languageStr);

    // re-init menubar for change to be reflected
    initMenubar();

    // set value for change to be reflected
    AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.LANGUAGE, RichClientInstance.getContextBean().getLn());

    // reload page, language may have changed
    clientInstance.reloadPage();
  }

  /**
   * Builds the Help menu. The Debug submenu, when enabled, sits right after the license item, and
   * on opening the license item is disabled during page changes.
   */
  private void addHelpItems(Menu parent)
  {
    MenuItem itemLicense = new MenuItem(L.get(ln, "LicenseData") + "...");
    itemLicense.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.SHOW_LICENSE_DATA);
        clientInstance.executeCommand(command);
      }
    });

    MenuItem itemAbout = new MenuItem(L.getDots(ln, "About"));
    itemAbout.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.SHOW_ABOUT_INFO);
        command.setInWindow(600, 650);
        command.setData("hasCloseButton", "true");
        clientInstance.executeCommand(command);
      }
    });

    MenuItem itemLicenses = new MenuItem(L.getDots(ln, "LicensesUsed"));
    itemLicenses.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.SHOW_LICENSES_INFO);
        command.setInWindow(890, 810);
        command.setData("hasCloseButton", "true");
        clientInstance.executeCommand(command);
      }
    });

    MenuItem itemWelcomeDialog = new MenuItem(L.getDots(ln, "DialogWelcome"));
    itemWelcomeDialog.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        Command command = new Command(CommandPath.SHOW_INFO_APPLICATION);
        command.setInWindow(800, 620);
        command.setData("hasCloseButton", "true");
        clientInstance.executeCommand(command);
      }
    });

    parent.getItems().add(itemLicense);
    // Adds nothing unless the develop menubar flag of the debug configuration is set.
    createDebugItems(parent);
    parent.getItems().add(new SeparatorMenuItem());
    parent.getItems().add(itemLicenses);
    parent.getItems().add(new SeparatorMenuItem());
    parent.getItems().add(itemWelcomeDialog);
    parent.getItems().add(itemAbout);

    addShowingListener(parent, new Runnable()
    {
      @Override
      public void run()
      {
        disableEnableOnPageChanges(itemLicense);
      }
    });
  }

  /**
   * Builds a Debug submenu for development use, but only when DebugConf enables the develop
   * menubar; otherwise it returns without adding anything. Its items dump page HTML to files, open
   * state dialogs, or copy page and system information to the clipboard.
   */
  private void createDebugItems(final Menu parent)
  {
    SystemConfiguration systemConfiguration = AppStateSystem.get().getSystemConfiguration();
    DebugConf debugConf = systemConfiguration.getDebugConf();
    if (!debugConf.getDevelopMenubar())
    {
      return;
    }

    // ---- development only items

    // delete personal data of user
    MenuItem itemDeletePersonalData = new MenuItem(L.get(ln, "DeletePersonalData"));
    itemDeletePersonalData.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        FxResetDataDialog dialog = new FxResetDataDialog(getFxStart(), ln, getStage(), -1, -1);
        dialog.show();
      }
    });

    // --- development only
    // show page html code
    MenuItem itemHtmlCode = new MenuItem(L.get(ln, "Sourcecode"));
    // Shortcut is Ctrl+Shift+Y.
    itemHtmlCode.setAccelerator(new KeyCodeCombination(KeyCode.Y,
      KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN));
    itemHtmlCode.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        String text = clientInstance.getBrowserComponent().getCurrentDocumentString();
        // When the page document cannot be read, only a warning is logged and no file is written.
        if (text == null)
        {
          Log.warning("Cannot read page content");
          return;
        }

        // A relative path, so the file is created in the process working directory, overwritten on
        // each click, and then opened with the system's default application.
        File file = new File("out.htm");

        try
        {
          FileUtils.writeToFile(file, text);

          Desktop.getDesktop().open(file);
        }
        catch (UnsupportedEncodingException ex)
        {
          ex.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    });

    MenuItem itemHtmlCodeStructure = new MenuItem(L.get(ln, "SourcecodeStructure"));
    itemHtmlCodeStructure.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Both structure items write the same out_structure.htm, with false here and true for the
        // full variant, so the last click wins.
        String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(false);

        File file = new File("out_structure.htm");

        try
        {
          FileUtils.writeToFile(file, text);

          Desktop.getDesktop().open(file);
        }
        catch (UnsupportedEncodingException ex)
        {
          ex.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    });

    MenuItem itemHtmlCodeStructureFull = new MenuItem(L.get(ln, "SourcecodeStructureFull"));
    itemHtmlCodeStructureFull.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(true);

        File file = new File("out_structure.htm");

        try
        {
          FileUtils.writeToFile(file, text);

          Desktop.getDesktop().open(file);
        }
        catch (UnsupportedEncodingException ex)
        {
          ex.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    });

    // --- debugging
    // start debug dialog
    MenuItem itemDebugDialog = new MenuItem(L.get(ln, "DebugWindow"));
    itemDebugDialog.setAccelerator(
      new KeyCodeCombination(KeyCode.D, KeyCodeCombination.ALT_DOWN, KeyCombination.CONTROL_DOWN));
    itemDebugDialog.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        FxStateDialog dialog = new FxStateDialog(getFxStart().getStage(), ln, 350, -1);
        dialog.show();
        try
        {
          // A failing refresh is logged, and the dialog that was already shown stays open.
          dialog.refresh();
        }
        catch (Exception e)
        {
          Log.error("Error showing debug", e);
        }
      }
    });

    // start dialog for binary storing test
    MenuItem itemBinaryDialog = new MenuItem(L.get(ln, "BinaryWindow"));
    itemBinaryDialog.setAccelerator(
      new KeyCodeCombination(KeyCode.B, KeyCodeCombination.ALT_DOWN, KeyCombination.CONTROL_DOWN));
    itemBinaryDialog.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        FxBinaryStateDialog dialog = new FxBinaryStateDialog(getFxStart().getStage(), ln, 350, -1);
        dialog.show();
        dialog.refresh();
      }
    });

    MenuItem itemJavaVersion = new MenuItem("Copy Java Version");
    itemJavaVersion.setAccelerator(new KeyCodeCombination(KeyCode.F9, KeyCombination.SHIFT_DOWN));
    itemJavaVersion.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Copies the running Java version string from Commons Lang SystemUtils.
        ClipboardUtil.setClipboardContents(SystemUtils.JAVA_VERSION);
      }
    });

    MenuItem itemPageInformationExt = new MenuItem("Page Info Extended");
    itemPageInformationExt.setAccelerator(new KeyCodeCombination(KeyCode.F10, KeyCombination.SHIFT_DOWN));
    itemPageInformationExt.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Builds a pageinfo record. It holds the type-names page data if present, one view
        // subrecord per view with name and label, and one type subrecord per user type with its
        // name, and the whole record is copied to the clipboard as text.
        Record root = new Record("pageinfo");
        Record info = ContextState.getContextBeanRichClient().getPageData("type-names");
        if (info != null)
        {
          root.addSubrecord(info);
        }

        // all views
        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll();
        for (ViewConfig viewConfig : viewConfigs)
        {
          Record view = root.addSubRecord("view");

          view.setStringValue("name", viewConfig.getName());
          view.setStringValue("label", viewConfig.getItemLabel());
        }

        for (TypeDefinition typeDef : MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitionsUserOnly())
        {
          Record type = root.addSubRecord("type");
          type.setStringValue("name", typeDef.getName());
        }

        ClipboardUtil.setClipboardContents(RecordIOUtils.getAsString(root, false));
      }
    });

    // copy current page info to clipboard
    MenuItem itemPageInformation = new MenuItem(L.get(ln, "PageInformationH"));
    itemPageInformation.setAccelerator(new KeyCodeCombination(KeyCode.F12, KeyCombination.SHIFT_DOWN));
    itemPageInformation.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Copies only the recordsCount value as text; when there is no records-info page data, the
        // clipboard is left unchanged.
        Record recordsInfo = ContextState.getContextBeanRichClient().getPageData("records-info");
        if (recordsInfo != null)
        {
          ClipboardUtil.setClipboardContents("" + recordsInfo.getLongValue("recordsCount"));
        }

      }
    });

    MenuItem itemPageData = new MenuItem(L.get(ln, "CopyPageContentH"));
    itemPageData.setAccelerator(new KeyCodeCombination(KeyCode.F11, KeyCombination.SHIFT_DOWN));
    itemPageData.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        ContextHandler contextHandler = ContextState.getContextBeanRichClient();

        // Builds a COPY_ROW_VALUES command for the current type and view, renders it through
        // StringRequestCommon with a newly created context, and copies the resulting string.
        Command command = new Command(CommandPath.COPY_ROW_VALUES);
        command.setType(contextHandler.getCurrentType());
        command.setView(contextHandler.getCurrentViewName());

        ClipboardUtil.setClipboardContents(StringRequestCommon.getString(contextHandler, contextHandler.createContext(),
          contextHandler.getLn(), command, contextHandler.getSessionBean()));
      }
    });

    MenuItem itemWriteData = new MenuItem(L.get(ln, "DebugWriteData"));
    itemWriteData.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Each click starts another thread; earlier ones are not stopped here.
        WriteLongDataThread thread = new WriteLongDataThread();
        thread.start();
      }
    });

    MenuItem writeInLoop = new MenuItem("Write in Loop");
    writeInLoop.setAccelerator(new KeyCodeCombination(KeyCode.L, KeyCodeCombination.ALT_DOWN,
      KeyCombination.CONTROL_DOWN));
    writeInLoop.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Works as a toggle: a running instance is asked to stop, and otherwise a new loop thread
        // is started.
        if (WriteInLoopThread.INSTANCE != null)
        {
          WriteInLoopThread.INSTANCE.stopNow();
        }
        else
        {
          WriteInLoopThread thread = new WriteInLoopThread();
          thread.start();
        }
      }
    });

    Menu menuDebug = new Menu(L.get(ln, "Debug"));
    menuDebug.getItems().add(itemDeletePersonalData);
    menuDebug.getItems().add(new SeparatorMenuItem());
    menuDebug.getItems().add(itemHtmlCode);
    menuDebug.getItems().add(itemHtmlCodeStructure);
    menuDebug.getItems().add(itemHtmlCodeStructureFull);
    menuDebug.getItems().add(new SeparatorMenuItem());
    menuDebug.getItems().add(itemDebugDialog);
    menuDebug.getItems().add(itemBinaryDialog);
    menuDebug.getItems().add(itemPageInformationExt);
    menuDebug.getItems().add(itemPageInformation);
    menuDebug.getItems().add(itemPageData);
    menuDebug.getItems().add(itemJavaVersion);
    parent.getItems().add(menuDebug);
  }

  /**
   * @return the menuBar
   */
  public MenuBar getMenuBar()
  {
    // Null before the first build. After a rebuild, a reference taken earlier points to a bar that
    // is no longer shown.
    return menuBar;
  }

  public Stage getStage()
  {
    return parent.getStage();
  }

  /**
   * @return the parent
   */
  public Start getFxStart()
  {
    return parent;
  }

  private boolean isView()
  {
    // Based on the static main instance's last main-window command, not on this class's client
    // instance.
    Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
    boolean showView = CmdInfo.isShowingView(mostRecentCommand);
    return showView;
  }

  private boolean isShowRecord()
  {
    Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
    boolean showRecord = CmdInfo.isShowRecord(mostRecentCommand);
    return showRecord;
  }

  private boolean hasViewContext()
  {
    // True when either a list view or a single record is shown.
    boolean showRecord = isShowRecord();
    boolean isView = isView();
    boolean hasContext = isView || showRecord;
    return hasContext;
  }

  /**
   * Adds a showing listener to the menu, the given action is run whenever the menu is opened.
   *
   * @param menu
   * @param runnable
   */
  private void addShowingListener(Menu menu, final Runnable runnable)
  {
    // The showing property changes both on opening and on closing; the filter below passes only
    // the opening change, and a null value also passes.
    menu.showingProperty().addListener(new ChangeListener<Boolean>()
    {
      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
      {
        // The null check comes first, because comparing the Boolean with false unboxes it.
        if (newValue != null && newValue == false)
        {
          // not interested when not opening
          return;
        }

        runnable.run();
      }
    });
  }

  /**
   * Sets each item to the current page-changes state in both directions, so it also re-enables
   * items that an earlier call disabled.
   */
  private void disableEnableOnPageChanges(MenuItem... items)
  {
    boolean hasPageChanges = hasPageChanges();
    for (MenuItem item : items)
    {
      item.setDisable(hasPageChanges);
    }
  }

  private boolean hasPageChanges()
  {
    // Asked fresh on each call, so every menu opening sees the browser's current state.
    return clientInstance.getBrowserComponent().hasPageChanges();
  }

  /**
   * Returns false when no view is current. Otherwise the user's login must have write rights on
   * the view's type name.
   */
  private boolean hasRightChangeViews()
  {
    ContextHandler contextHandler = ContextState.getContextBeanRichClient();

    ViewConfig viewConfig = contextHandler.getCurrentView();
    if (viewConfig != null)
    {
      String typeName = viewConfig.getTypeName();
      return UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);
    }
    return false;
  }

  /**
   * Stores the design key as the user value user_design for the current user. It then clears any
   * transient design set by the Responsive item, and reloads the page so the stored design
   * applies.
   */
  private void applyDesignSelected(String newDesign)
  {
    UserOperations.setUserValueWithUserProjectValue(ContextState.getContextBeanRichClient().getUsername(), "user_design",
      newDesign);
    ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setDesignTransient(null);

    // reload page for design to be reflected
    clientInstance.reloadPage();
  }
}

/*
 * Builds the application's JavaFX menu bar from six menu objects and puts it at the top of the
 * main window's BorderPane. The bar is rebuilt whenever the language value model changes. The
 * constructor also registers a log listener. Once a bar exists, that listener adds a red error
 * menu listing each error reported on the FX thread, and choosing an entry opens the bug-info
 * command in a window. The error menu, its item set and LogHistory are cleared together, either
 * through the menu's reset entry or on every rebuild, so each new bar starts with no errors.
 */
package com.ralrebex.fx;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.ILogListener;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogHistory;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.model.IValueModelListener;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.fx.menu.MenuCommon;
import com.ralrebex.fx.menu.MenuEdit;
import com.ralrebex.fx.menu.MenuExtras;
import com.ralrebex.fx.menu.MenuFile;
import com.ralrebex.fx.menu.MenuHelp;
import com.ralrebex.fx.menu.MenuProject;
import com.ralrebex.fx.menu.MenuView;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.OpenURIEvent;
import java.awt.desktop.OpenURIHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.layout.BorderPane;

import javax.swing.JOptionPane;

public class FxMenuBar {

    private Start parent;
    private RichClientInstance clientInstance;
    private MenuBar menuBar;
    /**
     * Created by the first reported error and set back to null on reset or rebuild, so a non-null
     * value means the current bar shows an error menu.
     */
    private Menu menuBugs;

    /**
     * Read from ContextState on each rebuild; the error menu labels use it too, so they follow the
     * language of the last rebuild.
     */
    private L.Ln ln;

    /**
     * Error entries of the current error menu; its size gives both the count in the menu title and
     * the index handed to each new entry.
     */
    private Set<MenuItem> bugItems = new HashSet<>();

    /**
     * One instance shared by the menus of every rebuild.
     */
    private MenuCommon menuCommon;

    public FxMenuBar(Start parent, RichClientInstance clientInstance) {
        this.parent = parent;
        this.clientInstance = clientInstance;
        this.menuCommon = new MenuCommon(clientInstance);

        // Listeners are registered here, but no bar exists until initMenubar runs, so errors
        // reported before that are neither shown nor added to LogHistory.
        initListeners();
    }

    private void initListeners() {

        // A language change rebuilds the whole bar so every label is read again in the new
        // language; the rebuild also discards the error menu and LogHistory.
        AppStateUsers.get().getValueModels().setModelListener(ValueModels.ValueKey.LANGUAGE, new IValueModelListener() {
            @Override
            public void valueChanged() {
                initMenubar();
            }
        });

        ILogListener logListener = new ILogListener() {

            @Override
            public void onError(String title, String stackMessage, String message) {

                // Both early returns come before LogHistory.add, so errors before the first build
                // or raised off the FX application thread are not recorded at all.
                if (menuBar == null) {
                    return;
                }

                if (!Platform.isFxApplicationThread()) {
                    return;
                }

                if (menuBugs == null) {
                    menuBugs = new Menu("Errors");
                    // Opening the menu removes the red highlight; the next error sets it again.
                    menuBugs.setOnShowing(e -> {
                        menuBugs.setStyle(null);
                    });
                    menuBar.getMenus().add(menuBugs);

                    MenuItem clearItem = new MenuItem(L.get(ln, "Reset"));
                    clearItem.setOnAction(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent event) {

                            // Removing the menu and nulling the field are deferred to a later FX
                            // pulse, while the history and the item set are cleared at once.
                            Platform.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    menuBar.getMenus().remove(menuBugs);
                                    menuBugs = null;
                                }
                            });

                            LogHistory.INSTANCE.reset();
                            bugItems.clear();
                        }
                    });
                    menuBugs.getItems().add(clearItem);
                    menuBugs.getItems().add(new SeparatorMenuItem());
                }

                Date date = new Date();
                String timeString = DateUtils.renderTimeWithFormat(date, "HH:mm:ss");

                // Read before the add, so it is the entry's position since the last reset: the
                // first error gets 0 and the third gets 2. The bug-info command receives it as a
                // string.
                final int index = bugItems.size();

                MenuItem item = new MenuItem(
                        L.getColSp(ln, "ErrorDialog") + timeString + ": " + title + "," + stackMessage);
                item.setOnAction(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {

                        Command command = new Command(CommandPath.SHOW_BUGS_INFO);
                        // Error details open in a 1000 by 680 window with a close button.
                        command.setInWindow(1000, 680);
                        command.setData("hasCloseButton", "true");
                        command.setData("index", index + "");

                        clientInstance.executeCommand(command);
                    }
                });
                menuBugs.getItems().add(item);

                bugItems.add(item);

                // The title carries the running count; after three errors it is the localized
                // label followed by 3. The red background marks errors not yet looked at.
                menuBugs.setText(L.getColSp(ln, "ApplicationErrors") + bugItems.size());
                menuBugs.setStyle("-fx-background-color: red;");

                LogHistory.INSTANCE.add(title, stackMessage, message, date);
            }
        };
        // The listener is installed only when this Log flag is on; otherwise this instance never
        // receives errors.
        if (Log.LOG_ERRORS_IN_WINDOW) {
            Log.LOG_LISTENER = logListener;
        }
    }

    public void initMenubar() {
        initMenubar(parent.getBorderPaneMain());
    }

    /**
     * Change about, preferences, quit, file handling to macos dialogs
     */
    @SuppressWarnings("unused")
    private void initMacDialogHandlers() {

        if (!Environment.isMacDesktop()) {
            return;
        }

        try {
            Desktop desktop = Desktop.getDesktop();
            desktop.setAboutHandler(new AboutHandler() {

                @Override
                public void handleAbout(AboutEvent e) {
                }
            });
            desktop.setPreferencesHandler(new PreferencesHandler() {

                @Override
                public void handlePreferences(PreferencesEvent e) {
                }
            });
            desktop.setQuitHandler(new QuitHandler() {

                @Override
                public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
                }
            });
            desktop.setOpenFileHandler(new OpenFilesHandler() {
                @Override
                public void openFiles(OpenFilesEvent e) {
                    JOptionPane.showMessageDialog(null, "File drop: " + e);
                }
            });
            desktop.setOpenURIHandler(new OpenURIHandler() {
                @Override
                public void openURI(OpenURIEvent e) {
                    JOptionPane.showMessageDialog(null, "Open URI: " + e);
                }
            });
        }
        catch (Exception e) {
            Log.warning("Failed to init mac handlers", e.getMessage());
        }
    }

    private void initMenubar(BorderPane pane) {

        // A null pane leaves the current bar, error menu and history untouched.
        if (pane == null) {
            return;
        }

        // A new MenuBar is created below, so the old error menu and its items are discarded.
        // LogHistory is reset with them.
        menuBugs = null;
        bugItems.clear();
        LogHistory.INSTANCE.reset();

        menuBar = new MenuBar();

        if (Environment.isMacDesktop()) {
            // On a macOS desktop the bar is shown in the system menu bar instead of inside the
            // window.
            menuBar.setUseSystemMenuBar(true);
        }

        // Read before the menus are built, so they and any later error entries use the current
        // language.
        ln = ContextState.getLn();

        MenuFile menuFile = new MenuFile(ln, menuCommon, parent);
        MenuEdit menuEdit = new MenuEdit(ln, menuCommon, parent);
        MenuView menuView = new MenuView(ln, menuCommon, parent);
        MenuProject menuProject = new MenuProject(ln, menuCommon, parent);
        // Only the extras menu is given this instance.
        MenuExtras menuExtras = new MenuExtras(ln, menuCommon, parent, this);
        MenuHelp menuHelp = new MenuHelp(ln, menuCommon, parent);

        // The order of these adds sets the left-to-right order of the menus in the bar.
        menuBar.getMenus().add(menuFile.getMenu());
        menuBar.getMenus().add(menuEdit.getMenu());
        menuBar.getMenus().add(menuView.getMenu());
        menuBar.getMenus().add(menuProject.getMenu());
        menuBar.getMenus().add(menuExtras.getMenu());
        menuBar.getMenus().add(menuHelp.getMenu());

        // Setting the pane's top node replaces the previous bar, if any.
        pane.setTop(menuBar);
    }

    public MenuBar getMenuBar() {
        return menuBar;
    }
}

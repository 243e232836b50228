/*
 * Builds the macOS application menu with the centerdevice MenuToolkit and installs it as the
 * application menu. The menu has About, Preferences, Hide, Hide Others, Show All and Quit. The
 * constructor reads the localizer and application name from the rich-client context, and the
 * About, Hide and Quit labels embed that name. initAppleMenu must then be called to create and
 * install the menu. It returns without doing anything when no toolkit is available, which leaves
 * applicationAdapter null. Menu actions go to the rich client's command execution, the main
 * window's exit path, or the platform application adapter.
 */
package com.ralrebex.fx.macos;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;

import de.codecentric.centerdevice.MenuToolkit;
import de.codecentric.centerdevice.glass.MacApplicationAdapter;

import java.util.Locale;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

/**
 * Add Apple menu to menu bar (only on Mac)
 */
public class AppleMacMenu {

    /**
     * Localizer taken once at construction; labels are resolved against it when the items are
     * created, not each time the menu is shown.
     */
    private L.Ln ln;
    private String applicationName;
    /**
     * Set only by initAppleMenu; the Hide, Hide Others and Show All handlers dereference it, so
     * they only work after initAppleMenu got a toolkit.
     */
    private MacApplicationAdapter applicationAdapter;


    public AppleMacMenu() {
        ln = ContextState.getContextBeanRichClient().getLn();
        applicationName = L.get(ln, "AppName");
    }

    public void initAppleMenu() {
        MenuToolkit toolkit = MenuToolkit.toolkit();
        // A null toolkit means no native menu support, so nothing is installed and
        // applicationAdapter stays unset.
        if (toolkit == null) {
            return;
        }

        applicationAdapter = toolkit.getApplicationAdapter();
        // Forced quit on Cmd+Q is switched off; Cmd+Q is also the accelerator of the Quit item
        // below, whose action goes through the main window's exitApplication.
        applicationAdapter.setForceQuitOnCmdQ(false);

        Menu appleMenu = new Menu();

        MenuItem itemAbout = createAboutMenuItem();
        MenuItem itemPreferences = createPreferencesMenuItem();

        MenuItem itemHide = createHideMenuItem();
        MenuItem itemHideOthers = createHideOthersMenuItem();
        MenuItem itemShowAll = createUnhideAllMenuItem();
        MenuItem itemQuit = createQuitMenuItem();

        // The order of items and separators here is the order shown in the menu: About,
        // Preferences, the three visibility items, then Quit.
        appleMenu.getItems().add(itemAbout);
        appleMenu.getItems().add(new SeparatorMenuItem());
        appleMenu.getItems().add(itemPreferences);
        appleMenu.getItems().add(new SeparatorMenuItem());
        appleMenu.getItems().add(itemHide);
        appleMenu.getItems().add(itemHideOthers);
        appleMenu.getItems().add(itemShowAll);
        appleMenu.getItems().add(new SeparatorMenuItem());
        appleMenu.getItems().add(itemQuit);

        // Installation uses a toolkit obtained for the default locale rather than the instance
        // checked above.
        MenuToolkit tk = MenuToolkit.toolkit(Locale.getDefault());
        tk.setApplicationMenu(appleMenu);
    }

    private MenuItem createAboutMenuItem() {
        MenuItem about = new MenuItem(L.replaced(ln, "MacAbout", applicationName));
        about.setOnAction((event) -> {
            RichClientInstance.mainInstance.executeCommand(Commands.createOpenAbout());
        });
        return about;
    }

    private MenuItem createPreferencesMenuItem() {
        MenuItem about = new MenuItem(L.getDots(ln, "MacPreferences"));
        about.setOnAction((event) -> {
            // Preferences means project configuration only when a current project exists and has a
            // user configuration; in every other case the start page is shown instead.
            boolean hasProject =
                ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();

            Command command;
            if (hasProject) {
                command = new Command(CommandPath.PROJECT_CONFIGURATION);
            } else {
                command = new Command(CommandPath.SHOW_START);
            }
            RichClientInstance.mainInstance.executeCommand(command);
            // The alert is issued after the start command has run, through the JavaScript bridge,
            // telling the user that preferences are not available without a project.
            if(!hasProject) {
                RichClientInstance.mainInstance.getJavascriptBridge().executeScript(Js.getCall("alert", L.get(ln, "MacPreferencesNotAvailable")));
            }
        });
        // Cmd+comma opens preferences, matching the usual macOS shortcut.
        about.setAccelerator(new KeyCodeCombination(KeyCode.COMMA, KeyCombination.META_DOWN));
        return about;
    }
    
    private MenuItem createQuitMenuItem() {
        MenuItem quit = new MenuItem(L.replaced(ln, "MacQuit", applicationName));
        quit.setOnAction((event) -> {
            Start.MAIN_WINDOW_INSTANCE.exitApplication();
        });
        quit.setAccelerator(new KeyCodeCombination(KeyCode.Q, KeyCombination.META_DOWN));
        return quit;
    }

    private MenuItem createUnhideAllMenuItem() {
        MenuItem unhideAll = new MenuItem(L.get(ln, "MacShowAll"));
        unhideAll.setOnAction((event) -> {
            applicationAdapter.unhideAllApplications();
        });
        return unhideAll;
    }

    private MenuItem createHideOthersMenuItem() {
        MenuItem hideOthers = new MenuItem(L.get(ln, "MacHideAll"));
        hideOthers.setOnAction((event) -> {
            applicationAdapter.hideOtherApplications();
        });
        
        // Cmd+Option+H, so it does not clash with Cmd+H, which the Hide item uses.
        hideOthers.setAccelerator(new KeyCodeCombination(KeyCode.H, KeyCombination.META_DOWN, KeyCombination.ALT_DOWN));
        
        return hideOthers;
    }

    private MenuItem createHideMenuItem() {
        MenuItem hide = new MenuItem(L.replaced(ln, "MacHideApplication", applicationName));
        hide.setOnAction((event) -> {
            applicationAdapter.hide();
        });
        hide.setAccelerator(new KeyCodeCombination(KeyCode.H, KeyCombination.META_DOWN));
        return hide;
    }

}

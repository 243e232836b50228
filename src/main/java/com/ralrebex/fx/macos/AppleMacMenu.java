/*
 * Installs the macOS application menu through MenuToolkit with About, Preferences, Hide, Hide
 * Others, Show All and Quit, separated into groups. The constructor resolves the language and the
 * localized application name once, and every item text is built from them. initAppleMenu returns
 * without effect when no toolkit is available. Otherwise it stores the application adapter that
 * the three hide and show items call. Actions either run commands on the main rich client instance
 * or call the adapter and main window directly.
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
import de.codecentric.centerdevice.glass.AdapterContext;
import de.codecentric.centerdevice.glass.MacApplicationAdapter;

import java.util.Locale;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

public class AppleMacMenu
{
  private L.Ln ln;
  private String applicationName;

  private MacApplicationAdapter applicationAdapter;
  
  public AppleMacMenu()
  {
    // The language is taken once from the rich client context bean, so later language changes do
    // not relabel the menu.
    ln = ContextState.getContextBeanRichClient().getLn();
    
    applicationName = L.get(ln, "AppName");
  }
  
  public void initAppleMenu()
  {
    MenuToolkit toolkit = MenuToolkit.toolkit();
    // A null toolkit means no native menu is available. Returning here leaves the adapter null and
    // installs nothing.
    if (toolkit == null)
    {
      return;
    }

    applicationAdapter = AdapterContext.getContext().getApplicationAdapter();
    // Disables the adapter's forced quit, leaving Cmd+Q to the Quit item, whose handler calls
    // exitApplication.
    applicationAdapter.setForceQuitOnCmdQ(false);

    Menu appleMenu = new Menu();
    MenuItem itemAbout = createAboutMenuItem();
    MenuItem itemPreferences = createPreferencesMenuItem();
    MenuItem itemHide = createHideMenuItem();
    MenuItem itemHideOthers = createHideOthersMenuItem();
    MenuItem itemShowAll = createUnhideAllMenuItem();
    MenuItem itemQuit = createQuitMenuItem();

    appleMenu.getItems().add(itemAbout);
    appleMenu.getItems().add(new SeparatorMenuItem());
    appleMenu.getItems().add(itemPreferences);
    appleMenu.getItems().add(new SeparatorMenuItem());
    appleMenu.getItems().add(itemHide);
    appleMenu.getItems().add(itemHideOthers);
    appleMenu.getItems().add(itemShowAll);
    appleMenu.getItems().add(new SeparatorMenuItem());
    appleMenu.getItems().add(itemQuit);

    // This locale-specific toolkit instance is the one that installs the finished menu.
    MenuToolkit tk = MenuToolkit.toolkit(Locale.getDefault());
    tk.setApplicationMenu(appleMenu);
  }

  private MenuItem createAboutMenuItem()
  {
    // L.replaced inserts the application name into the localized label.
    MenuItem about = new MenuItem(L.replaced(ln, "MacAbout", applicationName));
    about.setOnAction(event -> {
      Command command = Commands.createOpenAbout();
      RichClientInstance.mainInstance.executeCommand(command);
    });
    return about;
  }

  private MenuItem createPreferencesMenuItem()
  {
    MenuItem about = new MenuItem(L.getDots(ln, "MacPreferences"));
    about.setOnAction(event -> {
      // True only when a current project exists and has a user configuration. Otherwise the start
      // page is shown instead.
      boolean hasProject = 
        ProjectsManager.hasCurrentInstance()
        && ProjectsManager.getCurrentInstance().hasUserConfiguration(); 
      
      Command command;
      if (hasProject)
      {
        command = new Command(CommandPath.PROJECT_CONFIGURATION);
      }
      else
      {
        command = new Command(CommandPath.SHOW_START);
      }
      
      RichClientInstance.mainInstance.executeCommand(command);
      if (!hasProject)
      {
        // The alert runs after the SHOW_START command and is built by Js.getCall with the
        // localized message as its argument.
        RichClientInstance.mainInstance.getJavascriptBridge().executeScript(Js.getCall("alert", L.get(ln, "MacPreferencesNotAvailable")));
      }
    });
    // Cmd+comma opens this item.
    about.setAccelerator(new KeyCodeCombination(KeyCode.COMMA, KeyCombination.META_DOWN));
    return about;
  }

  private MenuItem createQuitMenuItem()
  {
    MenuItem quit = new MenuItem(L.replaced(ln, "MacQuit", applicationName));
    // Quits through the main window's exitApplication.
    quit.setOnAction(event -> Start.MAIN_WINDOW_INSTANCE.exitApplication());
    quit.setAccelerator(new KeyCodeCombination(KeyCode.Q, KeyCombination.META_DOWN));
    return quit;
  }

  private MenuItem createUnhideAllMenuItem()
  {
    MenuItem unhideAll = new MenuItem(L.get(ln, "MacShowAll"));
    unhideAll.setOnAction(event -> applicationAdapter.unhideAllApplications());
    return unhideAll;
  }

  private MenuItem createHideOthersMenuItem()
  {
    MenuItem hideOthers = new MenuItem(L.get(ln, "MacHideAll"));
    hideOthers.setOnAction(event -> applicationAdapter.hideOtherApplications());
    // Cmd+Alt+H hides the other applications.
    hideOthers
      .setAccelerator(new KeyCodeCombination(KeyCode.H, KeyCombination.META_DOWN, KeyCombination.ALT_DOWN));
    return hideOthers;
  }

  private MenuItem createHideMenuItem()
  {
    MenuItem hide = new MenuItem(L.replaced(ln, "MacHideApplication", applicationName));
    hide.setOnAction(event -> applicationAdapter.hide());
    // Cmd+H hides this application.
    hide.setAccelerator(new KeyCodeCombination(KeyCode.H, KeyCombination.META_DOWN));
    return hide;
  }

}

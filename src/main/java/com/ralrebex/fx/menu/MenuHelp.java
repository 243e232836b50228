/*
 * Builds the Help menu model for the JavaFX client, with items for the help-center link, license
 * data, licenses used, the welcome dialog and About. Each of these either opens a URI or sends a
 * Command to the RichClientInstance obtained from MenuCommon. When the DebugConf develop-menubar
 * flag is set, a Debug submenu is inserted after the help-center separator. Its items dump the
 * current page's HTML to files, open state dialogs and copy page, view, type and Java-version
 * details to the clipboard. A showing listener lets MenuCommon re-check the license item every
 * time the menu opens.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.develop.WriteLongDataThread;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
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

/**
 * Help Menu
 */
public class MenuHelp extends MenuBase {

    /**
     * Application owner; debug dialogs reach the main stage through it via getStage and
     * getFxStart.
     */
    private Start parent;

    public MenuHelp(L.Ln ln, MenuCommon menuCommon, Start parent) {
        super(ln, menuCommon);
        this.parent = parent;
        // init reads ln and menuCommon, which were handed to the super constructor, so it must run
        // after that call.
        init();
    }

    /**
     * Creates the menu, wires every action, then adds the items in display order; the order of the
     * add calls below is the order the user sees.
     */
    private void init() {
        menu = new MenuDef(L.get(ln, "MenuHelp"));
        
        // Fetched once and captured by every action lambda, so commands go to the instance that
        // was current when the menu was built.
        RichClientInstance clientInstance = menuCommon.getClientInstance();

        // help center
        MenuItemDef itemHelpCenter = new MenuItemDef(L.getDots(ln, "HelpCenter"));
        itemHelpCenter.setGraphic(getGraphic("img/help.png"));
        itemHelpCenter.setOnAction(() -> {
            try {
                // The address comes from the localization table, so a malformed entry only logs a
                // warning; the user sees no error.
                URI uri = new URI(L.get(ln, "HelpCenterLink"));
                SystemUtil.browseSync(uri, true);

            } catch (URISyntaxException e) {
                Log.warning("Failed to open URL", e);
            }
        });

        // license
        MenuItemDef itemLicense = new MenuItemDef(L.getDots(ln, "LicenseData"));
        itemLicense.setOnAction(() -> {
            Command command = new Command(CommandPath.SHOW_LICENSE_DATA);
            clientInstance.executeCommand(command);
        });

        // about
        MenuItemDef itemAbout = new MenuItemDef(L.getDots(ln, "About"));
        itemAbout.setOnAction(() -> {
            clientInstance.executeCommand(Commands.createOpenAbout());
        });

        MenuItemDef itemLicenses = new MenuItemDef(L.getDots(ln, "LicensesUsed"));
        itemLicenses.setOnAction(() -> {
            Command command = new Command(CommandPath.SHOW_LICENSES_INFO);
            // Opens the licenses page in its own window of these dimensions, with a close button
            // requested through string command data.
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

        // modify items
        menu.getItems().add(itemHelpCenter);
        menu.addSeparator();
        // When enabled, the Debug submenu sits between the help-center separator and the license
        // items.
        createDebugItems(menu);
        // In the Mac desktop sandbox the license-data item and its separator are not added, so the
        // licenses-used item follows directly.
        if (!Environment.isMacDesktopSandbox()) {
            menu.getItems().add(itemLicense);
            menu.addSeparator();
        }
        menu.getItems().add(itemLicenses);
        menu.addSeparator();
        menu.getItems().add(itemWelcomeDialog);
        menu.getItems().add(itemAbout);

        // disable/enable on page changes
        addShowingListener(menu, new Runnable() {

            @Override
            public void run() {
                // Runs each time the menu is shown, letting MenuCommon enable or disable the
                // license item according to page changes.
                menuCommon.disableEnableOnPageChanges(itemLicense);
            }
        });
    }

    /**
     * Create entries for debug menu items.
     */
    private void createDebugItems(MenuDef parent) {
        // get the configuration
        SystemConfiguration systemConfiguration = AppStateSystem.get().getSystemConfiguration();
        DebugConf debugConf = systemConfiguration.getDebugConf();
        // Without the develop-menubar flag nothing is added, so no Debug submenu appears and none
        // of the accelerators below are registered.
        if (!debugConf.getDevelopMenubar()) {
            return;
        }

        RichClientInstance clientInstance = menuCommon.getClientInstance();
        
        MenuItemDef itemDeletePersonalData = new MenuItemDef(L.get(ln, "DeletePersonalData"));
        itemDeletePersonalData.setOnAction(() -> {
            // open window
            FxResetDataDialog dialog = new FxResetDataDialog(getFxStart(), ln, getStage(), -1, -1);
            dialog.show();

        });

        MenuItemDef itemHtmlCode = new MenuItemDef(L.get(ln, "Sourcecode"));
        itemHtmlCode.setAccelerator(new KeyCodeCombination(KeyCode.Y, 
                    new KeyCombination.Modifier[] { KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN }));

        itemHtmlCode.setOnAction(() -> {
            String text = clientInstance.getBrowserComponent().getCurrentDocumentString();
            // A null document means the page content could not be read; the action logs it and
            // stops before any file is written.
            if (text == null) {
                Log.warning("Cannot read page content");
                return;
            }

            // A relative path, so the file lands in the process working directory, is replaced on
            // every use, and is then opened with the desktop's default handler.
            File file = new File("out.htm");

            try {
                FileUtils.writeToFile(file, text);
                Desktop.getDesktop().open(file);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        });

        MenuItemDef itemHtmlCodeStructure = new MenuItemDef(L.get(ln, "SourcecodeStructure"));
        itemHtmlCodeStructure.setOnAction(() -> {

            // Passes false, whereas the Full item below passes true; otherwise the two actions are
            // identical.
            String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(false);
            // Uses the same file name as the Full variant, so whichever of the two ran last is the
            // one on disk.
            File file = new File("out_structure.htm");

            try {
                FileUtils.writeToFile(file, text);
                Desktop.getDesktop().open(file);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        });

        MenuItemDef itemHtmlCodeStructureFull = new MenuItemDef(L.get(ln, "SourcecodeStructureFull"));
        itemHtmlCodeStructureFull.setOnAction(() -> {

            String text = clientInstance.getBrowserComponent().getCurrentDocumentHtmlStructure(true);
            File file = new File("out_structure.htm");

            try {
                FileUtils.writeToFile(file, text);
                Desktop.getDesktop().open(file);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        });

        MenuItemDef itemDebugDialog = new MenuItemDef(L.get(ln, "DebugWindow"));
        itemDebugDialog.setAccelerator(
            new KeyCodeCombination(KeyCode.D, new KeyCombination.Modifier[] { KeyCodeCombination.ALT_DOWN,
                KeyCombination.CONTROL_DOWN }));

        itemDebugDialog.setOnAction(() -> {
            // open window
            FxStateDialog dialog = new FxStateDialog(getFxStart().getStage(), ln, 350, -1);
            dialog.show();
            // refresh runs after show and is guarded, so a failure while filling the dialog is
            // logged and the window stays open.
            try {
                dialog.refresh();
            } catch (Exception ex) {
                Log.error("Error showing debug", ex);
            }
        });


        MenuItemDef itemBinaryDialog = new MenuItemDef(L.get(ln, "BinaryWindow"));
        itemBinaryDialog.setAccelerator(
            new KeyCodeCombination(KeyCode.B, new KeyCombination.Modifier[] { KeyCodeCombination.ALT_DOWN,
                KeyCombination.CONTROL_DOWN }));

        itemBinaryDialog.setOnAction(() -> {
            // open window
            FxBinaryStateDialog dialog = new FxBinaryStateDialog(getFxStart().getStage(), ln, 350, -1);
            dialog.show();
            // Unlike the debug dialog, this refresh is not wrapped, so any exception leaves the
            // action unhandled.
            dialog.refresh();
        });

        MenuItemDef itemJavaVersion = new MenuItemDef("Copy Java Version");
        itemJavaVersion.setAccelerator(new KeyCodeCombination(KeyCode.F9,
            new KeyCombination.Modifier[] { KeyCombination.SHIFT_DOWN }));
        itemJavaVersion.setOnAction(() -> {
            // Copies the running JVM's version string as reported by commons-lang SystemUtils.
            ClipboardUtil.setClipboardContents(SystemUtils.JAVA_VERSION);
        });

        MenuItemDef itemPageInformationExt = new MenuItemDef("Page Info Extended");
        itemPageInformationExt.setAccelerator(new KeyCodeCombination(KeyCode.F10,
            new KeyCombination.Modifier[] { KeyCombination.SHIFT_DOWN }));
        itemPageInformationExt.setOnAction(() -> {
            // Builds a tree under a pageinfo root, e.g. with two configured views and one user
            // type it holds the optional type-names record, two view records (name and label) and
            // one type record (name); the tree is then serialized to the clipboard.
            Record root = new Record("pageinfo");

            // add basic information
            Record info = ContextState.getContextBeanRichClient().getPageData("type-names");
            // Pages without type-names data still produce view and type entries.
            if (info != null) {
                root.addSubrecord(info);
            }

            // views
            List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
            for (ViewConfig viewConfig : viewConfigs) {
                Record view = root.addSubRecord("view");
                view.setStringValue("name", viewConfig.getName());
                view.setStringValue("label", viewConfig.getItemLabel());
            }
            
            // type definitions
            for (TypeDefinition typeDef : MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitionsUserOnly()) {
                Record type = root.addSubRecord("type");
                type.setStringValue("name", typeDef.getName());
            }
            
            ClipboardUtil.setClipboardContents(RecordIOUtils.getAsString(root, false));
        });

        MenuItemDef itemPageInformation = new MenuItemDef(L.get(ln, "PageInformationH"));
        itemPageInformation.setAccelerator(new KeyCodeCombination(KeyCode.F12,
            new KeyCombination.Modifier[] { KeyCombination.SHIFT_DOWN }));
        itemPageInformation.setOnAction(() -> {
            Record recordsInfo = ContextState.getContextBeanRichClient().getPageData("records-info");
            if (recordsInfo != null) {
                // Copies only the count as text, e.g. a recordsCount of 42 becomes "42"; when the
                // page has no records-info, the clipboard is left unchanged.
                ClipboardUtil.setClipboardContents("" + recordsInfo.getLongValue("recordsCount"));
            }
        });
        MenuItemDef itemPageData = new MenuItemDef(L.get(ln, "CopyPageContentH"));
        itemPageData.setAccelerator(new KeyCodeCombination(KeyCode.F11,
            new KeyCombination.Modifier[] { KeyCombination.SHIFT_DOWN }));
        // Builds a COPY_ROW_VALUES command for the current type and view and evaluates it with
        // StringRequestCommon.getString instead of executeCommand, so the returned text can go
        // straight to the clipboard.
        itemPageData.setOnAction(() -> {
            ContextHandler contextHandler = ContextState.getContextBeanRichClient();
            Command command = new Command(CommandPath.COPY_ROW_VALUES);
            command.setType(contextHandler.getCurrentType());
            command.setView(contextHandler.getCurrentViewName());
            ClipboardUtil.setClipboardContents(StringRequestCommon.getString(contextHandler,
                            contextHandler.createContext(), contextHandler.getLn(), command, contextHandler.getSessionBean()));
        });

        MenuItemDef itemWriteData = new MenuItemDef(L.get(ln, "DebugWriteData"));
        itemWriteData.setOnAction(() -> {
            // Each click starts a separate new thread.
            WriteLongDataThread thread = new WriteLongDataThread();
            thread.start();
        });
        
        MenuItemDef writeInLoop = new MenuItemDef("Write in Loop");
        writeInLoop.setAccelerator(
            new KeyCodeCombination(KeyCode.L, new KeyCombination.Modifier[] { KeyCodeCombination.ALT_DOWN,
                KeyCombination.CONTROL_DOWN }));
        
        writeInLoop.setOnAction(() -> {
            
            // A non-null static INSTANCE makes this action stop that thread and return; otherwise
            // a new loop thread is started.
            if (WriteInLoopThread.INSTANCE != null) {
                WriteInLoopThread.INSTANCE.stopNow();
                return;
            }
            
            WriteInLoopThread thread = new WriteInLoopThread();
            thread.start();
        });
        
        MenuDef menuDebug = new MenuDef(L.get(ln, "Debug"));

        // modify items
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

        // add to menu
        parent.getItems().add(menuDebug);
    }

    /**
     * Delegates to the owning Start; used as the owner stage of the reset-data dialog.
     */
    public Stage getStage() {
        return parent.getStage();
    }

    public Start getFxStart() {
        return parent;
    }

}

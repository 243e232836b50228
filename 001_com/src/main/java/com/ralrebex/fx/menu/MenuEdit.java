/*
 * Builds the Edit menu as MenuItemDef entries on the menu inherited from MenuBase: copy, three
 * kinds of paste, duplicate, select all and find. Copy and paste go through the clipboard helpers
 * against the client's browser component. Select all and duplicate call JavaScript functions in
 * the page. A showing listener recomputes each entry's enabled state every time the menu opens,
 * from the current command, project state, clipboard content and unsaved page changes. The
 * constructor calls init itself, after the base fields and parent are set.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.util.FxClipboardHelperUtil;
import com.ralrebex.fx.util.FxClipboardUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;

import javafx.scene.input.KeyCode;

/**
 * Edit Menu
 */
public class MenuEdit extends MenuBase {

    /**
     * Used only by the Find action, which asks the main window to show its search.
     */
    private Start parent;

    public MenuEdit(L.Ln ln, MenuCommon menuCommon, Start parent) {
        super(ln, menuCommon);
        this.parent = parent;
        init();
    }

    private void init() {
        menu = new MenuDef(L.get(ln, "MenuEdit"));

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        MenuItemDef itemCopyLines = new MenuItemDef(L.get(ln, "Copy"));
        setShortcutMeta(itemCopyLines, KeyCode.C);
        itemCopyLines.setGraphic(getGraphic("img/page_white_copy.png"));
        // The context bean is read at click time, not when the menu is built, so copy acts on
        // whatever context is current.
        itemCopyLines.setOnAction(() -> {
            ContextHandler contextHandler = ContextState.getContextBeanRichClient();
            FxClipboardHelperUtil.performCopyRows(contextHandler, clientInstance.getBrowserComponent());
        });

        MenuItemDef itemPaste = new MenuItemDef(L.get(ln, "Paste"));
        // Paste is bound through setShortcutMetaShift, unlike Copy, which uses setShortcutMeta.
        setShortcutMetaShift(itemPaste, KeyCode.V);
        itemPaste.setGraphic(getGraphic("img/paste_plain.png"));
        itemPaste.setOnAction(() -> {
            FxClipboardHelperUtil.pasteGeneric(ContextState.getContextBeanRichClient(), clientInstance.getBrowserComponent());
        });

        MenuItemDef itemPasteText = new MenuItemDef(L.get(ln, "PasteText"));
        itemPasteText.setGraphic(getGraphic("img/paste_plain.png"));
        itemPasteText.setOnAction(() -> {
            // Pasting text uses RichClientInstance.getContextBean() rather than the rich-client
            // context used by the other paste actions.
            FxClipboardHelperUtil.pasteText(RichClientInstance.getContextBean());
        });

        MenuItemDef itemPasteFile = new MenuItemDef(L.get(ln, "PasteFile"));
        itemPasteFile.setGraphic(getGraphic("img/paste_plain.png"));
        itemPasteFile.setOnAction(() -> {
            FxClipboardHelperUtil.pasteImageAndFiles(ln, clientInstance.getBrowserComponent());
        });

        MenuItemDef itemSelectAll = new MenuItemDef(L.get(ln, "SelectAll"));
        setShortcutMeta(itemSelectAll, KeyCode.A);
        itemSelectAll.setOnAction(() -> {
            clientInstance.executeScript(Js.getCall("applySelectAll"));
        });

        MenuItemDef itemDuplicate = new MenuItemDef(L.get(ln, "Duplicate") + "...");
        setShortcutMeta(itemDuplicate, KeyCode.D);
        itemDuplicate.setOnAction(() -> {
            clientInstance.executeScript(Js.getCall("applyDuplicate"));
        });

        MenuItemDef itemSearch = new MenuItemDef(L.get(ln, "Find") + "...");
        setShortcutMeta(itemSearch, KeyCode.F);
        itemSearch.setGraphic(getGraphic("img/find.png"));
        itemSearch.setOnAction(() -> {
            parent.showSearch();
        });

        menu.getItems().add(itemCopyLines);
        menu.getItems().add(itemPaste);

        menu.addSeparator();

        menu.getItems().add(itemPasteText);
        menu.getItems().add(itemPasteFile);

        menu.addSeparator();

        menu.getItems().add(itemDuplicate);

        menu.addSeparator();

        menu.getItems().add(itemSelectAll);

        menu.addSeparator();

        menu.getItems().add(itemSearch);

        addShowingListener(menu, new Runnable() {
            @Override
            public void run() {
                // Copy and paste availability comes from this client's current command, while the
                // view checks below use the main window's last command through MenuCommon.
                Command command = clientInstance.getCurrentCommand();

                boolean isView = MenuCommon.isView();
                boolean isShowRecord = MenuCommon.isShowRecord();
                boolean hasViewContext = MenuCommon.hasViewContext();
                boolean hasProject = ProjectsManager.hasCurrentInstance()
                    && ProjectsManager.getCurrentInstance().hasUserConfiguration();

                boolean canCopy = !CmdInfo.isLobbyOrConfigurationPage(command);
                boolean canPaste = !CmdInfo.isLobbyOrConfigurationPage(command);
                boolean canPasteText = FxClipboardUtil.hasText();

                boolean hasPageChanges = menuCommon.hasPageChanges();

                itemCopyLines.setDisable(!canCopy);
                // Paste text needs every condition: no page changes, not a lobby or configuration
                // page, a project with user configuration, text on the clipboard, and a view or
                // record context. For example, a view with a project and clipboard text but
                // unsaved changes leaves it disabled.
                itemPasteText.setDisable(hasPageChanges || !canPaste || !hasProject || !canPasteText || !hasViewContext);
                itemPaste.setDisable(hasPageChanges || !canPaste);
                itemPasteFile.setDisable(hasPageChanges || !canPaste);
                itemSelectAll.setDisable(!isView);

                boolean hasRecord = false;
                if(isView) {
                    // Only a Boolean result counts; any other return from the page script leaves
                    // hasRecord false, so Duplicate stays disabled.
                    Object hasSelectionObj = clientInstance.executeScript(Js.getCall("hasRowSelection"));
                    if(hasSelectionObj instanceof Boolean) {
                        hasRecord = (Boolean)hasSelectionObj;
                    }
                }
                // A shown record always counts as a record to duplicate, without asking the page.
                if(isShowRecord) {
                    hasRecord = true;
                }

                itemDuplicate.setDisable(!hasRecord);
            }
        });
    }

}

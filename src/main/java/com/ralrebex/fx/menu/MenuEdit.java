/*
 * Builds the Edit menu: copy, three paste variants, duplicate, select all and find. Most items act
 * on the client's browser component or call scripts in the page. A showing listener recomputes
 * every item's enabled state each time the menu opens. It combines the current command, pending
 * page changes, project state, clipboard text, and for views a script query about row selection.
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

public class MenuEdit extends MenuBase {

	private Start parent;

	public MenuEdit(L.Ln ln, MenuCommon menuCommon, Start parent) {
		super(ln, menuCommon);
		this.parent = parent;

		// init runs last, after the superclass constructor has set ln and menuCommon, which it
		// reads.
		init();
	}

	private void init() {
		menu = new MenuDef(L.get(ln, "MenuEdit"));

		final RichClientInstance clientInstance = menuCommon.getClientInstance();

		MenuItemDef itemCopyLines = new MenuItemDef(L.get(ln, "Copy"));
		setShortcutMeta(itemCopyLines, KeyCode.C);
		itemCopyLines.setGraphic(getGraphic("img/page_white_copy.png"));
		itemCopyLines.setOnAction(() -> {
			ContextHandler contextHandler = ContextState.getContextBeanRichClient();
			FxClipboardHelperUtil.performCopyRows(contextHandler, clientInstance.getBrowserComponent());
		});

		MenuItemDef itemPaste = new MenuItemDef(L.get(ln, "Paste"));
		// Paste binds Meta/Ctrl+Shift+V, while copy uses plain Meta/Ctrl+C.
		setShortcutMetaShift(itemPaste, KeyCode.V);
		itemPaste.setGraphic(getGraphic("img/paste_plain.png"));
		itemPaste.setOnAction(() -> FxClipboardHelperUtil.pasteGeneric(
				ContextState.getContextBeanRichClient(), clientInstance.getBrowserComponent()));

		MenuItemDef itemPasteText = new MenuItemDef(L.get(ln, "PasteText"));
		itemPasteText.setGraphic(getGraphic("img/paste_plain.png"));
		// Unlike the other items, Paste Text takes its context from
		// RichClientInstance.getContextBee rather than the browser component.
		itemPasteText.setOnAction(() -> FxClipboardHelperUtil.pasteText(RichClientInstance.getContextBean()));

        MenuItemDef itemPasteFile = new MenuItemDef(L.get(ln, "PasteFile"));
        itemPasteFile.setGraphic(getGraphic("img/paste_plain.png"));
        itemPasteFile.setOnAction(() -> FxClipboardHelperUtil.pasteImageAndFiles(ln, clientInstance.getBrowserComponent()));

		MenuItemDef itemSelectAll = new MenuItemDef(L.get(ln, "SelectAll"));
		setShortcutMeta(itemSelectAll, KeyCode.A);
		itemSelectAll.setOnAction(() -> clientInstance.executeScript(Js.getCall("applySelectAll")));

		MenuItemDef itemDuplicate = new MenuItemDef(L.get(ln, "Duplicate") + "...");
		setShortcutMeta(itemDuplicate, KeyCode.D);
        itemDuplicate.setOnAction(() -> clientInstance.executeScript(Js.getCall("applyDuplicate")));

		MenuItemDef itemSearch = new MenuItemDef(L.get(ln, "Find") + "...");
		setShortcutMeta(itemSearch, KeyCode.F);
		itemSearch.setGraphic(getGraphic("img/find.png"));
		itemSearch.setOnAction(() -> parent.showSearch());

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
                // This command comes from this client instance, while the isView and isShowRecord
                // checks below read the main instance's last main window command.
                Command command = clientInstance.getCurrentCommand();

                final boolean isView = MenuCommon.isView();
                final boolean isShowRecord = MenuCommon.isShowRecord();
                final boolean hasViewContext = MenuCommon.hasViewContext();

                boolean hasProject = ProjectsManager.hasCurrentInstance()
                        && ProjectsManager.getCurrentInstance().hasUserConfiguration();
                // Copy and paste share one rule: both are off on the lobby or configuration page.
                boolean canCopy = !CmdInfo.isLobbyOrConfigurationPage(command);
                boolean canPaste = !CmdInfo.isLobbyOrConfigurationPage(command);
                boolean canPasteText = FxClipboardUtil.hasText();
                boolean hasPageChanges = menuCommon.hasPageChanges();

                itemCopyLines.setDisable(!canCopy);
                // Paste Text needs five conditions together: no pending changes, a pasteable page,
                // a project with user configuration, text on the clipboard, and a view or shown
                // record. If any one fails, the item is disabled.
                itemPasteText.setDisable(hasPageChanges || (!canPaste) || (!hasProject) || (!canPasteText) || (!hasViewContext));
                // Paste and Paste File skip the project, clipboard and view checks, so they stay
                // enabled on any non-lobby page without pending changes.
                itemPaste.setDisable(hasPageChanges || (!canPaste));
                itemPasteFile.setDisable(hasPageChanges || (!canPaste));
                itemSelectAll.setDisable(!isView);

                // Example: on a view the page is asked through hasRowSelection, and any
                // non-Boolean reply counts as no selection. On a shown record hasRecord becomes
                // true without asking, so Duplicate is enabled.
                boolean hasRecord = false;
                if (isView) {
                    Object hasSelectionObj = clientInstance.executeScript(Js.getCall("hasRowSelection"));
                    if (hasSelectionObj instanceof Boolean) {
                        hasRecord = ((Boolean) hasSelectionObj).booleanValue();
                    }
                }
                if (isShowRecord) {
                    hasRecord = true;
                }

                itemDuplicate.setDisable(!hasRecord);
            }

		});

	}

}

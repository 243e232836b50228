/*
 * Builds the rich client's View menu: reload, view editing and appearance, a Views submenu (add,
 * delete, arrange), zoom items and fullscreen. The constructor builds everything once through
 * init, which calls addConfigurationItems and addZoomItems. Item actions either run JavaScript
 * from a CmdItem in the client instance or execute a Command. Enabled states are recomputed each
 * time a menu opens, from the current view context, the user's write right and the page state. The
 * zoomItems map is shared by addZoomItems, updateZoom and the hiding listener; updateZoom disables
 * the item matching the browser's current zoom, and the hiding listener re-enables the 100% item.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtState;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

/**
 * View menu
 */
public class MenuView extends MenuBase {

    private Start parent;

    /**
     * Keyed by zoom percent. addZoomItems puts the 12 preset percents plus ZOOM_100 for the
     * default item, so updateZoom and the hiding listener can look items up by percent; the hiding
     * listener dereferences get(ZOOM_100) without a null check.
     */
    private Map<Integer, MenuItemDef> zoomItems = new HashMap<>();

    private static final int ZOOM_100 = 100;


    /**
     * @param ln
     * @param menuCommon
     */
    public MenuView(L.Ln ln, MenuCommon menuCommon, Start parent) {
        super(ln, menuCommon);

        this.parent = parent;

        // init reads menuCommon and parent, so it must run after both are assigned.
        init();
    }

    private void init() {

        menu = new MenuDef(L.get(ln, "MenuView"));

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        MenuItemDef itemReload = new MenuItemDef(L.get(ln, "Reload"));
        setShortcutMeta(itemReload, KeyCode.R);
        itemReload.setOnAction(() -> {
            parent.getRichClientInstance().reloadPage();
        });

        MenuItemDef itemEditView = new MenuItemDef(L.get(ln, "EditViewSettingsH") + "...");
        itemEditView.setGraphic(getGraphic("img/page_white_edit.png"));
        itemEditView.setOnAction(() -> {

            // The CmdItem only supplies JavaScript; the actual edit dialog is started by running
            // that script in the client's page.
            CmdItem button = MenuExtViewMgmt.editView(ContextState.getContextBeanRichClient(), null);
            clientInstance.executeScript(button.getJavascript());
        });

        MenuItemDef itemCustomizeView = new MenuItemDef(L.get(ln, "L_VIEW_APPEARANCE") + "...");
        itemCustomizeView.setOnAction(() -> {

            CmdItem button = MenuExtViewMgmt.editViewAppearance(ContextState.getContextBeanRichClient(), null);
            clientInstance.executeScript(button.getJavascript());
        });

        MenuItemDef itemFullscreen = new MenuItemDef(L.get(ln, "Fullscreen"));
        // The F11 accelerator is set only off Mac desktop; on Mac the fullscreen item has no
        // accelerator.
        if (!Environment.isMacDesktop()) {
            // An empty modifier array means plain F11 with no modifier keys held.
            itemFullscreen.setAccelerator(new KeyCodeCombination(KeyCode.F11, new KeyCombination.Modifier[0]));
        }
        itemFullscreen.setOnAction(() -> {

            parent.setFullscreen();
        });

        // fill menu

        menu.getItems().add(itemReload);

        menu.addSeparator();

        menu.getItems().add(itemEditView);
        menu.getItems().add(itemCustomizeView);

        menu.addSeparator();

        // The Views submenu, and below the zoom default item plus the Zoom submenu, are appended
        // straight into this menu, each group between separators.
        addConfigurationItems(menu);

        menu.addSeparator();

        addZoomItems(menu);

        menu.addSeparator();

        menu.getItems().add(itemFullscreen);

        // update listener

        menu.setOnShowing(() -> {

            // Runs first so the zoom texts and disabled states reflect zoom changes made while the
            // menu was closed, for example through the zoom shortcut.
            updateZoom();

            boolean hasContext = MenuCommon.hasViewContext();

            itemEditView.setDisable(!hasContext);
            itemCustomizeView.setDisable(!hasContext);

            // disable, if no right to change configuration at all
            if (!hasRightChangeViews()) {
                // The rights check overrides the context check: without write right for the
                // current view's type, both items stay disabled even when a view context exists.
                itemEditView.setDisable(true);
                itemCustomizeView.setDisable(true);
            }
        });

        menu.setOnHiding(() -> {

            // updateZoom disables whichever item matches the current zoom, which at 100% is the
            // default item; it is re-enabled here so it is not left disabled after the menu
            // closes.
            MenuItemDef zoomDefault = zoomItems.get(ZOOM_100);
            zoomDefault.setDisable(false);
        });
    }

    /**
     * @param parent
     */
    private void addConfigurationItems(MenuDef parent) {
        MenuDef menuManage = new MenuDef(L.get(ln, "Views"));

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        MenuItemDef itemAddView = new MenuItemDef(L.get(ln, "AddView") + "...");
        itemAddView.setGraphic(getGraphic("img/page_white.png"));
        itemAddView.setOnAction(() -> {
            CmdItem button = MenuExtViewMgmt.addView(ContextState.getContextBeanRichClient(), false);
            clientInstance.executeScript(button.getJavascript());
        });

        MenuItemDef itemDeleteView = new MenuItemDef(L.get(ln, "DeleteView"));
        itemDeleteView.setGraphic(getGraphic("img/page_white_delete.png"));
        itemDeleteView.setOnAction(() -> {
            // Without an editable project configuration the click does nothing and no script runs.
            if (MenuExtState.isProjectConfigurationEditable()) {
                CmdItem button = MenuExtViewMgmt.deleteView(ContextState.getContextBeanRichClient(), true);
                clientInstance.executeScript(button.getJavascript());
            }
        });

        MenuItemDef itemArrangeViews = new MenuItemDef(L.get(ln, "ArrangeViewsH") + "...");
        itemArrangeViews.setOnAction(() -> {

            Command command = new Command(CommandPath.ARRANGE_VIEWS);
            clientInstance.executeCommand(command);
        });

        // fill

        menuManage.getItems().add(itemAddView);
        menuManage.getItems().add(itemDeleteView);

        menuManage.addSeparator();

        menuManage.getItems().add(itemArrangeViews);

        parent.getItems().add(menuManage);

        // update listener
        addShowingListener(menuManage, new Runnable() {

            @Override
            public void run() {

                // Recomputed every time the Views submenu opens, since the page, project and
                // change state can differ between openings.
                Command command = clientInstance.getCurrentCommand();
                boolean lobbyOrConfiguration = CmdInfo.isLobbyOrConfigurationPage(command);
                boolean isView = MenuCommon.isView();
                boolean hasContext = MenuCommon.hasViewContext();

                // Delete needs a view page, Add only needs a view context.
                itemDeleteView.setDisable(!isView);

                itemAddView.setDisable(!hasContext);

                boolean hasProject = ProjectsManager.hasCurrentInstance();
                // Arrange is disabled while the page has unsaved changes, when no project is open,
                // or on a lobby or configuration page.
                itemArrangeViews.setDisable(menuCommon.hasPageChanges() || !hasProject || lobbyOrConfiguration);

                // disable, if no right to change configuration at all
                if (!hasRightChangeViews()) {
                    itemDeleteView.setDisable(true);
                    itemAddView.setDisable(true);
                    itemArrangeViews.setDisable(true);
                }
            }
        });
    }

    /**
     * @return
     */
    private boolean hasRightChangeViews() {

        // True only when a current view exists and the logged-in user has write right for its type
        // name; with no current view every rights-gated item ends disabled.
        ContextHandler contextHandler = ContextState.getContextBeanRichClient();
        ViewConfig viewConfig = contextHandler.getCurrentView();
        if (viewConfig != null) {

            String typeName = viewConfig.getTypeName();
            return UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);
        }

        return false;
    }

    /**
     * @param parent
     */
    private void addZoomItems(MenuDef parent) {
        MenuDef menuZoom = new MenuDef(L.get(ln, "Zoom"));

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        // The text given here is overwritten by updateZoom, which runs at the end of this method.
        MenuItemDef zoomDefault = new MenuItemDef("ZOOM");
        // The default zoom uses a different key per platform: DIGIT0 on Mac desktop, NUMPAD0
        // elsewhere.
        if (Environment.isMacDesktop()) {
            setShortcutAltMeta(zoomDefault, KeyCode.DIGIT0);
        } else {
            setShortcutMeta(zoomDefault, KeyCode.NUMPAD0);
        }

        zoomDefault.setOnAction(() -> {
            // A factor of 1.0 is 100%.
            clientInstance.getBrowserComponent().setZoom(1.0);
        });

        // 100 is left out of the presets because the default item covers it and is registered
        // under ZOOM_100 after the loop.
        List<Integer> zooms = new ArrayList<Integer>();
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

        for (Integer integer : zooms) {

            int zoom = integer;

            int zoomFinal = zoom;
            MenuItemDef menuItem = new MenuItemDef(zoom + "%");
            menuItem.setOnAction(() -> {

                // The percent becomes a factor, for example 140 gives 1.4.
                double factor = zoomFinal / 100.0;
                clientInstance.getBrowserComponent().setZoom(factor);
            });

            menuZoom.getItems().add(menuItem);

            // Stored by percent so updateZoom can compare it with the browser's current zoom.
            zoomItems.put(zoom, menuItem);
        }

        zoomItems.put(ZOOM_100, zoomDefault);

        parent.getItems().add(zoomDefault);
        parent.getItems().add(menuZoom);

        // Sets the default item's text and the initial disabled states before the menu is ever
        // shown.
        updateZoom();
    }

    private void updateZoom() {

        // highlight current zoom level

        RichClientInstance clientInstance = menuCommon.getClientInstance();
        double zoom = clientInstance.getBrowserComponent().getZoom();
        // The cast truncates toward zero, for example a factor of 1.255 gives 125, which matches
        // no item, so no item is disabled.
        int percent = (int) (zoom * 100);

        boolean isPercent100 = (percent == ZOOM_100);

        // The suffix shows only off 100%, for example factor 1.4 makes the text end in " [140%]".
        String percentText = "";
        if (!isPercent100) {
            percentText = " [" + percent + "%]";
        }

        MenuItemDef zoomDefault = zoomItems.get(ZOOM_100);
        zoomDefault.setText(L.get(ln, "ZoomDefault") + percentText);

        for (Map.Entry<Integer, MenuItemDef> item : zoomItems.entrySet()) {

            int itemPercent = item.getKey();
            boolean isCurrentZoom = (percent == itemPercent);

            // Every item, the default included, is enabled except the one whose key equals the
            // current percent.
            item.getValue().setDisable(isCurrentZoom);
        }
    }
}

/*
 * Builds the View menu: reload, view editing and appearance, a Views submenu to add, delete and
 * arrange views, zoom controls and fullscreen. Zoom items are kept in zoomItems keyed by percent,
 * so updateZoom can label the reset item with the current zoom and disable the item that matches
 * it. Showing listeners re-check view context, project state and the user's write right for the
 * current view's type every time a menu opens. View-management actions turn CmdItems from
 * MenuExtViewMgmt into JavaScript run in the client's browser.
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

public class MenuView extends MenuBase {

	private Start parent;

	/**
	 * Maps zoom percent to its item: the twelve preset entries plus the reset item under 100,
	 * which the preset list never uses, giving thirteen entries.
	 */
	private Map<Integer, MenuItemDef> zoomItems = new HashMap<>();

	private final static int ZOOM_100 = 100;

	public MenuView(L.Ln ln, MenuCommon menuCommon, Start parent) {
		super(ln, menuCommon);
		this.parent = parent;

		init();
	}

	private void init() {
		this.menu = new MenuDef(L.get(ln, "MenuView"));

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		MenuItemDef itemReload = new MenuItemDef(L.get(ln, "Reload"));
		setShortcutMeta(itemReload, KeyCode.R);
		itemReload.setOnAction(() -> {
			parent.getRichClientInstance().reloadPage();
		});

		MenuItemDef itemEditView = new MenuItemDef(L.get(ln, "EditViewSettingsH") + "...");
		itemEditView.setGraphic(MenuBase.getGraphic("img/page_white_edit.png"));
		itemEditView.setOnAction(() -> {
			// Editing is not a Command here; MenuExtViewMgmt returns a CmdItem whose JavaScript
			// runs in the client's page.
			CmdItem button = MenuExtViewMgmt.editView(ContextState.getContextBeanRichClient(), null);
			clientInstance.executeScript(button.getJavascript());
		});

		MenuItemDef itemCustomizeView = new MenuItemDef(L.get(ln, "L_VIEW_APPEARANCE") + "...");
		itemCustomizeView.setOnAction(() -> {
			CmdItem button = MenuExtViewMgmt.editViewAppearance(ContextState.getContextBeanRichClient(), null);
			clientInstance.executeScript(button.getJavascript());
		});

		MenuItemDef itemFullscreen = new MenuItemDef(L.get(ln, "Fullscreen"));
		// The F11 fullscreen shortcut is set only off Mac desktop; on Mac no accelerator is
		// assigned here.
		if (!Environment.isMacDesktop()) {
			itemFullscreen.setAccelerator(new KeyCodeCombination(KeyCode.F11));
		}
		itemFullscreen.setOnAction(() -> {
			parent.setFullscreen();
		});

		menu.getItems().add(itemReload);
		menu.addSeparator();

		menu.getItems().add(itemEditView);
		menu.getItems().add(itemCustomizeView);
		menu.addSeparator();

		addConfigurationItems(menu);

		menu.addSeparator();

		addZoomItems(menu);

		menu.addSeparator();
		menu.getItems().add(itemFullscreen);

		// Each opening refreshes the zoom labels, then enables the edit items only with a view
		// context; a missing write right disables them even when a context exists.
		menu.setOnShowing(() -> {
			updateZoom();

			boolean hasContext = MenuCommon.hasViewContext();
			itemEditView.setDisable(!hasContext);
			itemCustomizeView.setDisable(!hasContext);
			if (!hasRightChangeViews()) {
				itemEditView.setDisable(true);
				itemCustomizeView.setDisable(true);
			}
		});

		menu.setOnHiding(() -> {
			// Clears any disabled state updateZoom set on the reset item while the menu was
			// showing, so it does not persist after the menu closes.
			MenuItemDef zoomDefault = zoomItems.get(ZOOM_100);
			zoomDefault.setDisable(false);
		});
	}

	private void addConfigurationItems(MenuDef parent) {
		MenuDef menuManage = new MenuDef(L.get(ln, "Views"));

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		MenuItemDef itemAddView = new MenuItemDef(L.get(ln, "AddView") + "...");
		itemAddView.setGraphic(MenuBase.getGraphic("img/page_white.png"));
		itemAddView.setOnAction(() -> {
			CmdItem button = MenuExtViewMgmt.addView(ContextState.getContextBeanRichClient(), false);
			clientInstance.executeScript(button.getJavascript());
		});

		MenuItemDef itemDeleteView = new MenuItemDef(L.get(ln, "DeleteView"));
		itemDeleteView.setGraphic(MenuBase.getGraphic("img/page_white_delete.png"));
		itemDeleteView.setOnAction(() -> {
			// When the project configuration is not editable the click does nothing.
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

		menuManage.getItems().add(itemAddView);
		menuManage.getItems().add(itemDeleteView);
		menuManage.addSeparator();
		menuManage.getItems().add(itemArrangeViews);
		parent.getItems().add(menuManage);

		addShowingListener(menuManage, new Runnable() {

			@Override
			public void run() {
				// Delete needs a view page, Add needs a view context, and Arrange is blocked by
				// pending page changes, a missing current project or a lobby or configuration
				// page; without the write right all three are disabled regardless.
				Command command = clientInstance.getCurrentCommand();
				boolean lobbyOrConfiguration = CmdInfo.isLobbyOrConfigurationPage(command);
				boolean isView = MenuCommon.isView();
				boolean hasContext = MenuCommon.hasViewContext();

				itemDeleteView.setDisable(!isView);
				itemAddView.setDisable(!hasContext);

				boolean hasProject = ProjectsManager.hasCurrentInstance();
				itemArrangeViews.setDisable(menuCommon.hasPageChanges() || !hasProject || lobbyOrConfiguration);

				if (!hasRightChangeViews()) {
					itemDeleteView.setDisable(true);
					itemAddView.setDisable(true);
					itemArrangeViews.setDisable(true);
				}
			}
		});
	}

	/**
	 * Returns false when no view is current; otherwise checks the logged-in user's write right for
	 * the view's type.
	 */
	private boolean hasRightChangeViews() {
		ContextHandler contextHandler = ContextState.getContextBeanRichClient();
		ViewConfig viewConfig = contextHandler.getCurrentView();
		if (viewConfig != null) {
			String typeName = viewConfig.getTypeName();
			return UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);
		}
		return false;
	}

	private void addZoomItems(MenuDef parent) {
		MenuDef menuZoom = new MenuDef(L.get(ln, "Zoom"));

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		// The placeholder text is replaced by updateZoom at the end of addZoomItems, before the
		// menu can be shown.
		MenuItemDef zoomDefault = new MenuItemDef("ZOOM");

		if (Environment.isMacDesktop()) {
			setShortcutAltMeta(zoomDefault, KeyCode.DIGIT0);
		} else {
			setShortcutMeta(zoomDefault, KeyCode.NUMPAD0);
		}
		zoomDefault.setOnAction(() -> {
			clientInstance.getBrowserComponent().setZoom(1);
		});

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

		// Each preset percent becomes a factor for setZoom; for example 140 gives 140 / 100.0 =
		// 1.4.
		for (Integer integer : zooms) {
			final int zoom = integer;
			final int zoomFinal = zoom;
			MenuItemDef menuItem = new MenuItemDef(zoom + "%");
			menuItem.setOnAction(() -> {
				double factor = zoomFinal / 100.0;
				clientInstance.getBrowserComponent().setZoom(factor);
			});
			menuZoom.getItems().add(menuItem);
			zoomItems.put(zoom, menuItem);
		}

		// Stored after the loop so key 100 belongs to the reset item, which updateZoom relabels
		// and disables at 100%.
		zoomItems.put(ZOOM_100, zoomDefault);

		// The reset item sits directly in the View menu, while the presets live in the Zoom
		// submenu.
		parent.getItems().add(zoomDefault);
		parent.getItems().add(menuZoom);

		updateZoom();
	}

	private void updateZoom() {
		RichClientInstance clientInstance = menuCommon.getClientInstance();

		double zoom = clientInstance.getBrowserComponent().getZoom();
		// The cast truncates toward zero, so a factor whose product falls just below a whole
		// number maps to the lower percent; a factor of 1.4 yields 140.
		int percent = (int) (zoom * 100.0);

		boolean isPercent100 = percent == 100;
		String percentText = "";
		// At exactly 100% the label has no suffix; at 140% it gains " [140%]".
		if (!isPercent100) {
			percentText = " [" + percent + "%]";
		}

		MenuItemDef zoomDefault = zoomItems.get(ZOOM_100);
		zoomDefault.setText(L.get(ln, "ZoomDefault") + "" + percentText);

		// Disables only the item whose key equals the current percent and enables all others; a
		// zoom not in the map, such as 75%, leaves every item enabled.
		for (Map.Entry<Integer, MenuItemDef> item : zoomItems.entrySet()) {
			int itemPercent = item.getKey();
			boolean isCurrentZoom = (percent == itemPercent);
			item.getValue().setDisable(isCurrentZoom);
		}
	}
}

/*
 * Builds the Extras menu with a Design submenu, a Language submenu and, on Windows desktops only,
 * items to start a new instance and create a shortcut. Choosing a design stores it as the user's
 * user_design value and reloads the page. The responsive design is the exception: it sets only a
 * transient session value. Choosing a language updates the app state, the session language and the
 * menu bar, publishes the new language value, then reloads the page. Showing listeners refresh
 * selections and enabled states whenever a menu opens.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.FxMenuBar;
import com.ralrebex.fx.dialogs.FxCreateShortcutDialog;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;
import com.rwu.menu.menudef.RadioMenuItemDef;

import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;

public class MenuExtras extends MenuBase {

	private Start parent;
	private FxMenuBar fxMenuBar;

	public MenuExtras(L.Ln ln, MenuCommon menuCommon, Start parent, FxMenuBar fxMenuBar) {
		super(ln, menuCommon);
		this.parent = parent;
		this.fxMenuBar = fxMenuBar;

		// The action lambdas read parent and fxMenuBar when they fire, so both are assigned before
		// init builds them.
		init();
	}

	private void init() {
		this.menu = new MenuDef(L.get(ln, "MenuExtras"));

		MenuItemDef itemCreateShortcut = new MenuItemDef(L.getDots(ln, "CreateShortcut"));
		// The view name falls back from the current view to the most recent view, then to the
		// current command's view. It can still be null when it is passed to the dialog.
		itemCreateShortcut.setOnAction(() -> {
			ContextHandler contextBean = ContextState.getContextBeanRichClient();
			String viewName = contextBean.getCurrentViewName();
			if (viewName == null) {
				viewName = contextBean.getMostRecentViewName();
			}
			if (viewName == null) {
				Command command = contextBean.getCommand();
				if (command != null) {
					viewName = command.getViewName();
				}
			}
			FxCreateShortcutDialog dialog = new FxCreateShortcutDialog(ln, getStage(), 500, -1, viewName);
			dialog.show();
		});

		MenuItemDef openNewInstance = new MenuItemDef(L.get(ln, "OpenNewInstance"));
		openNewInstance.setOnAction(() -> {
			FxUtils.runNewInstance();
		});

		// The call order sets the item order: Design, a separator, Language, then the Windows-only
		// group behind another separator.
		final MenuDef menuDesign = addDesignSettings(menu);

		menu.addSeparator();
		final MenuDef menuLanguage = addLanguageSettings(menu);

		if (Environment.isWindowsDesktop()) {
		    menu.addSeparator();

		    menu.getItems().add(openNewInstance);

            menu.getItems().add(itemCreateShortcut);
		}

		// Design and Language are disabled while the page has unsaved changes. itemCreateShortcut
		// is disabled without a project that has user configuration, even on systems where it was
		// never added to the menu.
		addShowingListener(menu, new Runnable() {

            @Override
            public void run() {
                boolean hasProject = ProjectsManager.hasCurrentInstance()
                        && ProjectsManager.getCurrentInstance().hasUserConfiguration();

                menuCommon.disableEnableOnPageChanges(menuDesign, menuLanguage);
                itemCreateShortcut.setDisable(!hasProject);
            }

		});

	}

	/**
	 * Adds five radio items in one toggle group. Four of them store a design value, and the fifth
	 * sets the transient responsive design.
	 */
	private MenuDef addDesignSettings(MenuDef parent) {
		MenuDef menuDesign = new MenuDef(L.get(ln, "Design"));

		ToggleGroup toggleGroup = new ToggleGroup();
		RadioMenuItemDef itemDefault = new RadioMenuItemDef(L.get(ln, "DesignDefault"));
		itemDefault.setOnAction(() -> applyDesignSelected("design_default"));
		RadioMenuItemDef itemSimple = new RadioMenuItemDef(L.get(ln, "DesignSimple"));
		itemSimple.setOnAction(() -> applyDesignSelected("design_simple"));
		RadioMenuItemDef itemSidemenu = new RadioMenuItemDef(L.get(ln, "DesignSidemenu"));
		itemSidemenu.setOnAction(() -> applyDesignSelected("design_sidemenu"));
		RadioMenuItemDef itemStraight = new RadioMenuItemDef(L.get(ln, "DesignStraight"));
		itemStraight.setOnAction(() -> applyDesignSelected("design_straight"));
		RadioMenuItemDef itemResponsive = new RadioMenuItemDef(L.get(ln, "DesignResponsive"));
		// Responsive sets only the transient session design and reloads. It stores no user value,
		// so user_design keeps its previous value.
		itemResponsive.setOnAction(() -> {
			ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setDesignTransient("design_responsive");
			RichClientInstance clientInstance = menuCommon.getClientInstance();
			clientInstance.reloadPage();
		});

		itemDefault.setToggleGroup(toggleGroup);
		itemSimple.setToggleGroup(toggleGroup);
		itemSidemenu.setToggleGroup(toggleGroup);
		itemStraight.setToggleGroup(toggleGroup);
		itemResponsive.setToggleGroup(toggleGroup);

		menuDesign.getItems().add(itemDefault);
		menuDesign.getItems().add(itemSimple);
		menuDesign.getItems().add(itemSidemenu);
		menuDesign.getItems().add(itemStraight);
		menuDesign.getItems().add(itemResponsive);

		parent.getItems().add(menuDesign);

		addShowingListener(menuDesign, new Runnable() {

            @Override
            public void run() {
                // check current setting
                boolean designResponsive = ContextState.getContextBeanRichClient().isDesignResponsive();
                // Stays null when there is no current project, which selects Default below.
                String designSelected = null;
                if (ProjectsManager.hasCurrentInstance()) {
                    designSelected = getUserValueOrUserProjectValue("user_design", "design_default");
                }
                // Example: a stored "design_simple" deselects Default and selects Simple, while
                // null or "design_default" selects Default and leaves Simple, Straight and
                // Sidemenu unselected.
                if ((designSelected != null) && !("design_default".equals(designSelected))) {
                    itemDefault.setSelected(false);
                } else {
                    itemDefault.setSelected(true);
                }
                itemSimple.setSelected("design_simple".equals(designSelected));
                itemStraight.setSelected("design_straight".equals(designSelected));
                itemSidemenu.setSelected("design_sidemenu".equals(designSelected));
                // Responsive follows the session flag, independently of the stored design value.
                itemResponsive.setSelected(designResponsive);
            }

		});

		return menuDesign;
	}

	private MenuDef addLanguageSettings(MenuDef parent) {
		// The language is read once while building, and no showing listener refreshes these items.
		// Their selection reflects the session language at build time, and any value other than
		// de, en or es leaves all three unselected.
		String languageSelected = ContextState.getContextBeanRichClient().getSessionBean().getSessionData().getLanguage();

		MenuDef menuLanguage = new MenuDef(L.get(ln, "Language"));

		ToggleGroup toggleGroup = new ToggleGroup();
		RadioMenuItemDef itemDe = new RadioMenuItemDef(L.get(ln, "German"));
		itemDe.setOnAction(() -> applyLanguageSetting("de"));
		RadioMenuItemDef itemEn = new RadioMenuItemDef(L.get(ln, "English"));
		itemEn.setOnAction(() -> applyLanguageSetting("en"));
		RadioMenuItemDef itemEs = new RadioMenuItemDef(L.get(ln, "Spanish"));
		itemEs.setOnAction(() -> applyLanguageSetting("es"));

		itemDe.setToggleGroup(toggleGroup);
		itemEn.setToggleGroup(toggleGroup);
		itemEs.setToggleGroup(toggleGroup);

		menuLanguage.getItems().add(itemDe);
		menuLanguage.getItems().add(itemEn);
		menuLanguage.getItems().add(itemEs);

		if ("de".equals(languageSelected)) {
			itemDe.setSelected(true);
		}
		if ("en".equals(languageSelected)) {
			itemEn.setSelected(true);
		}
		if ("es".equals(languageSelected)) {
			itemEs.setSelected(true);
		}

		parent.getItems().add(menuLanguage);
		return menuLanguage;
	}

	/**
	 * Order of steps: the app state and session language are updated, initMenubar runs, the
	 * language value is published, and the page reloads last.
	 */
	private void applyLanguageSetting(String languageStr) {
		AppStateRichClient.get().setUserLanguage(languageStr);

		RichClientInstance clientInstance = menuCommon.getClientInstance();

		ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setLanguage(languageStr);
		fxMenuBar.initMenubar();

		// The value published is the context bean's Ln object, not the raw language string.
		AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.LANGUAGE, RichClientInstance.getContextBean().getLn());

		clientInstance.reloadPage();
	}

	/**
	 * Any exception from the lookup is logged and swallowed. A null or failed lookup returns
	 * defaultValue, so for example a failure reading user_design yields "design_default".
	 */
	private String getUserValueOrUserProjectValue(String name, String defaultValue) {
		String value = null;
		try {
			value = UserDataAccess.getInstance().getUserValueOrProjectUserValue(null, ProjectsManager.getCurrentName(),
					ContextState.getContextBeanRichClient().getUsername(), name);
		} catch (Exception e) {
			Log.error("Error reading user value", e);
		}
		if (value == null) {
			value = defaultValue;
		}

		return value;
	}

	private void applyDesignSelected(String newDesign) {
		UserOperations.setUserValueWithUserProjectValue(ContextState.getContextBeanRichClient().getUsername(), "user_design",
				newDesign);

		// Resets the transient design, which the Responsive item sets, before the reload.
		ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setDesignTransient(null);

		RichClientInstance clientInstance = menuCommon.getClientInstance();
		clientInstance.reloadPage();
	}

	/**
	 * Supplies the owner stage for the shortcut dialog, taken from the Start parent.
	 */
	public Stage getStage() {
		return parent.getStage();
	}
}

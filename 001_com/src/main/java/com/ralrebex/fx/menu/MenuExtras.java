/*
 * Builds the Extras menu: a Design submenu, a Language submenu and, on Windows desktops only,
 * items to open a new instance and to create a shortcut. Choosing a design stores it as a user
 * value and reloads the page. The responsive design is the exception and is held only as a
 * transient session setting. Choosing a language updates app state, the session, the menu bar and
 * the language value model, then reloads the page. Showing listeners refresh the design radio
 * selection, and the enabled state of the submenus and the shortcut item, each time the menus
 * open.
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

/**
 * Extras menu
 */
public class MenuExtras extends MenuBase {

    private Start parent;
    /**
     * Used to rebuild the menu bar after a language change.
     */
    private FxMenuBar fxMenuBar;

    public MenuExtras(L.Ln ln, MenuCommon menuCommon, Start parent, FxMenuBar fxMenuBar) {
        super(ln, menuCommon);
        this.parent = parent;
        this.fxMenuBar = fxMenuBar;
        init();
    }

    private void init() {
        menu = new MenuDef(L.get(ln, "MenuExtras"));

        MenuItemDef itemCreateShortcut = new MenuItemDef(L.getDots(ln, "CreateShortcut"));
        itemCreateShortcut.setOnAction(() -> {
            // The view name falls back from the current view to the most recent view, then to the
            // view of the context's command; if all of these are null, the dialog opens with a
            // null view name.
            ContextHandler contextBean = ContextState.getContextBeanRichClient();
            String viewName = contextBean.getCurrentViewName();
            if (viewName == null) {
                viewName = contextBean.getMostRecentViewName();
            }
            if (viewName == null) {
                Command command = contextBean.getCommand();
                if(command != null) {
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

        MenuDef menuDesign = addDesignSettings(menu);

        menu.addSeparator();

        MenuDef menuLanguage = addLanguageSettings(menu);

        // Both items are built above but only added here, so they never appear on other platforms;
        // the showing listener still updates the shortcut item.
        if (Environment.isWindowsDesktop()) {
            menu.addSeparator();
            menu.getItems().add(openNewInstance);

            menu.getItems().add(itemCreateShortcut);
        }

        addShowingListener(menu, new Runnable() {

            @Override
            public void run() {
                boolean hasProject = ProjectsManager.hasCurrentInstance()
                    && ProjectsManager.getCurrentInstance().hasUserConfiguration();

                // The design and language submenus are disabled as a whole while the page has
                // unsaved changes; creating a shortcut needs a current project with a user
                // configuration.
                menuCommon.disableEnableOnPageChanges(menuDesign, menuLanguage);
                itemCreateShortcut.setDisable(!hasProject);
            }

        });
    }

    /**
     * The parent parameter here is the MenuDef to attach to; it shadows the Start field of the
     * same name.
     */
    private MenuDef addDesignSettings(MenuDef parent) {
        MenuDef menuDesign = new MenuDef(L.get(ln, "Design"));

        ToggleGroup toggleGroup = new ToggleGroup();

        RadioMenuItemDef itemDefault = new RadioMenuItemDef(L.get(ln, "DesignDefault"));
        itemDefault.setOnAction(() -> {
            applyDesignSelected("design_default");
        });

        RadioMenuItemDef itemSimple = new RadioMenuItemDef(L.get(ln, "DesignSimple"));
        itemSimple.setOnAction(() -> {
            applyDesignSelected("design_simple");
        });

        RadioMenuItemDef itemSidemenu = new RadioMenuItemDef(L.get(ln, "DesignSidemenu"));
        itemSidemenu.setOnAction(() -> {
            applyDesignSelected("design_sidemenu");
        });

        RadioMenuItemDef itemStraight = new RadioMenuItemDef(L.get(ln, "DesignStraight"));
        itemStraight.setOnAction(() -> {
            applyDesignSelected("design_straight");
        });

        RadioMenuItemDef itemStraight2 = new RadioMenuItemDef(L.get(ln, "DesignStraight2"));
        itemStraight2.setOnAction(() -> {
            applyDesignSelected("design_straight2");
        });

        RadioMenuItemDef itemResponsive = new RadioMenuItemDef(L.get(ln, "DesignResponsive"));
        // The responsive design is written only as a transient design in the session data, not to
        // the stored user design, and the page is reloaded to apply it.
        itemResponsive.setOnAction(() -> {
            ContextState.getContextBeanRichClient().getSessionBean().getSessionData()
                    .setDesignTransient("design_responsive");

            RichClientInstance clientInstance = menuCommon.getClientInstance();
            clientInstance.reloadPage();
        });

        // All six items share one toggle group, so selecting one through the UI deselects the
        // others.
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

        addShowingListener(menuDesign, new Runnable() {
            @Override
            public void run() {
                // Refreshed on every showing, so the radio state follows changes made elsewhere.
                boolean designResponsive = ContextState.getContextBeanRichClient().isDesignResponsive();

                String designSelected = null;

                // Without a current project no user value is read, designSelected stays null and
                // Default is selected.
                if (ProjectsManager.hasCurrentInstance()) {
                    designSelected =
                        getUserValueOrUserProjectValue("user_design", "design_default");
                }

                // A null value or "design_default" selects Default. A stored value that matches
                // none of the five names leaves all five unselected, and "design_simple" selects
                // only Simple.
                if (designSelected == null || "design_default".equals(designSelected)) {
                    itemDefault.setSelected(true);
                } else {
                    itemDefault.setSelected(false);
                }
                itemSimple.setSelected("design_simple".equals(designSelected));
                itemStraight.setSelected("design_straight".equals(designSelected));
                itemStraight2.setSelected("design_straight2".equals(designSelected));
                itemSidemenu.setSelected("design_sidemenu".equals(designSelected));
                // Responsive's state comes from the context's responsive flag, independent of the
                // stored user design.
                itemResponsive.setSelected(designResponsive);
            }
        });

        return menuDesign;
    }

    private MenuDef addLanguageSettings(MenuDef parent) {
        // The current language is read only once, when the submenu is built; unlike the design
        // submenu, there is no showing listener to refresh it.
        String languageSelected = ContextState.getContextBeanRichClient().getSessionBean().getSessionData().getLanguage();

        MenuDef menuLanguage = new MenuDef(L.get(ln, "Language"));

        ToggleGroup toggleGroup = new ToggleGroup();

        RadioMenuItemDef itemDe = new RadioMenuItemDef(L.get(ln, "German"));
        itemDe.setOnAction(() -> {
            applyLanguageSetting("de");
        });

        RadioMenuItemDef itemEn = new RadioMenuItemDef(L.get(ln, "English"));
        itemEn.setOnAction(() -> {
            applyLanguageSetting("en");
        });

        RadioMenuItemDef itemEs = new RadioMenuItemDef(L.get(ln, "Spanish"));
        itemEs.setOnAction(() -> {
            applyLanguageSetting("es");
        });


        itemDe.setToggleGroup(toggleGroup);
        itemEn.setToggleGroup(toggleGroup);
        itemEs.setToggleGroup(toggleGroup);

        menuLanguage.getItems().add(itemDe);
        menuLanguage.getItems().add(itemEn);
        menuLanguage.getItems().add(itemEs);

        // A language other than de, en or es leaves all three items unselected.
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

    private void applyLanguageSetting(String languageStr) {
        // The language is stored in app state and in the session data before the menu bar is
        // rebuilt and the page reloaded.
        AppStateRichClient.get().setUserLanguage(languageStr);

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setLanguage(languageStr);

        fxMenuBar.initMenubar();

        // The language value model receives the Ln read from the context bean after the session
        // language was changed.
        AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.LANGUAGE, RichClientInstance.getContextBean().getLn());

        clientInstance.reloadPage();
    }

    /**
     * Looks the value up for the current project and user. A failed lookup is logged and treated
     * like a missing value, so the default is returned; the result is null only when defaultValue
     * is null.
     */
    private String getUserValueOrUserProjectValue(String name, String defaultValue) {
        String value = null;

        try {
            value = UserDataAccess.getInstance().getUserValueOrProjectUserValue(null,
                ProjectsManager.getCurrentName(), ContextState.getContextBeanRichClient().getUsername(), name);
        } catch (Exception e) {
            Log.error("Error reading user value", e);
        }

        if (value == null) {
            value = defaultValue;
        }

        return value;
    }

    private void applyDesignSelected(String newDesign) {
        UserOperations.setUserValueWithUserProjectValue(
            ContextState.getContextBeanRichClient().getUsername(), "user_design", newDesign);

        // The transient design is cleared, so a responsive choice made earlier in the session does
        // not stay in the session data once a stored design is chosen.
        ContextState.getContextBeanRichClient().getSessionBean().getSessionData().setDesignTransient(null);

        RichClientInstance clientInstance = menuCommon.getClientInstance();
        clientInstance.reloadPage();
    }

    /**
     * Delegates to the main window's stage, which the create-shortcut dialog is opened with.
     */
    public Stage getStage() {
        return parent.getStage();
    }

}

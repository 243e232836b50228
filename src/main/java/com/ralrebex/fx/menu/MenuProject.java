/*
 * Builds the Project menu: one item re-runs the first-page command, three radio items open
 * project-wide configuration pages, and six radio items open editors for the current type. Every
 * item sends a Command to the client instance; the per-type items go through runTableCommand,
 * which attaches the current type and falls back to the project's first type name. Each time the
 * menu opens, a listener disables every item when there are page changes or no current project
 * with user configuration. It also marks the radio item that matches the page currently shown.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.htmlclient.parts.config.EditTypePart;
import com.ralrebex.htmlclient.parts.config.EditTypePart.EditTypeButton;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.MenuItemDef;
import com.rwu.menu.menudef.RadioMenuItemDef;

import java.util.List;

/**
 * project menu
 */
public class MenuProject extends MenuBase {

    private Start parent;

    /**
     * Kept as fields so the showing listener can update their selected and disabled state after
     * init.
     */
    private RadioMenuItemDef projectBasics;
    private RadioMenuItemDef projectContents;
    private RadioMenuItemDef projectUsers;

    private RadioMenuItemDef tableLayout;
    private RadioMenuItemDef tableForm;
    private RadioMenuItemDef tableItems;
    private RadioMenuItemDef tableConditionedColors;
    private RadioMenuItemDef tableUserActions;
    private RadioMenuItemDef tableMisc;

    public MenuProject(L.Ln ln, MenuCommon menuCommon, Start parent) {
        super(ln, menuCommon);
        this.parent = parent;
        init();
    }

    private void init() {
        menu = new MenuDef(L.get(ln, "MenuProject"));

        RichClientInstance clientInstance = menuCommon.getClientInstance();

        MenuItemDef itemOpenProject = new MenuItemDef(L.get(ln, "ApplicationOpenContent"));
        itemOpenProject.setGraphic(getGraphic("img/icon-open-project.png"));
        itemOpenProject.setOnAction(() -> {
            // Delegates to Start, which knows the application's starting page.
            parent.executeFirstPageCommand();
        });

        projectBasics = new RadioMenuItemDef(L.getDots(ln, "BasicSettings"));
        projectBasics.setOnAction(() -> {
            Command command = new Command(CommandPath.PROJECT_CONFIGURATION);
            clientInstance.executeCommand(command);
        });

        projectContents = new RadioMenuItemDef(L.getDots(ln, "ManageProject"));
        projectContents.setOnAction(() -> {
            Command command = new Command(CommandPath.MANAGE_PROJECT);
            clientInstance.executeCommand(command);
        });

        projectUsers = new RadioMenuItemDef(L.getDots(ln, "Users"));
        projectUsers.setOnAction(() -> {
            // Unlike the other two project items, Users goes through runTableCommand, so its
            // command also carries a type.
            runTableCommand(CommandPath.CONFIGURE_USER_OPTIONS);
        });

        tableLayout = new RadioMenuItemDef(L.getDots(ln, "EditListLayout"));
        tableLayout.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_LIST_LAYOUT);
        });

        tableForm = new RadioMenuItemDef(L.getDots(ln, "FormConfigButton"));
        tableForm.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_DETAILS);
        });

        tableItems = new RadioMenuItemDef(L.getDots(ln, "ModifyBlocks"));
        tableItems.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_BLOCKS_STRUCTURE);
        });

        tableConditionedColors = new RadioMenuItemDef(L.getDots(ln, "EditConditionedColors"));
        tableConditionedColors.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_CONDITIONED_COLORS);
        });

        tableUserActions = new RadioMenuItemDef(L.getDots(ln, "EditUserActions"));
        tableUserActions.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_USER_ACTIONS);
        });

        tableMisc = new RadioMenuItemDef(L.getDots(ln, "Misc"));
        tableMisc.setOnAction(() -> {
            runTableCommand(CommandPath.EDIT_MISC);
        });

        // modify items
        menu.getItems().add(itemOpenProject);
        menu.addSeparator();
        menu.getItems().add(projectBasics);
        menu.getItems().add(projectContents);
        menu.getItems().add(projectUsers);
        menu.addSeparator();
        menu.getItems().add(tableLayout);
        menu.getItems().add(tableForm);
        menu.getItems().add(tableItems);
        menu.getItems().add(tableConditionedColors);
        menu.getItems().add(tableUserActions);
        menu.getItems().add(tableMisc);

        // disable/enable on page changes
        addShowingListener(menu, new Runnable() {

            @Override
            public void run() {
                // Requires both a current instance and user configuration; the short-circuit keeps
                // getCurrentInstance from being called when there is none.
                boolean hasProject = ProjectsManager.hasCurrentInstance()
                                && ProjectsManager.getCurrentInstance().hasUserConfiguration();
                boolean hasPageChanges = menuCommon.hasPageChanges();
                // For example, no pending changes but no project gives true, so all ten items are
                // disabled.
                boolean cannotChangePage = hasPageChanges || !hasProject;

                // get details
                Command command = RichClientInstance.getContextBean().getCommand();
                // Derives from the current command which type editor, if any, is showing.
                EditTypeButton selection = EditTypePart.getSelection(RichClientInstance.getContextBean(), command);

                // enable disable
                itemOpenProject.setDisable(cannotChangePage);
                projectBasics.setDisable(cannotChangePage);
                projectContents.setDisable(cannotChangePage);
                projectUsers.setDisable(cannotChangePage);
                tableLayout.setDisable(cannotChangePage);
                tableForm.setDisable(cannotChangePage);
                tableItems.setDisable(cannotChangePage);
                tableConditionedColors.setDisable(cannotChangePage);
                tableUserActions.setDisable(cannotChangePage);
                tableMisc.setDisable(cannotChangePage);

                // mark selection
                projectBasics.setSelected(CmdInfo.isProjectBasics(command));
                projectContents.setSelected(CmdInfo.isProjectContents(command));
                projectUsers.setSelected(CmdInfo.isProjectUsers(command));
                tableLayout.setSelected(selection == EditTypeButton.LIST);
                tableForm.setSelected(selection == EditTypeButton.FORM);
                tableItems.setSelected(selection == EditTypeButton.ITEMS);
                tableConditionedColors.setSelected(selection == EditTypeButton.CONDITIONED_COLORS);
                tableUserActions.setSelected(selection == EditTypeButton.USER_ACTIONS);
                tableMisc.setSelected(selection == EditTypeButton.MISC);
            }
        });
    }

    /**
     * Shared by the per-type items; the type is resolved when the item is clicked, not when the
     * menu is built.
     */
    private void runTableCommand(CommandPath path) {
        RichClientInstance clientInstance = menuCommon.getClientInstance();

        // setType returns the command, allowing the chain; a null type from getCurrentType is
        // passed through unchanged.
        Command command = new Command(path).setType(getCurrentType());
        clientInstance.executeCommand(command);
    }

    /**
     * Prefers the context's current type. For example, with none set and project type names
     * [orders, customers], it returns "orders"; with no current project it returns null.
     */
    private String getCurrentType() {
        String found = RichClientInstance.getContextBean().getCurrentType();

        if (found == null) {
            ProjectInst instance = ProjectsManager.getCurrentInstance();
            if (instance != null) {
                List<String> typenames = instance.getTypenames();
                String first = ListUtils.getFirst(typenames);
                found = first;
            }
        }

        return found;
    }

}

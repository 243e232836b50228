/*
 * Handles commands that add views: duplicating a view, adding records to an existing or new
 * container view, and creating an empty view. handle() picks a private handler by command path.
 * Each handler changes the view configuration, mostly reloads project content, and returns the
 * command to run next. That command is kept in followingCommand and is read afterwards through
 * getFollowingCommand(). A command that matches no path gets the no-operation result and leaves
 * the stored command as it was.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.config.ViewConfigCopy;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.command.CommandUtil;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.ViewOperations;
import com.ralrebex.htmlclient.operations.operators.ViewOperations.ContainerCandidate;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;

import java.util.List;

/**
 * Handle add commands related to views
 *
 */
public class OperationHandlerViewsAdd extends AbstractOperationHandler {
    /**
     * Supplies the data context, session values, current type, current view and language that the
     * handlers use.
     */
    private ContextHandler contextBean;

    /**
     * Overwritten by each handled command, so getFollowingCommand() must be read before the next
     * handle() call.
     */
    private Command followingCommand;

    public OperationHandlerViewsAdd(ContextHandler contextBean, IJsBridge browser) {
        this.contextBean = contextBean;
    }

    @Override
    public ExecutionResult handle(Command command) throws Exception {
        if (command.equalsPath(CommandPath.DUPLICATE_VIEW)) {
            followingCommand = handleDuplicateView(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.MODIFY_RECORD)) {
            // A MODIFY_RECORD command is handled only when its modification is "add-container".
            // Any other modification falls through to the no-operation result.
            String modification = command.getValue("modification");
            if ("add-container".equals(modification)) {
                followingCommand = handleModifyAddContainer(command);
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.ADD_CONTAINER)) {
            followingCommand = handleAddContainer(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.ADD_VIEW)) {
            followingCommand = handleAddView(command);
            return ExecutionResult.getSuccess();
        }

        return ExecutionResult.getNoOperation();
    }

    private Command handleDuplicateView(Command command) throws Exception {
        String viewName = command.getValue("view");

        ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

        IDataContext dataContext = this.contextBean.createContext();

        // The new name is derived from the source view's name and is not used by any existing
        // view, so addView below gets a distinct name.
        String newViewName = ViewConfigInfo.getNewUnusedViewName(null, viewName);

        // The object returned by createCopy is renamed and registered, then the records stored
        // under the old view name are duplicated for the new view.
        ViewConfig viewConfigNew = ViewConfigPersistence.createCopy(viewConfig);
        viewConfigNew.setName(newViewName);

        ConfigUpdateAccess.getInstance().addView(viewConfigNew);

        ViewConfigCopy.duplicateViewConfigs(dataContext, viewName, viewConfigNew);

        // force a reload of the project
        ProjectsManager.reloadContent();

        // The JavaScript of the edit-view menu item for the new view is kept in the session under
        // next_page_js, while the returned command shows the new view.
        CmdItem editViewItem = MenuExtViewMgmt.editView(this.contextBean, newViewName);
        this.contextBean.setSessionValue("next_page_js", editViewItem.getJavascript());

        return new Command(CommandPath.SHOW_VIEW).setView(newViewName);
    }

    private Command handleModifyAddContainer(Command command) throws Exception {
        // add the given records to a container view

        String typeName = CommandUtil.getTypeFromCommand(command);
        // Falls back to the current type when the command names no type.
        if (typeName == null) {
            typeName = this.contextBean.getCurrentType();
        }

        List<Long> ids = CommandUtil.getIdsFromCommand(command);

        // find a container/selection name that contains the type name
        DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
        // The label used for matching is the type's display title, or the current view's item
        // label when there is no title. It stays null if neither exists.
        String typeLabel = displayConfig.getTitle();
        if (typeLabel == null && contextBean.hasCurrentView()) {
            typeLabel = contextBean.getCurrentView().getItemLabel();
        }

        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
        // Asks for container candidates matching the type, capped at 30, and takes only the first
        // one.
        List<ContainerCandidate> result = ViewOperations.findContainerNames(typeName, typeLabel, viewConfigs, 30);

        if (!result.isEmpty()) {
            ContainerCandidate containerInfo = result.get(0);
            ViewOperations.addToContainerView(contextBean, null, ids, typeName, containerInfo.getName(),
                containerInfo.getLabel());

            // force a reload of the project
            ProjectsManager.reloadContent();

            return new Command(CommandPath.SHOW_VIEW).setView(containerInfo.getName());
        } else {
            // With no candidate, no records are added and the current view is shown again.
            return new Command(CommandPath.SHOW_VIEW).setView(this.contextBean.getCurrentViewName());
        }
    }

    private Command handleAddContainer(Command command) throws Exception {
        Ln ln = this.contextBean.getLn();

        List<Long> ids = CommandUtil.getIdsFromCommand(command);

        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

        // Returns an unused name and label pair built from the base "selection" and the localized
        // "ViewSelection" text. The name is used as the view key and the label for display.
        Pair<String, String> containerInfo = ViewOperations.getUnusedView("selection", L.get(ln, "ViewSelection"),
            viewConfigs);
        // The records are added under the current type, not a type taken from the command.
        ViewOperations.addToContainerView(contextBean, null, ids, this.contextBean.getCurrentType(),
            containerInfo.getFirst(), containerInfo.getSecond());

        // force a reload of the project
        ProjectsManager.reloadContent();

        return new Command(CommandPath.SHOW_VIEW).setView(containerInfo.getFirst());
    }

    private Command handleAddView(Command command) throws Exception {
        Ln ln = this.contextBean.getLn();

        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

        Pair<String, String> containerInfo = ViewOperations.getUnusedView("view", L.get(ln, "View"), viewConfigs);

        // The new view is bound to the command's type. Unlike the other handlers, this one does
        // not reload project content and returns to project management.
        ViewConfig viewConfig = new ViewConfig(containerInfo.getFirst());
        viewConfig.setLabel(containerInfo.getSecond());
        viewConfig.setTypeName(command.getType());
        ConfigUpdateAccess.getInstance().addView(viewConfig);

        return new Command(CommandPath.MANAGE_PROJECT);
    }

    @Override
    public Command getFollowingCommand() {
        return this.followingCommand;
    }

}

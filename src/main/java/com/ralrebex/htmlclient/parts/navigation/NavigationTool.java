package com.ralrebex.htmlclient.parts.navigation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.frontend.application.ContextHandler;

/**
 * Tool for navigation
 */
public class NavigationTool {

    /**
     * @param contextBean to get names
     * @param itemType
     * @return command to show the table view belonging to the given content type
     */
    public static Command getViewCommand(
        ContextHandler contextBean,
        ItemType itemType) {

        // The item type becomes the view item type, and the view mode is left unset.
        String itemTypeString = ItemType.getPersistenceString(itemType);
        return getViewCommand(contextBean, null, itemTypeString);
    }

    /**
     * @param contextBean to get names
     * @param viewMode
     * @param viewItemType
     * @return command to show the table view belonging to the given content type
     */
    public static Command getViewCommand(
        ContextHandler contextBean,
        String viewMode,
        String viewItemType) {

        // A current view name takes precedence. The current type is used only when no view is
        // active. A null mode or item type leaves that data entry unset.
        String viewName = contextBean.getCurrentViewName();
        Command command = new Command(CommandPath.SHOW_VIEW);
        if (viewName != null) {
            command.setView(viewName);
        } else {
            command.setType(contextBean.getCurrentType());
        }
        if (viewMode != null) {
            command.setData().view_mode(viewMode);
        }
        if (viewItemType != null) {
            command.setData().view_item_type(viewItemType);
        }

        return command;
    }

    public static boolean isTableView(
        Command command) {

        // Only SHOW_TABLE_VIEW matches, so commands built by getViewCommand (SHOW_VIEW) never
        // count as table views here.
        return command.equalsPath(CommandPath.SHOW_TABLE_VIEW);
    }

}

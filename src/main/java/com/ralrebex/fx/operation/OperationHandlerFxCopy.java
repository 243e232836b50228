/*
 * Handles the three copy commands (column values, row values and a details value). Each one builds
 * text from the command and the current context, puts it on the system clipboard and stores a
 * follow-up command that returns to a view or record. handle returns no-operation for other paths,
 * and also for column or row copies whose "rows" value is missing. In those cases followingCommand
 * keeps its earlier value. getFollowingCommand hands out that stored value without clearing it.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.request.StringRequestCommon;

/**
 * Handle operations of selection
 *
 */
public class OperationHandlerFxCopy extends AbstractOperationHandler {

    private ContextHandler contextHandler;

    private IJsBridge browser;

    private Command followingCommand;

    /**
     * Constructor
     *
     * @param contextHandler
     * @param browser
     */
    public OperationHandlerFxCopy(ContextHandler contextHandler, IJsBridge browser) {
        this.contextHandler = contextHandler;
        this.browser = browser;
    }

    @Override
    public ExecutionResult handle(Command command) throws Exception {

        // A column or row copy without a "rows" value falls through to no-operation without
        // copying.
        if (command.equalsPath(CommandPath.COPY_COLUMN_VALUES)) {
            String selectedString = command.getStringValue("rows");
            if (selectedString != null) {
                applyCopy(command);

                // after copy, continue to most recent view
                followingCommand = contextHandler.getMostRecentViewCommand();

                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.COPY_ROW_VALUES)) {

            String selectedString = command.getStringValue("rows");
            if (selectedString != null) {
                applyCopy(command);


                // The row copy returns to the named view when the command carries one, and
                // otherwise to the record given by the command's type and id string.
                String viewName = command.getViewName();

                // after copy, continue to the view or the record
                if (viewName != null) {
                    followingCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
                } else {
                    followingCommand = new Command(CommandPath.SHOW_RECORD).setId(command.getType(), command
                            .getIdFromString());
                }
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.COPY_DETAILS_VALUE)) {
            // The details copy needs no "rows" value, and its follow-up record comes from the
            // context's current type and id rather than from the command.
            applyCopy(command);

            // after copy, continue to most recent record
            followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(),
                    contextHandler.getCurrentId());
            return ExecutionResult.getSuccess();
        }

        return ExecutionResult.getNoOperation();
    }

    /**
     * Set string to copy into clipboard
     *
     * @param command
     */
    private void applyCopy(Command command) {
        // The text is built from the whole command together with a freshly created context, the
        // language and the session bean.
        String copy = StringRequestCommon.getString(contextHandler, contextHandler.createContext(),
                contextHandler.getLn(), command, contextHandler.getSessionBean());

        ClipboardAccess.get().setText(copy);
    }

    /**
     * @return the followingCommand
     */
    @Override
    public Command getFollowingCommand() {
        return followingCommand;
    }
}

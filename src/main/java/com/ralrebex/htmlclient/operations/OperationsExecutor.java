/*
 * Dispatches a Command to the first of an ordered set of operation handlers that reports it
 * handled. The constructor registers the handlers, almost all sharing the given context and
 * JavaScript bridge. executeOperation asks each handler in turn, offering the command's context
 * command before the command itself. It wraps the winning ExecutionResult, together with that
 * handler's following command, in an OperationResult. If no handler claims the command, or any
 * handler throws, the result is unhandled with null references, and a thrown exception is also
 * logged and turned into an error notification.
 */
package com.ralrebex.htmlclient.operations;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.constant.NotificationConstants;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.adjust.OperationHandlerCustomize;
import com.ralrebex.htmlclient.operations.adjust.OperationHandlerFilter;
import com.ralrebex.htmlclient.operations.adjust.OperationHandlerGroup;
import com.ralrebex.htmlclient.operations.adjust.OperationHandlerSort;
import com.ralrebex.htmlclient.operations.base.IOperationHandler;
import com.ralrebex.htmlclient.operations.config.OperationHandlerAppConfig;
import com.ralrebex.htmlclient.operations.config.OperationHandlerConfig;
import com.ralrebex.htmlclient.operations.config.OperationHandlerConfigContent;
import com.ralrebex.htmlclient.operations.config.OperationHandlerConfigProject;
import com.ralrebex.htmlclient.operations.config.OperationHandlerViews;
import com.ralrebex.htmlclient.operations.config.OperationHandlerViewsAdd;
import com.ralrebex.htmlclient.operations.config.OperationHandlerViewsEdit;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerControls;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerEditBlocks;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerEditDetails;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerEditListConfig;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerEditMiscConfig;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerModify;
import com.ralrebex.htmlclient.operations.export.OperationHandlerExport;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerAttachment;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerComment;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerCommon;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerDelete;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerDialog;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerDocument;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerEditInTable;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerEmail;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerFrame;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerImport;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerInteraction;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerPaste;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerPrePage;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerProject;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerRelation;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSave;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSaveConfig;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSystem;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerUser;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerOrganize;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerSettings;

import java.util.ArrayList;
import java.util.List;

public class OperationsExecutor {

    /**
     * executeOperation walks this list in insertion order and stops at the first handled result,
     * so a handler's position in the list is its priority.
     */
    private List<IOperationHandler> operationHandlers = new ArrayList<IOperationHandler>();


    /**
     * Constructor
     *
     * @param contextBean
     * @param javascriptBridge
     */
    public OperationsExecutor(ContextHandler contextBean, IJsBridge javascriptBridge) {

        // Registration order decides which handler wins when several could handle the same
        // command, so moving a line changes behaviour. All handlers receive the same contextBean
        // instance.
        operationHandlers.add(new OperationHandlerSystem(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerSave(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerSaveConfig(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEditInTable(contextBean));
        operationHandlers.add(new OperationHandlerPaste(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerDelete(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerProject(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerCommon(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEmail(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerFrame(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerImport(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerViews(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerViewsAdd(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerViewsEdit(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerAppConfig(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerConfig(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerConfigProject(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerConfigContent(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerRelation(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerPrePage(contextBean));
        operationHandlers.add(new OperationHandlerSettings(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerOrganize(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEditDetails(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEditBlocks(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEditListConfig(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerEditMiscConfig(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerModify(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerControls(contextBean, javascriptBridge));
        // The document and export handlers get null instead of the bridge, so this executor gives
        // them no JavaScript bridge.
        operationHandlers.add(new OperationHandlerDocument(contextBean, null));
        operationHandlers.add(new OperationHandlerExport(contextBean, null));

        // adjust operations
        operationHandlers.add(new OperationHandlerDialog(contextBean, javascriptBridge));
        // The filter, sort, group and customize handlers sit after most others, so they only see
        // commands that no earlier handler claimed.
        operationHandlers.add(new OperationHandlerFilter(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerSort(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerGroup(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerCustomize(contextBean, javascriptBridge));

        operationHandlers.add(new OperationHandlerAttachment(contextBean, javascriptBridge));
        operationHandlers.add(new OperationHandlerComment(contextBean));
        operationHandlers.add(new OperationHandlerInteraction(contextBean, javascriptBridge));

        // This is the last built-in handler; handlers added through addOperationHandler come after
        // it.
        operationHandlers.add(new OperationHandlerUser(contextBean, javascriptBridge));
    }

    /**
     * Invoke the operation
     *
     * @param command
     * @return OperationResult
     */
    public OperationResult executeOperation(Command command) {
        // A single try surrounds the whole loop. An exception from any handler ends the search, so
        // later handlers are not tried for this command, and control falls through to the
        // unhandled result.
        try {
            for (IOperationHandler handler : operationHandlers) {

                ExecutionResult result = null;

                // context command is tried first
                Command contextCommand = command.getContextCommand();
                // The check is made per handler. An earlier handler that handles only the plain
                // command therefore still wins over a later handler that would have handled the
                // context command.
                if (contextCommand != null) {
                    result = handler.handle(contextCommand);
                    // handle is expected to return a non-null ExecutionResult; a null would throw
                    // here and be reported through the catch below.
                    if (result.isHandled()) {
                        Log.debug("Operation handled", handler.getClass().getSimpleName(), command.toStringSingleLine());
                        // The following command is read from the same handler right after its
                        // handle call, before any other handler runs, and is returned with the
                        // result.
                        Command followingCommand = handler.getFollowingCommand();
                        return new OperationResult(true, followingCommand, result);
                    }
                }

                // Reached when there is no context command or when this handler did not handle it.
                result = handler.handle(command);
                if (result.isHandled()) {
                    Log.debug("Operation handled", handler.getClass().getSimpleName(), command.toStringSingleLine());
                    Command followingCommand = handler.getFollowingCommand();
                    return new OperationResult(true, followingCommand, result);
                }
            }

        } catch (Exception e) {
            Log.error("Failed to execute command", command, e);

            // A failure to add the notification is caught separately so that it cannot escape
            // executeOperation; in either case the caller receives the unhandled result.
            try {
                // add notification
                String m = L.get(L.Ln.en, "OperationError");
                AuxDataAccess.getInstance().addNotification("Command", null, NotificationConstants.ERROR_CODE_OPERATION,
                    m, false);
            } catch (Exception e1) {
                Log.error("Error adding notification for operation error", command, e1);
            }
        }

        // default
        return new OperationResult(false, null, null);
    }

    /**
     * Appends to the end of the chain, so an added handler is consulted only after all handlers
     * registered in the constructor have declined.
     */
    public void addOperationHandler(IOperationHandler handler) {
        operationHandlers.add(handler);
    }

}

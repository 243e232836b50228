/*
 * Read-only value returned by OperationsExecutor.executeOperation. It holds whether a handler
 * claimed the command, the command that handler reports as following, and the handler's execution
 * result. An unhandled or failed run is represented as false with both references null.
 */
package com.ralrebex.htmlclient.operations;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.execute.ExecutionResult;

/**
 * Operation result
 */
public class OperationResult {

    /**
     * When this is false, followingCommand and executionResult are null as OperationsExecutor
     * builds them, so callers check isHandled before using either.
     */
    private boolean handled;
    private Command followingCommand;
    private ExecutionResult executionResult;

    /**
     * @param handled
     * @param followingCommand
     * @param executionResult
     */
    public OperationResult(boolean handled, Command followingCommand, ExecutionResult executionResult) {
        super();
        this.handled = handled;
        this.followingCommand = followingCommand;
        this.executionResult = executionResult;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * @return the followingCommand
     */
    public Command getFollowingCommand() {
        return followingCommand;
    }

    public ExecutionResult getExecutionResult() {
        return executionResult;
    }

}

package com.ralrebex.application.instance;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.history.CommandHistory;
import com.ralrebex.application.execute.ExecutionResult;

/**
 * Definition of the instance to work with the client.
 */
public interface IClientInstance {

    /**
     * Execute a command in the client
     */
    ExecutionResult executeCommand(Command command, boolean withUndo, boolean doShowResult);

    /**
     * Execute a runnable in the system (might wrap the executed runnable up, e.g. with error check)
     */
    void executeRunnableInSystem(Runnable runnable);

    /**
     * Set window icon
     */
    void setWindowIcon(String iconName);

    /**
     * Set window title
     */
    void setWindowTitle(String title);

    /**
     * Perform a action
     */
    void actionPerformed();

    /**
     * @return the command history
     */
    CommandHistory getCommandHistory();

    /**
     * Reset/cancel all sessions
     */
    void resetSessions();

}

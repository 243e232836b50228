/*
 * Web client instance that runs commands outside any user session. executeCommand checks that
 * content of the command's type is available, builds a context around a new empty session, and
 * passes the command to BaseBean's static handler, logging any exception and turning it into an
 * unknown-error result. Runnables run synchronously on the calling thread, while the window,
 * history and action hooks do nothing. resetSessions invalidates every tracked HTTP session before
 * clearing the session registries.
 */
package com.ralrebex.web.command;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.history.CommandHistory;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.IClientInstance;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.system.LicenseState;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.misc.SessionListener;

import jakarta.servlet.http.HttpSession;

import java.util.Set;

public class WebClientInstance implements IClientInstance {

    @Override
    public ExecutionResult executeCommand(Command command, boolean addToHistory, boolean interactive) {

        String typeName = command.getType();

        ContentInst moduleInst = ProjectsManager.getContentOfType(typeName);
        // A type with no registered content returns a module-not-available result without
        // executing anything.
        if (moduleInst == null) {
            return ExecutionResult.createModuleNotAvailable();
        }

        // Each call gets its own context and fresh SessionData, so no session state carries over
        // between executions.
        ContextHandler context = new ContextHandler(new SessionHandler(new SessionData()));
        context.setCommand(command);

        try {
            // Only the interactive flag is forwarded; the two other flags are passed as false
            // whatever addToHistory holds.
            return BaseBean.handleCommandStatic(context, command, false, false, interactive);
        }
        catch (Exception e) {
            Log.error("Error executing command", e);
            return ExecutionResult.createErrorUnknown();
        }
    }

    @Override
    public void executeRunnableInSystem(Runnable runnable) {
        runnable.run();
    }

    @Override
    public CommandHistory getCommandHistory() {
        return null;
    }

    @Override
    public void setWindowIcon(String iconname) {
    }

    @Override
    public void setWindowTitle(String title) {
    }

    @Override
    public void actionPerformed() {
        // currently ignored here
    }

    @Override
    public void resetSessions() {
        // Loops over a copy of the tracked sessions; the listener's set and the license state are
        // cleared only after every session in that copy has been invalidated.
        Set<HttpSession> sessions = SessionListener.getSessionSetCopy();
        for (HttpSession httpSession : sessions) {
            httpSession.invalidate();
        }
        SessionListener.clearSessions();
        LicenseState.clearSessions();
    }

}

/*
 * Assembles the ContextHandler that servlets such as the export controller need: a session handler
 * over the given data, browser command reader and writer, the browser request writer, a web user
 * context handler, then the command.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.web.beans.misc.UserContextHandlerWeb;
import com.ralrebex.web.command.CommandReaderBrowser;
import com.ralrebex.web.command.CommandWriterBrowser;
import com.ralrebex.web.request.RequestWriterBrowser;

/**
 * Builds the context handler of a servlet request, like a page bean does, on the session data of
 * the request.
 */
public class ContextHandlerTool {

    public static ContextHandler createContextHandler(Command command, SessionData sessionData) {

        ContextHandler contextHandler = new ContextHandler(new SessionHandler(sessionData));
        contextHandler.setCommandHandler(new CommandHandler(new CommandReaderBrowser(), new CommandWriterBrowser()));
        contextHandler.setRequestWriter(new RequestWriterBrowser());
        // This handler needs the context handler itself, so it can only be built after the
        // constructor; the command is set last.
        contextHandler.setUserContextHandler(new UserContextHandlerWeb(contextHandler));
        contextHandler.setCommand(command);

        return contextHandler;
    }

}

/*
 * Builds the context handler for the web client: a session handler over new SessionData, a command
 * handler with the browser command reader and writer, a browser request writer, and a user context
 * handler that refers back to the new handler. StartupContextListener installs this class as the
 * context state provider.
 */
package com.ralrebex.web.misc;

import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.IContextStateProvider;
import com.ralrebex.web.beans.misc.UserContextHandlerWeb;
import com.ralrebex.web.command.CommandReaderBrowser;
import com.ralrebex.web.command.CommandWriterBrowser;
import com.ralrebex.web.request.RequestWriterBrowser;

/**
 * Context state for web client
 */
public class ContextStateWeb implements IContextStateProvider {

  /*
   * (non-Javadoc)
   *
   * @see com.ralrebex.frontend.context.IContextStateProvider#createContext()
   */
  @Override
  public ContextHandler createContext() {

    ContextHandler contextBean = new ContextHandler(new SessionHandler(new SessionData()));
    contextBean.setCommandHandler(new CommandHandler(new CommandReaderBrowser(), new CommandWriterBrowser()));
    contextBean.setRequestWriter(new RequestWriterBrowser());
    // Set last because UserContextHandlerWeb receives the handler itself, which by then already
    // has its session, command and request parts.
    contextBean.setUserContextHandler(new UserContextHandlerWeb(contextBean));

    return contextBean;
  }

}

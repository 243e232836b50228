/*
 * Builds a plain-variant ContextHandler around a fresh session. It wires in plain command reading
 * and writing, a plain request writer and a plain user-context handler.
 */
package com.ralrebex.frontend.context;

import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.command.CommandReaderPlain;
import com.ralrebex.frontend.command.CommandWriterPlain;

public class ContextStatePlain implements IContextStateProvider {

    @Override
    public ContextHandler createContext() {
        ContextHandler contextBean = new ContextHandler(new SessionHandler(new SessionData()));

        contextBean.setCommandHandler(new CommandHandler(new CommandReaderPlain(), new CommandWriterPlain()));
        contextBean.setRequestWriter(new RequestWriterPlain());
        // The user-context handler is given the partly built contextBean, so it can only be
        // created once that bean exists.
        contextBean.setUserContextHandler(new UserContextHandlerPlain(contextBean));

        return contextBean;
    }

}

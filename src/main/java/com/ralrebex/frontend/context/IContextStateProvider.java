/*
 * Contract for factories that produce a fully wired ContextHandler.
 */
package com.ralrebex.frontend.context;

import com.ralrebex.frontend.application.ContextHandler;

public interface IContextStateProvider {

    public ContextHandler createContext();

}

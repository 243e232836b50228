/*
 * Holds one process-wide ContextHandler for the rich client, created when the class loads and
 * logged in as a system identity named after the operating-system user. The provider field must
 * come first: static fields initialise in textual order, and the shared handler is built from it.
 * Replacing the provider later affects only later getNewContext calls, not the shared handler.
 */
package com.ralrebex.htmlclient.state;

import com.ralrebex.application.system.UserIdentity.IdentityType;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.ContextStatePlain;
import com.ralrebex.frontend.context.IContextStateProvider;

/**
 * Provides access to application context of rich client
 */
public class ContextState {

  /** providing plain context state */
  public static IContextStateProvider contextStateProvider = new ContextStatePlain();

  // ---------------------------------------------------------------------------

  private static ContextHandler contextBeanRichClient = getNewContext();

  // ---------------------------------------------------------------------------

  public static Ln getLn () {
    Ln ln = contextBeanRichClient.getLn();
    // A null Ln is only logged and is still returned, so callers must cope with null.
    if (ln == null) {
      Log.warning("Ln is null", contextBeanRichClient);
    }

    return ln;
  }

  public static ContextHandler getNewContext () {

    ContextHandler context = contextStateProvider.createContext();

    // auto login using user name
    String userName = System.getProperty("user.name");
    // Every new context is logged in as a SYSTEM identity under the local account name, with no
    // credential check here.
    context.getSessionBean().setUserIdentity(IdentityType.SYSTEM, userName);

    return context;
  }

  public static ContextHandler getContextBeanRichClient () {
    return contextBeanRichClient;
  }
}

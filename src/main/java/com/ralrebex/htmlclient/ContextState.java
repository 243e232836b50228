/*
 * Holds one shared context, created when the class loads, for code that has no request context of
 * its own. getNewContext builds each context through the static provider and marks its session as
 * the operating-system user with the system identity type. getLn reads the language setting from
 * the shared context.
 */
package com.ralrebex.htmlclient;

import com.ralrebex.application.system.UserIdentity;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.ContextStatePlain;
import com.ralrebex.frontend.context.IContextStateProvider;

public class ContextState {

	public static IContextStateProvider contextStateProvider = new ContextStatePlain();

	/**
	 * The provider field above must stay declared first: static fields initialise in textual
	 * order, so this call would otherwise find the provider still null.
	 */
	private static ContextHandler contextBeanRichClient = getNewContext();

	public static L.Ln getLn() {
		L.Ln ln = contextBeanRichClient.getLn();
		// A missing value is logged with the context but still returned as null, so callers must
		// handle null themselves.
		if (ln == null) {
			Log.warning("Ln is null", contextBeanRichClient);
		}

		return ln;
	}

	public static ContextHandler getNewContext() {
		ContextHandler context = contextStateProvider.createContext();

		// The JVM's user.name property becomes the session's identity name.
		String userName = System.getProperty("user.name");

		// set system user
		context.getSessionBean().setUserIdentity(UserIdentity.IdentityType.SYSTEM, userName);

		return context;
	}

	public static ContextHandler getContextBeanRichClient() {
		return contextBeanRichClient;
	}
}

/*
 * Web variant of the common user context handler: construction passes the context handler to the
 * base class, and the right check for a command answers true for every command.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.system.intf.IUserContextHandler;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.application.UserContextHandlerCommon;

/**
 * Web implementation of UserContextHandler.
 *
 */
public class UserContextHandlerWeb extends UserContextHandlerCommon implements IUserContextHandler {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 */
	public UserContextHandlerWeb(ContextHandler contextHandler) {
		super(contextHandler);
	}

	@Override
	public boolean checkRightForCommand(Command command) throws Exception {
		return true;
	}

}

/*
 * Answers permission checks by delegating to UserRights. The command check takes the login and
 * current type from the shared ContextHandler, while the write check uses the login and type name
 * passed in.
 */
package com.ralrebex.frontend.application;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.system.intf.IUserContextHandler;

/**
 * User context handler common
 */
public abstract class UserContextHandlerCommon implements IUserContextHandler {

	protected ContextHandler contextHandler;

	public UserContextHandlerCommon(ContextHandler contextHandler) {
		this.contextHandler = contextHandler;
	}

	@Override
	public boolean hasRightForCommand(Command command) {
		// The command is checked against the type currently open in the context, not a type chosen
		// by the caller.
		return UserRights.hasRightForCommand(contextHandler.getUserLogin(), contextHandler.getCurrentType(), command);
	}

	@Override
	public boolean hasRightWriteForType(String loginName, String typeName) {
		return UserRights.hasRightWriteForType(loginName, typeName);
	}

}

/*
 * Base for operation handlers that adds right checks: each looks up the current user's login from
 * the context and asks UserRights whether write or delete on a type is missing.
 */
package com.ralrebex.htmlclient.operations.base;

import com.ralrebex.application.rights.UserRights;
import com.ralrebex.frontend.application.ContextHandler;

public abstract class AbstractOperationHandler implements IOperationHandler {

	protected boolean missingRightWrite(ContextHandler contextHandler, String typeName) {
		return UserRights.missingRightWrite(contextHandler.getUserLogin(), typeName);
	}

	protected boolean missingRightDelete(ContextHandler contextHandler, String typeName) {
		return UserRights.missingRightDelete(contextHandler.getUserLogin(), typeName);
	}
}

package com.ralrebex.htmlclient.operations.base;

import com.ralrebex.application.rights.UserRights;
import com.ralrebex.frontend.application.ContextHandler;

public abstract class AbstractOperationHandler implements IOperationHandler {

	protected boolean missingRightWrite(ContextHandler contextHandler, String typeName) {
		boolean rightMissing = UserRights.missingRightWrite(contextHandler.getUserLogin(), typeName);
		return rightMissing;
	}

	protected boolean missingRightDelete(ContextHandler contextHandler, String typeName) {
		boolean rightMissing = UserRights.missingRightDelete(contextHandler.getUserLogin(), typeName);
		return rightMissing;
	}
}

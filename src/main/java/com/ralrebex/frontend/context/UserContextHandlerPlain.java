/*
 * Plain-variant user-context handler that reuses UserContextHandlerCommon and passes it the owning
 * ContextHandler. ContextStatePlain creates it while assembling that same context.
 */
package com.ralrebex.frontend.context;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.system.intf.IUserContextHandler;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.application.UserContextHandlerCommon;

public class UserContextHandlerPlain extends UserContextHandlerCommon implements IUserContextHandler {

    public UserContextHandlerPlain(ContextHandler contextHandler) {
        super(contextHandler);
    }

    @Override
    public boolean checkRightForCommand(Command command) throws Exception {
        throw new IllegalStateException("not implemented");
    }

}

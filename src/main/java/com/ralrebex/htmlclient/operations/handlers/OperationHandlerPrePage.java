/*
 * Runs before a page is built to reset per-page session state: an add-record command clears the
 * current record id, and showing the start page or a view clears the user's transfer record. It
 * always reports no-operation and supplies no following command.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

public class OperationHandlerPrePage extends AbstractOperationHandler {

	private ContextHandler contextBean;

	public OperationHandlerPrePage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public ExecutionResult handle(Command command) {

		if (command.isAddRecord()) {
			contextBean.getSessionBean().setCurrentId(null);
			// Returns early, so an add-record command never also clears the transfer record.
			return ExecutionResult.getNoOperation();
		}

		if (CmdInfo.isShowStart(command) || CmdInfo.isShowingView(command)) {
			contextBean.getUserState().getTransferRecord().clear();
		}

		return ExecutionResult.getNoOperation();
	}

	@Override
	public Command getFollowingCommand() {
		return null;
	}
}

/*
 * Handles the add-link command by turning its form values into a "_link" record that joins one
 * typed record id to another. The record is inserted without history through a context from the
 * context handler, and a follow-up add-link command marked done is then exposed.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

public class OperationHandlerRelation extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerRelation(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.ADD_LINK)) {
			String typeName = command.getType();
			String id = command.getValue("id");
			String linkToTypeName = command.getValue("link_to_type");
			String linkToId = command.getValue("link_to_id");
			String comment = command.getValue("comment");

			// A missing or empty link_to_id means no target was chosen, so the command falls
			// through to no-operation rather than an error.
			if (linkToId != null && !linkToId.isEmpty()) {
				Long fromId = LongUtil.parseLong(id);
				Long toId = LongUtil.parseLong(linkToId);
				// If either parse yields null, the failure is logged with both type names and
				// nothing is inserted.
				if (fromId == null || toId == null) {
					Log.critical("Cannot create link", typeName, linkToTypeName);
					return ExecutionResult.getNoOperation();
				}
				com.ralrebex.common.data.Record linkRecord = new com.ralrebex.common.data.Record("_link");
				linkRecord.setStringValue("link_from", typeName);
				linkRecord.setLongValue("link_from_id", fromId);
				linkRecord.setStringValue("link_to", linkToTypeName);
				linkRecord.setLongValue("link_to_id", toId);
				linkRecord.setStringValue("comment", comment);

					try {
						// Any exception is logged with the record and reported as no-operation,
						// leaving followingCommand unchanged.
						DataHandle.insertIgnoreHistory(this.contextBean.createContext(), linkRecord);
					} catch (Exception e) {
						Log.error("Error creating link", linkRecord, e);
						return ExecutionResult.getNoOperation();
					}

	 			// return back command, so "done" value is held, and can be used for redirection
				this.followingCommand = new Command(CommandPath.ADD_LINK).setData("done", "yes");

				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}

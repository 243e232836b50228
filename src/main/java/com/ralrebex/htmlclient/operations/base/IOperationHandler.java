/*
 * Contract for command handlers: handle runs a command, then getFollowingCommand supplies the next
 * command.
 */
package com.ralrebex.htmlclient.operations.base;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.execute.ExecutionResult;

public interface IOperationHandler {

	public ExecutionResult handle(Command command) throws Exception;
	
	
	public Command getFollowingCommand();
	
}

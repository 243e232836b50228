/*
 * Contract for checking a command: validate reports whether it passes.
 */
package com.ralrebex.htmlclient.operations.base;

import com.ralrebex.application.command.Command;

public interface IOperationValidator {

	public boolean validate(Command command) throws Exception;

	
}

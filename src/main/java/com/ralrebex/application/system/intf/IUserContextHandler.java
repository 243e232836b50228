package com.ralrebex.application.system.intf;

import com.ralrebex.application.command.Command;

/**
 * User context-related delegate.
 */
public interface IUserContextHandler {

	/**
	 * Checks if user has a right for the given command.
	 *
	 * @param command
	 * @return true if so, false otherwise
	 */
	boolean hasRightForCommand(Command command);

	boolean hasRightWriteForType(String recordType, String projectPath);

	/**
	 * Unlike hasRightForCommand, this variant may throw when the check itself fails.
	 */
	boolean checkRightForCommand(Command command) throws Exception;

}

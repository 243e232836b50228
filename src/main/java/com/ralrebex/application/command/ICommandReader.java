package com.ralrebex.application.command;

/**
 * Read commands.
 */
public interface ICommandReader {

	/**
	 * @param commandText
	 * @return the resulting command
	 */
	public Command readCommand(String commandText);

}

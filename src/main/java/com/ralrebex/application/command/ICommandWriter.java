package com.ralrebex.application.command;

/**
 * Writing commands.
 */
public interface ICommandWriter {

	/**
	 * @return text representation of the command.
	 * @param command
	 */
	public String writeCommand(Command command);

	/**
	 * Execute any javascript included in the command.
	 * @param command
	 */
	public void applyJavascript(Command command);

	/**
	 * @return true if windows are opened with javascript, else false
	 */
	public boolean openWindowsWithJavascript();

}

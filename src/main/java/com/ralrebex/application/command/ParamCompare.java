package com.ralrebex.application.command;

/**
 * Compare command predefined parameters.
 */
public class ParamCompare {

	private Command command;

	/**
	 * Constructor.
	 *
	 * @param command to compare.
	 */
	public ParamCompare(Command command) {
		this.command = command;
	}

	/**
	 * @return if command has value YES for the parameter RELOAD
	 */
	@Deprecated
	public boolean reload_yes() {
		// True only for the exact value "yes", the value that ParamHandler.reload_yes sets.
		return command.hasValue(ParamConstants.RELOAD_PARAM, ParamConstants.YES);
	}

}

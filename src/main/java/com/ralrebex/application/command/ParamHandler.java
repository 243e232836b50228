package com.ralrebex.application.command;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Easy to use parameter handler for Commands.
 */
public class ParamHandler {

	/**
	 * Every setter returns the wrapped command, not this handler, so one handler call ends a
	 * chain.
	 */
	private Command command;

	/**
	 * Constructor.
	 *
	 * @param command
	 */
	public ParamHandler(Command command) {
		this.command = command;
	}

	/**
	 * @return command with save parameter YES set. Short-cut to make it easier
	 *         to configure parameters.
	 */
	public Command save_yes() {
		// Same strings as ParamConstants.SAVE and ParamConstants.YES.
		addData("save", "yes");

		return command;
	}

	/**
	 * @return command with reload parameter YES set.
	 */
	public Command reload_yes() {
		addData(ParamConstants.RELOAD_PARAM, ParamConstants.YES);

		return command;
	}

	/**
	 * @param values
	 * @return command with a list of values that should be copied from the
	 *         source form into the command.
	 *
	 *         Here all values should be included, whose edit state is to be
	 *         persisted. This includes value that are changed by the user and
	 *         also values that are preset to a default value.
	 */
	public Command values_returned(String[] values) {

		// All names go into one parameter value, which is URL-encoded when written.
		addData(ParamConstants.VALUES_RETURNED, StringUtils.joinComma(values));

		return command;
	}

	/**
	 * @param values
	 * @return command with a list of arrays that should be copied from the
	 *         source form into the command.
	 *
	 *         Here all values should be included, whose edit state is to be
	 *         persisted. This includes value that are changed by the user and
	 *         also values that are preset to a default value.
	 */
	public Command arrays_returned(String[] values) {

		addData(ParamConstants.ARRAYS_RETURNED, StringUtils.joinComma(values));

		return command;
	}

	/**
	 * @param values
	 * @return command with a list of values whose edit states is to be
	 *         persisted
	 *
	 *         Here all values should be included, whose edit state is to be
	 *         persisted. This includes value that are changed by the user and
	 *         also values that are preset to a default value.
	 */
	public Command values_returned_forms(String[] values) {

		List<String> formFieldNames = new ArrayList<String>();

		for (String value : values) {
			// Each name is converted to its form field name; CommandReaderBase removes the form
			// marker from incoming names.
			formFieldNames.add(N.getFormFieldName(value));
		}

		// Uses the same key as values_returned, so only the list from the last call remains.
		addData(ParamConstants.VALUES_RETURNED, StringUtils.joinWithComma(formFieldNames));

		return command;
	}

	/**
	 * Set the "view_mode" parameter.
	 *
	 * @param value
	 * @return command with view mode parameter
	 */
	public Command view_mode(String value) {
		addData("view_mode", value);

		return command;
	}

	/**
	 * @param value
	 * @return command with view content mode parameter
	 */
	public Command view_content_mode(String value) {
		addData("view_content_mode", value);

		return command;
	}

	/**
	 * @param value
	 * @return command with item type parameter
	 */
	public Command view_item_type(String value) {
		addData("view_item_type", value);

		return command;
	}

	/**
	 * Set the "view_item_zoom" parameter.
	 *
	 * @param value
	 * @return command with item zoom parameter
	 */
	public Command view_item_zoom(String value) {
		addData("view_item_zoom", value);

		return command;
	}

	/**
	 * @param value
	 * @return command with a value for the setting parameter.
	 */
	public Command setting(String value) {
		addData("setting", value);

		return command;
	}

	/**
	 * The single path by which every setter here writes into the command's data.
	 */
	private void addData(String name, String value) {
		command.addData(name, value);
	}

}

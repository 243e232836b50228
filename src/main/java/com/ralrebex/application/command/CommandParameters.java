package com.ralrebex.application.command;

import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandConstants.SubjectExt;
import com.ralrebex.common.misc.DebugUtils;
import com.ralrebex.common.misc.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper for command and its parameters.
 */
public class CommandParameters {

	private CommandConstants.Action action;
	private CommandConstants.Subject subject;
	private CommandConstants.SubjectExt subjectExt;
	private String subjectName;
	private String javascript;
	/**
	 * Mutable map shared by getData, getDataFull and setData; callers that change a returned map
	 * change this instance.
	 */
	private Map<String, String> data = new HashMap<String, String>();
	private Set<String> parametersRemoved = new HashSet<String>();

	/**
	 * Command is disabled. Will produce a text in the GUI.
	 */
	private boolean commandIsDisabled = false;

	/**
	 * Command is visible.
	 */
	private boolean visible = true;

	/**
	 * Constructor.
	 */
	public CommandParameters() {
	}

	/**
	 * Constructor. Use this, if you cannot use a Command object, but just a Javascript code.
	 * @param javascript
	 */
	public CommandParameters(String javascript) {
		this.javascript = javascript;
	}

	/**
	 * Constructor with subject type.
	 * @param subjectExt
	 */
	public CommandParameters(SubjectExt subjectExt) {
		this(null, null, subjectExt);
	}

	/**
	 * Constructor with subject and subject type.
	 * @param commandPath
	 */
	public CommandParameters(CommandPath commandPath) {
		this(commandPath.getAction(), commandPath.getSubject(), commandPath.getSubjectExt());
	}

	/**
	 * Constructor with subject and subject type.
	 * @param subject
	 * @param subjectExt
	 */
	public CommandParameters(Subject subject, SubjectExt subjectExt) {
		this(null, subject, subjectExt);
	}

	/**
	 * Constructor with action and subject.
	 * @param action
	 * @param subject
	 * @param subjectExt
	 */
	public CommandParameters(Action action, Subject subject, SubjectExt subjectExt) {
		this.action = action;
		this.subject = subject;
		this.subjectExt = subjectExt;
	}

	/**
	 * Constructor with action and subject and additional data values.
	 * @param action
	 * @param subject
	 * @param dataKeyValues
	 */
	public CommandParameters(Action action, Subject subject, String... dataKeyValues) {
		// The cast selects the three-argument constructor, because a bare null would also fit the
		// String array parameter.
		this(action, subject, (SubjectExt) null);

		// Keys come from even positions and values from odd positions; a later duplicate key
		// overwrites the earlier value.
		addData(dataKeyValues);
	}

	/**
	 * Constructor.
	 * @param action
	 * @param subject
	 * @param subjectExt
	 * @param dataKeyValues
	 */
	public CommandParameters(Action action, Subject subject, SubjectExt subjectExt,
			String... dataKeyValues) {

		// The delegated constructor leaves subjectExt null, so it is assigned afterwards.
		this(action, subject, dataKeyValues);

		this.subjectExt = subjectExt;
	}

	/**
	 * Constructor.
	 * @param action
	 * @param subject
	 * @param subjectExt
	 * @param data
	 */
	public CommandParameters(Action action, Subject subject, SubjectExt subjectExt,
			Map<String, String> data) {

		this(action, subject, subjectExt);

		// Entries are copied, so later changes to the passed map do not show here; a null map
		// throws NullPointerException.
		this.data.putAll(data);
	}

	/**
	 * @param key
	 * @return Value for the key.
	 */
	public String getValue(String key) {
		return data.get(key);
	}

	/**
	 * Set a key/value-pair.
	 * @param key
	 * @param value
	 * @return myself.
	 */
	public CommandParameters setData(String key, String value) {
		// Replaces any existing value for the key and returns this instance for chaining.
		data.put(key, value);

		return this;
	}

	/**
	 * @return the action
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * @return the subject
	 */
	public Subject getSubject() {
		return subject;
	}

	/**
	 * @return the subjectExt
	 */
	public SubjectExt getSubjectExt() {
		return subjectExt;
	}

	/**
	 * @return the data
	 */
	public Map<String, String> getData() {
		return data;
	}

	/**
	 * @return The map including the special parameters "action" and "subject".
	 */
	public Map<String, String> getDataFull() {
		// Writes "action" and "subject" into the data map itself, so getData sees them afterwards.
		// Action and subject must not be null, or toString throws.
		data.put("action", action.toString());

		// Subject and subjectExt are joined with a comma, the form that CommandReaderBase splits
		// at the comma.
		String subjectStr =
				Utils.join(Arrays.asList(subject.toString(), subjectExt == null ? null : subjectExt
						.toString()), ",");

		data.put("subject", subjectStr);

		return data;
	}

	/**
	 * Add a key/value pair.
	 * @param key
	 * @param value
	 * @return my instance.
	 */
	public CommandParameters addData(String key, String value) {
		data.put(key, value);

		return this;
	}

	/**
	 * Remove the given key from the data.
	 * @param key
	 * @return me
	 */
	public CommandParameters removeData(String key) {

		data.remove(key);

		return this;
	}

	/**
	 * @param dataKeyValues
	 *            key/value pairs. Even indexed values are keys, odd values are values.
	 * @return my instance.
	 */
	public CommandParameters addData(String... dataKeyValues) {
		// The array length must be even. For example, ("a", "1", "b", "2") puts a=1 and b=2, but
		// an odd length makes the last read fail with ArrayIndexOutOfBoundsException.
		for (int i = 0; i < dataKeyValues.length; i += 2) {
			data.put(dataKeyValues[i], dataKeyValues[i + 1]);
		}

		return this;
	}

	@Override
	public String toString() {
		return DebugUtils.getValueString("CommandParameters", "action", action, "subject", subject,
				"subjectext", subjectExt, "subjectName", getSubjectName(), "data", data);
	}

	/**
	 * Set the data map.
	 *
	 * @param data
	 */
	public void setData(Map<String, String> data) {
		// Keeps the given map itself instead of a copy; further changes through either reference
		// are shared.
		this.data = data;
	}

	/**
	 * Set the action
	 *
	 * @param action
	 */
	public CommandParameters setAction(Action action) {
		this.action = action;

		// The action is mirrored into the data under "action"; a null action throws here.
		data.put("action", action.toString());

		return this;
	}

	/**
	 * Set the extended subject (subject type).
	 * 
	 * @param subjectExt
	 * @return me
	 */
	public CommandParameters setSubjectExt(SubjectExt subjectExt) {
		this.subjectExt = subjectExt;

		// Refreshes the "action" and "subject" entries, so action and subject must already be set.
		getDataFull();

		return this;
	}

	/**
	 * @return the name of the subject, if the subject is an item type
	 */
	public String getSubjectName() {
		return subjectName;
	}

	/**
	 * @param subjectName
	 *            the name of the subject, if the subject is an item type
	 */
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	/**
	 * @return the parameters to be removed from any command.
	 */
	public Set<String> getParametersRemoved() {
		return parametersRemoved;
	}

	/**
	 * @param parameter to be removed from any command.
	 * @return me
	 */
	public CommandParameters addParameterRemoved(String parameter) {
		// A set, so adding the same parameter twice keeps one entry.
		this.parametersRemoved.add(parameter);

		return this;
	}

	/**
	 * @return the javascript
	 */
	public String getJavascript() {
		return javascript;
	}

	/**
	 * Set the javascript
	 *
	 * @param javascript
	 */
	public CommandParameters setJavascript(String javascript) {
		this.javascript = javascript;

		return this;
	}

	/**
	 * @param subject the subject
	 */
	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	/**
	 * Set the flag whether the command is disabled.
	 * @param commandIsDisabled
	 * @return me
	 */
	public CommandParameters setCommandIsDisabled(boolean commandIsDisabled) {

		this.commandIsDisabled = commandIsDisabled;

		return this;
	}

	/**
	 * @return Command is disabled. Will produce a text in the GUI.
	 */
	public boolean getCommandIsDisabled() {
		return commandIsDisabled;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param isVisible
	 *            the visible to set
	 */
	public void setIsVisible(boolean isVisible) {
		this.visible = isVisible;
	}

}

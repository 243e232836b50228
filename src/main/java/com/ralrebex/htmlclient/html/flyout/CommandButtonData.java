package com.ralrebex.htmlclient.html.flyout;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.htmlclient.html.js.JsFunctions;

import java.util.Map;

/**
 * Data and functions for a command button
 */
public class CommandButtonData {

	private CommandConstants.Action action;
	private CommandConstants.Subject subject;
	private CommandConstants.SubjectExt subjectExt;

	private Command parentCommand;

	private Command command;

	/**
	 * @return true if has command
	 */
	public boolean hasCommand() {
		if (command != null) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the command once, and only if an action is set. Once a command exists, later calls
	 * and their key values are ignored.
	 */
	public void createCommand(Map<String, String> dataKeyValues) {
		if (!hasCommand()) {
			if (action != null) {
				command = new Command(action, subject, subjectExt, dataKeyValues);
			}
		}
	}

	/**
	 * @return the target to enter to read a command corresponding to this data
	 */
	public String getTarget() {

		if (command == null) {
			return null;
		}

		// The target always includes the parent command combined with this one.
		Command fullCommand = Command.createCombination(parentCommand, command);
		return CommandHandler.instance.write(fullCommand);
	}

	/**
	 * @param withConfirmation
	 * @return the onclick content to execute the corresponding command, or null if there is none
	 */
	public String getOnclick(String withConfirmation) {
		// Submit actions never get an onclick. Without a command the result is null as well.
		if (action != CommandConstants.Action.submit && hasCommand()) {

			String onclick = null;

			if (command.hasJavascript()) {
				onclick = command.getJavascript();
			} else {
				// In the new-window case the command is written alone, without the parent command.
				if (CommandHandler.instance.openWindowWithJavascript() && command.isInWindow()) {

					// open command in a new window
					String commandString = CommandHandler.instance.write(command);
					String openWindow = JsFunctions.getOpenWindow(commandString, "window1", 800, 600);

					onclick = openWindow;
				} else {

					// execute command in current window
					Command fullCommand = Command.createCombination(parentCommand, command);
					String commandString = CommandHandler.instance.write(fullCommand);

					// If the command cannot be written, onclick stays null.
					if (commandString != null) {

						StringBuilder write = new StringBuilder();
						write.append("newlocation('");
						write.append(commandString);
						write.append("'");
						write.append("); ");
						// Returning false stops the browser's default click action after
						// navigating.
						write.append("return false;");

						if (withConfirmation != null) {
							// escape for use inside a single quoted javascript string
							String confirmationEscaped = withConfirmation.replace("\\", "\\\\").replace("'", "\\'");
							onclick = "if (confirm('" + confirmationEscaped + "') == true) {";
							onclick = onclick + write.toString();
							onclick = onclick + "}";
						} else {
							onclick = write.toString();
						}
					}
				}
			}

			return onclick;
		}

		return null;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(CommandConstants.Action action) {
		this.action = action;
	}

	public void setSubject(CommandConstants.Subject subject) {
		this.subject = subject;
	}

	public void setSubjectExt(CommandConstants.SubjectExt subjectExt) {
		this.subjectExt = subjectExt;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	/**
	 * @return the action
	 */
	public CommandConstants.Action getAction() {
		return action;
	}

	/**
	 * @return the subject
	 */
	public CommandConstants.Subject getSubject() {
		return subject;
	}

	/**
	 * @return the subjectExt
	 */
	public CommandConstants.SubjectExt getSubjectExt() {
		return subjectExt;
	}

	/**
	 * @return the command
	 */
	public Command getCommand() {
		return command;
	}

	public void setParentCommand(Command parentCommand) {
		this.parentCommand = parentCommand;
	}
}

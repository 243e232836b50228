/*
 * Holds the action, subject and commands of a button and turns them into a target string or an
 * onclick script. createCommand builds the command from the action parts only if none exists yet,
 * getTarget writes the parent command combined with it through CommandHandler.instance, and
 * getOnclick picks one of three script forms. Setters must run before these calls, since both
 * outputs return null while no command is present.
 */
package com.ralrebex.htmlclient.html.info;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandConstants.SubjectExt;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.htmlclient.html.js.JsFunctions;

import java.util.Map;

public class CommandButtonData {

	private Action action;
	private Subject subject;
	private SubjectExt subjectExt;
	private Command parentCommand;
	private Command command;

	public boolean hasCommand() {
		return command != null;
	}

	public void createCommand(Map<String, String> dataKeyValues) {
		// A command already present, e.g. from setCommand, is kept; with no action nothing is
		// created.
		if ((hasCommand() == false) && (action != null)) {
			command = new Command(action, subject, subjectExt, dataKeyValues);
		}
	}

	public String getTarget() {
		if (command == null) {
			return null;
		}
		Command fullCommand = Command.createCombination(parentCommand, command);
		return CommandHandler.instance.write(fullCommand);
	}

	public String getOnclick(String withConfirmation) {
		// A submit action or a missing command gives null, so no onclick is set.
		if ((action != Action.submit) && (hasCommand())) {
			String onclick = null;

			// Script carried by the command itself takes precedence over both other forms.
			if (command.hasJavascript()) {

				onclick = command.getJavascript();

			} else if (CommandHandler.instance.openWindowWithJavascript() && command.isInWindow()) {

				// Only the command itself is written here, not combined with the parent, and it
				// opens in an 800 by 600 window named "window1".
				String commandString = CommandHandler.instance.write(command);
				String openWindow = JsFunctions.getOpenWindow(commandString, "window1", 800, 600);
				onclick = openWindow;

			} else {

				Command fullCommand = Command.createCombination(parentCommand, command);
				String commandString = CommandHandler.instance.write(fullCommand);

				// If writing yields null, onclick stays null and the method returns null.
				if (commandString != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("newlocation('");
					sb.append(commandString);
					sb.append("'");
					sb.append(");");
					sb.append(" ");
					// For a command string "x" the script becomes "newlocation('x'); return
					// false;".
					sb.append("return false;");

					// The confirmation text is escaped for a single-quoted script string, and
					// navigation runs only if the user confirms.
					if (withConfirmation != null) {
						onclick = "if (confirm('" + EscapeUtils.escapeForJavascriptSinglequoted(withConfirmation) + "')" + " == true) {";
						onclick += sb.toString();
						onclick += "}";
					} else {
						onclick = sb.toString();
					}
				}

			}

			return onclick;
		}
		return null;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public void setSubjectExt(SubjectExt subjectExt) {
		this.subjectExt = subjectExt;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public Action getAction() {
		return action;
	}

	public Subject getSubject() {
		return subject;
	}

	public SubjectExt getSubjectExt() {
		return subjectExt;
	}

	public Command getCommand() {
		return command;
	}

	public void setParentCommand(Command parentCommand) {
		this.parentCommand = parentCommand;
	}

}

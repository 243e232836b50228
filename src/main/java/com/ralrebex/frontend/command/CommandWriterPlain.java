/*
 * Writes commands as strings prefixed with '>' and opens no windows through JavaScript.
 * applyJavascript builds script only for DOM-fragment insertion commands and otherwise stores an
 * empty script on the command.
 */
package com.ralrebex.frontend.command;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterBase;
import com.ralrebex.application.command.ICommandWriter;

public class CommandWriterPlain extends CommandWriterBase implements ICommandWriter {

	@Override
	public String writeCommand(Command command) {
		String commandString = getCommandString(command);
		// A null command string stays null instead of becoming the text ">null".
		if (commandString == null) {
			return null;
		}
		return ">" + commandString;
	}

	@Override
	public boolean openWindowsWithJavascript() {
		return false;
	}

	@Override
	public void applyJavascript(Command command) {
		StringBuilder sb = new StringBuilder();

		String url = writeCommand(command);
		String refId = command.getValue("ref");
		// Without a ref value the script gets '&ref=-1'.
		if (refId == null) {
			refId = "-1";
		}
		// Only this path produces script; every other command gets an empty string.
		if (command.equalsPath(CommandPath.INSERT_DOM_FRAGMENT)) {
			sb.append("applyXmlAfter('" + url + "'");
			sb.append(", " + "'&ref=" + refId + "'");
			sb.append(", null);");
		}

		command.setJavascript(sb.toString());
	}

}

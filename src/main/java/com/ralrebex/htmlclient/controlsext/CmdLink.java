/*
 * Renders an anchor that carries the button text and name, and carries the id only when one is
 * given. Its href is the command serialized by CommandHandler, unless the action is submit or no
 * command is set.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.html.info.CommandButtonData;

public class CmdLink extends ButtonDefBase {
	
	private CommandButtonData commandButtonData;

	public CmdLink(String text, String name) {
		this.commandButtonData = new CommandButtonData();
		this.text = text;
		this.name = name;
	}

	@Override
	public XElement getElement() {
		
		commandButtonData.createCommand(null);
		
		XElement element = new XElement("a");
		element.setText(text);
		if (id != null) {
			element.setAttribute("id", id);
		}
		element.setAttribute("name", name);

		// A submit action, or data with no command, leaves the anchor without an href.
		if (commandButtonData.getAction() != CommandConstants.Action.submit && commandButtonData.hasCommand()) {
			String commandString = CommandHandler.instance.write(commandButtonData.getCommand());
			element.setAttribute("href", commandString);
		}

		return element;

	}

	/**
	 * Returns the ButtonDefBase type, so chained calls continue with base-class setters.
	 */
	public ButtonDefBase setCommand(Command command) {
		commandButtonData.setCommand(command);
		return this;
	}

}

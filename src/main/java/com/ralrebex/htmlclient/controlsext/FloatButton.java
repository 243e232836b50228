/*
 * A deprecated button that renders a ButtonInputHtml with the misc_float-button class. Its onclick
 * comes from the command when one is set, and from the plain javascript otherwise.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.html.info.CommandButtonData;

@Deprecated
public class FloatButton extends ButtonDef {

	private CommandButtonData commandButtonData;

	/**
	 * The command data is created here but no command is set, so getElement takes the javascript
	 * branch.
	 */
	public FloatButton(String text, String javascript) {
		super(text, null, javascript);
		this.commandButtonData = new CommandButtonData();
	}

	public FloatButton(String text, Command command) {
		super(text, null, null);
		commandButtonData = new CommandButtonData();
		commandButtonData.setCommand(command);
	}

	@Override
	public XElement getElement() {

		ButtonInputHtml button = new ButtonInputHtml(text);
		button.addClass("misc_float-button");

		if (commandButtonData.hasCommand()) {
			// The onclick is derived from the command together with the confirmation held by the
			// base class.
			String onclick = commandButtonData.getOnclick(confirmation);
			button.setOnclick(onclick);
		} else {
			button.setOnclick(javascript);
		}

		return button.getElement();

	}

}

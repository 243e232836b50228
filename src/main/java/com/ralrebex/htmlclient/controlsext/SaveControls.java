/*
 * Adds a save script and a save button to a JDOM parent element. The field list is first stored on
 * the command, then a JsCollector snippet built from save.js and the fields is appended. Last
 * comes the button, which carries the command as written by the context's CommandHandler.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFunctions;

import org.jdom2.Element;

public class SaveControls {

	public static ButtonInputHtml addSaveButton(ContextHandler contextHandler, Element parent, Command command,
			String buttonText, String fields) {

		// This is set before the command is written, so the serialized command carries the fields.
		command.setData("fields", fields);

		JsCollector collector = new JsCollector();
		String js = JsFunctions.getSaveJavascript("save.js", fields);
		collector.addSnippet(js);
		parent.addContent(collector.getElement());

		ButtonInputHtml button = new ButtonInputHtml(buttonText, contextHandler.getCommandHandler().write(command));
		parent.addContent(button.getElement());

		return button;
	}

}

/*
 * Builds a picker for a new file name. A text input named file_path and a Choose button sit in a
 * horizontal layout, followed by a second button that calls the addEndingToPath script; all three
 * are wrapped in one div. The Choose button navigates to the URL that CommandHandler writes for an
 * OPEN_DIALOG command of type select_new_file. That command carries the context name, the type key
 * and the fullPath flag. The setters only store flags, and getElement builds new elements from
 * them on each call.
 */
package com.ralrebex.htmlclient.controls.io;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.ViewContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.controls.ButtonJsHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.html.layout.HorzLayout;
import com.ralrebex.htmlclient.misc.Js;

public class SelectNewFileHtml implements IHasElement {

	private CommandHandler commandHandler;
	private Ln ln;
	private ViewContext context;

	private String value;
	private String typeKey;
	private boolean visible = true;
	private boolean fullPath = true;
	private boolean editable = true;

	/**
	 * @param value optional new file name
	 */
	public SelectNewFileHtml(CommandHandler commandHandler, Ln ln, ViewContext context, String value, String typeKey) {
		this.commandHandler = commandHandler;
		this.ln = ln;
		this.context = context;
		this.value = value;
		this.typeKey = typeKey;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setFullPath(boolean fullPath) {
		this.fullPath = fullPath;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public XElement getElement() {
		
		Div div = new Div();
		
		// full_path is sent as the text "true" or "false", produced by string concatenation.
		Command command = new Command(CommandPath.OPEN_DIALOG,
				"type", "select_new_file",
				"context", context.getName(),
				"type_key", typeKey,
				"full_path", "" + fullPath);
		
		String applyEndingJs = Js.getCall("addEndingToPath");
		
		InputFieldHtml field = new InputFieldHtml("file_path", 60);
		
		// When editable is false, the input is disabled but its value is still set below.
		if (!editable) {
			field.setEnabled(false);
		}
		
		field.setStyle("min-height: 1.6em;");
		field.setValue(this.value);
		
		ButtonJsHtml button = new ButtonJsHtml(L.getDots(ln, "Choose"),
				Js.newlocationWithSemicolon(commandHandler.write(command)));
		// These ids are fixed strings, the same for every instance of this picker.
		button.setId("select_file_button");
		button.setStyle("min-height: 1.6em;");
		
		// The ending button has an empty label, and its title comes from L_APPLY_ENDING_TT. Its
		// script is the addEndingToPath call followed by "return false;".
		ButtonJsHtml buttonEnding = new ButtonJsHtml("", applyEndingJs +  "return false;");
		buttonEnding.setId("apply_ending_button");
		buttonEnding.setTitle(L.get(ln, "L_APPLY_ENDING_TT"));
		buttonEnding.setStyle("min-height: 1.6em; margin-top: 0.1em;");
		
		HorzLayout layout = new HorzLayout(field.getElement(), button.getElement());
		
		XElement result = layout.getElement();
		
		// Hiding is applied to the outer div, so the layout and the ending button are hidden
		// together.
		if (! this.visible) {
			div.setDisplayNone();
		}
		
		div.addElement(result.getElement());
		div.addElement(buttonEnding.getElement());
		
		return div;
	}

}

/*
 * Renders an Add, Edit and Delete button bar for records of one type. Add carries its command
 * directly. Edit and Delete start disabled and, when clicked, navigate to their command URL with
 * the id from the client function getSelectedRowId appended. registerJs adds cud_on_selection.js
 * with %TYPENAME% replaced by the same type name. setForTypeName only affects commands built by
 * later getElement calls.
 */
package com.ralrebex.htmlclient.parts.buttons;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;

/**
 * Adds buttons for creation, update and delete for the selected record.
 * 
 */
public class CudButtons implements IHasElement {

	/**
	 * Button element ids are these prefixes followed by the type name, e.g. _EDITCustomer, so each
	 * type's bar gets its own ids.
	 */
	private static final String BUTTON_EDIT_PREFIX = "_EDIT";
	private static final String BUTTON_DELETE_PREFIX = "_DELETE";

	private Ln ln;
	private CommandHandler commandHandler;
	private String typeName;
	private String forTypeName;
	private CommandPath contextCommandPath;

	/**
	 * @param ln
	 * @param typeName
	 * @param commandHandler
	 * @param contextCommandPath
	 */
	public CudButtons(Ln ln, String typeName, CommandHandler commandHandler, CommandPath contextCommandPath) {
		this.ln = ln;
		this.typeName = typeName;
		this.commandHandler = commandHandler;
		this.contextCommandPath = contextCommandPath;
	}

	/**
	 * @param forTypeName the forTypeName to set
	 */
	public void setForTypeName(String forTypeName) {
		this.forTypeName = forTypeName;
	}

	@Override
	public XElement getElement() {
		ButtonBarHtml buttonBar = new ButtonBarHtml();

		// Add
		Command addCommand = new Command(CommandPath.EDIT_RECORD)
			.setType(this.typeName);
		applyCommandSettings(addCommand);
		CmdButton buttonAdd = new CmdButton(L.getDots(ln, "AddButton"), null, addCommand);

		// Edit
		Command editCommand = new Command(CommandPath.EDIT_RECORD)
			.setType(this.typeName);
		applyCommandSettings(editCommand);
		CmdButton buttonEdit = new CmdButton(L.getDots(ln, "EditButton"), null, BUTTON_EDIT_PREFIX + this.typeName,
				null);
		// The button is built with a null command, so a click acts only through the JavaScript set
		// below.
		buttonEdit.setEnabled(false);
		String editUrl = this.commandHandler.write(editCommand);
		// The URL is written on the server and the id is joined in the browser. For type Customer
		// the click changes location to '<url>&id=' + getSelectedRowId('Customer'), so the
		// selection is read at click time, not at render time.
		String editOnClick = Js.newlocationWithSemicolonNoColons("'" + editUrl + "&id=' + "
				+ "getSelectedRowId('" + this.typeName + "')");
		buttonEdit.setJavascript(editOnClick);

		// Delete
		Command deleteCommand = new Command(CommandPath.DELETE_RECORD)
			.setType(this.typeName);
		applyCommandSettings(deleteCommand);
		CmdButton buttonDelete = new CmdButton(L.get(ln, "DeleteButton"), null, BUTTON_DELETE_PREFIX + this.typeName,
				null);
		buttonDelete.setEnabled(false);
		String deleteUrl = this.commandHandler.write(deleteCommand);
		String deleteOnClick = Js.newlocationWithSemicolonNoColons("'" + deleteUrl + "&id=' + "
				+ "getSelectedRowId('" + this.typeName + "')");
		buttonDelete.setJavascript(deleteOnClick);

		buttonBar.addButton(buttonAdd);
		buttonBar.addButton(buttonEdit);
		buttonBar.addButton(buttonDelete);

		return buttonBar.getElement();
	}

	/**
	 * Registers required Javascript in js collector
	 * 
	 * @param contextHandler
	 */
	public void registerJs(ContextHandler contextHandler) {
		contextHandler.getJsCollectorPageContent().addFileContent("select/cud_on_selection.js",
				"%TYPENAME%", this.typeName);
	}

	/**
	 * @param command
	 */
	private void applyCommandSettings(Command command) {
		// fortype is added only when a for-type was set; every command gets a new context command
		// built from contextCommandPath.
		if (this.forTypeName != null) {
			command.setData("fortype", this.forTypeName);
		}
		command.setContextCommand(new Command(this.contextCommandPath));
	}

}

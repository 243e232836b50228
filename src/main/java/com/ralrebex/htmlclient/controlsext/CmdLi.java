/*
 * Builds a list item element that acts as a command button. The command's action, subject and
 * extension are kept in a CommandButtonData and turned into an onclick handler when the element is
 * requested. The fields text, name, id, extraClassName, confirmation and javascript come from
 * ButtonDefBase.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.html.info.CommandButtonData;

/**
 * A command button which is displayed as a <li> element
 */
public class CmdLi extends ButtonDefBase {

	/**
	 * Every constructor creates this, so getElement can use it without a null check.
	 */
	private CommandButtonData commandButtonData;

	public CmdLi(String title, String name) {
		this.commandButtonData = new CommandButtonData();
		this.text = title;
		this.name = name;
	}

	public CmdLi(String title, String name, CommandConstants.Action action, CommandConstants.Subject subject,
			CommandConstants.SubjectExt subjectExt, String... parts) {
		this.text = title;
		this.name = name;
		commandButtonData = new CommandButtonData();
		commandButtonData.setAction(action);
		commandButtonData.setSubject(subject);
		commandButtonData.setSubjectExt(subjectExt);
	}

	public CmdLi(String title, String name, Command command, String... parts) {
		this.text = title;
		this.name = name;
		commandButtonData = new CommandButtonData();
		commandButtonData.setAction(command.getAction());
		commandButtonData.setSubject(command.getSubject());
		commandButtonData.setSubjectExt(command.getSubjectExt());
	}

	/**
	 * These overrides return CmdLi so that setter calls can be chained without a cast.
	 */
	@Override
	public CmdLi setExtraClassName(String extraClassName) {
		this.extraClassName = extraClassName;
		return this;
	}

	@Override
	public CmdLi setId(String id) {
		this.id = id;
		return this;
	}

	@Override
	public XElement getElement() {
		
		// This is called with a null argument before getOnclick reads the command data.
		commandButtonData.createCommand(null);
		
		XElement element = new XElement("li");
		if (id != null) {
			element.setAttribute("id", id);
		}
		if (extraClassName != null) {
			element.setAttribute("class", extraClassName);
		}
		if (name != null) {
			element.setAttribute("name", name);
		}
		if (text != null) {
			element.setText(text);
		}

		// getOnclick receives the confirmation that was set on the base class.
		String onclick = commandButtonData.getOnclick(confirmation);
		if (onclick != null) {
			element.setOnclick(onclick);
		}
		// This runs after the command onclick, so when javascript is set it replaces the handler
		// derived from the command.
		if (javascript != null) {
			element.setOnclick(javascript);
		}
		
		return element;

	}

}

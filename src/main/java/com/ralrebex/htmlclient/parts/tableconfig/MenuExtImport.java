/*
 * Provides import-related menu pieces: a flyout item that navigates to an XML import built from
 * the current context command, and a builder for a CSV data import command that carries input text
 * and a target view.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.misc.Js;

public class MenuExtImport {

	/**
	 * Menu actions, import
	 */

	@Deprecated
	public static CmdItem getButtonImportXml(ContextHandler contextBean) {
				L.Ln ln = contextBean.getLn();

				// Starts from a clone of the context command, so its other settings are kept, and
				// replaces the path and the type.
				Command command = contextBean.getCommand().cloneCommand()
						.setCommandPath(CommandPath.IMPORT_XML)
						.setType(contextBean.getCurrentType());

				String targetUrl = contextBean.writeCommand(command);
				return new CmdItem(L.get(ln, "ImportXml"), L.get(ln, "ImportXmlTT"), "button_import_xml", "resources/img/export/tag.png",
						Js.newlocationWithSemicolon(targetUrl)
						);
	}

	/**
	 * copy data command
	 */
	public static Command getImportData(ContextHandler contextBean, String viewName, String inputtext) {
	
		// A null view name defaults to the view currently shown in the context.
		if (viewName == null) {
			viewName = contextBean.getCurrentViewName();
		}
	
		Command command = new Command(CommandPath.IMPORT_CSV_DATA);
		command.setView(viewName);
		command.setData("inputtext", inputtext);
	
		return command;
	}

}

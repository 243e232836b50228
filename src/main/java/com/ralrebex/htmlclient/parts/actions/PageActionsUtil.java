/*
 * Registers the page-wide script for editing record values by serializing a save command and
 * placing it into the page's collected JavaScript.
 */
package com.ralrebex.htmlclient.parts.actions;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.HashMap;
import java.util.Map;

public class PageActionsUtil {

	/**
	 * Page wide actions that are used for editing data
	 */
	public static void addEditActions(ContextHandler contextHandler) {

		Command saveValueCommand = new Command(CommandPath.SAVE_RECORDS_VALUES);
		// Both data values are literal placeholders such as "__ATTRIBUTE_NAME__", carried
		// unchanged into the serialized command string.
		saveValueCommand.setData("attributesEdited", "__ATTRIBUTE_NAME__");
		saveValueCommand.setData("next_page_record", "__NEXT_PAGE_RECORD__");
		String saveValueCommandStr = contextHandler.writeCommand(saveValueCommand);
		Map<String, String> replacements = new HashMap<>();
		// The serialized command replaces every "%SAVE_VALUE_COMMAND%" marker in
		// actions/edit_actions.js when the file content is added to the page collector.
		replacements.put("%SAVE_VALUE_COMMAND%", saveValueCommandStr);

		contextHandler.getJsCollectorPageContent().addFileContent("actions/edit_actions.js", replacements);
	}

}

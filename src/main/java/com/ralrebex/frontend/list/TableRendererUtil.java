/*
 * Builds the link target that table views use for column sort links, from a save-sorting command
 * for one type, role, row and view.
 */
package com.ralrebex.frontend.list;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;

/**
 * Sorting links for table based views
 */
public class TableRendererUtil {

	public static String getSortLinkTarget(String typeName, String role, Long rowId, String viewName) {
		Command commandClick = new Command(CommandPath.SAVE_SORTING);
		commandClick.setType(typeName);
		commandClick.setSubtype(role);
		commandClick.setView(viewName);
		commandClick.setId(rowId);

		String sortLinkTarget = CommandWriterSimple.writeCommand(commandClick);
		// The result ends with an empty attribute parameter, so a caller must append the attribute
		// value to complete the link.
		sortLinkTarget += "&attribute=";

		return sortLinkTarget;
	}
	
}

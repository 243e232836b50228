/*
 * Produces browser script that submits the selected rows of the current type together with a
 * written MOVE_RECORD command carrying mode, target view and an optional target view number.
 */
package com.ralrebex.htmlclient.parts.containers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.misc.SubmitTool;

public class ContainerActions {

	public static final String MODE_REMOVE = "remove";

	/**
	 * @param contextHandler
	 * @param mode "remove"
	 * @param targetView
	 * @param targetViewNumber if null: not set
	 */
	public static String createMoveToListItemJs(ContextHandler contextHandler, String mode, String targetView,
			String targetViewNumber) {
		Command commandMove = new Command(CommandPath.MOVE_RECORD);
		commandMove.setData("mode", mode);
		commandMove.setData("target_view", targetView);
		// A null targetViewNumber leaves the key out of the command entirely, while targetView is
		// set even when null, as in the remove case DataSetContextMenu uses.
		if (targetViewNumber != null) {
			commandMove.setData("target_view_number", targetViewNumber);
		}

		String commandMoveStr = contextHandler.writeCommand(commandMove);

		return SubmitTool.getSubmitSelectedRowsJs(contextHandler.getCurrentType(),
			commandMoveStr);
	}

}

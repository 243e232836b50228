/*
 * Picks the command to forward to after an action and returns a non-null command. A FIND_VALUE
 * command is returned as it is. Otherwise the first match in this order wins: the target view, the
 * parent record, the record itself, the most recent view, the view configured for the command's
 * type, and finally the start page.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.configclasses.project.module.ViewConfig;

public class ForwardUtil implements IUtil {

	public static Command getNextCommand(Command command, String targetViewName, String mostRecentViewName,
			RecordId recordId)
	{
		Command forwardCommand = null;

		if (command != null && command.equalsPath(CommandPath.FIND_VALUE))
		{
			// no forwarding
			return command;
		}

		if (targetViewName != null)
		{
			forwardCommand = new Command(CommandPath.SHOW_VIEW).setView(targetViewName);
		}
		else if (recordId.getParentId() != null)
		{
			forwardCommand = new Command(CommandPath.SHOW_RECORD).setId(
					recordId.getParentTypeName(), recordId.getParentId());
		}
		else if (recordId.getId() != null)
		{
			// The parent type and id go along as data, so the shown record still carries its
			// parent link even though it has no parent id of its own.
			forwardCommand = new Command(CommandPath.SHOW_RECORD).setId(recordId)
					.setData("parenttype", recordId.getParentTypeName()).setData("parentid",
							recordId.getParentIdString());
		}
		else if (mostRecentViewName != null)
		{
			forwardCommand = new Command(CommandPath.SHOW_VIEW).setView(mostRecentViewName);
		}

		if (forwardCommand == null)
		{
			// try forward to view by commands type
			String typeName = command != null ? command.getType() : null;
			if (typeName != null)
			{
				ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfigurationForType(typeName);
				if (viewConfig != null)
				{
					forwardCommand = new Command(CommandPath.SHOW_VIEW).setView(viewConfig.getName());
				}
			}
		}

		if (forwardCommand == null)
		{
			// This last fallback means the method never returns null.
			forwardCommand = new Command(CommandPath.SHOW_START);
		}

	    return forwardCommand;
    }
}

/*
 * Renders the page for the command built from the request parameters; without a command it logs a
 * warning and renders nothing. A manage-project request with pending transfer data is forwarded to
 * apply-project-storage instead. When the base class does not handle the command, a
 * project-content command is replaced by SHOW_NO_LICENSES while the session flag
 * session_no_licenses is "true".
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.request.RequestHelper;

public class TableBean extends BaseTableBean {

	public TableBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = RequestHelper.asRequestData(params).createCommand();

		if (command == null) {
			Log.warning("Cannot open page without command");
			return null;
		}

		if (command.equalsPath(CommandPath.MANAGE_PROJECT)) {
			// Children in the user's transfer record mean pending project data, so the request is
			// forwarded to apply it.
			if (contextHandler.getUserState().getTransferRecord().hasChildren()) {
				Command newCommand = new Command(CommandPath.APPLY_PROJECT_STORAGE);
				forwardTo(contextHandler, newCommand);
				return null;
			}
		}

		boolean commandHandled = checkAndExecuteCommand(null);
		if (commandHandled) {
			return null;

		} else { // add no license command
			if (CmdInfo.isProjectContentCommand(command)) {
				String sessionValue = contextHandler.getSessionValue("session_no_licenses");
				// A flag value other than "true" is removed from the session.
				if ("true".equals(sessionValue)) {
					contextHandler.setSessionValue("session_no_licenses", "true");
					command = new Command(CommandPath.SHOW_NO_LICENSES);
					// The replacement command is also set on the context handler, so it matches
					// the command rendered below.
					contextHandler.setCommand(command);

				} else {
					contextHandler.removeSessionValue("session_no_licenses");
				}
			}
		}

		String result = PageRequest.requestPageContentDefault(contextHandler, command);

		return result;
	}

}

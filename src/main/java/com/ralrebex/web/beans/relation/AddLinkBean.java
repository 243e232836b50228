/*
 * Handles the add-link page request: it builds an ADD_LINK command, stores all request data in the
 * context handler, and then either lets the command run directly or asks for the page content to
 * render for it.
 */
package com.ralrebex.web.beans.relation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class AddLinkBean extends BaseTableBean {

	public AddLinkBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {

		Command command = new Command(CommandPath.ADD_LINK);

		RequestData requestData = getAllRequestData();
		// The request data is stored before the command check, so both the executed command and
		// the rendered page find it in the context.
		contextHandler.storeRequestData(requestData);

		if (checkAndExecuteCommand(command)) {
			// command was executed, no page content to render
			return null;
		}

		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

}

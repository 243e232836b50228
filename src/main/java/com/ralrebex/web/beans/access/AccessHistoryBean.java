/*
 * Renders the access history page by requesting default page content for the show-recent-in-lobby
 * command, through the context handler that the base bean creates in setParams, so setParams must
 * come first.
 */
package com.ralrebex.web.beans.access;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

/**
 * Bean for access history page
 */
public class AccessHistoryBean extends BaseTableBean {

	public AccessHistoryBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SHOW_RECENT_IN_LOBBY);
		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

}

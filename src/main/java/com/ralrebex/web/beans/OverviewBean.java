/*
 * Renders the overview page by building a SHOW_OVERVIEW command and passing it, with the current
 * context handler, to PageRequest for the default page content.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class OverviewBean extends BaseTableBean {

	public OverviewBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SHOW_OVERVIEW);
		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

}

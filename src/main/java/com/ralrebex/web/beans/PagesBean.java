/*
 * Renders the table view page by building a SHOW_TABLE_VIEW command and passing it, with the
 * current context handler, to PageRequest for the default page content.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class PagesBean extends BaseBean {

	public PagesBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SHOW_TABLE_VIEW);
		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

}

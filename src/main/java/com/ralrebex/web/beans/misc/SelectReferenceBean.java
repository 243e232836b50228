/*
 * Renders the reference selection page by sending a SELECT_REFERENCE command through PageRequest
 * with the bean's context handler; no request parameters are attached to the command.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;

/**
 * Bean for selecting a reference.
 *
 */
public class SelectReferenceBean extends BaseBean {

	public SelectReferenceBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SELECT_REFERENCE);
		return PageRequest.requestPageContentDefault(this.contextHandler, command);
	}

}

/*
 * Builds filter pages by sending commands through PageRequest with the bean's context handler: the
 * full page shows filter variants with all request parameters attached, while getFilterConfigPage
 * sends the configure command without parameters.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;

/**
 * For rendering the filter variants JSF.
 *
 */
public class FilterBean extends BaseBean {

	public FilterBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SHOW_FILTER_VARIANTS);
		// Attaches every request parameter so the command carries the current request's settings.
		command.addData(getAllParameters());

		return PageRequest.requestPageContentDefault(this.contextHandler, command);
	}

	public String getFilterConfigPage() throws Exception {
		return PageRequest.requestPageContentDefault(this.contextHandler, new Command(CommandPath.CONFIGURE_FILTER));
	}

}

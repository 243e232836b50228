/*
 * Renders the upload dialog by sending an UPLOAD_DIALOG command through PageRequest, with every
 * request parameter added to the command before the request.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;

/**
 * Bean for upload dialog
 *
 */
@SuppressWarnings("cast")
public class UploadBean extends BaseBean {

	public UploadBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.UPLOAD_DIALOG);
		command.addData(getAllParameters());
		return PageRequest.requestPageContentDefault(this.contextHandler, command);
	}

}

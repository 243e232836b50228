package com.ralrebex.web.beans.create;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

/**
 * Bean for rendering the table within an edit form
 *
 */
public class CreateTableBean extends BaseBean {

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public CreateTableBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		return getDefaultPage(CommandPath.EDIT_IN_TABLE);
	}

}

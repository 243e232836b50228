/*
 * Supplies the details edit page and, through getAddTypeHtml, a separate fragment for adding a
 * type, both built by the base class default page builder for their own command paths.
 */
package com.ralrebex.web.beans.edit;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

/**
 * Bean for rendering the details edit page
 *
 */
@SuppressWarnings("cast")
public class EditDetailsBean extends BaseBean {

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public EditDetailsBean(ContextBean contextBean) {
		super(contextBean);
	}

	public String getAddTypeHtml() throws Exception {
		return getDefaultPage(CommandPath.EDIT_DETAILS_ADD_TYPE);
	}

	@Override
	public String getFullPage() throws Exception {
		return getDefaultPage(CommandPath.EDIT_DETAILS);
	}

}

/*
 * Renders the blocks structure editor by handing the EDIT_BLOCKS_STRUCTURE command path to the
 * base class default page builder; the bean keeps no state of its own.
 */
package com.ralrebex.web.beans.edit;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

/**
 * Bean for rendering the blocks structure editor
 *
 */
@SuppressWarnings("cast")
public class EditBlocksBean extends BaseBean {

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public EditBlocksBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		return getDefaultPage(CommandPath.EDIT_BLOCKS_STRUCTURE);
	}

}

/*
 * Page bean whose full page is always null, so it renders no page content of its own.
 */
package com.ralrebex.web.beans;

import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class NodePageBean extends BaseBean {

	public NodePageBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

}

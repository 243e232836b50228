/*
 * Session bean that returns fixed placeholder values: an empty init string and "unknown" for both
 * names.
 */
package com.ralrebex.web.beans.session;

import com.ralrebex.web.beans.misc.ContextBean;

public class SessionBean {

	public String getInit() {
		return "";
	}

	public String getFirstName() {
		return "unknown";
	}

	public String getName() {
		return "unknown";
	}

	protected ContextBean contextBean;

}

/*
 * Exposes frontend display settings to pages: the page icon comes from the display settings record
 * of the context's current type, while the list page and the two menu flags are fixed values.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.FrontendConstants;

/**
 * To interact with context parameters from the frontend module.
 *
 */
public class FrontendBean {

	private final ContextBean contextBean;

	/**
	 * Constructor
	 */
	public FrontendBean() {
		// Creates its own ContextBean, so type lookups go through that instance's lazily made
		// session handler.
		this.contextBean = new ContextBean();
	}

	private com.ralrebex.common.data.Record getTypeConfig() {
		String typeName = this.contextBean.getTypeName();

		if (typeName == null) {
			return null;
		}

		return FrontendConfiguration.getDisplaySettings(typeName);
	}

	public String getPageIcon() {
		com.ralrebex.common.data.Record config = getTypeConfig();
		// Null when no type is resolved or the type has no display settings.
		if (config == null) {
			return null;
		}

		return config.getStringValue("icon");
	}

	public static String getListPageStatic() {
		return FrontendConstants.DEFAULT_LIST_PAGE;
	}

	public String getListPage() {
		return getListPageStatic();
	}

	public boolean isHasTopMenu() {
		return true;
	}

	public boolean isHasLeftMenu() {
		return false;
	}

}

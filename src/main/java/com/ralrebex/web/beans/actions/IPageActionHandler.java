package com.ralrebex.web.beans.actions;

import java.util.Map;

/**
 * A handler to perform an action, e.g. delete an entry, on a web page.
 * It is used by its bean.
 */
public interface IPageActionHandler {

	/**
	 * Runs the action; the bean calls it after the parameters have been set.
	 */
	String perform() throws Exception;

	void setParams(Map<String, String> params);

	String getForwardUrl();

}

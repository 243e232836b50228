/*
 * Holds, for one request, at most one JsCollector per page Category and one CssCollector. Both are
 * created lazily, either on demand or when requested with creation enabled. reset drops all of
 * them, so later requests start with fresh collectors.
 */
package com.ralrebex.frontend.application;

import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Information to include HTML blocks at certain places in the page.<br/>
 */
public class IncludeInfo {

	public static enum Category {
		START_OF_PAGE, PAGE_INIT, TOOLS, NAVIGATION, TOP, MENU, CONTENT, STORE_SUBMIT, FOOTER
	}

	// mapping Category -> JS collector
	private Map<Category, JsCollector> jsCollectors = new HashMap<Category, JsCollector>();

	private CssCollector cssCollector;


	/**
	 * Constructor
	 */
	public IncludeInfo() {
		super();
	}

	public boolean hasJsCollector() {
		// True once any category's collector exists, even if nothing was added to it.
		return !jsCollectors.isEmpty();
	}

	public JsCollector getJsCollector(Category category, boolean createIfMissing) {
		if (createIfMissing) {
			ensureHasJsCollector(category);
		}

		// With createIfMissing false, returns null for a category that has no collector yet.
		return jsCollectors.get(category);
	}

	private void ensureHasCssCollector() {
		if (cssCollector == null) {
			cssCollector = new CssCollector();
		}
	}

	public boolean hasCssCollector() {
		return cssCollector != null;
	}

	public CssCollector getCssCollector() {
		ensureHasCssCollector();
		return cssCollector;
	}

	/**
	 * Reset all data (to be called at beginning of a new request)
	 */
	public void reset() {
		// Dropping the collectors means the next access creates new ones. References held by
		// callers are no longer tracked.
		jsCollectors.clear();
		cssCollector = null;
	}

	private void ensureHasJsCollector(Category category) {
		JsCollector found = jsCollectors.get(category);
		if (found == null) {
			found = new JsCollector();
			jsCollectors.put(category, found);
		}
	}

}

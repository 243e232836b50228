/*
 * Groups helpers that add predefined CSS files to a shared CssCollector.
 */
package com.ralrebex.htmlclient.html.css;

public class CssFactory {

	public static class CssBase {
		protected CssCollector cssCollector;

		public CssBase(CssCollector cssCollector) {
			this.cssCollector = cssCollector;
		}
	}

	public static class CssControls extends CssBase {
		public CssControls(CssCollector cssCollector) {
			super(cssCollector);
		}

		public CssCollector addFloatingDivs() {
			// Includes the flyout file at most once and returns the collector so calls can be
			// chained.
			cssCollector.includeFileOnce(CssFiles.FLYOUT_DIVS);
			return cssCollector;
		}

	}

}
